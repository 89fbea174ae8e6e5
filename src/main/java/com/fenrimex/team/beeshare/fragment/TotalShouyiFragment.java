/*
 * Shows a paged list of MonthShouyiList rows from the Inmlist request in a pull-to-refresh,
 * load-more list. onCreateView binds the view, attaches the adapter and starts the first load.
 * Pull-to-refresh reaches loadDatas and scrolling to the end reaches addDatas, both through the
 * listener methods at the bottom. The two requests share datas, current_page and the adapter, and
 * every callback ends the list's loading indicator.
 */
package com.fenrimex.team.beeshare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.adapter.AdAdapter;
import com.fenrimex.team.beeshare.bean.MonthShouyi;
import com.fenrimex.team.beeshare.bean.MonthShouyiDao;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementing the listener lets the list call onRefresh and onLoadMore on this fragment directly.
 */
public class TotalShouyiFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;

    private AdAdapter adapter;
    /**
     * The rows the adapter shows: loadDatas swaps in a new list and addDatas appends to it.
     */
    private ArrayList<MonthShouyi.MonthShouyiList> datas = new ArrayList<>();
    /**
     * The 1-based number of the page last requested, sent as a string.
     */
    private int current_page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_totalshouyi,null);
        // Must run before recyclerView is used, since the field stays null until injection.
        ButterKnife.inject(this, view);
        recyclerView.setLinearLayout();
        recyclerView.setOnPullLoadMoreListener(this);
        adapter=new AdAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so the view is returned at once and rows appear when
        // onSuccess runs.
        loadDatas();
        return view;
    }

    /**
     * Resets to page 1, turns load-more back on and replaces the whole list with the response, so
     * a refresh drops any pages appended before.
     */
    private void loadDatas(){
        current_page=1;
        // Turns load-more back on after addDatas turned it off at an empty page.
        recyclerView.setHasMore(true);
        ApiServiceSupport.getInstance().getUserAction().Inmlist("" + current_page, new WrapperCallback<MonthShouyiDao>() {
            @Override
            public void onHttpFailed(String msg) {
                // Each callback ends the indicator first, so the list can take another pull even
                // after an error.
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
            }

            @Override
            public void onSuccess(MonthShouyiDao monthShouyiDao, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // The response's own list becomes datas, so later pages are appended to it.
                datas=monthShouyiDao.data.list;
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError retrofitError, String msg) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
            }
        });
    }

    /**
     * The counter advances before the request is sent and steps back when it fails. For example,
     * after the first load and two load-mores it is 3.
     */
    private void addDatas(){
        current_page++;
        ApiServiceSupport.getInstance().getUserAction().Inmlist("" + current_page, new WrapperCallback<MonthShouyiDao>() {
            @Override
            public void onHttpFailed(String msg) {
                // Undoes the early increment so a retry asks for the same page: if page 3 fails,
                // the counter drops to 2 and the next load-more asks for 3 again.
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
            }

            @Override
            public void onSuccess(MonthShouyiDao monthShouyiDao, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // An empty page is taken as the end of the data.
                if (monthShouyiDao.data.list.size() == 0) {
                    ToastUtils.showWarningToast("已无更多数据");
                    // No more load-more calls until a refresh runs loadDatas.
                    recyclerView.setHasMore(false);
                } else {
                    // Appends to the list set by loadDatas, which stays empty until a first
                    // load succeeds.
                    datas.addAll(monthShouyiDao.data.list);
                    // Passes the same list again, then tells the adapter to redraw every row.
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(RetrofitError retrofitError, String msg) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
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
