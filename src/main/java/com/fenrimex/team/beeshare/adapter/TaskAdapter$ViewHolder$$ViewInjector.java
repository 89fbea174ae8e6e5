/*
 * Binds the eight views of a TaskAdapter row holder to its fields by id and clears them again.
 * inject looks up layout, img, img_tag, title, left, reward, account and tv_reward in the source
 * view and casts each one to its field's type. reset nulls all eight fields.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class TaskAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TaskAdapter.ViewHolder target, Object source) {
    View view;
    // findOptionalView returns null when the id is not in the source, so a layout without that
    // view leaves the field null.
    view = finder.findOptionalView(source, R.id.layout);
    target.layout = (RelativeLayout) view;
    view = finder.findOptionalView(source, R.id.img);
    target.img = (ImageView) view;
    view = finder.findOptionalView(source, R.id.img_tag);
    target.img_tag = (TextView) view;
    view = finder.findOptionalView(source, R.id.title);
    target.title = (TextView) view;
    view = finder.findOptionalView(source, R.id.left);
    target.left = (TextView) view;
    view = finder.findOptionalView(source, R.id.reward);
    target.reward = (TextView) view;
    view = finder.findOptionalView(source, R.id.account);
    target.account = (TextView) view;
    view = finder.findOptionalView(source, R.id.tv_reward);
    target.tv_reward = (TextView) view;
  }

  /**
   * Clears each view reference so the holder keeps nothing from the row layout.
   */
  public static void reset(TaskAdapter.ViewHolder target) {
    target.layout = null;
    target.img = null;
    target.img_tag = null;
    target.title = null;
    target.left = null;
    target.reward = null;
    target.account = null;
    target.tv_reward = null;
  }
}
