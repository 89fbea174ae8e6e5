/*
 * Lets the user withdraw part of a stored balance to the Alipay account saved under
 * alipay_account. The balance and account are read from the default SharedPreferences and shown on
 * screen. The confirm button checks the amount, the bound account and the pay-password flag, then
 * opens a popup where a six-character password sends the withdrawal request. On success the
 * balance from the response is written back to preferences and the screen closes. The progress
 * dialog, input manager and popup are fields that the listeners and callbacks share.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.TiXianAction;
import com.fenrimex.team.beeshare.bean.TiXianActionDao;
import com.fenrimex.team.beeshare.view.PasswordEditText;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetMoneyActivity extends BaseActivity {
    private PopupWindow passwordPopup;
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private Dialog dialog;
    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.getmoney_tvall)
    TextView tvAll;
    @InjectView(R.id.getmoney_money)
    TextView tvMoney;
    @InjectView(R.id.getmoney_account)
    TextView tvAccount;
    @InjectView(R.id.getmoney_etmoney)
    EditText etMoney;
    @InjectView(R.id.getmoney_btn)
    Button btnEnsure;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_getmoney);
    }

    @Override
    protected void initView() {
        ButterKnife.inject(this);
        // balance and alipay_account are read from these preferences in initData and in the button
        // check, and balance is rewritten in getMoney.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The progress dialog is made once and reused: getMoney shows it before the request, and
        // each of the three callbacks dismisses it.
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    @Override
    protected void initData() {
        // initData needs initView to have run first, so that the views and sp exist; a missing
        // preference key shows as empty text.
        tvTitle.setText("余额提现");
        tvMoney.setText(sp.getString("balance", ""));
        tvAccount.setText(sp.getString("alipay_account", ""));
    }


    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetMoneyActivity.this.onBackPressed();
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and only the first failing one warns: empty amount,
                // amount above the shown balance, no bound account, then the pay-password flag.
                // Example: with a balance of "50.00", an input of "80" gives the over-limit
                // warning, while "30" with an account set and is_pay "1" opens the password popup.
                if ("".equals(etMoney.getText().toString())) {
                    showWarningToast("请输入提现金额");
                } else if (Double.parseDouble(tvMoney.getText().toString()) < Double.parseDouble(etMoney.getText().toString())) {
                    showWarningToast("提现金额不得超过可提现金额");
                } else if ("".equals(sp.getString("alipay_account", ""))) {
                    showWarningToast("暂未绑定支付宝");
                } else if (PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("is_pay", "")
                        .equals("1")) {
                    showPasswordPop();
                } else {
                    // The alert has a cancel button and one confirm button; position 0 is that
                    // confirm button, which opens the pay-password setup screen.
                    new AlertView("还未设置支付密码\n立即前往设置", null, "取消", new String[]{"确定"}, null, GetMoneyActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                Intent intent = new Intent(GetMoneyActivity.this, SetPayPwdActivity.class);
                                startActivity(intent);
                            }
                        }
                    }).setCancelable(true).show();
                }
            }
        });

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the whole displayed balance into the amount field, so withdrawing
                // everything passes the balance check exactly.
                etMoney.setText(tvMoney.getText().toString());
            }
        });


    }

    /**
     * Builds a new popup on every call and stores it in passwordPopup. getMoney and the
     * listeners below dismiss it through that field.
     */
    private void showPasswordPop() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        View view = LayoutInflater.from(this).inflate(R.layout.password_pop,
                null);

        // The popup is 75% of the display width and wraps its content in height; for example, a
        // display 1080 pixels wide gives an 810-pixel popup.
        passwordPopup = new PopupWindow(view, (int) (width * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        passwordPopup.update();
        passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable, so the password field inside the popup can take key input.
        passwordPopup.setFocusable(true);
        passwordPopup
                .setAnimationStyle(R.style.ActionSheetDialogAnimation);

        WindowManager.LayoutParams lp = GetMoneyActivity.this
                .getWindow().getAttributes();
        // Dims the activity window to 60% opacity while the popup is up; the dismiss listener
        // below restores it to 1.
        lp.alpha = 0.6f;
        GetMoneyActivity.this.getWindow().setAttributes(lp);

        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.back);
        final PasswordEditText passwordEt = (PasswordEditText) view.findViewById(R.id.passwordEt);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView pay = (TextView) view.findViewById(R.id.pay);
        TextView forget = (TextView) view.findViewById(R.id.forget);

        // Shows the amount being withdrawn, prefixed with a yuan sign.
        price.setText("¥" + etMoney.getText().toString());
        pay.setText("提现金额");
        // One-shot timer: after 500 ms it forces the soft keyboard up for the password field, then
        // cancels itself. The delay means it runs after showAtLocation below.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordEt, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 500);

        if (!passwordPopup.isShowing()) {
            passwordPopup.showAtLocation(view, Gravity.CENTER,
                    0, 0);
        }

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submits as soon as the text is exactly six characters long; shorter input does
                // nothing.
                if (s.length() == 6) {
                    hideSoftKeyboard(passwordEt);
                    getMoney(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                hideSoftKeyboard(passwordEt);
                passwordPopup.dismiss();
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(GetMoneyActivity.this, ForgetPayPwdActivity.class);
                startActivity(intent);
                passwordPopup.dismiss();
                hideSoftKeyboard(passwordEt);
            }
        });

        // Restores full window opacity however the popup closes: back button, forget link or a
        // successful withdrawal.
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = GetMoneyActivity.this
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                GetMoneyActivity.this.getWindow().setAttributes(lp);
            }
        });
    }


    /**
     * Sends the entered amount and the password. Both failure callbacks show the message and
     * dismiss only the progress dialog, so the password popup stays open.
     */
    private void getMoney(String pwd) {
        dialog.show();
        ApiServiceSupport.getInstance().getUserAction().Extract(etMoney.getText().toString(), pwd,
                new WrapperCallback<TiXianActionDao>() {
                    @Override
                    public void onHttpFailed(String message) {
                        showFailedToast(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(TiXianActionDao tixian, Response response) {
                        dialog.dismiss();
                        passwordPopup.dismiss();
                        Log.i("oye", response.getReason());
                        showSuccessToast("提现成功!提现金额会在三个工作日到账");
                        double d = Double.parseDouble(tvMoney.getText().toString()) - Double.parseDouble(etMoney.getText().toString());
                        SharedPreferences.Editor editor = sp.edit();
                        // Saves the balance reported in the response under the balance key, then
                        // finish closes the screen.
                        editor.putString("balance", tixian.data.balance + "");
                        editor.commit();
                        finish();
                    }

                    @Override
                    public void onFailed(RetrofitError error, String message) {
                        showFailedToast(message);
                        dialog.dismiss();
                    }
                });
    }


    /**
     * Hides the keyboard tied to the given field's window, using the manager fetched in initView.
     */
    protected void hideSoftKeyboard(@Nullable EditText t) {
        inputMethodManager.hideSoftInputFromWindow(t.getWindowToken(), 0);
    }
}
