/*
 * Binds the address screen's widgets to AddressActivity's package-visible fields and clears them
 * again. inject looks up each view id in the given source through the ButterKnife finder, casts it
 * to the field's widget type, and assigns it. reset nulls the same six fields.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class AddressActivity$$ViewInjector {
  /**
   * Each lookup is required. The quoted text names the field for ButterKnife's error when the id
   * is absent from the source, and the cast fails if the layout uses a different widget type for
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final AddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (PullLoadMoreRecyclerView) view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadingView'");
    target.loadingView = (LoadingView) view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (ImageView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_none, "field 'layout_none'");
    target.layout_none = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add'");
    target.btn_add = (Button) view;
  }

  /**
   * Only fields are touched here; no listeners are set by inject, so there are none to remove.
   */
  public static void reset(AddressActivity target) {
    target.recyclerView = null;
    target.loadingView = null;
    target.add = null;
    target.back = null;
    target.layout_none = null;
    target.btn_add = null;
  }
}
