/*
 * Binds the three text views of a TiXianAdapter row (type, time and money) to the holder by id,
 * and reset clears all three fields.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class TiXianAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TiXianAdapter.ViewHolder target, Object source) {
    View view;
    // findOptionalView gives null for an id not in the row, leaving that field null.
    view = finder.findOptionalView(source, R.id.item_tixian_type);
    target.tvType = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_tixian_time);
    target.tvTime = (TextView) view;
    view = finder.findOptionalView(source, R.id.item_tixian_money);
    target.tvMoney = (TextView) view;
  }

  public static void reset(TiXianAdapter.ViewHolder target) {
    target.tvType = null;
    target.tvTime = null;
    target.tvMoney = null;
  }
}
