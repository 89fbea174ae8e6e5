/*
 * Binds the eight view fields of ForgetPwdActivity to views looked up by id in the given source,
 * and clears them again. inject assigns each field from Finder.findRequiredView and casts it to
 * the field's widget type. reset sets the same eight fields back to null so the activity no longer
 * holds the views.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class ForgetPwdActivity$$ViewInjector {
  /**
   * Each lookup must succeed: findRequiredView fails on a missing id, and its description string
   * names the field in that error. A cast fails if the layout puts a different widget type under
   * that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.ForgetPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.activity_login_et_name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_forget_tv_getcode, "field 'getcode'");
    target.getcode = (TextView) view;
    view = finder.findRequiredView(source, R.id.newPwd, "field 'newPwd'");
    target.newPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.ensurePwd, "field 'ensurePwd'");
    target.ensurePwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.activity_login_btn_login, "field 'login'");
    target.login = (Button) view;
  }

  /**
   * Clears exactly the fields that inject sets, and in the same order.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.ForgetPwdActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.name = null;
    target.code = null;
    target.getcode = null;
    target.newPwd = null;
    target.ensurePwd = null;
    target.login = null;
  }
}
