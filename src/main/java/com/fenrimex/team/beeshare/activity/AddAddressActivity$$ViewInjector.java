/*
 * Binds each of AddAddressActivity's nine view fields to the view with its id in the source, and
 * clears them again. inject finds each view through the finder, casts it to the field's type and
 * stores it on the target. reset sets the same nine fields to null, so the target no longer holds
 * the views.
 */
package com.fenrimex.team.beeshare.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrimex.team.beeshare.R;

public class AddAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddAddressActivity target, Object source) {
    View view;
    // The quoted description names the field, so if the id is absent from the layout,
    // ButterKnife's failure says which binding broke.
    view = finder.findRequiredView(source, R.id.back, "field 'ivBack'");
    // A view whose class does not match the field type fails here with a ClassCastException.
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = (EditText) view;
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = (EditText) view;
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = (EditText) view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = (Button) view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (TextView) view;
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_area, "field 'layout_area'");
    target.layout_area = (LinearLayout) view;
    // The field name differs from its id, so renaming either side means changing this lookup.
    view = finder.findRequiredView(source, R.id.common_title, "field 'title'");
    target.title = (TextView) view;
  }

  /**
   * Clears the same fields that inject sets, in the same order.
   */
  public static void reset(AddAddressActivity target) {
    target.ivBack = null;
    target.user = null;
    target.telephone = null;
    target.detail = null;
    target.add = null;
    target.save = null;
    target.address = null;
    target.layout_area = null;
    target.title = null;
  }
}
