/*
 * Declares the views of the delete-account layout as final fields: two MaterialButtons, a close
 * ImageView, a RecyclerView and a background View. Static inflate and bind entry points resolve to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_delete_my_account, filling in the
 * default binding component when none is given. A concrete subclass supplies the views through the
 * protected constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class ActivityDeleteMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnContinueDelete;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final View viewBg;

  /**
   * The subclass passes its count of observed fields and the views it located, and they are stored
   * as given.
   */
  protected ActivityDeleteMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBack, MaterialButton btnContinueDelete, ImageView imClose,
      RecyclerView rvData, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContinueDelete = btnContinueDelete;
    this.imClose = imClose;
    this.rvData = rvData;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default component from DataBindingUtil so callers need not pass
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteMyAccountBinding>inflateInternal(inflater, R.layout.activity_delete_my_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * view hierarchy.
   */
  @NonNull
  public static ActivityDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDeleteMyAccountBinding>inflateInternal(inflater, R.layout.activity_delete_my_account, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeleteMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityDeleteMyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding library which concrete binding to build for the view, and
    // the result is cast to this abstract type.
    return (ActivityDeleteMyAccountBinding)bind(component, view, R.layout.activity_delete_my_account);
  }
}
