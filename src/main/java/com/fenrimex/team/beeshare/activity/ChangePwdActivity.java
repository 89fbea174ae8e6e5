/*
 * Changes the login password. The confirm button requires non-empty old, new and confirmation
 * entries and an exact match between the new password and its confirmation, then hides the
 * keyboard and calls forgotAction. forgotAction sends the new and old passwords through Forgot,
 * with two empty strings and the type "1". On success it shows a toast and closes the screen
 * without touching preferences. Here the listeners are attached in registerListener rather than in
 * initData.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.None;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 修改登录密码
 */
public class ChangePwdActivity extends BaseActivity{

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;

    @InjectView(R.id.oldpwd)
    EditText oldpwd;
    @InjectView(R.id.newpwd)
    EditText newpwd;
    @InjectView(R.id.ensurepwd)
    EditText ensurepwd;
    @InjectView(R.id.sure)
    Button sure;
    private SharedPreferences sp;
    private Dialog dialog;
    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        // The layout must be inflated before inject so that every bound id exists.
        setContentView(R.layout.activity_change_pay_pwd);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("修改登录密码");
        dialog=ProgressDialogHandle.getProgressDialog(this,null);
        sp=PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                onBackPressed();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (old, new, confirmation empty, then match) and stop at the
                // first failure. No length is enforced on this screen.
                String old=oldpwd.getText().toString();
                if("".equals(old)){
                    showWarningToast("旧密码不得为空");
                }else {
                    String newpassword=newpwd.getText().toString();
                    if("".equals(newpassword)){
                        showWarningToast("新密码不得为空");
                    }else {
                        String ensure=ensurepwd.getText().toString();
                        if("".equals(ensure)){
                            showWarningToast("确认密码不得为空");
                        }else {
                            // The comparison is exact and case-sensitive. For example, "abc1" and
                            // "abc1 " differ, so the mismatch warning appears.
                            if(!newpassword.equals(ensure)){
                                showWarningToast("请输入一致的密码");
                            }else {
                                hide(v);
                                forgotAction();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads both password fields again at call time rather than using the strings already
     * validated. The dialog is shown first and dismissed by each of the three callbacks.
     */
    private void forgotAction(){
        if(null!=dialog){
            dialog.show();
        }
        // Argument order: two empty strings, then the new password, then the old one, then "1".
        ApiServiceSupport.getInstance().getUserAction().Forgot("", "", newpwd.getText().toString(), oldpwd.getText().toString(), "1", new WrapperCallback<None>() {
            @Override
            public void onHttpFailed(String message) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(None none, Response response) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                showSuccessToast("密码修改成功");
                finish();
            }

            @Override
            public void onFailed(RetrofitError error, String msg) {
                if (null != dialog) {
                    dialog.dismiss();
                }
                showFailedToast(msg);
            }
        });
    }

    /**
     * Hides the soft keyboard using the window token of the clicked view.
     */
    private void hide(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
