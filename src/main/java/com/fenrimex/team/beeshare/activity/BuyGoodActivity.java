/*
 * Order screen for a single Good: it shows the item, the user's balance and a saved delivery
 * address, lets the quantity move between 1 and 99 with a running total, and hands everything to
 * PayGoodActivity. The Good arrives in the starting Intent, loadXml binds the layout with
 * ButterKnife, and initView fills the views and registers with EventBus, which onDestroy undoes.
 * Quantity, unit price and shipping fee are kept as fields so every quantity change can recompute
 * the total through total(). The address label and address_id start from default SharedPreferences
 * and are replaced when a GetAddressEvent arrives.
 */
package com.fenrimex.team.beeshare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Tinker.SampleApplicationContext;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.AddressListDao;
import com.fenrimex.team.beeshare.bean.Good;
import com.fenrimex.team.beeshare.event.FinishEvent;
import com.fenrimex.team.beeshare.event.GetAddressEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuyGoodActivity extends BaseActivity {

    @InjectView(R.id.left)
    TextView left;
    @InjectView(R.id.img)
    ImageView img;
    @InjectView(R.id.name)
    TextView name;
    @InjectView(R.id.money)
    TextView money;
    @InjectView(R.id.fee)
    TextView fee;
    @InjectView(R.id.jia)
    ImageView jia;
    @InjectView(R.id.jian)
    ImageView jian;
    @InjectView(R.id.number)
    TextView tv_number;
    @InjectView(R.id.all)
    TextView all;
    @InjectView(R.id.mask)
    EditText mask;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.layout_address)
    LinearLayout layout_address;


    @InjectView(R.id.buy)
    Button buy;

    /**
     * Set only in getIntentData; initView dereferences it, so it must be non-null by then.
     */
    private Good good;
    /**
     * Quantity; starts at 1, and the jia and jian handlers keep it within 1..99.
     */
    private int number = 1;
    private Dialog dialog;

    /**
     * Parsed from the Good's string fields in initView and reused by total() on every quantity
     * change.
     */
    private double shipping_fee;
    private double price;

    /**
     * An empty string means no address chosen; the buy handler refuses to proceed while it stays
     * empty.
     */
    private String address_id;

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;

    @InjectView(R.id.common_noright_title)
    TextView tvTitle;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // getExtras() returns null when the Intent carries no extras, which would throw here; the
        // cast assumes the "good" extra is a Good.
        good = (Good) getIntent().getExtras().getSerializable("good");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_buy_good);
        // Fills the @InjectView fields through BuyGoodActivity$$ViewInjector; until this runs they
        // are null, so initView and registerListener depend on it having run.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        dialog = ProgressDialogHandle.getProgressDialog(this, null);

        // A missing balance key yields an empty string, so the label then shows no amount.
        left.setText("我的余额:" + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("balance", "") + "元");

        tvTitle.setText("立即购买");
        tv_number.setText(number + "");
        name.setText(good.title);
        Glide.with(this).load(good.thumb).error(R.mipmap.tttt).into(img);
        money.setText("¥" + good.price);
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null.
        shipping_fee = Double.parseDouble(good.shipping_fee);
        // The test is on the raw string, so only exactly "0" takes the first branch; "0.00" parses
        // to 0.0 but takes the else branch and shows a fee of 0.0.
        if (good.shipping_fee.equals("0")) {
            fee.setText("包邮");
        } else {
            fee.setText("邮费:¥" + shipping_fee);
        }
        price = Double.parseDouble(good.price);
        // With price 19.9, number 1 and shipping 5, the label reads ¥24.9.
        all.setText("¥" + total());
        // Paired with unregister in onDestroy so the bus drops its reference to this activity when
        // it is destroyed.
        EventBus.getDefault().register(this);

        // A missing key yields "", which the buy handler treats as no address.
        address_id = PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("address_id", "");


        // Builds a two-line label from six preference keys: province, city, district and street on
        // the first line, consignee and address_mobile on the second, joined without separators;
        // missing keys add empty strings.
        address.setText(PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("province", "") + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("city", "") + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("district", "") + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("address", "") + "\n" + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("consignee", "") + PreferenceManager.getDefaultSharedPreferences(SampleApplicationContext.context).getString("address_mobile", ""));


    }

    /**
     * shipping + price * number, worked in decimal so 19.90 * 3 gives 59.7.
     */
    private BigDecimal total() {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(number)).add(BigDecimal.valueOf(shipping_fee));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }


    @Subscribe
    public void onEventMainThread(GetAddressEvent getAddressEvent) {
        address.setText(getAddressEvent.getAddress());
        address_id = getAddressEvent.getAddress_id();
    }

    @Subscribe
    public void onEventMainThread(FinishEvent finishEvent) {
        // Any FinishEvent posted on the bus closes this screen.
        finish();
    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increment first, then clamp: from 99 the value becomes 100, the warning shows
                // and it is set back to 99; both branches end by refreshing the count and the
                // total.
                number++;
                if (number > 99) {
                    showShortWarningToast("数量不得大于99");
                    number = 99;
                    tv_number.setText(number + "");
                    all.setText("¥" + total());
                } else {
                    tv_number.setText(number + "");
                    all.setText("¥" + total());
                }
            }
        });
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decrement first, then clamp: from 1 it becomes 0, the warning shows and it is
                // reset to 1, so the quantity never stays below 1.
                number--;
                if (number <= 0) {
                    showShortWarningToast("数量不得小于0");
                    number = 1;
                    tv_number.setText(number + "");
                    all.setText("¥" + total());
                } else {
                    tv_number.setText(number + "");
                    all.setText("¥" + total());
                }
            }
        });
        layout_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up while the address list loads; each of the four
                // callbacks dismisses it.
                if (dialog != null) {
                    dialog.show();
                }
                ApiServiceSupport.getInstance().getUserAction().AddressList(new WrapperCallback<AddressListDao>() {
                    @Override
                    public void onHttpFailed(String message) {
                        // A failure only shows a toast; the current address and address_id are
                        // left unchanged.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showFailedToast(message);
                    }

                    @Override
                    public void onSuccess(AddressListDao addressListDao, Response response) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(BuyGoodActivity.this, AddressActivity.class);
                        intent.putExtra("should_click", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(RetrofitError retrofitError, String message) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showFailedToast(message);
                    }

                    @Override
                    public void onNoMoreDatas(RetrofitError retrofitError, String message) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(BuyGoodActivity.this, AddAddressActivity.class);
                        intent.putExtra("should_click", true);
                        startActivity(intent);
                    }
                });
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // address_id is "" when neither preferences nor a GetAddressEvent supplied one,
                // and then no payment screen opens.
                if(address_id.equals("")){
                    showWarningToast("请填写收货地址");
                }else {
                    Intent intent = new Intent(BuyGoodActivity.this, PayGoodActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("good", good);
                    intent.putExtras(bundle);
                    // The quantity is sent as a string, not an int extra.
                    intent.putExtra("number", number + "");
                    // amount is the displayed total text including its currency prefix, for
                    // example "¥24.9", not a bare number.
                    intent.putExtra("amount", all.getText().toString());
                    // The order note typed into the mask field travels under the key remake.
                    intent.putExtra("remake", mask.getText().toString());
                    intent.putExtra("address", address.getText().toString());
                    intent.putExtra("address_id", address_id);
                    startActivity(intent);
                }
            }
        });
    }
}
