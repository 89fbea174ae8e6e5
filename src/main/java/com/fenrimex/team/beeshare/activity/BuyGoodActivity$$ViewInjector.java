/*
 * Binds BuyGoodActivity's view fields to views found by layout id in a given source, and clears
 * them again. inject looks each id up through the ButterKnife Finder as a required view, casts it
 * to the field's declared widget type and stores it on the target. reset sets the same fifteen
 * fields back to null. inject needs the layout holding these ids to be in place first, and reset
 * undoes exactly what inject set.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class BuyGoodActivity$$ViewInjector {
  /**
   * Each lookup passes a description naming the field, which ButterKnife uses in the error it
   * raises when a required id is absent; a view of the wrong class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final BuyGoodActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (TextView) view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.fee, "field 'fee'");
    target.fee = (TextView) view;
    view = finder.findRequiredView(source, R.id.jia, "field 'jia'");
    target.jia = (ImageView) view;
    view = finder.findRequiredView(source, R.id.jian, "field 'jian'");
    target.jian = (ImageView) view;
    // The id is number but the field is tv_number, so the description names the field rather than
    // the id.
    view = finder.findRequiredView(source, R.id.number, "field 'tv_number'");
    target.tv_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (TextView) view;
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    target.mask = (EditText) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_address, "field 'layout_address'");
    target.layout_address = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = (Button) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Nulling the fields drops the activity's references to its views; any later use of them throws
   * NullPointerException.
   */
  public static void reset(BuyGoodActivity target) {
    target.left = null;
    target.img = null;
    target.name = null;
    target.money = null;
    target.fee = null;
    target.jia = null;
    target.jian = null;
    target.tv_number = null;
    target.all = null;
    target.mask = null;
    target.address = null;
    target.layout_address = null;
    target.buy = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
