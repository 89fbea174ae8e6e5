/*
 * Binds the login screen's layout views into LoginActivity's package-visible fields and clears
 * them again. inject looks each view id up in the given source through the Finder and casts it to
 * the field's widget type, and reset sets the same six fields back to null so the activity no
 * longer holds the views.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class LoginActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.LoginActivity target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so each of
        // these six views must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.activity_login_et_name, "field 'et_mobile'");
        target.et_mobile = (EditText)view;
        view = finder.findRequiredView(source, R.id.activity_login_et_pwd, "field 'et_password'");
        target.et_password = (EditText)view;
        view = finder.findRequiredView(source, R.id.activity_login_btn_login, "field 'btn_login'");
        target.btn_login = (Button)view;
        view = finder.findRequiredView(source, R.id.activity_login_tv_register, "field 'tv_register'");
        target.tv_register = (TextView)view;
        view = finder.findRequiredView(source, R.id.activity_login_tv_forget, "field 'tv_forgot'");
        target.tv_forgot = (TextView)view;
        view = finder.findRequiredView(source, R.id.login_ivother, "field 'ivOther'");
        target.ivOther = (ImageView)view;
    }

    public static void reset(com.fenrimex.team.beeshare.activity.LoginActivity target) {
        target.et_mobile = null;
        target.et_password = null;
        target.btn_login = null;
        target.tv_register = null;
        target.tv_forgot = null;
        target.ivOther = null;
    }
}
