/*
 * Shows a paged ranking list under a header that carries the user's own rank and saved avatar. The
 * first page is requested in initData and again on every pull-to-refresh; each load-more asks for
 * the next page number, and current_page is stepped back when a request fails so the same page is
 * asked for again. The header is inflated by hand and placed through a Bookends wrapper around
 * OrderAdapter, with its own back icon and title, while the injected top bar fades in and out as
 * HidingScrollListener reports scrolling.
 */
package com.fenrimex.team.beeshare.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.fenrimex.team.beeshare.Api.ApiServiceSupport;
import com.fenrimex.team.beeshare.Api.WrapperCallback;
import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.adapter.OrderAdapter;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.OrderBy;
import com.fenrimex.team.beeshare.bean.OrderByDao;
import com.fenrimex.team.beeshare.view.HidingScrollListener;
import com.mingle.widget.LoadingView;
import com.tumblr.bookends.Bookends;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderByActivity extends BaseActivity implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    @InjectView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private OrderAdapter adapter;
    private Bookends<OrderAdapter> mBookends;
    @InjectView(R.id.loadView)
    @Optional
    LoadingView loadingView;
    @InjectView(R.id.common_relate3)
    RelativeLayout relativeLayout;
    @InjectView(R.id.common_noright3_back)
    ImageView ivBack;
    @InjectView(R.id.common_noright3_title)
    TextView tvTitle;
    /**
     * Views inside the hand-inflated header, found by id in initData because the header is not
     * part of the activity's content view.
     */
    private ImageView ivBack2;
    private TextView tvTitle2;//排名
    private TextView tvOrder;//第几名
    private CircleImageView civ;
    private SharedPreferences sp;
    /**
     * Last page requested, sent as a string; e.g. after a refresh and two load-mores it is 3.
     */
    private int current_page=1;
    /**
     * Rows received so far: replaced by a refresh, extended by each non-empty load-more.
     */
    private ArrayList<OrderBy.OrderByData> datas=new ArrayList<>();
    @Override
    protected void getIntentData(Bundle savedInstanceState) {
    }
    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_orderby);
    }

    @Override
    protected void initView() {
        // Injection needs the content view that loadXml sets, so loadXml must run first.
        ButterKnife.inject(this);
    }


    @Override
    protected void initData() {
        View view= LayoutInflater.from(this).inflate(R.layout.profile_head_view,null,false);
        ivBack2= (ImageView) view.findViewById(R.id.common_noright2_back);
        tvTitle2= (TextView) view.findViewById(R.id.common_noright2_title);
        tvOrder= (TextView) view.findViewById(R.id.orderby_order);
        civ= (CircleImageView) view.findViewById(R.id.orderby_civ);
        tvTitle2.setText("排行榜");
        tvTitle.setText("排行榜");
        recyclerView.setColorSchemeResources(R.color.color_main);
        recyclerView.setOnPullLoadMoreListener(this);
        recyclerView.setSwipeRefreshEnable(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.getRecyclerView().setLayoutManager(mLayoutManager);
        adapter = new OrderAdapter(OrderByActivity.this);
        mBookends = new Bookends<OrderAdapter>(adapter);
        // The header becomes the first row, since Bookends, not OrderAdapter, is set as the list's
        // adapter.
        mBookends.addHeader(view);
        recyclerView.setAdapter(mBookends);
        sp=PreferenceManager.getDefaultSharedPreferences(this);
        // Runs after the adapter is in place, since its success callback fills that adapter.
        loadDatas();
        // Shows the avatar URL saved at login; a failed load shows empty_photo.
        Glide.with(this)
                .load(sp.getString("img",""))
                .error(R.drawable.empty_photo)
                .into(civ);
    }
    @Override
    protected void registerListener() {
        // The injected top bar becomes visible with alpha_anim on onHide and is hidden after
        // alpha_anim2 starts on onShow.
        recyclerView.getRecyclerView().setOnScrollListener(new HidingScrollListener() {
            @Override
            public void onHide() {
                Animation animation= AnimationUtils.loadAnimation(OrderByActivity.this,R.anim.alpha_anim);
                relativeLayout.setVisibility(View.VISIBLE);
                relativeLayout.startAnimation(animation);
            }
            @Override
            public void onShow() {
                Animation animation=AnimationUtils.loadAnimation(OrderByActivity.this,R.anim.alpha_anim2);
                relativeLayout.startAnimation(animation);
                relativeLayout.setVisibility(View.GONE);
            }
        });
        // The header's back icon and the top bar's back icon both call onBackPressed.
        ivBack2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }
    @Override
    public void onRefresh() {
        loadDatas();
    }

    @Override
    public void onLoadMore() {
        AddDatas();
    }

    public void loadDatas(){
        // A refresh always restarts at page 1 and turns load-more back on, which an earlier empty
        // page may have switched off.
        current_page=1;
        recyclerView.setHasMore(true);
        ApiServiceSupport.getInstance().getUserAction().Rank(current_page+"", new WrapperCallback<OrderByDao>() {
            @Override
            public void onHttpFailed(String error) {
                showFailedToast(error);
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onSuccess(OrderByDao orderByDao, Response response) {
                recyclerView.setPullLoadMoreCompleted();
                // self is the user's own position; e.g. a self of 5 puts "第5名" in the header.
                tvOrder.setText("第"+orderByDao.data.self+"名");
                // The first page replaces the kept list instead of extending it.
                datas=orderByDao.data.data;
                adapter.addDatas(datas);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                recyclerView.setPullLoadMoreCompleted();
                showFailedToast(message);
            }
        });
    }
    public void AddDatas(){
        // Incremented before sending, so the request carries the new page; e.g. from 1 it asks for
        // "2".
        current_page++;
        ApiServiceSupport.getInstance().getUserAction().Rank(current_page+"", new WrapperCallback<OrderByDao>() {
            @Override
            public void onHttpFailed(String error) {
                // Undoes the increment so the next load-more asks for the same page again.
                current_page--;
                showFailedToast(error);
                recyclerView.setPullLoadMoreCompleted();
            }
            @Override
            public void onSuccess(OrderByDao orderByDao, Response response) {
                // An empty page ends the list: load-more stays off until the next refresh, and
                // current_page keeps the empty page's number.
                if(orderByDao.data.data.size()==0){
                    showWarningToast("已无更多数据");
                    recyclerView.setHasMore(false);
                }else{
                    // New rows are appended to the kept list and the full list is handed to the
                    // adapter.
                    datas.addAll(orderByDao.data.data);
                    adapter.addDatas(datas);
                    mBookends.notifyDataSetChanged();
                }
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onFailed(RetrofitError error, String message) {
                current_page--;
                recyclerView.setPullLoadMoreCompleted();
                showFailedToast(message);
            }
        });
    }
}
