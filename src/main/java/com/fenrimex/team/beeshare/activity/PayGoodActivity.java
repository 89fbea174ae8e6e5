/*
 * Confirms a product order and pays for it out of the stored account balance. The intent supplies
 * the product, quantity, formatted total, remark, address and address id; initData shows them and
 * computes how much balance would be left. Pressing pay either warns about a low balance, offers
 * to set a payment password, or opens a password popup, where typing six characters calls
 * payAction. A successful payment stores the new balance in the default shared preferences, posts
 * a FinishEvent and closes the screen. A failure only shows a toast and leaves the popup open.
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
import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.Good;
import com.fenrimex.team.beeshare.bean.ShareDao;
import com.fenrimex.team.beeshare.event.FinishEvent;
import com.fenrimex.team.beeshare.view.PasswordEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PayGoodActivity extends BaseActivity {


    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.fee)
    TextView fee;
    @InjectView(R.id.number)
    TextView tv_number;
    @InjectView(R.id.all)
    TextView all;
    @InjectView(R.id.mask)
    EditText mask;
    @InjectView(R.id.address)
    TextView tv_address;
    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.yue)
    TextView yue;
    @InjectView(R.id.pay)
    Button pay;

    /**
     * Progress dialog created in initView and shown for the length of a payment request.
     */
    private Dialog dialog;
    private String number;
    private String amount;
    private Good good;
    private String remake;
    private String address;
    private String address_id;
    /**
     * Balance minus order total, set once in initData and checked when pay is pressed; a negative
     * value blocks payment.
     */
    private double left;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // The "good" extra is cast to Good, so callers must store a Good object under that key.
        good = (Good) getIntent().getExtras().getSerializable("good");
        number = getIntent().getStringExtra("number");
        amount = getIntent().getStringExtra("amount");
        remake = getIntent().getStringExtra("remake");
        address = getIntent().getStringExtra("address");
        address_id = getIntent().getStringExtra("address_id");

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_pay_good);
        // Binding right after setContentView means the injected fields are ready by the time
        // initView sets the title.
        ButterKnife.inject(this);

    }

    @Override
    protected void initView() {
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        tvTitle.setText("确认支付");
        // Kept in a field because hideSoftKeyboard uses it, so hiding the keyboard before initView
        // has run would hit a null manager.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initData() {
        tv_number.setText("" + number);
        name.setText(good.title);
        Glide.with(this)
                .load(good.thumb)
                .error(R.mipmap.tttt)
                .into(img);
        money.setText("¥" + good.price);
        // Only the exact text "0" counts as free shipping; a value such as "0.00" is shown as a
        // fee.
        if (good.shipping_fee.equals("0")) {
            fee.setText("包邮");
        } else {
            fee.setText("邮费:¥" + good.shipping_fee);
        }
        all.setText(amount);
        mask.setText(remake);
        tv_address.setText(address);
        // Displays the stored balance text as it is; the number is parsed separately below.
        yue.setText("当前可用余额:"+ PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("balance",""));
        // amount arrives formatted with the ¥ sign, and stripping it lets it parse. For example,
        // "¥12.50" becomes "12.50" and then 12.5.
        plainAmount = amount.replace("¥", "");
        Double amountValue = Double.parseDouble(plainAmount);
        Double balance = Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("balance",""));
        // For a balance of "20" and an amount of "¥12.50", left is 7.5 and payment may go ahead.
        // The value is not recomputed if the stored balance changes while this screen is open.
        left = balance - amountValue;
    }

    private String plainAmount;

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a strictly negative remainder is refused, so paying exactly the whole
                // balance (left 0) is allowed.
                if (left <0){
                    showWarningToast("当前余额不足哦，快去做任务吧^_^");
                }else {
                    // Only an is_pay value of "1" opens the password popup; any other or missing
                    // value leads to the prompt to set a password.
                    if (PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context)
                            .getString("is_pay", "")
                            .equals("1")) {
                        showPasswordPop();
                    } else {
                        new AlertView("还未设置支付密码\n立即前往设置", null, "取消", new String[]{"确定"}, null, PayGoodActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the first entry of the others array, the confirm
                                // button, which opens the password setup screen.
                                if (position == 0) {
                                    Intent intent = new Intent(PayGoodActivity.this, SetPayPwdActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).setCancelable(true).show();
                    }
                }

            }
        });
    }

    private void showPasswordPop() {

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The popup is three quarters of the screen width, for example 810 px on a 1080 px
        // display.
        int width = wm.getDefaultDisplay().getWidth();
        View view = LayoutInflater.from(this).inflate(R.layout.password_pop, null);
        final PopupWindow passwordPopup = new PopupWindow(view,
                (int) (width * 0.75),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordPopup.update();
        passwordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so that the password field inside the popup can receive keystrokes and the
        // keyboard.
        passwordPopup.setFocusable(true);
        passwordPopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity behind the popup. onDismiss sets alpha back to 1, so every way of
        // closing the popup undoes this.
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);

        RelativeLayout back = (RelativeLayout) view.findViewById(R.id.back);
        final PasswordEditText passwordEt = (PasswordEditText) view.findViewById(R.id.passwordEt);
        TextView price = (TextView) view.findViewById(R.id.price);
        TextView forget = (TextView) view.findViewById(R.id.forget);

        price.setText(amount);

        // Requests the keyboard 500 ms later on the timer's background thread, after
        // showAtLocation below has been called. The task cancels its own timer, so it fires only
        // once.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordEt, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                timer.cancel();
            }
        }, 500);

        if (!passwordPopup.isShowing()) {
            passwordPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        }

        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // a full six-digit password triggers the payment
                if (s.length() == 6) {
                    // Hides the keyboard before the request. payAction receives the popup so that
                    // only a successful payment closes it.
                    hideSoftKeyboard(passwordEt);
                    payAction(passwordEt.getText().toString(), passwordPopup);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard and dismisses the popup without paying; onDismiss then
                // restores the window alpha.
                hideSoftKeyboard(passwordEt);
                passwordPopup.dismiss();
            }
        });

        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgotten-password screen; this screen stays on the back stack beneath
                // it.
                Intent intent = new Intent(PayGoodActivity.this, ForgetPayPwdActivity.class);
                startActivity(intent);
                passwordPopup.dismiss();
                hideSoftKeyboard(passwordEt);
            }
        });
        passwordPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("dismiss", "dismiss");
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });


    }

    private void payAction(String password, final PopupWindow passwordPopup) {
        if (dialog != null) {
            // The progress dialog is shown here and dismissed in each of the three callbacks
            // below.
            dialog.show();
        }

        // Sends the product id, quantity, remark, address id and typed password. The remark sent
        // is the one received through the intent.
        ApiServiceSupport.getInstance().getUserAction().payGood(good.id, number, remake, address_id, password, new WrapperCallback<ShareDao>() {
            @Override
            public void onHttpFailed(String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showFailedToast(errMsg);
            }

            @Override
            public void onSuccess(ShareDao shareDao, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Dismissing the popup here also runs its onDismiss listener, which restores the
                // dimmed window.
                passwordPopup.dismiss();
                showSuccessToast("支付商品成功喽");

                // The server's new balance replaces the stored one, so later reads of "balance"
                // see it; commit writes synchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).edit();
                editor.putString("balance",shareDao.getEntity().balance);
                editor.commit();

                // Posted to the default EventBus before this screen finishes.
                EventBus.getDefault().post(new FinishEvent());
                PayGoodActivity.this.finish();
            }

            @Override
            public void onFailed(RetrofitError error, String errMsg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The popup stays open on failure; only the progress dialog is closed.
                showFailedToast(errMsg);
            }
        });
    }

    private InputMethodManager inputMethodManager;

    /**
     * Hides the soft keyboard shown for editText, using the manager obtained in initView.
     */
    protected void hideSoftKeyboard(@Nullable EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


}
