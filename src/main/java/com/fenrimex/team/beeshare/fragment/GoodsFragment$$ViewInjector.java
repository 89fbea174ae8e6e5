/*
 * Binds GoodsFragment's seven view fields from the given source by id, each as a required view, so
 * a layout lacking any of them makes inject fail with that field's name in the message. The image
 * field is looked up under banner_1, while its message names it banner. reset sets every field
 * back to null, after which the fragment must not touch them until it is injected again.
 */
package com.fenrimex.team.beeshare.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class GoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.fragment.GoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.banner_1, "field 'banner'");
    target.banner = (ImageView) view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = (TextView) view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (TextView) view;
    view = finder.findRequiredView(source, R.id.have, "field 'have'");
    target.have = (TextView) view;
    view = finder.findRequiredView(source, R.id.post, "field 'post'");
    target.post = (TextView) view;
    view = finder.findRequiredView(source, R.id.des, "field 'des'");
    target.des = (TextView) view;
  }

  public static void reset(com.fenrimex.team.beeshare.fragment.GoodsFragment target) {
    target.name = null;
    target.banner = null;
    target.money = null;
    target.all = null;
    target.have = null;
    target.post = null;
    target.des = null;
  }
}
