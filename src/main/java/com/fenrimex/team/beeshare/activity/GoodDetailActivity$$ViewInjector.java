/*
 * Connects the product detail screen's back icon, tab group, first tab button, buy button and
 * loading view to GoodDetailActivity's fields, and reset nulls them. The first tab button is
 * stored in lastButton, which the activity uses to track the tab that is showing.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.mingle.widget.LoadingView;

public class GoodDetailActivity$$ViewInjector {
  /**
   * Any id missing from source makes findRequiredView fail with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final GoodDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.radioButton_good, "field 'lastButton'");
    target.lastButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = (Button) view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'loadingView'");
    target.loadingView = (LoadingView) view;
  }

  public static void reset(GoodDetailActivity target) {
    target.back = null;
    target.radioGroup = null;
    target.lastButton = null;
    target.buy = null;
    target.loadingView = null;
  }
}
