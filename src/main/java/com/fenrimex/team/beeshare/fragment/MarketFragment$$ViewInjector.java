/*
 * Binds the market screen's views into MarketFragment's package-visible fields and clears them
 * again. inject looks up each view by resource id through the ButterKnife finder and casts it to
 * the field's type, and reset nulls the same five fields.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class MarketFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, MarketFragment target, Object source) {
    View view;
    // Only the loading view is looked up as optional, so a layout without R.id.loadView leaves the
    // field null. The other four are required lookups whose description names the field they fill.
    view = finder.findOptionalView(source, R.id.loadView);
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.banner_1, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
    view = finder.findRequiredView(source, R.id.listView1, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.girdView, "field 'girdView'");
    target.girdView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = (RelativeLayout) view;
  }

  public static void reset(MarketFragment target) {
    target.loadingView = null;
    target.convenientBanner = null;
    target.listView = null;
    target.girdView = null;
    target.empty = null;
  }
}
