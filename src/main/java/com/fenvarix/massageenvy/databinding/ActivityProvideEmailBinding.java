/*
 * Gives typed access to the provide-email screen's views, two bindings for included layouts, and a
 * bindable handler whose methods the layout calls on clicks. Instances come from inflate, which
 * builds the activity_provide_email tree, or from bind, which wraps an existing tree; both go
 * through ViewDataBinding with a binding component. The subclass locates the views and passes them
 * to the constructor, and it must implement setHandler. Callers read the email fields and error
 * text views directly, while click wiring goes through the handler.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.ProvideNewEmailActivity;

public abstract class ActivityProvideEmailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etReenterEmail;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  /**
   * A binding for an included layout, not a plain view. The subclass forwards invalidation,
   * lifecycle and rebinding to it.
   */
  @NonNull
  public final LayoutEmailInUseBinding includeLayoutLogin;

  /**
   * Like includeLayoutLogin, this is a nested binding whose updates the subclass drives.
   */
  @NonNull
  public final LayoutRegisterErrorBinding includeLayoutRegistrationError;

  @NonNull
  public final LinearLayout layoutProvideEmail;

  @NonNull
  public final TableRow tablelayoutEmail;

  @NonNull
  public final TableRow tablelayoutReEmail;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvErrorEmail;

  @NonNull
  public final TextView tvErrorReEmail;

  @NonNull
  public final TextView tvReenterEmail;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBg;

  @Bindable
  protected ProvideNewEmailActivity mHandler;

  /**
   * Receives everything located by the subclass, including the two nested bindings, and stores
   * each in a final field.
   */
  protected ActivityProvideEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResubmit, EditText etEmail, EditText etReenterEmail,
      ImageView img, ImageView imgClose, LayoutEmailInUseBinding includeLayoutLogin,
      LayoutRegisterErrorBinding includeLayoutRegistrationError, LinearLayout layoutProvideEmail,
      TableRow tablelayoutEmail, TableRow tablelayoutReEmail, TextView tvDesc, TextView tvEmail,
      TextView tvErrorEmail, TextView tvErrorReEmail, TextView tvReenterEmail, TextView tvSubDesc,
      TextView tvTitle, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResubmit = btnResubmit;
    this.etEmail = etEmail;
    this.etReenterEmail = etReenterEmail;
    this.img = img;
    this.imgClose = imgClose;
    this.includeLayoutLogin = includeLayoutLogin;
    this.includeLayoutRegistrationError = includeLayoutRegistrationError;
    this.layoutProvideEmail = layoutProvideEmail;
    this.tablelayoutEmail = tablelayoutEmail;
    this.tablelayoutReEmail = tablelayoutReEmail;
    this.tvDesc = tvDesc;
    this.tvEmail = tvEmail;
    this.tvErrorEmail = tvErrorEmail;
    this.tvErrorReEmail = tvErrorReEmail;
    this.tvReenterEmail = tvReenterEmail;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  /**
   * Must store the handler and schedule a rebind. Passing null is allowed and makes the layout's
   * click callbacks do nothing.
   */
  public abstract void setHandler(@Nullable ProvideNewEmailActivity handler);

  @Nullable
  public ProvideNewEmailActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component. A null root gives a detached tree, and attachToRoot is then
   * ignored.
   */
  @NonNull
  public static ActivityProvideEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvideEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflating overloads end here, which is what ties the binding to
    // R.layout.activity_provide_email.
    return ViewDataBinding.<ActivityProvideEmailBinding>inflateInternal(inflater, R.layout.activity_provide_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProvideEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProvideEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProvideEmailBinding>inflateInternal(inflater, R.layout.activity_provide_email, null, false, component);
  }

  /**
   * Wraps an already inflated activity_provide_email tree instead of creating views.
   */
  public static ActivityProvideEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProvideEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The general binding returned by the base bind is cast to this type.
    return (ActivityProvideEmailBinding)bind(component, view, R.layout.activity_provide_email);
  }
}
