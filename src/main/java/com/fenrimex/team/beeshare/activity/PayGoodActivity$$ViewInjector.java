/*
 * Connects a PayGoodActivity to the views of its layout and releases them again. inject looks up
 * each of the twelve views by resource id through the ButterKnife finder, casts it to the field's
 * type and stores it in target. Every lookup is required, so a missing id stops inject with an
 * error naming the field. reset nulls the same twelve fields.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class PayGoodActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.PayGoodActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = (TextView) view;
    // Field names do not always match ids: tv_number is bound to R.id.number and tv_address to
    // R.id.address.
    view = finder.findRequiredView(source, R.id.number, "field 'tv_number'");
    target.tv_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (TextView) view;
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    // mask is the only editable field and is cast to EditText.
    target.mask = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'tv_address'");
    target.tv_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.yue, "field 'yue'");
    target.yue = (TextView) view;
    // pay is cast to Button, so the layout view with this id has to be a Button or a subclass of
    // it.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = (Button) view;
  }

  public static void reset(com.fenrimex.team.beeshare.activity.PayGoodActivity target) {
    target.img = null;
    target.name = null;
    target.money = null;
    target.fee = null;
    target.tv_number = null;
    target.all = null;
    target.mask = null;
    target.tv_address = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.yue = null;
    target.pay = null;
  }
}
