/*
 * Sets a new payment password using a verification code. The code button requests a code for the
 * stored "login" value and starts a 60-second countdown that locks the button. The confirm button
 * requires a six-character password and a non-empty code, then sends them through paypwd with an
 * empty map. On success, "is_pay" is set to "1" and the screen closes. Every request shows the
 * shared dialog, and each callback dismisses it. loadXml must inject the views before initView and
 * initData use them, and onDestroy cancels the timer built in initData.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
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
 * 忘记支付密码
 */
public class ForgetPayPwdActivity extends BaseActivity{

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.pwd)
    EditText pwd;
    @InjectView(R.id.activity_forget_tv_getcode)
    TextView button;
    @InjectView(R.id.code)
    EditText code;
    @InjectView(R.id.sure)
    Button sure;
    /**
     * Progress dialog shared by both requests. It is null-checked before each show and dismiss.
     */
    private Dialog dialog;
    /**
     * Countdown created in initData. onDestroy cancels it, so it has to exist by then.
     */
    private TimeCount time;
    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        // The content view must be set before inject, which searches the inflated layout for the
        // ids.
        setContentView(R.layout.activity_forget_pay_pwd);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        dialog=ProgressDialogHandle.getProgressDialog(this,null);
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void initData() {
        // A 60000 ms duration with 1000 ms steps gives roughly sixty onTick updates before
        // onFinish.
        time=new TimeCount(60000,1000);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(v);
                onBackPressed();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCodeAction();
                // The countdown starts immediately after the request is sent, whatever the
                // callbacks later report.
                time.start();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty password, password length other than 6, empty code.
                // The first failure shows its warning and stops before any request.
                String password=pwd.getText().toString();
                if("".equals(password)){
                    showWarningToast("密码不得为空");
                }else {
                    if(password.length()!=6){
                        showWarningToast("密码必须为6位数字");
                    }else {
                        String vcode=code.getText().toString();
                        if("".equals(vcode)){
                            showWarningToast("验证码不得为空");
                        }else {
                            if(dialog!=null){
                                dialog.show();
                            }
                            // Unlike the change screen, no type or old password is put in the map.
                            // Only the password and code go as arguments.
                            Map<String,String> map=new HashMap<>();
                            ApiServiceSupport.getInstance().getUserAction().paypwd(map, password, vcode, new WrapperCallback<None>() {
                                @Override
                                public void onHttpFailed(String message) {
                                    // This toasts before dismissing, while onFailed dismisses
                                    // first. The user sees the same result either way.
                                    showFailedToast(message);
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onSuccess(None none, Response response) {
                                    // The keyboard is hidden with the window token of the confirm
                                    // button captured by the listener.
                                    hide(v);
                                    if (null != dialog) {
                                        dialog.dismiss();
                                    }
                                    // Writes "is_pay" as "1" into the same default preferences
                                    // that hold "login". commit finishes before finish() is
                                    // called.
                                    SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                                    editor.putString("is_pay","1");
                                    editor.commit();
                                    showSuccessToast("设置支付密码成功");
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
                    }
                }
            }
        });
    }

    /**
     * Hides the soft keyboard tied to the given view's window. The flag 0 asks for no special
     * behavior.
     */
    private void hide(View v){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void registerListener() {

    }

    /**
     * Shows the dialog and requests a code for the stored "login" value, or an empty string if
     * none is stored, with "3". Each callback dismisses the dialog and shows a toast.
     */
    private void getCodeAction(){
        if(null!=dialog){
            dialog.show();
        }
        ApiServiceSupport.getInstance().getUserAction().Code(PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("login", ""), "3", new WrapperCallback<None>() {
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
                showSuccessToast("验证码发送成功");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onTick and onFinish from writing to the button after the activity is
        // destroyed.
        time.cancel();
    }

    /**
     * Inner class so that its callbacks can reach the activity's button. onTick disables the
     * button and shows the whole seconds left. onFinish restores the label and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            button.setText("获取验证码");
            button.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            button.setClickable(false);
            // The division truncates. For example, 15900 ms left displays "15s".
            button.setText(millisUntilFinished / 1000+"s");
        }
    }
}
