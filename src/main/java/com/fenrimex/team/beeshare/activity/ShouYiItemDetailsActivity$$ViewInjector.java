/*
 * Binds the list, loading view, back arrow and title of ShouYiItemDetailsActivity, and reset nulls
 * them again.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.fenrimex.team.beeshare.R;

public class ShouYiItemDetailsActivity$$ViewInjector {

  public static void inject(Finder finder, final ShouYiItemDetailsActivity target, Object source) {
    View view;

    // loadView is looked up as optional. findOptionalView gives null instead of throwing when the
    // id is absent, unlike the three required lookups below.
    view = finder.findOptionalView(source, R.id.loadView);
    target.loadingView = (com.mingle.widget.LoadingView) view;

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) view;

    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
  }

  /**
   * Drops all four view references so the activity no longer holds them.
   */
  public static void reset(ShouYiItemDetailsActivity target) {

    target.loadingView = null;

    target.recyclerView = null;

    target.ivBack = null;

    target.tvTitle = null;
  }
}
