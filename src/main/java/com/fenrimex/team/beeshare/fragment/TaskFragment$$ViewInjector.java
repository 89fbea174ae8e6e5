/*
 * Copies the loading view, the task list and the banner from a TaskFragment's layout into its
 * fields in inject, and sets all three to null in reset.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TaskFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TaskFragment target, Object source) {
    View view;
    // Only loadView is optional: if it is absent, the field becomes null instead of the lookup
    // failing.
    view = finder.findOptionalView(source, R.id.loadView);
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.banner_1, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) view;
  }

  public static void reset(TaskFragment target) {
    target.loadingView = null;
    target.recyclerView = null;
    target.convenientBanner = null;
  }
}
