/*
 * Binds the seven widgets of the withdrawal screen onto the fields of a GetMoneyActivity, and
 * clears them again. inject has to run after the layout is in place, because each lookup searches
 * source for a view id. reset undoes the binding by dropping every reference.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class GetMoneyActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails, reporting the quoted field name, when its id is absent from
   * source, so a layout missing any of these ids stops injection at that view. Each cast must
   * match the real class of the view.
   */
  public static void inject(ButterKnife.Finder finder, final GetMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.getmoney_tvall, "field 'tvAll'");
    target.tvAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.getmoney_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.getmoney_account, "field 'tvAccount'");
    target.tvAccount = (TextView) view;
    view = finder.findRequiredView(source, R.id.getmoney_etmoney, "field 'etMoney'");
    target.etMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.getmoney_btn, "field 'btnEnsure'");
    target.btnEnsure = (Button) view;
  }

  public static void reset(GetMoneyActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvAll = null;
    target.tvMoney = null;
    target.tvAccount = null;
    target.etMoney = null;
    target.btnEnsure = null;
  }
}
