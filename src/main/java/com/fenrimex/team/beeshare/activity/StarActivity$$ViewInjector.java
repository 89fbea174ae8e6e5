/*
 * Binds StarActivity's loading view, list, back arrow and title, and reset nulls them again.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.fenrimex.team.beeshare.R;

public class StarActivity$$ViewInjector {

  public static void inject(Finder finder, final StarActivity target, Object source) {
    View view;

    // Unlike in ShouYiItemDetailsActivity, loadView is required here, so findRequiredView throws
    // and names the field if the layout lacks it.
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadingView'");
    target.loadingView = (com.mingle.widget.LoadingView) view;

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) view;

    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'back'");
    target.back = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'title'");
    target.title = (android.widget.TextView) view;
  }

  /**
   * Clears all four references that inject set.
   */
  public static void reset(StarActivity target) {

    target.loadingView = null;

    target.recyclerView = null;

    target.back = null;

    target.title = null;
  }
}
