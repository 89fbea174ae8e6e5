/*
 * Income summary screen that shows the stored balance and links to TiXianActivity,
 * AdShouYiActivity, and either GetMoneyActivity or AdInfoActivity. The balance is read from
 * default shared preferences on every resume. A single onClick method routes the three links by
 * view id. The button first checks a stored is_submit flag and, when it is unset, opens
 * AdInfoActivity instead of GetMoneyActivity.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.base.BaseActivity;

public class ShouYiMingXiActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.shouyi_lastmoney)
    TextView tvLastMoney;
    @InjectView(R.id.shouyi_ad)
    TextView tvAd;
    @InjectView(R.id.shouyi_tixian)
    TextView tvTiXian;
    @InjectView(R.id.shouyi_getmoney)
    Button btnGetMoney;
    private Intent intent;
    private SharedPreferences sp;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_shouyimingxi);
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        tvTitle.setText("收益明细");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Read in onResume rather than initData so the balance is current each time the screen
        // returns. The text is empty if no balance is stored.
        tvLastMoney.setText(sp.getString("balance",""));
    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // These three views share this activity's onClick, which tells them apart by id. The back
        // arrow has its own listener.
        tvTiXian.setOnClickListener(this);
        btnGetMoney.setOnClickListener(this);
        tvAd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shouyi_tixian:
                intent = new Intent(ShouYiMingXiActivity.this,TiXianActivity.class);
                startActivity(intent);
                break;
            case R.id.shouyi_getmoney:
                // This local sp shadows the field. Both read the default preferences, and this one
                // gets them through the application context.
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(SampleApplicationContext.context);
                // A missing flag counts as "0", so a user with nothing stored is sent to
                // AdInfoActivity. Any other value opens GetMoneyActivity.
                if (sp.getString("is_submit","0").equals("0")){ //0 未完善
                    showSuccessToast("请先完善资料");
                    intent = new Intent(ShouYiMingXiActivity.this,AdInfoActivity.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(ShouYiMingXiActivity.this,GetMoneyActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.shouyi_ad:
                intent = new Intent(this,AdShouYiActivity.class);
                startActivity(intent);
                break;
        }
    }
}
