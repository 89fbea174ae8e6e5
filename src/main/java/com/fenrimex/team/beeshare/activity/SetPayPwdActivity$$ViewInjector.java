/*
 * Binds the six views of the set-payment-password screen to SetPayPwdActivity's fields by resource
 * ID and clears them in reset. The field named button comes from activity_forget_tv_getcode, the
 * ID RegisterActivity also uses for its get-code text, so both layouts share that ID.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class SetPayPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.SetPayPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.activity_forget_tv_getcode, "field 'button'");
    target.button = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pwd, "field 'pwd'");
    target.pwd = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    // Typed as Button here, so the view under sure must be a Button or this cast throws.
    target.sure = (android.widget.Button) view;
  }

  public static void reset(com.fenrimex.team.beeshare.activity.SetPayPwdActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.button = null;
    target.pwd = null;
    target.code = null;
    target.sure = null;
  }
}
