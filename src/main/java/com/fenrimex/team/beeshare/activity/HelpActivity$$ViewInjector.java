/*
 * Binds HelpActivity's web view and back icon from the layout and clears both in reset; a missing
 * id fails inject with the quoted field name.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
  }

  public static void reset(HelpActivity target) {
    target.webView = null;
    target.back = null;
  }
}
