/*
 * Gives typed access to the four views of fragment_ma_providers: a booking button, a
 * no-appointments container, the root constraint layout and the providers list. A caller either
 * inflates the layout through one of the inflate overloads or wraps an existing root view with
 * bind. Both routes go through the ViewDataBinding base, which builds the concrete subclass and
 * passes the found views to the protected constructor. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for fragment_ma_providers, the providers tab of the account screen.
 */
public abstract class FragmentMaProvidersBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bookProvidersApptBtn;

  @NonNull
  public final LinearLayout noApptsLyt;

  @NonNull
  public final ConstraintLayout providerMainLyt;

  @NonNull
  public final RecyclerView providersRecyclerView;

  /**
   * Called by the concrete subclass once the views are found; the local field count goes to the
   * base, and each view is stored once in a final field.
   */
  protected FragmentMaProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bookProvidersApptBtn, LinearLayout noApptsLyt,
      ConstraintLayout providerMainLyt, RecyclerView providersRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookProvidersApptBtn = bookProvidersApptBtn;
    this.noApptsLyt = noApptsLyt;
    this.providerMainLyt = providerMainLyt;
    this.providersRecyclerView = providersRecyclerView;
  }

  @NonNull
  public static FragmentMaProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new view is added to root, otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMaProvidersBinding>inflateInternal(inflater, R.layout.fragment_ma_providers, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned unattached and without parent layout parameters.
    return ViewDataBinding.<FragmentMaProvidersBinding>inflateInternal(inflater, R.layout.fragment_ma_providers, null, false, component);
  }

  public static FragmentMaProvidersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMaProvidersBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMaProvidersBinding)bind(component, view, R.layout.fragment_ma_providers);
  }
}
