/*
 * Shows a market screen made of a rotating ad banner, a list of categories and a three-column grid
 * of goods for the selected category. onCreateView injects the views, sets up the banner, list and
 * grid, then calls initListener and initData. initData fetches the main category payload, fills
 * the category list, shows the first category's goods and loads the banner images. Tapping a
 * category or pulling to refresh calls selectAction with childId, which fetches that category's
 * goods into the grid. The fields datas, selector and childId are shared by the request callbacks,
 * the click listeners and DivideAdapter.
 */
package com.fenrimex.team.beeshare.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.Utils.ProgressDialogHandle;
import com.fenrimex.team.beeshare.Utils.ToastUtils;
import com.fenrimex.team.beeshare.activity.GoodDetailActivity;
import com.fenrimex.team.beeshare.adapter.GoodListAdapter;
import com.fenrimex.team.beeshare.bean.Category;
import com.fenrimex.team.beeshare.bean.CategoryDao;
import com.fenrimex.team.beeshare.bean.CategorysDao;
import com.fenrimex.team.beeshare.view.NetworkImageHolderView;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MarketFragment extends Fragment {

    @InjectView(R.id.listView1)
    ListView listView;
    @InjectView(R.id.girdView)
    PullLoadMoreRecyclerView girdView;
    @InjectView(R.id.empty)
    RelativeLayout empty;
    @InjectView(R.id.banner_1)
    com.bigkoo.convenientbanner.ConvenientBanner convenientBanner;
    /**
     * Marked optional, so injection leaves this null when the layout has no R.id.loadView.
     */
    @InjectView(R.id.loadView)
    @Optional
    LoadingView loadingView;
    private DivideAdapter adapter;
    /**
     * Payload of the main category request. It is null until initData succeeds, and
     * DivideAdapter.getCount reports zero rows until then.
     */
    private Category datas;
    /**
     * Position of the highlighted category row. It starts at 0, matching the first category that
     * initData loads by default.
     */
    private int selector;
    /**
     * Id of the category whose goods the grid shows. It is set to the first category on load and
     * to the tapped category on click, and pull-to-refresh reuses it.
     */
    private String childId;
    /**
     * Banner image URLs, handed to the banner in onCreateView. initData clears and refills this
     * list and then notifies the banner.
     */
    private ArrayList<String> imags = new ArrayList<>();
    /**
     * Progress dialog shown when a category is tapped and dismissed by every selectAction
     * callback. It is null-checked before each use.
     */
    private Dialog dialog;
    private GoodListAdapter girdAdapter;
    /**
     * Ad entries from the main category response, in the same order as the URLs in imags, so a
     * banner position maps to its link_id.
     */
    private List<Category.AD> ad;
    private boolean hidden;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_market, null);
        ButterKnife.inject(this, view);

        convenientBanner.setFocusable(true);
        convenientBanner.setFocusableInTouchMode(true);

        loadingView.setLoadingText("努力加载中..");

        // imags is passed by reference here. initData refills that same list and then notifies the
        // banner, instead of calling setPages again.
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, imags)
                .setPageIndicator(new int[]{R.drawable.dot_light, R.drawable.dot_white});

        // Auto-advances the banner every 3000 ms.
        convenientBanner.startTurning(3000);

        adapter = new DivideAdapter();
        listView.setAdapter(adapter);

        // Lays the goods out in three columns.
        girdView.setGridLayout(3);
        girdAdapter = new GoodListAdapter(getActivity());
        girdView.setAdapter(girdAdapter);

        girdView.setColorSchemeResources(R.color.color_main);

        dialog = ProgressDialogHandle.getProgressDialog(getActivity(),null);

        initListener();

        // initData runs last because its callbacks use adapter, girdAdapter and the listeners,
        // which must already exist.
        initData();

        return view;
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row is recorded before notifying, so getView rechecks each row
                // against the new selector. For example, tapping row 2 unchecks row 0 and checks
                // row 2.
                selector = position;
                adapter.notifyDataSetChanged();
                // datas is non-null here, because the list has rows only after initData has set
                // it.
                childId = datas.cat.get(position).id;

                if (dialog!=null){
                    dialog.show();
                }

                selectAction(childId);
            }
        });

        girdView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests the category held in childId.
                selectAction(childId);
            }

            @Override
            public void onLoadMore() {
                // Load-more fetches nothing and only ends the loading indicator.
                girdView.setPullLoadMoreCompleted();
            }
        });

        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes ad, which holds the entries imags was built from, in the same
                // order.
                Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("id",ad.get(position).link_id);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!hidden){
        }
    }

    /**
     * Requests the main category payload once per view creation. Both failure callbacks hide the
     * loader, toast the message and show the empty view.
     */
    private void initData() {
        ApiServiceSupport.getInstance().getUserAction().MainCategory(new WrapperCallback<CategoryDao>() {

            @Override
            public void onHttpFailed(String msg) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showFailedToast(msg);
                empty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(CategoryDao cda, Response response) {
                loadingView.setVisibility(View.GONE);
                datas = cda.getEntity();
                adapter.notifyDataSetChanged();
                // The goods of the first category (index 0) fill the grid, so cat must have at
                // least one entry.
                girdAdapter.addData(datas.cat.get(0).goods);
                girdAdapter.notifyDataSetChanged();

                // 默认请求集合
                childId = datas.cat.get(0).id;

                // The empty view follows only the first category's goods. For example, zero goods
                // shows it and five goods hides it.
                if (datas.cat.get(0).goods.size() == 0){
                    empty.setVisibility(View.VISIBLE);
                }else {
                    empty.setVisibility(View.GONE);
                }

                ad = cda.getEntity().ad;
                // Clearing first keeps a repeated load from appending duplicates, so three ads
                // always yield exactly three URLs.
                imags.clear();
                for (Category.AD adItem : cda.getEntity().ad) {
                    imags.add(adItem.img);
                }

                convenientBanner.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String msg) {
                loadingView.setVisibility(View.GONE);
                ToastUtils.showFailedToast(msg);
                empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Renders one checkable row per category in datas and checks only the row at selector.
     */
    public class DivideAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas == null ? 0 : datas.cat.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row's holder from its tag, so findViewById runs only when a row is
            // first inflated.
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(getActivity(), R.layout.item_divide_list, null);

                holder = new ViewHolder();
                holder.cBox = (CheckBox) view.findViewById(R.id.item_divide_cbox);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.cBox.setText(datas.cat.get(i).name);

            // Rows that are not selected are unchecked explicitly, because a recycled view may
            // still be checked from the row it last showed.
            if (selector == i) {
                holder.cBox.setChecked(true);
            } else {
                holder.cBox.setChecked(false);
            }

            return view;
        }

        class ViewHolder {
            CheckBox cBox;
        }
    }

    /**
     * Fetches the goods for one category into the grid. Every callback dismisses the progress
     * dialog and ends the pull-to-refresh indicator, so neither stays up after a result. Success
     * hides the empty view, while the failure callbacks show it and toast the message.
     */
    private void selectAction(String categoryId) {

        ApiServiceSupport.getInstance().getUserAction().Category(categoryId, new WrapperCallback<CategorysDao>() {
            @Override
            public void onHttpFailed(String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                empty.setVisibility(View.VISIBLE);
                girdView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
            }

            @Override
            public void onSuccess(CategorysDao cda, Response response) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                empty.setVisibility(View.GONE);
                girdView.setPullLoadMoreCompleted();
                girdAdapter.addData(cda.getEntity());
                girdAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                empty.setVisibility(View.VISIBLE);
                girdView.setPullLoadMoreCompleted();
                ToastUtils.showFailedToast(msg);
            }

            @Override
            public void onNoMoreDatas(RetrofitError error, String msg) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                empty.setVisibility(View.VISIBLE);
                girdView.setPullLoadMoreCompleted();
                ToastUtils.showWarningToast(msg);

                // Clearing the grid keeps the goods of the previously selected category from
                // staying visible under the empty view.
                girdAdapter.clearData();
                girdAdapter.notifyDataSetChanged();
            }

        });
    }
}
