/*
 * Binds the about screen's views to its fields. inject looks up each view by id in the given
 * source and casts it into the matching package-visible field of the target. reset sets those same
 * fields back to null so the views are no longer held.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;

public class AboutActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * layout, so every one of these views must exist in it.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = (TextView) view;
    view = finder.findRequiredView(source, R.id.qqGroup, "field 'qqGroup'");
    target.qqGroup = (TextView) view;
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu'");
    target.kefu = (TextView) view;
    view = finder.findRequiredView(source, R.id.yewu, "field 'yewu'");
    target.yewu = (TextView) view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.loadView = (LoadingView) view;
  }

  /**
   * Clears exactly the fields that inject set.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.AboutActivity target) {
    target.back = null;
    target.title = null;
    target.introduce = null;
    target.version = null;
    target.qqGroup = null;
    target.kefu = null;
    target.yewu = null;
    target.loadView = null;
  }
}
