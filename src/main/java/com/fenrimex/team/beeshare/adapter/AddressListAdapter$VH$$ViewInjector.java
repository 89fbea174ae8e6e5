/*
 * Binds the views of one AddressListAdapter.VH row. inject looks up each id in the source view
 * through ButterKnife's Finder and stores the view in the matching holder field, and reset sets
 * all nine fields back to null. Every lookup is optional, so an id absent from the inflated layout
 * leaves its field null instead of failing. This lets the same holder serve both the address row
 * and the bottom row.
 */
package com.fenrimex.team.beeshare.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class AddressListAdapter$VH$$ViewInjector {
  /**
   * ButterKnife.inject(this, itemView) in VH's constructor reaches this method. The cast after
   * each lookup throws ClassCastException if the view found is not of the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.fenrimex.team.beeshare.adapter.AddressListAdapter.VH target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.name);
    target.name = (TextView) view;
    view = finder.findOptionalView(source, R.id.layout);
    target.layout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.mobile);
    target.mobile = (TextView) view;
    view = finder.findOptionalView(source, R.id.mrdz);
    target.mrdz = (TextView) view;
    view = finder.findOptionalView(source, R.id.address);
    target.address = (TextView) view;
    view = finder.findOptionalView(source, R.id.set_mrdz);
    target.set_mrdz = (TextView) view;
    view = finder.findOptionalView(source, R.id.edit);
    target.edit = (TextView) view;
    view = finder.findOptionalView(source, R.id.delete);
    target.delete = (TextView) view;
    view = finder.findOptionalView(source, R.id.add);
    target.add = (Button) view;
  }

  public static void reset(com.fenrimex.team.beeshare.adapter.AddressListAdapter.VH target) {
    target.name = null;
    target.layout = null;
    target.mobile = null;
    target.mrdz = null;
    target.address = null;
    target.set_mrdz = null;
    target.edit = null;
    target.delete = null;
    target.add = null;
  }
}
