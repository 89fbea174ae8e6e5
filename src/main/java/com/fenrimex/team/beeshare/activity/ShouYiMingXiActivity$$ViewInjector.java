/*
 * Binds the six views of the income screen, from the balance text to the button, to
 * ShouYiMingXiActivity's fields, and reset nulls them again.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.fenrimex.team.beeshare.R;

public class ShouYiMingXiActivity$$ViewInjector {

  /**
   * All six views are required. A missing id makes findRequiredView throw and name the field in
   * its message, so the layout must be set first.
   */
  public static void inject(Finder finder, final ShouYiMingXiActivity target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;

    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.shouyi_lastmoney, "field 'tvLastMoney'");
    target.tvLastMoney = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.shouyi_ad, "field 'tvAd'");
    target.tvAd = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.shouyi_tixian, "field 'tvTiXian'");
    target.tvTiXian = (android.widget.TextView) view;

    view = finder.findRequiredView(source, R.id.shouyi_getmoney, "field 'btnGetMoney'");
    target.btnGetMoney = (android.widget.Button) view;
  }

  /**
   * Clears every field that inject set, leaving the activity without view references.
   */
  public static void reset(ShouYiMingXiActivity target) {

    target.ivBack = null;

    target.tvTitle = null;

    target.tvLastMoney = null;

    target.tvAd = null;

    target.tvTiXian = null;

    target.btnGetMoney = null;
  }
}
