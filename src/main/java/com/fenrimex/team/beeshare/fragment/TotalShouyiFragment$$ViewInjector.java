/*
 * Binds the fragment's recyclerView field to its view: inject finds the view by id in the given
 * source and casts it, and reset sets the field back to null.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;

import com.fenrimex.team.beeshare.R;

public class TotalShouyiFragment$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.fenrimex.team.beeshare.fragment.TotalShouyiFragment target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.fragment.TotalShouyiFragment target) {
    target.recyclerView = null;
  }
}
