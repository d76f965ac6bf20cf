/*
 * Exposes typed, non-null references to the views of the activity_my_account_profile_provider
 * layout, with the profile and providers sections held as nested bindings rather than plain views.
 * No bindable variables are declared, so the class carries only view references and the static
 * factories. The inflate and bind overloads resolve the layout resource and hand off to
 * ViewDataBinding, which builds the concrete subclass and passes every field through the protected
 * constructor; overloads without a component use the default binding component.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

public abstract class ActivityMyAccountProfileProviderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountIv;

  @NonNull
  public final TextView appRightsTvTv;

  @NonNull
  public final View bottomCornerView;

  @NonNull
  public final View headerBlueView;

  /**
   * Container that holds both included sections; the subclass takes it from slot 1.
   */
  @NonNull
  public final LinearLayout layoutProfileProvider;

  @NonNull
  public final TextView logOutTv;

  @NonNull
  public final ImageView logoIv;

  /**
   * Root view of the layout, filled from slot 0 of the subclass's bindings array.
   */
  @NonNull
  public final NestedScrollView mainScrollableLyt;

  @NonNull
  public final RecyclerView myProfileRv;

  /**
   * Nested binding of the included profile section; its views are reached through this object.
   */
  @NonNull
  public final FragmentMaProfileBinding profileLyt;

  @NonNull
  public final TextView profileTv;

  @NonNull
  public final View profileUnderlineView;

  /**
   * Nested binding of the included providers section; the subclass invalidates and rebinds it
   * together with this binding.
   */
  @NonNull
  public final FragmentMaProvidersBinding providerLyt;

  @NonNull
  public final TextView providersTv;

  @NonNull
  public final View providersUnderlineView;

  @NonNull
  public final View tabsSeparatorView;

  @NonNull
  public final TextView tvAccount;

  /**
   * Arguments are assigned by position, and many share the type View or TextView, so a swapped
   * pair still compiles; the subclass takes each one from a fixed slot of its bindings array.
   */
  protected ActivityMyAccountProfileProviderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountIv, TextView appRightsTvTv, View bottomCornerView,
      View headerBlueView, LinearLayout layoutProfileProvider, TextView logOutTv,
      ImageView logoIv, NestedScrollView mainScrollableLyt, RecyclerView myProfileRv,
      FragmentMaProfileBinding profileLyt, TextView profileTv, View profileUnderlineView,
      FragmentMaProvidersBinding providerLyt, TextView providersTv, View providersUnderlineView,
      View tabsSeparatorView, TextView tvAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIv = accountIv;
    this.appRightsTvTv = appRightsTvTv;
    this.bottomCornerView = bottomCornerView;
    this.headerBlueView = headerBlueView;
    this.layoutProfileProvider = layoutProfileProvider;
    this.logOutTv = logOutTv;
    this.logoIv = logoIv;
    this.mainScrollableLyt = mainScrollableLyt;
    this.myProfileRv = myProfileRv;
    this.profileLyt = profileLyt;
    this.profileTv = profileTv;
    this.profileUnderlineView = profileUnderlineView;
    this.providerLyt = providerLyt;
    this.providersTv = providersTv;
    this.providersUnderlineView = providersUnderlineView;
    this.tabsSeparatorView = tabsSeparatorView;
    this.tvAccount = tvAccount;
  }

  @NonNull
  public static ActivityMyAccountProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id through ViewDataBinding, using the given component.
    return ViewDataBinding.<ActivityMyAccountProfileProviderBinding>inflateInternal(inflater, R.layout.activity_my_account_profile_provider, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAccountProfileProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAccountProfileProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ActivityMyAccountProfileProviderBinding>inflateInternal(inflater, R.layout.activity_my_account_profile_provider, null, false, component);
  }

  public static ActivityMyAccountProfileProviderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAccountProfileProviderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires view to be the root of this layout.
    return (ActivityMyAccountProfileProviderBinding)bind(component, view, R.layout.activity_my_account_profile_provider);
  }
}
