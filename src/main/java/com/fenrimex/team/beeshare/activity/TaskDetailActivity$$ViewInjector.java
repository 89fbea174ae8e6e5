/*
 * Binds the seven view fields of TaskDetailActivity to the views with matching ids and clears them
 * again. inject finds each id through the ButterKnife finder in the given source and casts it to
 * the field's widget type. reset sets the same seven fields to null, so the activity keeps no view
 * references after it runs.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class TaskDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.TaskDetailActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, naming the field in the message,
    // so no field is left silently null.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share'");
    target.btn_share = (Button) view;
    view = finder.findRequiredView(source, R.id.common_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = (TextView) view;
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = (ImageView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.activity.TaskDetailActivity target) {
    target.back = null;
    target.webView = null;
    target.share = null;
    target.btn_share = null;
    target.title = null;
    target.area = null;
    target.star = null;
  }
}
