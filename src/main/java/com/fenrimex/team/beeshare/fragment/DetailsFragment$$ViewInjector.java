/*
 * Binds DetailsFragment's WebView from the given source by its webView id as a required view, and
 * sets it back to null on reset.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class DetailsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.fragment.DetailsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.fragment.DetailsFragment target) {
    target.webView = null;
  }
}
