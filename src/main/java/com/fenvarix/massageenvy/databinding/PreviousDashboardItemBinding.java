/*
 * Holds typed references to seven views of previous_dashboard_item: two card views, three text
 * views, one linear layout and one image view. Static inflate overloads create the view tree,
 * attached to a parent or not, and bind overloads wrap a tree already inflated from this layout.
 * Every path passes the layout id to ViewDataBinding helpers that return a concrete subclass. The
 * protected constructor only stores the views it receives.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for previous_dashboard_item: the last visit card on the dashboard.
 */
public abstract class PreviousDashboardItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView addRemoveFavBtn;

  @NonNull
  public final TextView addtxt;

  @NonNull
  public final CardView bookAgainLyt;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final TextView nicknametxt;

  @NonNull
  public final ImageView profileIv;

  @NonNull
  public final TextView servicetxt;

  /**
   * Arguments follow alphabetical field order, so the two CardView parameters, addRemoveFavBtn and
   * bookAgainLyt, are first and third. Swapping them would still compile but would wire the wrong
   * cards.
   */
  protected PreviousDashboardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView addRemoveFavBtn, TextView addtxt, CardView bookAgainLyt,
      LinearLayout dataLL, TextView nicknametxt, ImageView profileIv, TextView servicetxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addRemoveFavBtn = addRemoveFavBtn;
    this.addtxt = addtxt;
    this.bookAgainLyt = bookAgainLyt;
    this.dataLL = dataLL;
    this.nicknametxt = nicknametxt;
    this.profileIv = profileIv;
    this.servicetxt = servicetxt;
  }

  @NonNull
  public static PreviousDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviousDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root; with false, root is used only for
    // layout parameters.
    return ViewDataBinding.<PreviousDashboardItemBinding>inflateInternal(inflater, R.layout.previous_dashboard_item, root, attachToRoot, component);
  }

  @NonNull
  public static PreviousDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreviousDashboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PreviousDashboardItemBinding>inflateInternal(inflater, R.layout.previous_dashboard_item, null, false, component);
  }

  /**
   * Wraps an existing view tree from previous_dashboard_item rather than inflating a new one.
   */
  public static PreviousDashboardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreviousDashboardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for this layout id to this type.
    return (PreviousDashboardItemBinding)bind(component, view, R.layout.previous_dashboard_item);
  }
}
