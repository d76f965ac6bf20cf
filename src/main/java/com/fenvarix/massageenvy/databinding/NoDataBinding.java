/*
 * Exposes the single nothingFoundTv text view of the no_data layout. Static factories inflate the
 * layout or wrap an already inflated tree through ViewDataBinding helpers, and the constructor
 * just stores the view it is given.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the no_data layout.
 */
public abstract class NoDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView nothingFoundTv;

  /**
   * NoDataBindingImpl calls this with _localFieldCount 0 and the view from slot 1.
   */
  protected NoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nothingFoundTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nothingFoundTv = nothingFoundTv;
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoDataBinding>inflateInternal(inflater, R.layout.no_data, root, attachToRoot, component);
  }

  @NonNull
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root gets no layout parameters from a container.
    return ViewDataBinding.<NoDataBinding>inflateInternal(inflater, R.layout.no_data, null, false, component);
  }

  public static NoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates with the no_data layout id and narrows the returned binding to this type.
    return (NoDataBinding)bind(component, view, R.layout.no_data);
  }
}
