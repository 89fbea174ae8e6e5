/*
 * Lists goods in a vertical pull-to-refresh list with a back button. loadXml sets the layout and
 * injects the views. initView then needs those views to set the loading text, the linear layout,
 * the pull listener and the adapter. The activity handles its own pull events, and type comes from
 * the "type" intent extra.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.adapter.GoodListAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class GoodListActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private GoodListAdapter adapter;
    @InjectView(R.id.loadView)
    LoadingView loadingView;
    @InjectView(R.id.recycler_view)
    PullLoadMoreRecyclerView recyclerView;
    private String type;

    @InjectView(R.id.back)
    ImageView back;

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_good_list);
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        loadingView.setLoadingText("努力加载中..");
        recyclerView.setLinearLayout();
        // The activity itself receives the refresh and load-more callbacks below.
        recyclerView.setOnPullLoadMoreListener(this);

        adapter = new GoodListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodListActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onRefresh() {

        // Marks the pull as finished, so the list's refresh indicator stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onLoadMore() {

        // Marks load-more as finished in the same way, which resets the list's footer state.
        recyclerView.setPullLoadMoreCompleted();
    }
}
