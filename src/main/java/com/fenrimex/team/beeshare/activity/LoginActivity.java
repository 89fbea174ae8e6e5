/*
 * Runs the sign-in screen: it checks a phone number and password, posts them through the shared
 * user API, and on success copies the returned account profile into default SharedPreferences with
 * is_login set true. A WEIXIN OAuth path through the Umeng share API collects the platform profile
 * and sends it to a second login call that stores the same profile fields. Both calls share the
 * progress dialog made in initView, the preferences opened in initData and the is_loginout flag
 * read from the starting intent, which decides whether a successful login opens HomeActivity or
 * just closes this screen. A posted FinishEvent also closes it.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.Login;
import com.fenrimex.team.beeshare.bean.LoginDao;
import com.fenrimex.team.beeshare.event.FinishEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated injector, called from loadXml,
     * assigns them directly.
     */
    @InjectView(R.id.activity_login_et_name)
    EditText et_mobile;
    @InjectView(R.id.activity_login_et_pwd)
    EditText et_password;
    @InjectView(R.id.activity_login_btn_login)
    Button btn_login;
    //注册
    @InjectView(R.id.activity_login_tv_register)
    TextView tv_register;
    //忘记密码
    @InjectView(R.id.activity_login_tv_forget)
    TextView tv_forgot;
    @InjectView(R.id.login_ivother)
    ImageView ivOther;
    private Intent intent;
    /**
     * Default preferences, read to prefill the form and written with the profile after a login.
     */
    private SharedPreferences sp;
    private Dialog dialog;
    /**
     * The initializer is overwritten in getIntentData, where a missing extra gives false, so the
     * flag is true only when the caller passes is_loginout=true.
     */
    private boolean is_loginout=true;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        is_loginout=getIntent().getBooleanExtra("is_loginout",false);

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_login);
        // Injection must follow setContentView, since the injector finds the ids in the view tree
        // that call inflates.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
       // Shown by both login calls; every show and dismiss checks it for null first.
       dialog= ProgressDialogHandle.getProgressDialog(LoginActivity.this,null);
    }

    @Override
    protected void initData() {
        sp=PreferenceManager.getDefaultSharedPreferences(this);
        // Prefills the form from the last saved values; the empty-string defaults leave both
        // fields blank before anything is stored.
        et_mobile.setText(sp.getString("login",""));
        et_password.setText(sp.getString("pwd",""));
        // Registration lasts until onDestroy unregisters it, so a FinishEvent can close this
        // screen at any point in its life.
        EventBus.getDefault().register(this);
        // The click handler on ivOther and umAuthListener both use mShareAPI, so it must be set
        // here before they run.
        mShareAPI = UMShareAPI.get(this);
    }
    @Subscribe
    public void onEventMainThread(FinishEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus stops referring to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void registerListener() {
       et_mobile.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Any change to the phone number clears the password, so a password typed for one
               // number is not kept for another; this also fires for setText calls made after the
               // watcher is attached.
               et_password.setText("");
           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
        //跳转到忘记密码界面
        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(LoginActivity.this,ForgetPwdActivity.class);
                // Forwards the flag unchanged to the forgot-password screen.
                intent.putExtra("is_loginout",is_loginout);
                startActivity(intent);
            }
        });

        //执行登录操作
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断空
                if (et_mobile.getText().toString()!=null&&et_password.getText().toString()!=null&&!"".equals(et_mobile.getText().toString())&&!"".equals(et_password.getText().toString())){
                    //判断手机号是不是11位
                    if (et_mobile.getText().toString().length() != 11){
                        // Checks run in order: both fields filled, phone exactly 11 characters,
                        // password at least 6 characters, then no space in it; e.g. a 10-character
                        // number stops here before the password is looked at.
                        showWarningToast("请输入正确的手机号");
                    }else {
                        //先判断密码长度
                        if (et_password.getText().toString().length() >= 6){
                            //判断密码是否包含空格
                            String password = et_password.getText().toString();
                            char[] chars = password.toCharArray();
                            // Scans each character; e.g. "abc 123" passes the length check with 7
                            // characters but hits the space at index 3 and returns before
                            // loginAction.
                            for (int i = 0; i < password.length(); i++){
                                char a = chars[i];
                                if (String.valueOf(a).equals(" ")){
                                    showWarningToast("密码不得输入空格");
                                    return;
                                }
                            }
                            //请求接口
                            loginAction();
                        }else {
                            // Reached for passwords of 1 to 5 characters; empty ones were caught
                            // by the first check.
                            showWarningToast(" 密码不得小于6位");
                        }
                    }
                }else {
                    showWarningToast("用户名和密码不得为空");
                }
            }
        });

        //跳转到注册界面
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(LoginActivity.this,RegisterActivity.class);
                intent.putExtra("is_loginout",is_loginout);
                startActivity(intent);
            }
        });
        ivOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The platform is fixed to WEIXIN; the outcome arrives in umAuthListener once
                // onActivityResult hands the platform's result to the share API.
                SHARE_MEDIA platform=SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
            }
        });
    }
    private void loginAction(){
        // The editor is taken before the request so the success callback can put every profile key
        // and write them with one commit.
        final SharedPreferences.Editor editor=sp.edit();
        // The dialog stays up until one of the three callbacks below dismisses it.
        if(dialog!=null)
            dialog.show();
        // Both fields are read again at send time; the callback reports HTTP errors, success and
        // Retrofit failures separately.
        ApiServiceSupport.getInstance().getUserAction().Login(et_mobile.getText().toString(),et_password.getText().toString(),new WrapperCallback<LoginDao>() {
            @Override
            public void onHttpFailed(String error) {
                if(dialog!=null)
                    dialog.dismiss();
                // On failure preferences are left untouched and the form keeps what was typed, so
                // the user can retry.
                showFailedToast(error);
            }
            @Override
            public void onSuccess(LoginDao loginDao, Response response) {
                if(dialog!=null)
                    dialog.dismiss();
                // The typed number is stored first, but the entity's login value is put under the
                // same key further down, so the server's value is what remains.
                editor.putString("login",et_mobile.getText().toString());
                editor.putString("token",loginDao.getEntity().token);
                editor.putString("alias",loginDao.getEntity().alias);
                editor.putString("age",loginDao.getEntity().age);
                editor.putString("balance",loginDao.getEntity().balance);
                editor.putString("alipay_account",loginDao.getEntity().alipay_account);
                editor.putString("name",loginDao.getEntity().name);
                editor.putString("balance",loginDao.getEntity().balance);
                editor.putString("gender",loginDao.getEntity().gender);
                editor.putString("img",loginDao.getEntity().img);
                editor.putString("job",loginDao.getEntity().job);
                editor.putString("login",loginDao.getEntity().login);
                editor.putString("is_pay",loginDao.getEntity().is_pay);
                editor.putString("id",loginDao.getEntity().id);
                editor.putString("is_submit",loginDao.getEntity().is_submit);
                // With no default address (a null id) every address key is written as an empty
                // string, so values saved by an earlier login are replaced rather than left
                // behind; this check reads initAddr, so the entity must carry a non-null initAddr.
                if(loginDao.getEntity().initAddr.id==null){
                    editor.putString("address_id","");
                    editor.putString("province","");
                    editor.putString("city","");
                    editor.putString("district","");
                    editor.putString("address","");
                    editor.putString("consignee","");
                    editor.putString("address_mobile","");
                }else{
                    editor.putString("address_id",loginDao.getEntity().initAddr.id);
                    editor.putString("province",loginDao.getEntity().initAddr.province);
                    editor.putString("consignee",loginDao.getEntity().initAddr.consignee);
                    editor.putString("city",loginDao.getEntity().initAddr.city);
                    editor.putString("district",loginDao.getEntity().initAddr.district);
                    editor.putString("address",loginDao.getEntity().initAddr.address);
                    editor.putString("address_mobile",loginDao.getEntity().initAddr.mobile);
                }
                editor.putBoolean("is_login",true);
                // commit writes synchronously, so the profile is stored before the next screen
                // starts and reads it.
                editor.commit();
                // With is_loginout true HomeActivity is opened before this screen finishes;
                // otherwise finishing returns to the screen underneath.
                if(is_loginout){
                    Intent intent=new Intent(LoginActivity.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if(dialog!=null)
                    dialog.dismiss();
                showFailedToast(message);
            }
        });
    }
    /**
     * Same flow as loginAction, but the account is identified by the platform's openid, nickname
     * and avatar URL, with an empty fourth argument.
     */
    private void threeCenterLogin(String openid,String nickName,String imgUrl){
        final SharedPreferences.Editor editor=sp.edit();
        if(dialog!=null)
            dialog.show();
        ApiServiceSupport.getInstance().getUserAction().wxlogin(openid,nickName,imgUrl,"", new WrapperCallback<LoginDao>() {
            @Override
            public void onHttpFailed(String error) {
                if(dialog!=null)
                    dialog.dismiss();
                showFailedToast(error);
            }
            @Override
            public void onSuccess(LoginDao loginDao, Response response) {
                if(dialog!=null)
                    dialog.dismiss();
                // Writes the same profile keys as loginAction except the address keys, so an
                // address saved by an earlier session stays in preferences.
                editor.putString("token",loginDao.getEntity().token);
                editor.putString("alias",loginDao.getEntity().alias);
                editor.putString("age",loginDao.getEntity().age);
                editor.putString("balance",loginDao.getEntity().balance);
                editor.putString("alipay_account",loginDao.getEntity().alipay_account);
                editor.putString("name",loginDao.getEntity().name);
                editor.putString("balance",loginDao.getEntity().balance);
                editor.putString("gender",loginDao.getEntity().gender);
                editor.putString("img",loginDao.getEntity().img);
                editor.putString("job",loginDao.getEntity().job);
                editor.putString("login",loginDao.getEntity().login);
                editor.putString("is_pay",loginDao.getEntity().is_pay);
                editor.putString("id",loginDao.getEntity().id);
                editor.putString("is_submit",loginDao.getEntity().is_submit);
                editor.putBoolean("is_login",true);
                editor.commit();
                if(is_loginout){
                    Intent intent=new Intent(LoginActivity.this,HomeActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                if(dialog!=null)
                    dialog.dismiss();
                showFailedToast(message);
            }
        });
    }
    private UMShareAPI mShareAPI = null;
    /**
     * One listener serves both stages of the WEIXIN flow: it is passed to doOauthVerify and again
     * to getPlatformInfo.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                String key = entry.getKey();
                Log.e("key", key);
            }
            // When action is 0 the listener asks for the platform profile with itself as callback,
            // so onComplete runs again; any other action sends openid, screen_name and
            // profile_image_url to threeCenterLogin, with a missing key passed as null.
            if (action == 0) {
                mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthListener);
            } else {
              threeCenterLogin(data.get("openid"),data.get("screen_name"),data.get("profile_image_url"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancellation only show a toast; no login request is sent on this path.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the WEIXIN authorization started from ivOther can reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
