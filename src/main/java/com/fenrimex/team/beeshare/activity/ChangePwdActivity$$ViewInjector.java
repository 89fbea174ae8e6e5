/*
 * Binds the six views of ChangePwdActivity: inject finds each id with findRequiredView, casts it
 * to the field's type and assigns it. reset clears the same six fields to null. The quoted names
 * only label the finder's error when an id is missing from the source.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class ChangePwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.oldpwd, "field 'oldpwd'");
    target.oldpwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.newpwd, "field 'newpwd'");
    target.newpwd = (EditText) view;
    // ensurepwd holds the confirmation entry that ChangePwdActivity compares with newpwd before
    // sending.
    view = finder.findRequiredView(source, R.id.ensurepwd, "field 'ensurepwd'");
    target.ensurepwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.sure, "field 'sure'");
    target.sure = (Button) view;
  }

  public static void reset(ChangePwdActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.oldpwd = null;
    target.newpwd = null;
    target.ensurepwd = null;
    target.sure = null;
  }
}
