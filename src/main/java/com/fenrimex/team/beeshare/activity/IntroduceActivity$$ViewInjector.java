/*
 * Binds IntroduceActivity's web view and back button from a layout source to its fields, and reset
 * clears them again; findRequiredView fails when an id is absent, with the quoted field
 * description in its error.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class IntroduceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntroduceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
  }

  /**
   * Nulling both fields lets the views be released once the activity no longer needs them.
   */
  public static void reset(IntroduceActivity target) {
    target.webView = null;
    target.back = null;
  }
}
