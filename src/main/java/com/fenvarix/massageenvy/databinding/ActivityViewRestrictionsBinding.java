/*
 * Gives typed access to the views of the restrictions screen and supplies the factories that
 * create or attach a binding for R.layout.activity_view_restrictions. It declares no bindable
 * variable and no handler, so callers work only through the view fields. Every inflate overload
 * ends in ViewDataBinding.inflateInternal. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that was already inflated.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the activity_view_restrictions layout.
 */
public abstract class ActivityViewRestrictionsBinding extends ViewDataBinding {
  @NonNull
  public final CardView acceptReview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView layoutAccept;

  @NonNull
  public final LinearLayout layoutRestrictionsAdd;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvChooseAnotherService;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLowerDes;

  @NonNull
  public final TextView tvRemoveContinue;

  @NonNull
  public final TextView tvServiceName;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must pass its views in that
   * order, whatever their place in the layout.
   */
  protected ActivityViewRestrictionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView acceptReview, ImageView ivClose, NestedScrollView layoutAccept,
      LinearLayout layoutRestrictionsAdd, TextView tvAgree, TextView tvChooseAnotherService,
      TextView tvDes, TextView tvLowerDes, TextView tvRemoveContinue, TextView tvServiceName) {
    // The local field count is passed through unchanged; this class adds no observable field of
    // its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptReview = acceptReview;
    this.ivClose = ivClose;
    this.layoutAccept = layoutAccept;
    this.layoutRestrictionsAdd = layoutRestrictionsAdd;
    this.tvAgree = tvAgree;
    this.tvChooseAnotherService = tvChooseAnotherService;
    this.tvDes = tvDes;
    this.tvLowerDes = tvLowerDes;
    this.tvRemoveContinue = tvRemoveContinue;
    this.tvServiceName = tvServiceName;
  }

  @NonNull
  public static ActivityViewRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only gives layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A deprecated variant that takes an explicit component; the type argument fixes the type of
    // the returned binding.
    return ViewDataBinding.<ActivityViewRestrictionsBinding>inflateInternal(inflater, R.layout.activity_view_restrictions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewRestrictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewRestrictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree is detached.
    return ViewDataBinding.<ActivityViewRestrictionsBinding>inflateInternal(inflater, R.layout.activity_view_restrictions, null, false, component);
  }

  public static ActivityViewRestrictionsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewRestrictionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_view_restrictions layout.
    return (ActivityViewRestrictionsBinding)bind(component, view, R.layout.activity_view_restrictions);
  }
}
