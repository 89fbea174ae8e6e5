/*
 * Shows the details of one order, fetched from the server by the id passed in through the intent.
 * The id is read first, then the layout is set and bound and the title is filled, and then loading
 * starts. initView relies on loadXml having set the content view before ButterKnife.inject runs.
 * loadDatas sends a Detail request whose callback fills every text and image field from the
 * response. The loading view is hidden on success and on both failure paths, and the back arrow in
 * the title bar triggers the normal back action.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.OrderDetailsDao;
import com.mingle.widget.LoadingView;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderDetailsActivity extends BaseActivity {


    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.orderdetails_address)
    @Optional
    TextView tvAddr;
    @InjectView(R.id.orderdetails_status)
    TextView tvStatus;
    @InjectView(R.id.orderdetails_num)
    TextView tvOrder;
    @InjectView(R.id.orderdetails_title)
    TextView tvName;
    @InjectView(R.id.orderdetails_tvprice)
    TextView tvPrice;
    @InjectView(R.id.orderdetails_count)
    TextView tvCount;
    @InjectView(R.id.orderdetails_youfei)
    TextView tvYoufei;
    @InjectView(R.id.orderdetails_price)
    TextView tvAmount;
    @InjectView(R.id.orderdetails_remark)
    TextView tvRemark;
    @InjectView(R.id.orderdetails_iv)
    ImageView iv;
    @InjectView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * getIntentData replaces this with the "id" extra, which getStringExtra returns as null if the
     * intent lacks it.
     */
    private String order_id = "";

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        order_id = getIntent().getStringExtra("id");
    }


    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_orderdetails);
    }

    @Override
    protected void initView() {
        // Binding here fills the fields declared above, and the title text set on the next line
        // depends on it.
        ButterKnife.inject(this);
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        loadDatas();
    }

    private void loadDatas() {
        // The callback runs after the request ends, so the loading view stays visible until one of
        // its three methods hides it.
        ApiServiceSupport.getInstance().getUserAction().Detail(order_id, new WrapperCallback<OrderDetailsDao>() {
            @Override
            public void onHttpFailed(String errMsg) {
                showFailedToast(errMsg);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(OrderDetailsDao orderDetailsDao, Response response) {
                // Builds two lines: the address, then consignee and mobile separated by a tab. For
                // example, address "A", consignee "B" and mobile "C" give "A\nB\tC".
                tvAddr.setText(orderDetailsDao.data.address + "\n" + orderDetailsDao.data.consignee + "\t" + orderDetailsDao.data.mobile);
                tvAmount.setText("¥" + orderDetailsDao.data.order_amount);
                tvCount.setText("×" + orderDetailsDao.data.goods_count);
                tvName.setText(orderDetailsDao.data.goods_title);
                // Only an order_status of exactly "2" shows as received. Any other value,
                // including null, shows as awaiting receipt.
                if (!"2".equals(orderDetailsDao.data.order_status)) {
                    tvStatus.setText("待收货");
                } else {
                    tvStatus.setText("已收货");
                }
                tvOrder.setText(orderDetailsDao.data.order_sn);
                tvPrice.setText("¥" + orderDetailsDao.data.goods_price);
                tvYoufei.setText("运费:  ¥" + orderDetailsDao.data.shipping_fee);
                // Glide loads the product image asynchronously and shows the empty_photo drawable
                // if the load fails.
                Glide.with(OrderDetailsActivity.this)
                        .load(orderDetailsDao.data.goods_img)
                        .error(R.drawable.empty_photo)
                        .into(iv);
                // Only an empty remark is replaced by the no-remark placeholder text; any other
                // value is shown as received.
                if ("".equals(orderDetailsDao.data.remark)) {
                    tvRemark.setText("该订单暂无备注");
                } else {
                    tvRemark.setText(orderDetailsDao.data.remark);
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(RetrofitError error, String errMsg) {
                // Handles failure the same way as onHttpFailed: a toast with the message, the
                // loading view hidden and the detail fields left unfilled.
                showFailedToast(errMsg);
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
