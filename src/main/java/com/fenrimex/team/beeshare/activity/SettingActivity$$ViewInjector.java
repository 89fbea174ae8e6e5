/*
 * Binds the four views of the settings screen to SettingActivity's fields and clears them again.
 * inject looks each view up by id in source, and reset nulls the same fields.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.fenrimex.team.beeshare.R;

public class SettingActivity$$ViewInjector {

  /**
   * Each findRequiredView throws if the id is missing from source, naming the quoted field in the
   * message, so inject has to run after the layout is set.
   */
  public static void inject(Finder finder, final SettingActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = (android.widget.TextView) view;
  }

  public static void reset(SettingActivity target) {

    target.ivBack = null;

    target.tvTitle = null;

    target.change = null;

    target.logout = null;
  }
}
