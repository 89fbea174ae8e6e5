/*
 * Binds the ranking screen's layout views into OrderByActivity's fields and nulls them again in
 * reset. The list, top bar, back icon and title are required lookups, while the loading view is
 * the single optional one.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class OrderByActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.OrderByActivity target, Object source) {
        View view;
        // findOptionalView returns null rather than failing when the id is missing, matching the
        // @Optional field, so loadingView may be null after injection.
        view = finder.findOptionalView(source, R.id.loadView);
        target.loadingView = (LoadingView)view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (PullLoadMoreRecyclerView)view;
        view = finder.findRequiredView(source, R.id.common_relate3, "field 'relativeLayout'");
        target.relativeLayout = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.common_noright3_back, "field 'ivBack'");
        target.ivBack = (ImageView)view;
        view = finder.findRequiredView(source, R.id.common_noright3_title, "field 'tvTitle'");
        target.tvTitle = (TextView)view;
    }

    public static void reset(com.fenrimex.team.beeshare.activity.OrderByActivity target) {
        target.loadingView = null;
        target.recyclerView = null;
        target.relativeLayout = null;
        target.ivBack = null;
        target.tvTitle = null;
    }
}
