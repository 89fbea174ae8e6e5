/*
 * Binds AdviceActivity's back button, submit button and feedback text field from the given source
 * through ButterKnife's finder, and reset nulls those three fields again.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class AdviceActivity$$ViewInjector {
  /**
   * Each view is required and cast to the field's type; the quoted text names the field for
   * ButterKnife's error if the id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final AdviceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (Button) view;
    view = finder.findRequiredView(source, R.id.advise, "field 'advise'");
    target.advise = (EditText) view;
  }

  public static void reset(AdviceActivity target) {
    target.back = null;
    target.submit = null;
    target.advise = null;
  }
}
