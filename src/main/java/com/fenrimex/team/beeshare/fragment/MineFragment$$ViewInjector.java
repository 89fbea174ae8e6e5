/*
 * Binds the profile screen's views into MineFragment's package-visible fields and releases them
 * again. inject resolves each resource id through the ButterKnife finder against the given source
 * and casts the result to the field's declared type. reset sets the same thirteen fields back to
 * null.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment$$ViewInjector {
  /**
   * source is the root the finder searches, such as the inflated view that MineFragment passes to
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, MineFragment target, Object source) {
    View view;
    // Only R.id.mine_ll_id is optional, so llId becomes null when the layout lacks it instead of
    // the injection failing. Each required lookup below passes a description naming the field it
    // fills.
    view = finder.findOptionalView(source, R.id.mine_ll_id);
    target.llId = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mine_avatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.mine_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_mobile, "field 'tvMobile'");
    target.tvMobile = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_get, "field 'tvGet'");
    target.tvGet = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_order, "field 'tvOrder'");
    target.tvOrder = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_help, "field 'tvHelp'");
    target.tvHelp = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_question, "field 'tvQuestion'");
    target.tvQuestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_set, "field 'tvSet'");
    target.tvSet = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_about, "field 'tvAbout'");
    target.tvAbout = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_address, "field 'mine_address'");
    target.mine_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_star, "field 'mine_star'");
    target.mine_star = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the fragment stops referencing the views. Listeners
   * attached to those views are not touched here.
   */
  public static void reset(MineFragment target) {
    target.llId = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvGet = null;
    target.tvOrder = null;
    target.tvMoney = null;
    target.tvHelp = null;
    target.tvQuestion = null;
    target.tvSet = null;
    target.tvAbout = null;
    target.mine_address = null;
    target.mine_star = null;
  }
}
