/*
 * Abstract data-binding holder for layout_non_member. It exposes eleven views: two LinearLayout
 * containers, layoutNonMember and layoutMember, and the text, button and icon views around them.
 * The static factories inflate that layout or bind an existing root, each ending in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The non-deprecated forms supply
 * DataBindingUtil.getDefaultComponent(). Only a subclass can construct it, passing the views it
 * found in the same order as the parameters.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for layout_non_member: the membership panel of the profile tab.
 */
public abstract class LayoutNonMemberBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton becomeAMemberBtn;

  @NonNull
  public final ImageView ivCall;

  /**
   * layoutMember and layoutNonMember are separate children, and neither is the root; the subclass
   * takes them from slots 3 and 1.
   */
  @NonNull
  public final LinearLayout layoutMember;

  @NonNull
  public final LinearLayout layoutNonMember;

  @NonNull
  public final TextView memberAddres;

  @NonNull
  public final TextView memberHeaderQuqters;

  @NonNull
  public final TextView memberSince;

  @NonNull
  public final TextView membershipDescTv;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  /**
   * The parameter order is alphabetical by field name and differs from the slot order in the
   * subclass, so a new view must be added at the matching position in both classes.
   */
  protected LayoutNonMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton becomeAMemberBtn, ImageView ivCall, LinearLayout layoutMember,
      LinearLayout layoutNonMember, TextView memberAddres, TextView memberHeaderQuqters,
      TextView memberSince, TextView membershipDescTv, ImageView navigation, TextView tvAddress,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.becomeAMemberBtn = becomeAMemberBtn;
    this.ivCall = ivCall;
    this.layoutMember = layoutMember;
    this.layoutNonMember = layoutNonMember;
    this.memberAddres = memberAddres;
    this.memberHeaderQuqters = memberHeaderQuqters;
    this.memberSince = memberSince;
    this.membershipDescTv = membershipDescTv;
    this.navigation = navigation;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static LayoutNonMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNonMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library rather than LayoutInflater directly, so the returned
    // object is the concrete binding already tied to the new root.
    return ViewDataBinding.<LayoutNonMemberBinding>inflateInternal(inflater, R.layout.layout_non_member, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNonMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNonMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNonMemberBinding>inflateInternal(inflater, R.layout.layout_non_member, null, false, component);
  }

  /**
   * Wraps an already inflated layout_non_member root using the default component.
   */
  public static LayoutNonMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNonMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutNonMemberBinding)bind(component, view, R.layout.layout_non_member);
  }
}
