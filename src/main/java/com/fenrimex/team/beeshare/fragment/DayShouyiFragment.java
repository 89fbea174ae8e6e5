/*
 * Shows a paged list of income records in a pull-to-load-more list. The first page loads when the
 * view is created, and each load-more request fetches the next page and appends it to the same
 * list. Both paths call the Inlist endpoint with an empty first argument and the page number as a
 * string, and they share the datas list and the current_page counter. Every callback ends the
 * list's pull state. A successful first-page load also posts a ShouYi event carrying the today and
 * income totals to subscribers on the default EventBus.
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
import com.fenrimex.team.beeshare.adapter.ShouyiAdapter;
import com.fenrimex.team.beeshare.bean.Inlist;
import com.fenrimex.team.beeshare.bean.InlistDao;
import com.fenrimex.team.beeshare.bean.ShouYi;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DayShouyiFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {


    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Rows handed to the adapter: loadDatas replaces this list with the response's list, and
     * addDatas appends later pages into it.
     */
    private ArrayList<Inlist.InListInfo> datas = new ArrayList<>();
    ShouyiAdapter adapter;
    /**
     * 1-based number of the last page requested; loadDatas resets it to 1.
     */
    private int current_page = 1;

    /**
     * Optional binding, so this stays null if the inflated layout has no loadView.
     */
    @InjectView(R.id.loadView)
    @Optional
    LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dayshouyi, null);
        ButterKnife.inject(this, view);
        recyclerView.setLinearLayout();
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setOnPullLoadMoreListener(this);
        // Swipe refresh is switched off, which leaves the load-more gesture as the main way this
        // listener is called back.
        recyclerView.setSwipeRefreshEnable(false);
        adapter = new ShouyiAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        loadDatas();
        return view;
    }

    private void loadDatas() {
        // After a reload, the next load-more continues from page 2 no matter how far earlier
        // paging went.
        current_page = 1;
        ApiServiceSupport.getInstance().getUserAction().Inlist("", current_page + "", new WrapperCallback<InlistDao>() {

            @Override
            public void onHttpFailed(String message) {
                loadingView.setVisibility(View.GONE);
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(InlistDao inlist, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // The list reference is replaced rather than merged, so rows from earlier pages
                // are dropped and later pages are appended into this response list.
                datas = inlist.data.list;
                adapter.setDatas(datas);
                adapter.notifyDataSetChanged();
                // Passes today and income on to any EventBus subscriber for ShouYi.
                EventBus.getDefault().post(new ShouYi(inlist.data.today,inlist.data.income));
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    private void addDatas() {
        // The page is incremented before the request and rolled back on failure, so the next
        // load-more asks for the same page again.
        current_page += 1;
        ApiServiceSupport.getInstance().getUserAction().Inlist("", current_page + "", new WrapperCallback<InlistDao>() {

            @Override
            public void onHttpFailed(String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }

            @Override
            public void onSuccess(InlistDao inlist, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // An empty page marks the end: the list stops offering load-more and current_page
                // stays at the empty page's number, while a non-empty page is appended and the
                // whole list redrawn.
                if (inlist.data.list.size() == 0) {
                    ToastUtils.showWarningToast("已无更多数据");
                    recyclerView.setHasMore(false);
                } else {
                    datas.addAll(inlist.data.list);
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(message);
            }
        });
    }


    /**
     * Reached through the list's refresh callback and restarts paging from page 1.
     */
    @Override
    public void onRefresh() {
        loadDatas();
    }

    /**
     * Called when the user pulls past the end of the list; fetches the next page.
     */
    @Override
    public void onLoadMore() {
        addDatas();
    }

}
