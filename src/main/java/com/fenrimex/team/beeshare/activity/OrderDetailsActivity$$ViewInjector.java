/*
 * Connects an OrderDetailsActivity to the views of its layout and releases them again. inject
 * looks up each view by resource id through the ButterKnife finder, casts it and stores it in the
 * matching field of target. reset sets the same thirteen fields back to null. Each cast must agree
 * with the view type in the layout, or inject stops with a ClassCastException.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;

public class OrderDetailsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.OrderDetailsActivity target, Object source) {
    View view;
    // The address view is the only optional lookup, so tvAddr is left null when the source has no
    // view with that id.
    view = finder.findOptionalView(source, R.id.orderdetails_address);
    target.tvAddr = (TextView) view;
    // Each required lookup passes a field description, which ButterKnife puts in its error when
    // the id is absent.
    view = finder.findRequiredView(source, R.id.orderdetails_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_num, "field 'tvOrder'");
    target.tvOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_title, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_tvprice, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_youfei, "field 'tvYoufei'");
    target.tvYoufei = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_price, "field 'tvAmount'");
    target.tvAmount = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderdetails_iv, "field 'iv'");
    target.iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (LoadingView) view;
  }

  /**
   * Drops every reference that inject stored, so target no longer holds the views.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.OrderDetailsActivity target) {
    target.tvAddr = null;
    target.tvStatus = null;
    target.tvOrder = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvYoufei = null;
    target.tvAmount = null;
    target.tvRemark = null;
    target.iv = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.loadingView = null;
  }
}
