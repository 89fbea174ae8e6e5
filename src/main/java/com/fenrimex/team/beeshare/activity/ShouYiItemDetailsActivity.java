/*
 * Shows one month's income entries in a pull-to-refresh list that loads further pages on scroll.
 * Refresh calls loadDatas, which restarts at page 1, replaces the list and posts the day and total
 * figures as a ShouYi event on the default bus. Load-more calls addDatas, which asks for the next
 * page and appends it. Both share current_page and datas. An empty page turns load-more off until
 * the next refresh turns it back on.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.adapter.ShouyiAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.Inlist;
import com.fenrimex.team.beeshare.bean.InlistDao;
import com.fenrimex.team.beeshare.bean.ShouYi;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShouYiItemDetailsActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @InjectView(R.id.common_noright_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright_title)
    TextView tvTitle;
    @InjectView(R.id.loadView)
    @Optional
    LoadingView loadingView;
    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Backing list, handed to the adapter again after each change.
     */
    private ArrayList<Inlist.InListInfo> datas = new ArrayList<>();
    /**
     * Last page requested. It is 1 after a refresh and goes up by one with each successful
     * load-more.
     */
    private int current_page = 1;
    private ShouyiAdapter adapter;
    private String month = "";

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        // Month sent with every request. getStringExtra returns null when the extra is absent, and
        // that null replaces the empty default.
        month = getIntent().getStringExtra("month");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_shouyiitemdetails);
    }

    @Override
    protected void initView() {
        // Views are bound here rather than in loadXml, so they can be used only once initView has
        // run.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("收益明细");
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        adapter = new ShouyiAdapter(this);
        recyclerView.setAdapter(adapter);

        loadDatas();
    }


    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    /**
     * 加载当月收益明细列表
     */
    private void loadDatas() {
        // Re-enables load-more, which an empty page in addDatas turns off.
        recyclerView.setHasMore(true);
        current_page = 1;
        ApiServiceSupport.getInstance().getUserAction().Inlist(month, current_page + "", new WrapperCallback<InlistDao>() {
            @Override
            public void onSuccess(InlistDao inlist, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // Takes the response list itself as datas, so a later addDatas appends to this
                // same list.
                datas = inlist.data.list;
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
                // Passes today's income and the total income to any ShouYi subscriber, such as
                // ShouyiDetailsActivity, which puts them in its tab titles.
                EventBus.getDefault().post(new ShouYi(inlist.data.today,inlist.data.income));
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onHttpFailed(String message) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }
        });
    }

    private void addDatas() {

        // The page number advances before the request is sent; a failed request takes it back,
        // and loadDatas sets it back to 1.
        current_page++;
        ApiServiceSupport.getInstance().getUserAction().Inlist(month, current_page + "", new WrapperCallback<InlistDao>() {
            @Override
            public void onSuccess(InlistDao inlist, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // An empty page means the end. For example, after pages 1 and 2 have loaded, page
                // 3 comes back empty, so load-more stops and current_page stays 3 until a refresh
                // resets it.
                if (inlist.data.list.size() == 0) {
                    ToastUtils.showWarningToast("已无更多数据");
                    recyclerView.setHasMore(false);
                } else {
                    // datas is replaced by a successful loadDatas and stays empty if that
                    // failed.
                    datas.addAll(inlist.data.list);
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                // Undoes the advance. At page 2, a failed request for page 3 brings current_page
                // back to 2, so the next load-more asks for 3 again.
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onHttpFailed(String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts from the first page.
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        // Scrolling to the end asks for the next page.
        addDatas();
    }

}
