/*
 * Settings screen with a back arrow, an entry that opens ChangePwdActivity and a logout entry.
 * BaseActivity's hooks set the layout and bind the views, set the title, then attach the click
 * handlers. Logout is not handled here; it is signalled through the default EventBus.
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
import com.fenrimex.team.beeshare.event.LogoutEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.change)
    TextView change;
    @InjectView(R.id.logout)
    TextView logout;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_setting);
        // Binding needs the content view set just above. Called any earlier, it would find none of
        // the required views.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("系统设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this,ChangePwdActivity.class));
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts LogoutEvent for subscribers on the default bus, then closes this screen.
                // No logout work is done in this class.
                EventBus.getDefault().post(new LogoutEvent());
                SettingActivity.this.finish();
            }
        });
    }
}
