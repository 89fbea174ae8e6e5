/*
 * Binds the nine views of TiXianManageActivity to its package-visible fields by resource id, and
 * nulls them in reset. inject resolves each id through the Finder on the source and casts the view
 * to the declared field type. The layout must therefore give tvxian_name, tixian_code and
 * tixian_account as EditText views, tixian_submit as a Button and tixian_layout as a LinearLayout,
 * or the cast fails at inject time. The other ids only need to be an ImageView or a TextView.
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

public class TiXianManageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TiXianManageActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.common_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.common_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tvxian_name, "field 'tvName'");
        target.tvName = (EditText) view;
        view = finder.findRequiredView(source, R.id.tixian_code, "field 'etCode'");
        target.etCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.tixian_getcode, "field 'tvCode'");
        target.tvCode = (TextView) view;
        view = finder.findRequiredView(source, R.id.tixian_account, "field 'tvAccount'");
        target.tvAccount = (EditText) view;
        view = finder.findRequiredView(source, R.id.tixian_submit, "field 'btnSubmit'");
        target.btnSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.tixian_layout, "field 'layout'");
        target.layout = (LinearLayout) view;
    }

    /**
     * Clears exactly the fields that inject sets, so a binding added to one method needs a
     * matching line in the other.
     */
    public static void reset(TiXianManageActivity target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvName = null;
        target.etCode = null;
        target.tvCode = null;
        target.tvAccount = null;
        target.btnSubmit = null;
        target.layout = null;
    }
}
