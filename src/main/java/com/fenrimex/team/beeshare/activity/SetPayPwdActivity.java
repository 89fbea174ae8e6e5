/*
 * Sets the payment password: the user requests an SMS code for the number stored under "login" in
 * default preferences, then submits a six-character password with that code. The get-code click
 * starts a 60-second TimeCount lock and getCodeAction; the confirm click checks the input and
 * calls paypwd. On success it hides the keyboard, marks "is_pay" as "1" in preferences and closes.
 * One progress dialog, made at the start of registerListener, covers whichever request is running.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends BaseActivity {

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;

    @InjectView(R.id.common_noright_title)
    TextView tvTitle;

    @InjectView(R.id.activity_forget_tv_getcode)
    TextView button;

    @InjectView(R.id.pwd)
    EditText pwd;

    @InjectView(R.id.code)
    EditText code;

    @InjectView(R.id.sure)
    Button sure;

    /**
     * Locks the get-code button during the countdown; built in initView and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    private Dialog dialog;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_set_pay_pwd);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置支付密码");
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        // Built before any click handler exists, so every request finds it set.
        dialog = ProgressDialogHandle.getProgressDialog(this,null);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, using the back arrow's window token.
                hide(v);
                onBackPressed();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing on this screen is checked before the code request, because the number
                // comes from preferences.
                time.start();
                getCodeAction();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwdText = pwd.getText().toString();
                // Checks stop at the first failure: empty password, length other than 6, empty
                // code. Only the length is tested: "123456" and "12ab56" both pass, "12345" gets
                // the six-digit warning.
                if ("".equals(pwdText)) {
                    showWarningToast("密码不得为空");
                }
                else if (pwdText.length() != 6) {
                    showWarningToast("密码必须为6位数字");
                }
                else {
                    String codeText = code.getText().toString();
                    if ("".equals(codeText)) {
                        showWarningToast("验证码不得为空");
                    }
                    else {
                        if (dialog != null) {
                            dialog.show();
                        }
                        // Passed to paypwd as its first argument; nothing is put into it.
                        Map<String, String> map = new HashMap<>();
                        ApiServiceSupport.getInstance().getUserAction().paypwd(map, pwdText, codeText, new WrapperCallback<None>() {
                            @Override
                            public void onHttpFailed(String statusDescription) {
                                showFailedToast(statusDescription);
                                if (dialog!= null) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess(None none, Response response) {
                                // v is the confirm button from onClick; its window token is used
                                // to close the keyboard.
                                hide(v);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // Records under "is_pay", the key RegisterActivity fills from the
                                // login response, that a payment password now exists; commit
                                // writes before finish.
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                                editor.putString("is_pay", "1");
                                editor.commit();
                                showSuccessToast("设置支付密码成功");
                                finish();
                            }

                            @Override
                            public void onFailed(RetrofitError error, String message) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                showFailedToast(message);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Closes the soft keyboard attached to the given view's window; flags 0 adds no extra
     * conditions.
     */
    private void hide(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update button after the activity is gone.
        time.cancel();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长和每隔多少毫秒倒计时一次
        }

        @Override
        public void onFinish() {//计时完毕时触发
            button.setText("获取验证码");
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            button.setClickable(false);
            // Shows whole seconds left, truncated: 30900 ms shows "30s".
            button.setText(millisUntilFinished /1000+"s" );
        }
    }

    /**
     * 获取验证码
     */
    private void getCodeAction(){
        if(dialog!=null){
            dialog.show();
        }
        // The code goes to the number saved at login, or to an empty string if none was saved; the
        // fixed value "3" is sent with it, where RegisterActivity sends "1".
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
        ApiServiceSupport.getInstance().getUserAction().Code(spf.getString("login",""),"3",new WrapperCallback<None>() {

            @Override
            public void onHttpFailed(String statusDescription) {
                if (dialog!= null) {
                    dialog.dismiss();
                }
                showFailedToast(statusDescription);
            }

            @Override
            public void onSuccess(None none, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showSuccessToast("验证码发送成功");
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
        });
    }
}
