/*
 * Wires a three-column comparison header to its holder: the constructor finds fifteen views in the
 * source layout, five per column (left, center, right), and stores them in the holder's fields. It
 * also gives each column's close icon and change label a click listener that calls the holder's
 * matching close or change method. Those six clickable views are kept in private fields so unbind
 * can detach their listeners. unbind works only once: it clears the holder's fields and listeners
 * so the views and the holder stop referencing each other.
 */
package com.jalrarel.phonecompare.screens.comparision;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ComparisionActivity$ViewHolderWithTripleProductInQue_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ComparisionActivity.ViewHolderWithTripleProductInQue target;

  /**
   * Same view as target.ivCloseLeft, kept here so its listener can still be removed after unbind
   * has nulled the holder's field.
   */
  private View viewCloseLeft;

  /**
   * Each following view field plays the same role for its own clickable view: change label left,
   * then close and change for center and right.
   */
  private View viewChangeLeft;

  private View viewCloseCenter;

  private View viewChangeCenter;

  private View viewCloseRight;

  private View viewChangeRight;

  public ComparisionActivity$ViewHolderWithTripleProductInQue_ViewBinding(
      final ComparisionActivity.ViewHolderWithTripleProductInQue target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws an exception whose message
    // uses this description to name the field and method.
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_ivCloseLeft, "field 'ivCloseLeft' and method 'closeLeft'");
    // castView checks that the found view is an AppCompatImageView and reports the field name if
    // the type does not match.
    target.ivCloseLeft = Utils.castView(view, R.id.comparision_specs_header_3_ivCloseLeft, "field 'ivCloseLeft'", AppCompatImageView.class);
    viewCloseLeft = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick burst of taps on the
    // close icon does not call closeLeft repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeLeft();
      }
    });
    // Image, name and price views have no click handler, so they are bound directly by id and type
    // and get no saved view field.
    target.ivPhoneImgLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_ivPhoneImgLeft, "field 'ivPhoneImgLeft'", AppCompatImageView.class);
    target.tvPhoneNameLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhoneNameLeft, "field 'tvPhoneNameLeft'", AppCompatTextView.class);
    target.tvPhonePriceLeft = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhonePriceLeft, "field 'tvPhonePriceLeft'", AppCompatTextView.class);
    // The change label follows the close icon's pattern: bind the field, save the view, attach a
    // listener that calls changeLeft.
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_tvChangeLeft, "field 'tvChangeLeft' and method 'changeLeft'");
    target.tvChangeLeft = Utils.castView(view, R.id.comparision_specs_header_3_tvChangeLeft, "field 'tvChangeLeft'", AppCompatTextView.class);
    viewChangeLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLeft();
      }
    });
    // The center column repeats the left column's five bindings with center ids and methods.
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_ivCloseCenter, "field 'ivCloseCenter' and method 'closeCenter'");
    target.ivCloseCenter = Utils.castView(view, R.id.comparision_specs_header_3_ivCloseCenter, "field 'ivCloseCenter'", AppCompatImageView.class);
    viewCloseCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeCenter();
      }
    });
    target.ivPhoneImgCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_ivPhoneImgCenter, "field 'ivPhoneImgCenter'", AppCompatImageView.class);
    target.tvPhoneNameCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhoneNameCenter, "field 'tvPhoneNameCenter'", AppCompatTextView.class);
    target.tvPhonePriceCenter = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhonePriceCenter, "field 'tvPhonePriceCenter'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_tvChangeCenter, "field 'tvChangeCenter' and method 'changeCenter'");
    target.tvChangeCenter = Utils.castView(view, R.id.comparision_specs_header_3_tvChangeCenter, "field 'tvChangeCenter'", AppCompatTextView.class);
    viewChangeCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCenter();
      }
    });
    // The right column repeats the same five bindings with right ids and methods.
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_ivCloseRight, "field 'ivCloseRight' and method 'closeRight'");
    target.ivCloseRight = Utils.castView(view, R.id.comparision_specs_header_3_ivCloseRight, "field 'ivCloseRight'", AppCompatImageView.class);
    viewCloseRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeRight();
      }
    });
    target.ivPhoneImgRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_ivPhoneImgRight, "field 'ivPhoneImgRight'", AppCompatImageView.class);
    target.tvPhoneNameRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhoneNameRight, "field 'tvPhoneNameRight'", AppCompatTextView.class);
    target.tvPhonePriceRight = Utils.findRequiredViewAsType(source, R.id.comparision_specs_header_3_tvPhonePriceRight, "field 'tvPhonePriceRight'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.comparision_specs_header_3_tvChangeRight, "field 'tvChangeRight' and method 'changeRight'");
    target.tvChangeRight = Utils.castView(view, R.id.comparision_specs_header_3_tvChangeRight, "field 'tvChangeRight'", AppCompatTextView.class);
    viewChangeRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeRight();
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local before nulling this.target so the holder's fields can still be cleared
    // below.
    ComparisionActivity.ViewHolderWithTripleProductInQue target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's view fields means the holder no longer keeps the layout's views
    // reachable.
    target.ivCloseLeft = null;
    target.ivPhoneImgLeft = null;
    target.tvPhoneNameLeft = null;
    target.tvPhonePriceLeft = null;
    target.tvChangeLeft = null;
    target.ivCloseCenter = null;
    target.ivPhoneImgCenter = null;
    target.tvPhoneNameCenter = null;
    target.tvPhonePriceCenter = null;
    target.tvChangeCenter = null;
    target.ivCloseRight = null;
    target.ivPhoneImgRight = null;
    target.tvPhoneNameRight = null;
    target.tvPhonePriceRight = null;
    target.tvChangeRight = null;

    // Removing each listener drops the anonymous listener, which captured target, from the view;
    // the saved view field is needed because target.ivCloseLeft was already nulled above.
    viewCloseLeft.setOnClickListener(null);
    viewCloseLeft = null;
    viewChangeLeft.setOnClickListener(null);
    viewChangeLeft = null;
    viewCloseCenter.setOnClickListener(null);
    viewCloseCenter = null;
    viewChangeCenter.setOnClickListener(null);
    viewChangeCenter = null;
    viewCloseRight.setOnClickListener(null);
    viewCloseRight = null;
    viewChangeRight.setOnClickListener(null);
    viewChangeRight = null;
  }
}
