/*
 * Binds OrderAdapter.ViewHolder. inject looks up the five item_order ids in the source view
 * through ButterKnife's Finder and casts each view to its field's type, with item_order_ivicon
 * cast to CircleImageView; reset sets every field back to null. All lookups are optional, so an id
 * the inflated layout lacks leaves that field null.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.adapter.OrderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.item_order_iv);
    target.iv = (ImageView) view;
    view = finder.findOptionalView(source, R.id.item_order_ivicon);
    target.ivIcon = (CircleImageView) view;
    view = finder.findOptionalView(source, R.id.item_order_tv);
    target.tv = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_order_tvname);
    target.tvName = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_order_tvmoney);
    target.tvMoney = (TextView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.adapter.OrderAdapter.ViewHolder target) {
    target.iv = null;
    target.ivIcon = null;
    target.tv = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}
