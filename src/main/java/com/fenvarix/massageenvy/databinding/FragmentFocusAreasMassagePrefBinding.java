/*
 * Declares typed fields for the views of the fragment_focus_areas_massage_pref layout on top of
 * the data binding base class. These cover a NestedScrollView, a header LinearLayout, a
 * RecyclerView, several TextViews including saveBtn, twelve ImageViews and a ConstraintLayout
 * named bodyIv. Construction is left to a subclass that passes every view to the protected
 * constructor. Callers get an instance through the static inflate and bind methods, which pass
 * this layout's id to the base class. The overloads without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

public abstract class FragmentFocusAreasMassagePrefBinding extends ViewDataBinding {
  /**
   * This field is typed as ConstraintLayout, unlike the ImageView fields below.
   */
  @NonNull
  public final ConstraintLayout bodyIv;

  @NonNull
  public final TextView bodyTv;

  @NonNull
  public final RecyclerView focusAreasRecyclerView;

  @NonNull
  public final LinearLayout headerTabLyt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGlutealRegion;

  @NonNull
  public final ImageView ivLeftArm;

  @NonNull
  public final ImageView ivLeftFoot;

  @NonNull
  public final ImageView ivLeftLeg;

  @NonNull
  public final ImageView ivLeftShoulder;

  @NonNull
  public final ImageView ivNeck;

  @NonNull
  public final ImageView ivRightArm;

  @NonNull
  public final ImageView ivRightFoot;

  @NonNull
  public final ImageView ivRightLeg;

  @NonNull
  public final ImageView ivRightShoulder;

  @NonNull
  public final ImageView ivhead;

  @NonNull
  public final TextView listTv;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView2;

  /**
   * The parameter order fixes which view lands in which field, and a subclass must pass its views
   * in exactly this order. _localFieldCount tells the base class how many observable local fields
   * it tracks.
   */
  protected FragmentFocusAreasMassagePrefBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bodyIv, TextView bodyTv,
      RecyclerView focusAreasRecyclerView, LinearLayout headerTabLyt, ImageView ivBack,
      ImageView ivGlutealRegion, ImageView ivLeftArm, ImageView ivLeftFoot, ImageView ivLeftLeg,
      ImageView ivLeftShoulder, ImageView ivNeck, ImageView ivRightArm, ImageView ivRightFoot,
      ImageView ivRightLeg, ImageView ivRightShoulder, ImageView ivhead, TextView listTv,
      TextView saveBtn, NestedScrollView scrollView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyIv = bodyIv;
    this.bodyTv = bodyTv;
    this.focusAreasRecyclerView = focusAreasRecyclerView;
    this.headerTabLyt = headerTabLyt;
    this.ivBack = ivBack;
    this.ivGlutealRegion = ivGlutealRegion;
    this.ivLeftArm = ivLeftArm;
    this.ivLeftFoot = ivLeftFoot;
    this.ivLeftLeg = ivLeftLeg;
    this.ivLeftShoulder = ivLeftShoulder;
    this.ivNeck = ivNeck;
    this.ivRightArm = ivRightArm;
    this.ivRightFoot = ivRightFoot;
    this.ivRightLeg = ivRightLeg;
    this.ivRightShoulder = ivRightShoulder;
    this.ivhead = ivhead;
    this.listTv = listTv;
    this.saveBtn = saveBtn;
    this.scrollView = scrollView;
    this.textView2 = textView2;
  }

  @NonNull
  public static FragmentFocusAreasMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so a component set through
    // DataBindingUtil.setDefaultComponent applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFocusAreasMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding for that layout id. With
    // attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentFocusAreasMassagePrefBinding>inflateInternal(inflater, R.layout.fragment_focus_areas_massage_pref, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFocusAreasMassagePrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFocusAreasMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached, so the caller must add the returned
    // root to a parent itself.
    return ViewDataBinding.<FragmentFocusAreasMassagePrefBinding>inflateInternal(inflater, R.layout.fragment_focus_areas_massage_pref, null, false, component);
  }

  @NonNull
  public static FragmentFocusAreasMassagePrefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFocusAreasMassagePrefBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class bind with this layout's id, then casts the result to this type.
    return (FragmentFocusAreasMassagePrefBinding)bind(component, view, R.layout.fragment_focus_areas_massage_pref);
  }
}
