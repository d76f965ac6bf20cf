/*
 * Holds typed references to the views of the activity_me_before layout, including two nested
 * bindings for included layouts, plus one bindable handler that the subclass calls on clicks. The
 * static inflate and bind factories resolve the layout resource and hand off to ViewDataBinding,
 * which builds the concrete subclass; that subclass fills these final fields through the protected
 * constructor and implements setHandler. The overloads without a component argument pass the
 * default binding component.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity;

public abstract class ActivityMeBeforeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmailInUseBinding includeLayoutLogin;

  @NonNull
  public final LayoutRegisterErrorBinding includeLayoutRegistrationError;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivMB;

  @NonNull
  public final ImageView ivMBClose;

  @NonNull
  public final LinearLayout layoutMB;

  /**
   * Object whose callback methods the subclass invokes on clicks; it may be null, and then those
   * clicks do nothing.
   */
  @Bindable
  protected MassageEnvyBeforeActivity mHandler;

  protected ActivityMeBeforeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmailInUseBinding includeLayoutLogin,
      LayoutRegisterErrorBinding includeLayoutRegistrationError, ImageView ivAgree, ImageView ivMB,
      ImageView ivMBClose, LinearLayout layoutMB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutLogin = includeLayoutLogin;
    this.includeLayoutRegistrationError = includeLayoutRegistrationError;
    this.ivAgree = ivAgree;
    this.ivMB = ivMB;
    this.ivMBClose = ivMBClose;
    this.layoutMB = layoutMB;
  }

  /**
   * The subclass stores the handler, sets its dirty bit and requests a rebind; null is accepted.
   */
  public abstract void setHandler(@Nullable MassageEnvyBeforeActivity handler);

  @Nullable
  public MassageEnvyBeforeActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMeBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMeBeforeBinding>inflateInternal(inflater, R.layout.activity_me_before, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMeBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityMeBeforeBinding>inflateInternal(inflater, R.layout.activity_me_before, null, false, component);
  }

  public static ActivityMeBeforeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeBeforeBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view should be the root of an activity_me_before layout.
    return (ActivityMeBeforeBinding)bind(component, view, R.layout.activity_me_before);
  }
}
