/*
 * Binds the views of ChangeActivity's layout to that activity's fields and later clears them.
 * inject looks up each view id through the ButterKnife finder and casts it to the field's declared
 * type. reset sets each of those same fields back to null, dropping the activity's references to
 * its views.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeActivity target, Object source) {
    View view;
    // The avatar row is looked up as optional, so a layout without change_ll_icon leaves llAvatar
    // null instead of failing. Every id after it is required, and the finder reports the quoted
    // field name when that view is absent.
    view = finder.findOptionalView(source, R.id.change_ll_icon);
    target.llAvatar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_ll_name, "field 'llName'");
    target.llName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_ll_sex, "field 'llSex'");
    target.llSex = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_ll_age, "field 'llAge'");
    target.llAge = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_ll_work, "field 'llWork'");
    target.llWork = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_ll_pwd, "field 'llPwd'");
    target.llPwd = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.change_iv_icon, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.change_tvname, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_tvage, "field 'tvAge'");
    target.tvAge = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_tvsex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_tvwork, "field 'tvWork'");
    target.tvWork = (TextView) view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_ettel, "field 'change_ettel'");
    target.change_ettel = (TextView) view;
  }

  /**
   * Nulls the same fourteen fields that inject assigns, in the same order, so after this call no
   * bound view is reachable from the activity.
   */
  public static void reset(ChangeActivity target) {
    target.llAvatar = null;
    target.llName = null;
    target.llSex = null;
    target.llAge = null;
    target.llWork = null;
    target.llPwd = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvWork = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.change_ettel = null;
  }
}
