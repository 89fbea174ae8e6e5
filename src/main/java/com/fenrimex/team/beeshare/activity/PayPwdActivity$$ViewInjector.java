/*
 * Binds the four views PayPwdActivity uses to its fields, looking each up by resource ID in the
 * given source and casting it to its widget type, and clears them again in reset. inject has to
 * run after the layout is set, since every lookup is required and fails on a missing ID.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class PayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.PayPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.change, "field 'change'");
    target.change = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.forget, "field 'forget'");
    target.forget = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields inject filled, so the activity stops holding its views.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.PayPwdActivity target) {
    target.change = null;
    target.forget = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
