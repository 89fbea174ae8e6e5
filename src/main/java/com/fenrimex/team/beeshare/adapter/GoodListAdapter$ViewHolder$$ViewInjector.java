/*
 * Binds the three fields of GoodListAdapter.ViewHolder. inject looks up name, all_item and img in
 * the source view through ButterKnife's Finder, storing all_item in the field layout, and reset
 * nulls all three. Each lookup is optional, so a missing id leaves its field null instead of
 * throwing.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class GoodListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.adapter.GoodListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.name);
    target.name = (TextView) view;
    view = finder.findOptionalView(source, R.id.all_item);
    target.layout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.img);
    target.img = (ImageView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.adapter.GoodListAdapter.ViewHolder target) {
    target.name = null;
    target.layout = null;
    target.img = null;
  }
}
