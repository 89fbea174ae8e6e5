/*
 * Shows one tab's list of orders, fetched page by page from the user API and handed to the
 * adapter. onCreateView binds the views, takes the tab index from the pager arguments and starts
 * the first load. After that, the load-more listener drives loadDatas, which starts again at page
 * 1, and addDatas, which fetches the next page. Both share current_page and the datas list given
 * to the adapter. Each response callback ends the widget's loading state so another load can
 * start.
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
import butterknife.Optional;

import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.adapter.OrderManageAdapter;
import com.fenrimex.team.beeshare.bean.Order;
import com.fenrimex.team.beeshare.bean.OrderDao;
import com.mingle.widget.LoadingView;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderGetFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @InjectView(R.id.orderget_recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @Optional
    @InjectView(R.id.loadView)
    LoadingView loadingView;
    /**
     * Page last asked for, counted from 1. loadDatas resets it and addDatas advances it.
     */
    private int current_page = 1;
    private List<Order> datas = new ArrayList<>();
    /**
     * Order type sent to the API. It is one more than the tab's 0-based pager position, so the
     * first tab asks for 1.
     */
    private int position = 1;
    OrderManageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frag_orderget, null);
        ButterKnife.inject(this, view);
        // FragmentPagerItem.getPosition reads the index the pager stored in the arguments; for the
        // third tab, 2 + 1 gives 3.
        position = FragmentPagerItem.getPosition(getArguments()) + 1;
        recyclerView.setLinearLayout();
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setOnPullLoadMoreListener(this);
        // Pull-down refresh is turned off. Loading more at the end of the list stays on and
        // reaches onLoadMore.
        recyclerView.setSwipeRefreshEnable(false);
        adapter = new OrderManageAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The first page is requested at once, and each of its callbacks hides loadingView.
        loadDatas();
        return view;
    }

    /**
     * 初次加载获取数据源
     */
    private void loadDatas() {
        current_page = 1;
        // Re-enables load-more, which onNoMoreDatas may have turned off on an earlier pass.
        recyclerView.setHasMore(true);
        // The API takes the type and the page as strings, so 2 and 1 go out as "2" and "1".
        ApiServiceSupport.getInstance().getUserAction().Orders(position + "", current_page + "", new WrapperCallback<OrderDao>() {
            @Override
            public void onHttpFailed(String message) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(OrderDao order, Response response) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                // The response list replaces the held one. addDatas appends to this same list, so
                // it starts from whatever the first page returned (empty until one arrives).
                datas = order.getEntity();
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onNoMoreDatas(RetrofitError error, String message) {
                // Reaching the end here only stops further load-more and adds no toast of its own,
                // unlike addDatas.
                super.onNoMoreDatas(error, message);
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                recyclerView.setHasMore(false);
            }
        });
    }

    private void addDatas() {
        // Advanced before the request is sent. The failure callbacks step it back, so the next
        // load-more asks for the same page again.
        current_page++;
        // Asks for page current_page of the same order type; after page 1 has loaded, a load-more
        // asks for page 2.
        ApiServiceSupport.getInstance().getUserAction().Orders(position + "", current_page + "", new WrapperCallback<OrderDao>() {
            @Override
            public void onHttpFailed(String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);

            }

            @Override
            public void onSuccess(OrderDao order, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // New orders are appended to the shared list, so the adapter receives the whole
                // list each time.
                datas.addAll(order.getEntity());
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
                super.onNoMoreDatas(error, message);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showWarningToast("已无更多数据");
                // Load-more stays off until loadDatas turns it on again.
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
