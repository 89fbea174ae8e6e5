/*
 * Shows an ad-earnings screen: a share count, an income total and a paged list, all fetched with
 * Inmlist. initData prepares the recycler view and adapter, then calls loadDatas for page 1. That
 * call fills both totals, replaces the list and hides the loading view. Pull-to-refresh routes
 * back to loadDatas, and load-more routes to addDatas for the next page. current_page and datas
 * are shared state between the two paths.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.adapter.AdAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.MonthShouyi;
import com.fenrimex.team.beeshare.bean.MonthShouyiDao;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AdShouYiActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener{

    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.loadView)
    LoadingView loadView;
    @InjectView(R.id.adshouyi_money)
    TextView tvMoney;
    @InjectView(R.id.adshouyi_count)
    TextView tvCount;

    AdAdapter adapter;
    /**
     * Holds the page of the last request. It is reset to 1 by loadDatas and moved forward by
     * addDatas.
     */
    private int current_page = 1;
    /**
     * After the first successful load this refers to the server's own list, and addDatas appends
     * straight into it.
     */
    private ArrayList<MonthShouyi.MonthShouyiList> datas = new ArrayList<>();

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_adshouyi);
    }

    @Override
    protected void initView() {
        // Injection happens here rather than in loadXml. initData and registerListener use the
        // fields, so they depend on this call having run first.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {

        tvTitle.setText("广告收益");

        recyclerView.setLinearLayout();
        // The listener routes pull-to-refresh to onRefresh and load-more to onLoadMore below.
        recyclerView.setOnPullLoadMoreListener(this);
        adapter = new AdAdapter(this);
        recyclerView.setAdapter(adapter);
        loadView.setLoadingText("努力加载中");
        loadDatas();

    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDatas(){
        // Refresh always restarts from page 1 and turns load-more back on. This clears a previous
        // "no more data" state.
        current_page =1;
        recyclerView.setHasMore(true);
        // The page is sent as text, for example page 1 becomes "1".
        ApiServiceSupport.getInstance().getUserAction().Inmlist(""+current_page, new WrapperCallback<MonthShouyiDao>() {
            @Override
            public void onHttpFailed(String message) {
                loadView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(MonthShouyiDao monthShouyiDao, Response response) {
                // Every outcome hides the loading view and ends the pull state. Without that, the
                // spinner would stay up after a failure.
                loadView.setVisibility(View.GONE);
                tvCount.setText(monthShouyiDao.data.share_count);
                tvMoney.setText(monthShouyiDao.data.income);
                recyclerView.setPullLoadMoreCompleted();
                // Replaces the list instead of appending, so a refresh drops pages loaded earlier.
                datas = monthShouyiDao.data.list;
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                loadView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }
        });
    }

    /**
     * The page number is advanced before the request and taken back if it fails; the result is
     * appended to datas, which is empty if the first load failed.
     */
    private void addDatas(){
        current_page++;
        ApiServiceSupport.getInstance().getUserAction().Inmlist(""+current_page, new WrapperCallback<MonthShouyiDao>() {
            @Override
            public void onHttpFailed(String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(MonthShouyiDao monthShouyiDao, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                datas.addAll(monthShouyiDao.data.list);
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                // current_page is not stepped back here. setHasMore(false) blocks further
                // load-more until onRefresh calls loadDatas, which resets the page to 1.
                super.onNoMoreDatas(error, message);
                ToastUtils.showWarningToast("已无更多数据");
                recyclerView.setHasMore(false);

            }


        });
    }

    @Override
    public void onRefresh() {
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        addDatas();
    }
}
