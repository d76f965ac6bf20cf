/*
 * Holds typed references to the views of the activity_create_account layout and to the bindings of
 * its four included layouts, plus the CreateAccountActivity handler that the click callbacks call
 * into. Callers get an instance through the static inflate or bind factories, which pass the
 * layout id to ViewDataBinding. ActivityCreateAccountBindingImpl fills every final field once
 * through the protected constructor and implements setHandler. Because the fields are final, the
 * view tree they point to stays fixed for the life of the binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.CreateAccountActivity;

public abstract class ActivityCreateAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstname;

  @NonNull
  public final AppCompatEditText etLastname;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etRepeatPassword;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  /**
   * Binding of the included layout_email_in_use layout rather than a View; the Impl fills it from
   * slot 6, and its own views are reached through its fields or its root.
   */
  @NonNull
  public final LayoutEmailInUseBinding includeLayoutLogin;

  /**
   * Binding of the included layout_register_error layout, filled from slot 7.
   */
  @NonNull
  public final LayoutRegisterErrorBinding includeLayoutRegistrationError;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final LinearLayout layoutCreateAccount;

  @NonNull
  public final NestedScrollView nestedScroll;

  /**
   * Binding of the included password_validation_lyt layout, filled from slot 8.
   */
  @NonNull
  public final PasswordValidationLytBinding passwordValidationLyt;

  /**
   * Binding of the included passwords_dont_match_lyt layout, filled from slot 9.
   */
  @NonNull
  public final PasswordsDontMatchLytBinding passwordsDontMatchLyt;

  @NonNull
  public final TextView tvErrorAgree;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvErrorFirstName;

  @NonNull
  public final TextView tvErrorLastName;

  @NonNull
  public final TextView tvErrorPassword;

  @NonNull
  public final TextView tvErrorPhone;

  @NonNull
  public final TextView tvErrorRepeatPassword;

  @NonNull
  public final TextView tvErrorShows;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final View viewBg;

  /**
   * Stays null until setHandler is called. The click callbacks read it at the moment of each click
   * and do nothing while it is null.
   */
  @Bindable
  protected CreateAccountActivity mHandler;

  /**
   * _localFieldCount tells ViewDataBinding how many observed fields to track; the Impl passes 4,
   * one for each included binding. Every view argument must already be mapped from the inflated
   * root, because the constructor stores each one as given.
   */
  protected ActivityCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnSubmit, AppCompatEditText etEmail, AppCompatEditText etFirstname,
      AppCompatEditText etLastname, AppCompatEditText etPassword, AppCompatEditText etPhone,
      AppCompatEditText etRepeatPassword, ImageView img, ImageView imgClose, LayoutEmailInUseBinding includeLayoutLogin,
      LayoutRegisterErrorBinding includeLayoutRegistrationError, ImageView ivAgree, ImageView ivEye1, ImageView ivEye2,
      LinearLayout layoutCreateAccount, NestedScrollView nestedScroll, PasswordValidationLytBinding passwordValidationLyt,
      PasswordsDontMatchLytBinding passwordsDontMatchLyt, TextView tvErrorAgree, TextView tvErrorEmail,
      TextView tvErrorFirstName, TextView tvErrorLastName, TextView tvErrorPassword, TextView tvErrorPhone,
      TextView tvErrorRepeatPassword, TextView tvErrorShows, TextView tvTerms, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etFirstname = etFirstname;
    this.etLastname = etLastname;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etRepeatPassword = etRepeatPassword;
    this.img = img;
    this.imgClose = imgClose;
    this.includeLayoutLogin = includeLayoutLogin;
    this.includeLayoutRegistrationError = includeLayoutRegistrationError;
    this.ivAgree = ivAgree;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.layoutCreateAccount = layoutCreateAccount;
    this.nestedScroll = nestedScroll;
    this.passwordValidationLyt = passwordValidationLyt;
    this.passwordsDontMatchLyt = passwordsDontMatchLyt;
    this.tvErrorAgree = tvErrorAgree;
    this.tvErrorEmail = tvErrorEmail;
    this.tvErrorFirstName = tvErrorFirstName;
    this.tvErrorLastName = tvErrorLastName;
    this.tvErrorPassword = tvErrorPassword;
    this.tvErrorPhone = tvErrorPhone;
    this.tvErrorRepeatPassword = tvErrorRepeatPassword;
    this.tvErrorShows = tvErrorShows;
    this.tvTerms = tvTerms;
    this.viewBg = viewBg;
  }

  /**
   * Implemented by the Impl, which also raises a dirty bit and requests a rebind; assigning
   * mHandler directly would skip both steps.
   */
  public abstract void setHandler(@Nullable CreateAccountActivity handler);

  @Nullable
  public CreateAccountActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the app-wide default DataBindingComponent; root and attachToRoot behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_create_account and returns the binding that ViewDataBinding
    // builds for that layout id.
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to anything.
   */
  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateAccountBinding>inflateInternal(inflater, R.layout.activity_create_account, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_create_account. The result is cast to
   * this type, so the view has to come from this layout.
   */
  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateAccountBinding)bind(component, view, R.layout.activity_create_account);
  }
}
