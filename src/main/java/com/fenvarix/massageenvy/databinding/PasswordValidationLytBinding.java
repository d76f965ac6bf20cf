/*
 * Abstract data binding holder for R.layout.password_validation_lyt, exposing three image views
 * and the ConstraintLayout passwordValidationLyt. The static inflate overloads hand the layout id
 * to ViewDataBinding.inflateInternal, and the bind overloads hand it to ViewDataBinding.bind. The
 * non-deprecated forms fill in DataBindingUtil.getDefaultComponent(), and each returns the binding
 * subclass the runtime maps to this layout.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class PasswordValidationLytBinding extends ViewDataBinding {
  @NonNull
  public final ImageView atLeast1noOrSpclChar;

  @NonNull
  public final ImageView character7Iv;

  /**
   * PasswordValidationLytBindingImpl supplies bindings slot 0 here, which is the layout root
   * rather than a nested child.
   */
  @NonNull
  public final ConstraintLayout passwordValidationLyt;

  @NonNull
  public final ImageView upperCaseLowerCaseIv;

  /**
   * Fields are assigned once after the runtime base is set up. The parameters are in alphabetical
   * order of field name, and callers must pass views in that order.
   */
  protected PasswordValidationLytBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView atLeast1noOrSpclChar, ImageView character7Iv,
      ConstraintLayout passwordValidationLyt, ImageView upperCaseLowerCaseIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atLeast1noOrSpclChar = atLeast1noOrSpclChar;
    this.character7Iv = character7Iv;
    this.passwordValidationLyt = passwordValidationLyt;
    this.upperCaseLowerCaseIv = upperCaseLowerCaseIv;
  }

  @NonNull
  public static PasswordValidationLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordValidationLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordValidationLytBinding>inflateInternal(inflater, R.layout.password_validation_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordValidationLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordValidationLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached view with no parent-derived layout params.
    return ViewDataBinding.<PasswordValidationLytBinding>inflateInternal(inflater, R.layout.password_validation_lyt, null, false, component);
  }

  public static PasswordValidationLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordValidationLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the runtime maps this layout id to a PasswordValidationLytBinding
    // subclass.
    return (PasswordValidationLytBinding)bind(component, view, R.layout.password_validation_lyt);
  }
}
