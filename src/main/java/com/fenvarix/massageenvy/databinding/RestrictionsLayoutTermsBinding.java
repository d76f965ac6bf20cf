/*
 * Declares the typed fields and factory methods for the restrictions_layout_terms layout under the
 * data-binding framework rather than plain view binding. It holds a RecyclerView and two
 * TextViews, and a concrete subclass supplies the binding logic. Each inflate and bind overload
 * without a component argument passes DataBindingUtil's default component to the deprecated
 * overload that takes one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

public abstract class RestrictionsLayoutTermsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTerms;

  @NonNull
  public final TextView tvContradiction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that the subclass has already located; the component, root and local field
   * count go straight to ViewDataBinding.
   */
  protected RestrictionsLayoutTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvTerms, TextView tvContradiction, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTerms = rvTerms;
    this.tvContradiction = tvContradiction;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RestrictionsLayoutTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictionsLayoutTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id, attaches it to root only when
    // attachToRoot is true, and returns the binding the framework associates with that layout.
    return ViewDataBinding.<RestrictionsLayoutTermsBinding>inflateInternal(inflater, R.layout.restrictions_layout_terms, root, attachToRoot, component);
  }

  @NonNull
  public static RestrictionsLayoutTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RestrictionsLayoutTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, matching the single-argument inflate.
    return ViewDataBinding.<RestrictionsLayoutTermsBinding>inflateInternal(inflater, R.layout.restrictions_layout_terms, null, false, component);
  }

  public static RestrictionsLayoutTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RestrictionsLayoutTermsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind resolves a binding for the given layout id; the cast succeeds only when
    // the view was inflated from restrictions_layout_terms.
    return (RestrictionsLayoutTermsBinding)bind(component, view, R.layout.restrictions_layout_terms);
  }
}
