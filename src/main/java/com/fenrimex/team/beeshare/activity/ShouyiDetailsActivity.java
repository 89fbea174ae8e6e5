/*
 * Two-tab income screen whose tab titles carry today's income and the total income. The titles
 * start at 0.00 and are rebuilt when a ShouYi event arrives on the default bus. The activity joins
 * that bus in initView and leaves it in onDestroy.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.bean.ShouYi;
import com.fenrimex.team.beeshare.fragment.DayShouyiFragment;
import com.fenrimex.team.beeshare.fragment.TotalShouyiFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收益
 */
public class ShouyiDetailsActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager viewPager;
    private FragmentPagerItems pages;
    private FragmentPagerItemAdapter adapter;
    private SmartTabLayout viewPagerTab;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_shouyidetails);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        ivBack = (ImageView) findViewById(R.id.common_noright_back);
        tvTitle = (TextView) findViewById(R.id.common_noright_title);
        tvTitle.setText("收益明细");

        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData() {

        pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("今日收益(元)\n0.00", DayShouyiFragment.class));
        pages.add(FragmentPagerItem.of("累计收益(元)\n0.00", TotalShouyiFragment.class));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // With two pages, this keeps both fragments alive instead of recreating the one scrolled
        // away from.
        viewPager.setOffscreenPageLimit(2);
    }

    @Subscribe
    public void onEventMainThread(ShouYi shouyi){
        // Replaces both items with new titles that have the same label and the event's amount on
        // the second line. Each fragment class stays in its slot.
        pages.set(0, FragmentPagerItem.of("今日收益(元)\n" + shouyi.day, DayShouyiFragment.class));
        pages.set(1, FragmentPagerItem.of("累计收益(元)\n" + shouyi.total, TotalShouyiFragment.class));
        adapter.notifyDataSetChanged();
        // Rebinding the tab layout rebuilds its tab views from the adapter's current titles.
        viewPagerTab.setViewPager(viewPager);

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the bus here pairs with the register call in initView, so events stop reaching
        // this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
