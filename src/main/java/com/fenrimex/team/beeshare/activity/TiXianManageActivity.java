/*
 * Lets the user bind or replace a withdrawal account, made of a name and an Alipay account, once a
 * verification code is entered. The saved pair lives in the default SharedPreferences under "name"
 * and "alipay_account". initData reads that pair and, when both values are present, shows them
 * read-only with the code row and the submit button hidden. The right-hand title button toggles
 * is_change between that read-only view and an editable form. Tapping the code link starts a
 * 60-second TimeCount and requests a code. Submit checks the three fields and calls BindingAlipay,
 * which on success stores the new pair and closes the screen.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.None;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TiXianManageActivity extends BaseActivity {

    @InjectView(R.id.common_back)
    ImageView ivBack;
    @InjectView(R.id.common_title)
    TextView tvTitle;
    @InjectView(R.id.common_right)
    TextView tvRight;

    @InjectView(R.id.tvxian_name)
    EditText tvName;

    @InjectView(R.id.tixian_code)
    EditText etCode;

    @InjectView(R.id.tixian_getcode)
    TextView tvCode;

    @InjectView(R.id.tixian_account)
    EditText tvAccount;

    @InjectView(R.id.tixian_submit)
    Button btnSubmit;

    @InjectView(R.id.tixian_layout)
    LinearLayout layout;

    /**
     * Default preferences: they hold the saved "name" and "alipay_account", plus the "login" value
     * sent with the code request.
     */
    private SharedPreferences sp;
    /**
     * One countdown object, started on each code tap and cancelled in onDestroy.
     */
    private TimeCount time;
    private Dialog dialog;
    /**
     * name and account hold the values last read from sp; an empty string means nothing is saved.
     */
    private String name = "";
    private String account = "";
    /**
     * True while the form is open to replace an already bound account. Only tvRight's listener
     * flips it.
     */
    private boolean is_change = false;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_tixianmanage);
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        // Runs for 60000 ms with a tick every 1000 ms. onTick shows whole seconds by integer
        // division, so 42500 ms left shows "42s".
        time = new TimeCount(60000, 1000);
        sp = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("提现管理");
        tvRight.setText("更换账号");

        name = sp.getString("name", "");
        account = sp.getString("alipay_account", "");
        // An account counts as bound only when both saved values are non-empty. Otherwise the form
        // stays editable and tvRight is hidden, so is_change can never be toggled.
        if (!"".equals(name) && !"".equals(account)) {
            layout.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            tvName.setText(name);
            tvAccount.setText(account);
            tvName.setEnabled(false);
            tvAccount.setEnabled(false);
        } else {
            tvRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timer starts before the request and no callback stops it, so the link stays
                // blocked for the full minute even when sending fails.
                time.start();
                getCodeAction();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in the order name, account, code and stop at the first empty one.
                // Only an exact empty string fails, so text made only of spaces passes.
                if (tvName.getText().toString().equals("")) {
                    showWarningToast("请输入您的姓名");
                } else if (tvAccount.getText().toString().equals("")) {
                    showWarningToast("请输入您的账号");
                } else if (etCode.getText().toString().equals("")) {
                    showWarningToast("请输入验证码");
                } else {
                    bindAliPay();
                }
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel path hides the code row and the submit button again and reloads name
                // and account from sp, which throws away anything typed.
                if (is_change) {
                    tvRight.setText("更换账号");
                    is_change = false;
                    layout.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                    tvName.setEnabled(false);
                    tvAccount.setEnabled(false);
                    name = sp.getString("name", "");
                    account = sp.getString("alipay_account", "");
                    tvName.setText(name);
                    tvAccount.setText(account);
                } else {
                    // Opens the form for a new account. initData hid btnSubmit for a bound
                    // account, so it is shown again here and relabelled.
                    tvRight.setText("取消");
                    is_change = true;
                    layout.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    btnSubmit.setText("更换账号");
                    tvName.setEnabled(true);
                    tvAccount.setEnabled(true);

                }
            }
        });
    }


    private void bindAliPay() {
        // Sends name, account and code exactly as entered, in that order, with no trimming.
        ApiServiceSupport.getInstance().getUserAction().BindingAlipay(tvName.getText().toString(), tvAccount.getText().toString(), etCode.getText().toString(), new WrapperCallback<None>() {
            @Override
            public void onHttpFailed(String message) {
                showFailedToast(message);
            }

            @Override
            public void onSuccess(None none, Response response) {
                // Only a successful bind updates sp, so later visits show the new pair. Both
                // failure callbacks leave the stored pair as it was.
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("name", tvName.getText().toString());
                editor.putString("alipay_account", tvAccount.getText().toString());
                // commit writes synchronously, so the pair is stored before finish closes the
                // screen.
                editor.commit();
                showSuccessToast("绑定成功");
                finish();

            }

            @Override
            public void onFailed(RetrofitError retrofitError, String message) {
                showFailedToast(message);
            }
        });
    }

    private void getCodeAction() {
        if (dialog != null) {
            dialog.show();
        }

        // Asks for a code for the stored "login" value, or an empty string if none is saved. The
        // second argument, "2", is passed unchanged.
        ApiServiceSupport.getInstance().getUserAction().Code(sp.getString("login", ""), "2", new WrapperCallback<None>() {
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
            public void onFailed(RetrofitError retrofitError, String message) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch tvCode once the screen is
        // gone.
        time.cancel();
    }

    // Countdown that blocks re-requesting a verification code
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Gives back the label and the tap only when the countdown ends; cancel() in onDestroy
            // skips this.
            tvCode.setText("获取验证码");
            tvCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, and onFinish is the only place that restores
            // it.
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
