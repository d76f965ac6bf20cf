/*
 * Declares the views of activity_login_afterpickup, the binding of its included login_common
 * layout, and a bindable LoginAfterPickDate handler. The concrete class implements setHandler,
 * stores the handler in mHandler and reads it when the create-account area is clicked. getHandler
 * returns the last value set, or null. The static inflate and bind methods hand the layout id to
 * ViewDataBinding, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.LoginAfterPickDate;

/**
 * Binding for activity_login_afterpickup: the shared login form plus a create-account link.
 */
public abstract class ActivityLoginAfterpickupBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutCreateAccount;

  @NonNull
  public final ConstraintLayout layoutLogin;

  /**
   * This is a binding object for the included layout, not a view; its own fields give access to
   * the shared form's views.
   */
  @NonNull
  public final LoginCommonBinding loginCommon;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvSignInTitle;

  @NonNull
  public final View view;

  @NonNull
  public final View viewUnderline;

  /**
   * Starts as null and changes only through setHandler. It may be null when a click arrives, so
   * readers check it first.
   */
  @Bindable
  protected LoginAfterPickDate mHandler;

  /**
   * The concrete class passes 1 as _localFieldCount, for loginCommon, and casts each mapped slot
   * to the parameter type at its position.
   */
  protected ActivityLoginAfterpickupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutCreateAccount, ConstraintLayout layoutLogin,
      LoginCommonBinding loginCommon, TextView tvCreateAccount, TextView tvSignInTitle, View view,
      View viewUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCreateAccount = layoutCreateAccount;
    this.layoutLogin = layoutLogin;
    this.loginCommon = loginCommon;
    this.tvCreateAccount = tvCreateAccount;
    this.tvSignInTitle = tvSignInTitle;
    this.view = view;
    this.viewUnderline = viewUnderline;
  }

  /**
   * Implemented by the concrete class, which also marks the handler bit and requests a rebind.
   */
  public abstract void setHandler(@Nullable LoginAfterPickDate handler);

  @Nullable
  public LoginAfterPickDate getHandler() {
    return mHandler;
  }

  /**
   * root supplies layout parameters; the view is added to it only if attachToRoot is true.
   */
  @NonNull
  public static ActivityLoginAfterpickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAfterpickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginAfterpickupBinding>inflateInternal(inflater, R.layout.activity_login_afterpickup, root, attachToRoot, component);
  }

  /**
   * Same as the overload with a parent, using a null root and no attaching.
   */
  @NonNull
  public static ActivityLoginAfterpickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginAfterpickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginAfterpickupBinding>inflateInternal(inflater, R.layout.activity_login_afterpickup, null, false, component);
  }

  /**
   * Wraps a view inflated from this layout.
   */
  public static ActivityLoginAfterpickupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginAfterpickupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginAfterpickupBinding)bind(component, view, R.layout.activity_login_afterpickup);
  }
}
