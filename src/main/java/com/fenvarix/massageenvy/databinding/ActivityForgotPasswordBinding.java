/*
 * Declares typed views and a handler variable for the activity_forgot_password layout, plus static
 * methods that build the binding. inflate creates the tree from R.layout.activity_forgot_password,
 * and bind attaches to a tree that already exists. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The handler is a ForgotPasswordActivity kept in mHandler
 * through the abstract setHandler and read back with getHandler.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.ForgotPasswordActivity;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResetCode;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TableRow tablelayoutEmail;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final View viewBg;

  /**
   * Null until setHandler is called, and getHandler returns it as it is, so callers must allow for
   * null.
   */
  @Bindable
  protected ForgotPasswordActivity mHandler;

  /**
   * Stores each view passed in by the subclass in its final field. _localFieldCount goes to the
   * base class as the number of observable fields it must watch.
   */
  protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResetCode, EditText etEmail,
      TableRow tablelayoutEmail, TextView tvErrorMsg, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetCode = btnResetCode;
    this.etEmail = etEmail;
    this.tablelayoutEmail = tablelayoutEmail;
    this.tvErrorMsg = tvErrorMsg;
    this.viewBg = viewBg;
  }

  /**
   * Has no body here. getHandler returns whatever the implementation leaves in mHandler, which is
   * null before the first call.
   */
  public abstract void setHandler(@Nullable ForgotPasswordActivity handler);

  @Nullable
  public ForgotPasswordActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must place the returned root view in a hierarchy
    // itself.
    return ViewDataBinding.<ActivityForgotPasswordBinding>inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
  }

  public static ActivityForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.activity_forgot_password,
    // which is the layout id passed to the lookup.
    return (ActivityForgotPasswordBinding)bind(component, view, R.layout.activity_forgot_password);
  }
}
