/*
 * Declares typed fields for the fragment_health layout's views over the data binding base class.
 * These are three RecyclerViews with header and description TextViews, a NestedScrollView, a plain
 * View, an AppCompatTextView and the save TextView. Instances come from the static inflate and
 * bind overloads, which work from the layout id and leave construction to a subclass that passes
 * in each view. The overloads without a component fill in DataBindingUtil's default component and
 * call the deprecated ones that take it explicitly.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

public abstract class FragmentHealthBinding extends ViewDataBinding {
  @NonNull
  public final TextView conditionsDesc;

  @NonNull
  public final TextView conditionsHeader;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final TextView lifeStyleHeader;

  @NonNull
  public final RecyclerView rvHealthConditions;

  @NonNull
  public final RecyclerView rvLifestyles;

  @NonNull
  public final RecyclerView rvSpecialConsiderations;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView specialConsiderationsTV;

  @NonNull
  public final AppCompatTextView tvBySharingPrivacyPolicy;

  /**
   * Declared as the base View type, so only View methods are available on it.
   */
  @NonNull
  public final android.view.View viewLine;

  /**
   * A subclass must pass its views in this parameter order. Swapping two arguments of the same
   * type, such as the three RecyclerViews, still compiles but puts the wrong view in the field.
   */
  protected FragmentHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView conditionsDesc, TextView conditionsHeader, NestedScrollView layoutScroll,
      TextView lifeStyleHeader, RecyclerView rvHealthConditions, RecyclerView rvLifestyles,
      RecyclerView rvSpecialConsiderations, TextView saveBtn, TextView specialConsiderationsTV,
      AppCompatTextView tvBySharingPrivacyPolicy, android.view.View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conditionsDesc = conditionsDesc;
    this.conditionsHeader = conditionsHeader;
    this.layoutScroll = layoutScroll;
    this.lifeStyleHeader = lifeStyleHeader;
    this.rvHealthConditions = rvHealthConditions;
    this.rvLifestyles = rvLifestyles;
    this.rvSpecialConsiderations = rvSpecialConsiderations;
    this.saveBtn = saveBtn;
    this.specialConsiderationsTV = specialConsiderationsTV;
    this.tvBySharingPrivacyPolicy = tvBySharingPrivacyPolicy;
    this.viewLine = viewLine;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so the result follows whatever component was set
    // as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate. With attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attaching is off, so the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentHealthBinding>inflateInternal(inflater, R.layout.fragment_health, null, false, component);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHealthBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class bind with the fragment_health layout id and casts the result to
    // this type.
    return (FragmentHealthBinding)bind(component, view, R.layout.fragment_health);
  }
}
