/*
 * Favorites list that reloads the whole collection from the server on every resume and on
 * pull-down. Load-more is switched off and onLoadMore does nothing. One callback handles the four
 * outcomes of collectlist. Success hands the entries to the adapter; either failure shows a toast
 * and closes the screen; the no-more-data case shows a warning and hands the adapter an empty
 * list. Each outcome ends the refresh spinner and hides the loading view.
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
import com.fenrimex.team.beeshare.adapter.StarAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.StarList;
import com.fenrimex.team.beeshare.bean.StarListDao;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class StarActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    @InjectView(R.id.loadView)
    LoadingView loadingView;

    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    @InjectView(R.id.common_noright_back)
    ImageView back;

    @InjectView(R.id.common_noright_title)
    TextView title;
    
    private StarAdapter starAdapter;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_star);
        // Bound right after the content view is set, since initView uses these views.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView() {
        title.setText("我的收藏");
        // This text shows until the first callback hides the loading view.
        loadingView.setLoadingText("努力加载中..");
        recyclerView.setLinearLayout();
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setOnPullLoadMoreListener(this);
        // collectlist takes no page argument, so load-more stays off.
        recyclerView.setHasMore(false);
        starAdapter = new StarAdapter(this);
        recyclerView.setAdapter(starAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes to the front, the first time included.
        initData();
    }

    @Override
    protected void initData() {
        ApiServiceSupport.getInstance().getUserAction().collectlist(new WrapperCallback<StarListDao>() {
            @Override
            public void onSuccess(StarListDao result, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                starAdapter.addData(result.getEntity());
                starAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                showFailedToast(message);
                // A failed load closes the screen instead of leaving an empty list.
                finish();
            }

            @Override
            public void onHttpFailed(String message) {
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
                showFailedToast(message);
                finish();
            }

            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                showWarningToast(message);
                // An empty list comes here, not to onSuccess: drop the rows of the last load.
                starAdapter.addData(new ArrayList<StarList>());
                starAdapter.notifyDataSetChanged();
                recyclerView.setPullLoadMoreCompleted();
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void registerListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onRefresh() {
        // Pull-down reruns the same full load as onResume.
        initData();
    }

    /**
     * Left empty because load-more is turned off in initView.
     */
    @Override
    public void onLoadMore() {

    }
}
