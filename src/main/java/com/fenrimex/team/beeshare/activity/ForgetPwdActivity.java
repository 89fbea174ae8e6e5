/*
 * Runs a password-reset screen that checks the user's input, resets the password on the server,
 * then logs in with the new password. Tapping getcode checks that the phone field has 11
 * characters, starts a 60-second countdown that disables that text, and asks the server for a
 * verification code. Tapping login runs a chain of field checks. If all pass, forgotAction calls
 * Forgot, and when that succeeds loginAction calls Login with the same phone and new password. On
 * a successful login, the returned profile and address go into default SharedPreferences, a
 * FinishEvent is posted, and the screen closes. One progress dialog is shared by all three
 * requests.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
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
import com.fenrimex.team.beeshare.bean.LoginDao;
import com.fenrimex.team.beeshare.bean.None;
import com.fenrimex.team.beeshare.event.FinishEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetPwdActivity extends BaseActivity {
    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.activity_login_et_name)
    EditText name;
    @InjectView(R.id.code)
    EditText code;
    @InjectView(R.id.activity_forget_tv_getcode)
    TextView getcode;
    @InjectView(R.id.newPwd)
    EditText newPwd;
    @InjectView(R.id.ensurePwd)
    EditText ensurePwd;
    @InjectView(R.id.activity_login_btn_login)
    Button login;

    /**
     * The initializer is replaced in getIntentData, so the value that counts comes from the intent
     * extra. It decides where the screen goes after a successful login.
     */
    private boolean is_loginout=true;
    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // A missing extra gives false, so a plain launch just finishes the screen after login
        // instead of opening HomeActivity.
        is_loginout=getIntent().getBooleanExtra("is_loginout",false);
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_forget_pwd);
        // Injection has to come after setContentView because it looks up the views in the inflated
        // layout. The other methods dereference these fields, so this must run before initView and
        // registerListener.
        ButterKnife.inject(this);
    }

    private Dialog dialog;
    private SharedPreferences sp;

    @Override
    protected void initView() {
        tvTitle.setText("忘记密码");
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        // The application-wide context is used, so this is the same default preference file that
        // other screens read the login data from.
        sp = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context);
    }

    private TimeCount time;

    @Override
    protected void initData() {
        // This is a 60 s countdown that ticks once per second. It is built once and reused by each
        // start() call from the getcode listener.
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so onTick and onFinish do not update getcode after the
        // activity is gone.
        time.cancel();
    }

    /**
     * Inner class, so its callbacks can reach the activity's getcode view directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Puts back the original label and makes the text tappable again once the full 60 s
            // have passed.
            getcode.setText("获取验证码");
            getcode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getcode.setClickable(false);
            // Integer division truncates. For example, 59400 ms left shows "59s", and 999 ms shows
            // "0s".
            getcode.setText(millisUntilFinished / 1000 + "s");
        }
    }


    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure. First come empty
                // phone or new password, then empty code or confirm password, then phone length,
                // then new password length and spaces, then confirm password length and spaces,
                // and finally equality. Only when every check passes is forgotAction called.
                if (name.getText().toString() != null && newPwd.getText().toString() != null && !"".equals(name.getText().toString()) && !"".equals(newPwd.getText().toString())) {
                    if (code.getText().toString() != null && ensurePwd.getText().toString() != null && !"".equals(code.getText().toString()) && !"".equals(ensurePwd.getText().toString())) {
                        // Only the character count is checked, so any 11-character entry passes.
                        // For example, "1380013800" has 10 characters and is rejected.
                        if (name.getText().toString().length() != 11) {
                            showWarningToast("请输入正确的手机号");
                        } else if (newPwd.getText().toString().length() < 6) {
                            showWarningToast(" 新密码不得小于6位");
                        } else {
                            String password = newPwd.getText().toString();
                            char[] passwordChars = password.toCharArray();
                            int i;
                            // Any single space anywhere rejects the password and returns at once.
                            // For example, "abc 12" passes the length check of 6 but stops here.
                            for (i = 0; i < password.length(); i++) {
                                char ch = passwordChars[i];
                                if (String.valueOf(ch).equals(" ")) {
                                    showWarningToast("新密码不得输入空格");
                                    return;
                                }
                            }

                                // The confirm password gets the same length and space checks as
                                // the new password, each with its own message.
                                if (ensurePwd.getText().toString().length() < 6) {
                                    showWarningToast(" 确认密码不得小于6位");
                                } else {
                                    String ensure = ensurePwd.getText().toString();
                                    char[] ensureChars = ensure.toCharArray();
                                    for (i = 0; i < ensure.length(); i++) {
                                        char ch = ensureChars[i];
                                        if (String.valueOf(ch).equals(" ")) {
                                            showWarningToast("确认密码不得输入空格");
                                            return;
                                        }
                                    }
                                        // Only reached when both passwords are at least 6
                                        // characters and contain no spaces. They must match
                                        // exactly before the reset request is sent.
                                        if (!newPwd.getText().toString().equals(ensurePwd.getText().toString())) {
                                            showWarningToast("两次密码不一致");
                                        } else {
                                            forgotAction();
                                        }
                                }
                            }
                    } else {
                        showWarningToast("验证码和确认密码不得为空");
                    }
                } else {
                    showWarningToast("用户名和新密码不得为空");
                }
            }
        });

        getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code request uses the same 11-character rule as the submit button, so it is
                // not sent for a shorter or longer number.
                if (name.getText().toString().length() != 11) {
                    showWarningToast("请输入正确的手机号");
                } else {
                    // The countdown starts before the request is made, so it runs, and getcode
                    // stays disabled, whatever the request's outcome.
                    time.start();
                    getCodeAction();
                }
            }
        });

    }

    private void forgotAction() {
        if (dialog != null) {
            dialog.show();
        }

        // Sends the phone, code and new password, plus two empty strings. On either failure
        // callback the dialog is dismissed and the message is shown.
        ApiServiceSupport.getInstance().getUserAction().Forgot(name.getText().toString(), code.getText().toString(), newPwd.getText().toString(),"","",
                new WrapperCallback<None>() {

                    @Override
                    public void onHttpFailed(String message) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showFailedToast(message);
                    }

                    @Override
                    public void onSuccess(None none, Response response) {
                        // The dialog is left showing here on purpose. loginAction's callbacks
                        // dismiss it, so one spinner covers both the reset and the login.
                        loginAction();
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









    private void getCodeAction() {
        if (dialog != null) {
            dialog.show();
        }

        // Requests a code for the typed phone, passing the fixed argument "2". The dialog is
        // dismissed in every callback.
        ApiServiceSupport.getInstance().getUserAction().Code(name.getText().toString(),"2",
                new WrapperCallback<None>() {

                    @Override
                    public void onHttpFailed(String message) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showFailedToast(message);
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
    private void loginAction() {
        // The editor is taken before the request. Nothing is written unless onSuccess runs,
        // because only that branch calls commit.
        final SharedPreferences.Editor editor = sp.edit();
        ApiServiceSupport.getInstance().getUserAction().Login(name.getText().toString(), newPwd.getText().toString(), new WrapperCallback<LoginDao>() {
            @Override
            public void onHttpFailed(String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }

            @Override
            public void onSuccess(LoginDao loginDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                editor.putString("login", name.getText().toString());
                editor.putString("token", loginDao.getEntity().token);
                editor.putString("alias", loginDao.getEntity().alias);
                editor.putString("age", loginDao.getEntity().age);
                editor.putString("balance", loginDao.getEntity().balance);
                editor.putString("alipay_account", loginDao.getEntity().alipay_account);
                editor.putString("name", loginDao.getEntity().name);
                editor.putString("balance", loginDao.getEntity().balance);
                editor.putString("gender", loginDao.getEntity().gender);
                editor.putString("img", loginDao.getEntity().img);
                editor.putString("job", loginDao.getEntity().job);
                editor.putString("login", loginDao.getEntity().login);
                editor.putString("is_pay",loginDao.getEntity().is_pay);
                editor.putString("id",loginDao.getEntity().id);
                editor.putString("is_submit",loginDao.getEntity().is_submit);
                //如果customer没有收货地址，存储这些空文字进SP
                if (loginDao.getEntity().initAddr.id==null) {
                    editor.putString("address_id", "");
                    editor.putString("province","");
                    editor.putString("city", "");
                    editor.putString("district", "");
                    editor.putString("address", "");
                    editor.putString("consignee", "");
                    editor.putString("address_mobile", "");
                }else{
                editor.putString("address_id", loginDao.getEntity().initAddr.id);
                editor.putString("province",loginDao.getEntity().initAddr.province);
                editor.putString("consignee",loginDao.getEntity().initAddr.consignee);
                editor.putString("city",loginDao.getEntity().initAddr.city);
                editor.putString("district", loginDao.getEntity().initAddr.district);
                editor.putString("address", loginDao.getEntity().initAddr.address);
                editor.putString("address_mobile", loginDao.getEntity().initAddr.mobile);
            }
                editor.putBoolean("is_login", true);
                // commit writes synchronously, so the values are saved before the event is posted
                // and before the activity finishes.
                editor.commit();
                //登陆这里跳转逻辑控制
                EventBus.getDefault().post(new FinishEvent());
                // With is_loginout true, HomeActivity is opened first and then this screen
                // finishes. Otherwise the screen only finishes and returns to whatever is
                // underneath.
                if (is_loginout){
                Intent intent = new Intent(ForgetPwdActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
                }else {
                    finish();
                }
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
