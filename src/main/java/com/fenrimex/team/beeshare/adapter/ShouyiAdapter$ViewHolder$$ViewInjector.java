/*
 * Binds the six views of a ShouyiAdapter row to the holder's fields and clears them again. inject
 * looks up each id inside the source view and stores the cast result, and reset nulls those same
 * six fields.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class ShouyiAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShouyiAdapter.ViewHolder target, Object source) {
    View view;
    // findOptionalView returns null instead of throwing when the id is absent, so a layout without
    // one of these ids leaves that field null.
    view = finder.findOptionalView(source, R.id.item_shouyi_icon);
    target.ivIcon = (ImageView) view;
    view = finder.findOptionalView(source, R.id.item_shouyi_title);
    target.tvTitle = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_shouyi_post);
    target.tvPost = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_shouyi_count);
    target.tvCount = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_shouyi_money);
    target.tvMoney = (TextView) view;
    view = finder.findOptionalView(source, R.id.layout);
    target.layout = (LinearLayout) view;
  }

  /**
   * Drops every view reference so the holder no longer points into the row layout.
   */
  public static void reset(ShouyiAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPost = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.layout = null;
  }
}
