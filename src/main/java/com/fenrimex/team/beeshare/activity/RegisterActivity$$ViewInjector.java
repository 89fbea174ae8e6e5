/*
 * Looks up the seven views of the registration screen by ID and assigns them to RegisterActivity's
 * fields, casting each to its widget type; reset nulls the same seven fields. Several IDs are the
 * login and forget-password screens' names, so the registration layout must carry those exact IDs
 * or inject fails at the first one it cannot find.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.activity_login_et_name, "field 'name'");
    target.name = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.activity_forget_tv_getcode, "field 'getcode'");
    target.getcode = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.newPwd, "field 'newPwd'");
    target.newPwd = (android.widget.EditText) view;
    // The field is typed Button, so a different widget under this ID would throw
    // ClassCastException at this cast.
    view = finder.findRequiredView(source, R.id.activity_login_btn_login, "field 'login'");
    target.login = (android.widget.Button) view;
  }

  public static void reset(com.fenrimex.team.beeshare.activity.RegisterActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.name = null;
    target.code = null;
    target.getcode = null;
    target.newPwd = null;
    target.login = null;
  }
}
