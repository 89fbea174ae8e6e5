/*
 * Binds OrderManageAdapter.ViewHolder. inject looks up seven orderget ids in the source view
 * through ButterKnife's Finder, and reset nulls all seven fields. Four lookups are optional and
 * leave their field null when the id is absent. The count, shipping-fee and image lookups are
 * required, matching the fields without @Optional, so a layout lacking one of them makes holder
 * construction fail with an error naming that field.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class OrderManageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.adapter.OrderManageAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.orderget_num);
    target.tvOrder = (TextView) view;
    view = finder.findOptionalView(source, R.id.orderget_tvprice);
    target.tvPrice = (TextView) view;
    view = finder.findOptionalView(source, R.id.orderget_title);
    target.tvTitle = (TextView) view;
    // The third argument is the description ButterKnife puts in its error when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.orderget_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderget_youfei, "field 'tvYoufei'");
    target.tvYoufei = (TextView) view;
    view = finder.findRequiredView(source, R.id.orderget_iv, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findOptionalView(source, R.id.orderget_layout);
    target.layout = (LinearLayout) view;
  }

  public static void reset(com.fenrimex.team.beeshare.adapter.OrderManageAdapter.ViewHolder target) {
    target.tvOrder = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvYoufei = null;
    target.imageView = null;
    target.layout = null;
  }
}
