/*
 * Binds the five views that TiXianActivity reads to its package-visible fields by resource id, and
 * clears them again in reset. inject looks up each id through the Finder on the source object and
 * casts the view to the field's type. reset nulls the same five fields so the activity stops
 * holding the views.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TiXianActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TiXianActivity target, Object source) {
        View view;
        // The quoted text names the target field, and the Finder uses it in its error when the id
        // is not found in the source.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (PullLoadMoreRecyclerView) view;
        view = finder.findRequiredView(source, R.id.common_noright_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.common_noright_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
        target.loadView = (LoadingView) view;
        view = finder.findRequiredView(source, R.id.tixian_money, "field 'tvMoney'");
        target.tvMoney = (TextView) view;
    }

    public static void reset(TiXianActivity target) {
        target.recyclerView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.loadView = null;
        target.tvMoney = null;
    }
}
