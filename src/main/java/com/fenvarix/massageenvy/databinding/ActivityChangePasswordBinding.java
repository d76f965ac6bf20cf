/*
 * Gives typed access to activity_change_password: three password EditTexts, three ImageViews named
 * ivEye1 to ivEye3, a submit button, a close icon, an error text and two included layouts exposed
 * as their own bindings. No bindable variable is declared, so unlike the handler-based screens
 * there is no setHandler. The static inflate and bind methods pass the layout id to
 * ViewDataBinding. Because this class is abstract, the object they return is a concrete subclass
 * that supplies these views.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for activity_change_password.
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final ImageView changePasswordClose;

  @NonNull
  public final EditText etCurrentPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final ImageView ivEye3;

  /**
   * Included layouts come as bindings, not views; their inner views are reached through the fields
   * of PasswordValidationLytBinding and PasswordsDontMatchLytBinding.
   */
  @NonNull
  public final PasswordValidationLytBinding passwordValidationLyt;

  @NonNull
  public final PasswordsDontMatchLytBinding passwordsDontMatchLyt;

  @NonNull
  public final TextView tvErrorPasswordMsg;

  /**
   * Stores the eleven views and bindings the subclass passes in; every field is final and marked
   * non-null.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSubmit, ImageView changePasswordClose,
      EditText etCurrentPassword, EditText etNewPassword, EditText etRepeatPassword,
      ImageView ivEye1, ImageView ivEye2, ImageView ivEye3,
      PasswordValidationLytBinding passwordValidationLyt,
      PasswordsDontMatchLytBinding passwordsDontMatchLyt, TextView tvErrorPasswordMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.changePasswordClose = changePasswordClose;
    this.etCurrentPassword = etCurrentPassword;
    this.etNewPassword = etNewPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.ivEye3 = ivEye3;
    this.passwordValidationLyt = passwordValidationLyt;
    this.passwordsDontMatchLyt = passwordsDontMatchLyt;
    this.tvErrorPasswordMsg = tvErrorPasswordMsg;
  }

  /**
   * attachToRoot true adds the inflated tree to root; otherwise a non-null root only lends layout
   * parameters.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the other inflate overloads reach it with
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static ActivityChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_change_password.
    return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
  }
}
