/*
 * Binds the six views of AdShouYiActivity's layout to its fields and nulls them again in reset.
 * Each lookup goes through findRequiredView and casts to the field type. ivBack and tvTitle are
 * read from the shared common_noright header ids, the same ids the profile screen uses. The layout
 * must therefore contain that header for inject to succeed.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AdShouYiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.AdShouYiActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.adshouyi_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.adshouyi_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  /**
   * Nulls the same six fields inject sets. Callbacks that arrive after this point and touch
   * loadView, recyclerView or the text views would hit a NullPointerException.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.AdShouYiActivity target) {
    target.recyclerView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.loadView = null;
    target.tvMoney = null;
    target.tvCount = null;
  }
}
