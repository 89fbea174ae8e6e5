/*
 * Shows a user's withdrawal records as a paged list, with the total amount above it, fetched from
 * the Outlist endpoint. initData relies on the fields that initView injects, so initView has to
 * run before it. A pull to refresh reaches onRefresh and then loadDatas, which restarts at page 1
 * and replaces the list. Reaching the end of the list reaches onLoadMore and then addDatas, which
 * asks for the next page and appends it. Both request paths share current_page and datas, and both
 * always end the pull or load indicator.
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
import com.fenrimex.team.beeshare.adapter.TiXianAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.TiXian;
import com.fenrimex.team.beeshare.bean.TiXianDao;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class TiXianActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.loadView)
    LoadingView loadView;
    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @InjectView(R.id.tixian_money)
    TextView tvMoney;

    /**
     * Rows the adapter shows. loadDatas swaps in the first page's list object, and addDatas
     * appends to whatever list is held at that moment.
     */
    private ArrayList<TiXian.TiXianList> datas = new ArrayList<>();
    private TiXianAdapter adapter;
    /**
     * Page number, starting at 1, sent to Outlist as a string. loadDatas resets it to 1 and
     * addDatas advances it, or leaves it as it was when the request fails.
     */
    private int current_page = 1;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_tixiandetails);

    }

    @Override
    protected void initView() {
        // Fills ivBack, tvTitle, loadView, recyclerView and tvMoney through
        // TiXianActivity$$ViewInjector, so any use of them must come after this call.
        ButterKnife.inject(this);

    }

    @Override
    protected void initData() {
        tvTitle.setText("提现明细");
        recyclerView.setLinearLayout();
        // Sends pull-to-refresh to onRefresh and end-of-list loading to onLoadMore.
        recyclerView.setOnPullLoadMoreListener(this);
        adapter = new TiXianAdapter(this);
        recyclerView.setAdapter(adapter);

        // The first fetch. loadView stays visible until an answer comes, because each loadDatas
        // callback hides it.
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

    private void loadDatas() {
        current_page = 1;
        // Turns load-more back on after addDatas turned it off on an empty page, so a refresh
        // makes later pages reachable again.
        recyclerView.setHasMore(true);
        ApiServiceSupport.getInstance().getUserAction().Outlist(current_page + "", new WrapperCallback<TiXianDao>() {
            @Override
            public void onHttpFailed(String message) {
                loadView.setVisibility(View.GONE);
                // Ends the refresh indicator on every outcome; the success and onFailed callbacks
                // do the same.
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(TiXianDao tiXianDao, Response response) {
                loadView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                // The amount is joined to the unit by string concatenation, so a money of 25.5
                // shows as "25.5元".
                tvMoney.setText(tiXianDao.data.money + "元");
                // Takes the response's list object instead of copying into the old one, so a
                // refresh drops every page that was appended before.
                datas = tiXianDao.data.list;
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(RetrofitError retrofitError, String message) {
                loadView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);

            }

        });

    }

    private void addDatas(){
        // The page advances before the request, and a failed request takes it back. For example,
        // the first load-more after a refresh asks for "2".
        current_page++;
        ApiServiceSupport.getInstance().getUserAction().Outlist(current_page + "", new WrapperCallback<TiXianDao>() {

            @Override
            public void onHttpFailed(String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(TiXianDao tiXianDao, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // An empty page ends paging. current_page stays advanced, and setHasMore(false)
                // stops further load-more until loadDatas turns it back on.
                if (tiXianDao.data.list.size() == 0) {
                    showWarningToast("已无更多数据");
                    recyclerView.setHasMore(false);
                } else {
                    // Appends to the list kept from the first page (empty if it failed), then hands
                    // the same list to the adapter and redraws.
                    datas.addAll(tiXianDao.data.list);
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(RetrofitError retrofitError, String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);

            }

            @Override
            public void onNoMoreDatas(RetrofitError retrofitError, String message) {
                // Leaves this case to WrapperCallback's own handling. Unlike the two failure
                // callbacks, it does not roll current_page back.
                super.onNoMoreDatas(retrofitError, message);
            }
        });

    }

    @Override
    public void onRefresh() {
        // A refresh always starts over from page 1.
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Each load-more asks for the page after current_page.
        addDatas();
    }
}
