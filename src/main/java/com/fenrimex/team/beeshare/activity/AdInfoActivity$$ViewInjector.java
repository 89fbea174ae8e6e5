/*
 * Binds the views in AdInfoActivity's layout to its fields and clears them again. inject looks up
 * each id through the Finder with findRequiredView, casts the result to the field's declared type
 * and stores it on the target. reset sets the same seventeen fields back to null. inject therefore
 * needs the content view in place, and nothing may touch these fields between reset and the next
 * inject.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;
import com.fenrimex.team.beeshare.view.MyRadioGroup;

public class AdInfoActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched, for example as an activity or as a view. The quoted
   * string names the field in the error that findRequiredView raises when an id is missing from
   * the layout. Each cast fails with a ClassCastException if the layout puts a different widget
   * type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.activity.AdInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_noright_back, "field 'commonNorightBack'");
    target.commonNorightBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.common_noright_title, "field 'commonNorightTitle'");
    target.commonNorightTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sex_rg, "field 'sexRg'");
    target.sexRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.age_rg, "field 'ageRg'");
    target.ageRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.type_rg, "field 'typeRg'");
    target.typeRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.job_rg, "field 'jobRg'");
    target.jobRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.live_rg, "field 'liveRg'");
    target.liveRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.study_rg, "field 'studyRg'");
    target.studyRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.marry_rg, "field 'marryRg'");
    target.marryRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.money_rg, "field 'moneyRg'");
    target.moneyRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.child_rg, "field 'childRg'");
    target.childRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.shop_rg, "field 'shopRg'");
    target.shopRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.manager_rg, "field 'managerRg'");
    target.managerRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.start_rg, "field 'startRg'");
    target.startRg = (MyRadioGroup) view;
    view = finder.findRequiredView(source, R.id.reset, "field 'reset'");
    target.reset = (TextView) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (TextView) view;
    // traRg is bound last even though the activity declares it after liveRg. Each lookup is
    // independent, so the order of these pairs has no effect.
    view = finder.findRequiredView(source, R.id.tra_rg, "field 'traRg'");
    target.traRg = (MyRadioGroup) view;
  }

  /**
   * Clears exactly the fields inject sets, including traRg. Any listener that still reads them
   * afterwards, such as the reset or save handlers, would hit a NullPointerException.
   */
  public static void reset(com.fenrimex.team.beeshare.activity.AdInfoActivity target) {
    target.commonNorightBack = null;
    target.commonNorightTitle = null;
    target.sexRg = null;
    target.ageRg = null;
    target.typeRg = null;
    target.jobRg = null;
    target.liveRg = null;
    target.studyRg = null;
    target.marryRg = null;
    target.moneyRg = null;
    target.childRg = null;
    target.shopRg = null;
    target.managerRg = null;
    target.startRg = null;
    target.reset = null;
    target.save = null;
    target.traRg = null;
  }
}
