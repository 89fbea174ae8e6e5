/*
 * Binds the list screen's loading view, pull-to-load recycler view and back icon to
 * GoodListActivity's fields, and reset clears all three. inject fails at the first id missing from
 * source.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class GoodListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadingView'");
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
  }

  public static void reset(GoodListActivity target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.back = null;
  }
}
