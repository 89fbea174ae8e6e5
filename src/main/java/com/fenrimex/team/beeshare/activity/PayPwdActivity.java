/*
 * Shows the payment-password menu: a titled screen whose two text entries each open another
 * activity, one to change the password and one to recover it, plus a back arrow. loadXml has to
 * run before initView and registerListener, because both use views that are null until ButterKnife
 * binds them there.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;

/**
 * 支付密码
 */
public class PayPwdActivity extends BaseActivity{

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;

    @InjectView(R.id.common_noright_title)
    TextView tvTitle;

    @InjectView(R.id.change)
    TextView change;

    @InjectView(R.id.forget)
    TextView forget;

    /**
     * Shared by both click handlers; each click replaces it with a fresh Intent, so it only ever
     * holds the last one launched.
     */
    private Intent intent;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_pay_pwd);
        // Fills the @InjectView fields through PayPwdActivity$$ViewInjector, so it must follow
        // setContentView or the IDs cannot be found.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付密码");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PayPwdActivity.this, ChangePayPwdActivity.class);
                startActivity(intent);
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PayPwdActivity.this, ForgetPayPwdActivity.class);
                startActivity(intent);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen the same way the system back key does.
                onBackPressed();
            }
        });
    }
}
