/*
 * Gives typed access to two views of the activity_afsextension_series layout plus a bindable
 * handler slot, and offers static factories that either inflate that layout or wrap a view already
 * inflated from it. The inflate and bind overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding. The concrete subclass stores the handler through setHandler, and
 * getHandler reads the same field back.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.AFSExtensionSeriesActivity;

public abstract class ActivityAfsextensionSeriesBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseAnotherServiceTv;

  @NonNull
  public final ImageView closeIv;

  /**
   * Null until setHandler is called, so any code reading it, including getHandler's callers, must
   * handle null.
   */
  @Bindable
  protected AFSExtensionSeriesActivity mHandler;

  /**
   * Only subclasses call this; _localFieldCount tells ViewDataBinding how many observable fields
   * to track for change callbacks.
   */
  protected ActivityAfsextensionSeriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chooseAnotherServiceTv, ImageView closeIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAnotherServiceTv = chooseAnotherServiceTv;
    this.closeIv = closeIv;
  }

  /**
   * Implementations must store the handler in mHandler and schedule a rebind; getHandler only
   * reads the field.
   */
  public abstract void setHandler(@Nullable AFSExtensionSeriesActivity handler);

  @Nullable
  public AFSExtensionSeriesActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityAfsextensionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfsextensionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new hierarchy is added to root; with a null root nothing is
    // attached and the root element gets no parent layout params.
    return ViewDataBinding.<ActivityAfsextensionSeriesBinding>inflateInternal(inflater, R.layout.activity_afsextension_series, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfsextensionSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfsextensionSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the inflated view is returned detached, for the caller
    // to add or set as content.
    return ViewDataBinding.<ActivityAfsextensionSeriesBinding>inflateInternal(inflater, R.layout.activity_afsextension_series, null, false, component);
  }

  public static ActivityAfsextensionSeriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfsextensionSeriesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_afsextension_series; ViewDataBinding.bind
    // resolves the binding class from the layout id given here.
    return (ActivityAfsextensionSeriesBinding)bind(component, view, R.layout.activity_afsextension_series);
  }
}
