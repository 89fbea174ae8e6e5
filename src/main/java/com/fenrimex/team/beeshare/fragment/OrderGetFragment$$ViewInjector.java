/*
 * Copies the views of an OrderGetFragment's layout into its two view fields in inject, and sets
 * both back to null in reset.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OrderGetFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OrderGetFragment target, Object source) {
    View view;
    // Optional lookup: if the layout has no loadView, the field is set to null rather than the
    // lookup failing.
    view = finder.findOptionalView(source, R.id.loadView);
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.orderget_recyclerView, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
  }

  public static void reset(OrderGetFragment target) {
    target.loadingView = null;
    target.recyclerView = null;
  }
}
