/*
 * Typed view references for the activity_services layout, plus a bindable handler variable of type
 * ServicesActivity. It offers the same static factories, which inflate the layout or attach to an
 * existing tree. The protected constructor sets every field once. setHandler is abstract, so the
 * concrete subclass decides what assigning the handler does.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.ServicesActivity;

public abstract class ActivityServicesBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView feelFreeToChooseTv;

  @NonNull
  public final View headerView;

  /**
   * A nested binding for the included bottom-buttons layout; its views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ServicesActivity mHandler;

  protected ActivityServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, TextView feelFreeToChooseTv, View headerView,
      LayoutBottomBtnsBinding includeBtns, RecyclerView rvServices, NestedScrollView scroll,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.feelFreeToChooseTv = feelFreeToChooseTv;
    this.headerView = headerView;
    this.includeBtns = includeBtns;
    this.rvServices = rvServices;
    this.scroll = scroll;
    this.tvTitle = tvTitle;
  }

  /**
   * The shown subclass only stores the reference and does not schedule a rebind.
   */
  public abstract void setHandler(@Nullable ServicesActivity handler);

  @Nullable
  public ServicesActivity getHandler() {
    return mHandler;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with false, root only supplies layout
   * params.
   */
  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the tree detached for the caller to place.
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from activity_services, since the lookup is
   * keyed on that layout id.
   */
  public static ActivityServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityServicesBinding)bind(component, view, R.layout.activity_services);
  }
}
