/*
 * Exposes the four TextViews of the acne_mid_series_login layout as final fields and provides
 * static ways to inflate or bind that layout. Each inflate overload without a component passes the
 * default binding component to its deprecated twin. Those twins inflate
 * R.layout.acne_mid_series_login through ViewDataBinding.inflateInternal, and bind works the same
 * way on a view that already exists.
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
 * Binding for the acne_mid_series_login dialog. The dialog looks its views up by id.
 */
public abstract class AcneMidSeriesLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBookRemove;

  @NonNull
  public final TextView tvContinueSeries;

  @NonNull
  public final TextView tvMessage1;

  @NonNull
  public final TextView tvMessage2;

  /**
   * The subclass passes in the views it has already found in the inflated root; the fields are
   * final, so they stay fixed for the life of the binding.
   */
  protected AcneMidSeriesLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBookRemove, TextView tvContinueSeries, TextView tvMessage1, TextView tvMessage2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBookRemove = tvBookRemove;
    this.tvContinueSeries = tvContinueSeries;
    this.tvMessage1 = tvMessage1;
    this.tvMessage2 = tvMessage2;
  }

  @NonNull
  public static AcneMidSeriesLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcneMidSeriesLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AcneMidSeriesLoginBinding>inflateInternal(inflater, R.layout.acne_mid_series_login, root, attachToRoot, component);
  }

  /**
   * With no parent and attachToRoot false, the inflated root is left detached, so the caller must
   * add it to a window or container itself.
   */
  @NonNull
  public static AcneMidSeriesLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AcneMidSeriesLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AcneMidSeriesLoginBinding>inflateInternal(inflater, R.layout.acne_mid_series_login, null, false, component);
  }

  /**
   * Binds a view that was already inflated from acne_mid_series_login instead of inflating a new
   * one.
   */
  public static AcneMidSeriesLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcneMidSeriesLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (AcneMidSeriesLoginBinding)bind(component, view, R.layout.acne_mid_series_login);
  }
}
