/*
 * Holds typed references to the views of the partial-match verification layout: four buttons, four
 * images, seven text views and a background view. The protected constructor fills them once. The
 * static inflate and bind overloads all lead to inflateInternal or bind with
 * R.layout.activity_partial_match_activity, which returns the concrete binding for that layout.
 * Overloads without a component argument pass DataBindingUtil's default component. No bindable
 * variables are declared, so the class serves only as a holder of view references.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class ActivityPartialMatchActivityBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnIamNotSure;

  @NonNull
  public final MaterialButton btnThatsNotMe;

  /**
   * btnYe is separate from btnYesThatsMe. Both keep their own ids in the layout.
   */
  @NonNull
  public final MaterialButton btnYe;

  @NonNull
  public final MaterialButton btnYesThatsMe;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivLastAppt;

  @NonNull
  public final ImageView ivLastLocation;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final TextView tvFirstLastName;

  @NonNull
  public final TextView tvLastAppt;

  @NonNull
  public final TextView tvLastApptTitle;

  @NonNull
  public final TextView tvLastLocation;

  @NonNull
  public final TextView tvLastLocationTitle;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvVerifyInfoTitle;

  @NonNull
  public final View viewBg;

  /**
   * Parameters and assignments follow alphabetical field order, so a subclass must pass its views
   * in exactly this order. _localFieldCount is the number of observed fields the subclass tracks;
   * the concrete class passes 0.
   */
  protected ActivityPartialMatchActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnIamNotSure, MaterialButton btnThatsNotMe,
      MaterialButton btnYe, MaterialButton btnYesThatsMe, ImageView imgClose, ImageView ivLastAppt,
      ImageView ivLastLocation, ImageView ivName, TextView tvFirstLastName, TextView tvLastAppt,
      TextView tvLastApptTitle, TextView tvLastLocation, TextView tvLastLocationTitle,
      TextView tvNameTitle, TextView tvVerifyInfoTitle, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIamNotSure = btnIamNotSure;
    this.btnThatsNotMe = btnThatsNotMe;
    this.btnYe = btnYe;
    this.btnYesThatsMe = btnYesThatsMe;
    this.imgClose = imgClose;
    this.ivLastAppt = ivLastAppt;
    this.ivLastLocation = ivLastLocation;
    this.ivName = ivName;
    this.tvFirstLastName = tvFirstLastName;
    this.tvLastAppt = tvLastAppt;
    this.tvLastApptTitle = tvLastApptTitle;
    this.tvLastLocation = tvLastLocation;
    this.tvLastLocationTitle = tvLastLocationTitle;
    this.tvNameTitle = tvNameTitle;
    this.tvVerifyInfoTitle = tvVerifyInfoTitle;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityPartialMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPartialMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPartialMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_partial_match_activity and returns its binding, created with the given
    // component.
    return ViewDataBinding.<ActivityPartialMatchActivityBinding>inflateInternal(inflater, R.layout.activity_partial_match_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPartialMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPartialMatchActivityBinding>inflateInternal(inflater, R.layout.activity_partial_match_activity, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_partial_match_activity, for example one set
   * through setContentView.
   */
  public static ActivityPartialMatchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPartialMatchActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast down to this type.
    return (ActivityPartialMatchActivityBinding)bind(component, view, R.layout.activity_partial_match_activity);
  }
}
