/*
 * Hosts a two-tab pager for managing orders, with tabs titled awaiting receipt and received.
 * initView finds the pager, the tab strip and the title-bar views by id, and initData builds the
 * pages and wires them together. registerListener makes the back arrow act as the system back
 * action. initData uses viewPager and viewPagerTab, so initView has to run before it.
 */
package com.fenrimex.team.beeshare.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.base.BaseActivity;
import com.fenrimex.team.beeshare.fragment.OrderGetFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class OrderManageActivity extends BaseActivity {

    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private FragmentPagerItemAdapter adapter;
    private FragmentPagerItems pages;
    private ImageView ivBack;
    private TextView tvTitle;


    @Override
    protected void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadXml() {
        setContentView(R.layout.activity_ordermanage);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        ivBack = (ImageView) findViewById(R.id.common_noright_back);
        tvTitle = (TextView) findViewById(R.id.common_noright_title);
        tvTitle.setText("订单管理");
    }

    @Override
    protected void initData() {
        pages = new FragmentPagerItems(this);
        // Both tabs use OrderGetFragment, and neither page is given arguments here.
        pages.add(FragmentPagerItem.of("待收货", OrderGetFragment.class));
        pages.add(FragmentPagerItem.of("已收货", OrderGetFragment.class));
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // The adapter goes on the pager before setViewPager, because the tab strip reads the
        // pager's adapter to build its tabs.
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // With two pages, a limit of 2 keeps the page that is off screen alive instead of
        // rebuilding it on each switch.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void registerListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Adds nothing beyond the superclass behavior.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
