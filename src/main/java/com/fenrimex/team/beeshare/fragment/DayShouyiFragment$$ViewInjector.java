/*
 * Binds the views named by DayShouyiFragment's inject annotations from a view or holder source and
 * clears them again on reset. The loading view is looked up as optional, so it can stay null,
 * while the recycler view is required.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class DayShouyiFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.fragment.DayShouyiFragment target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.loadView);
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
  }

  /**
   * Clears both bindings so the fragment holds no views after its view is gone.
   */
  public static void reset(com.fenrimex.team.beeshare.fragment.DayShouyiFragment target) {
    target.loadingView = null;
    target.recyclerView = null;
  }
}
