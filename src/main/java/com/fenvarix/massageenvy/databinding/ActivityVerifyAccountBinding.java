/*
 * Gives typed access to every view of the account verification screen, including two nested
 * bindings for its included layouts. It also holds the handler variable that receives the screen's
 * clicks. A subclass passes the views into the protected constructor and implements setHandler,
 * and getHandler returns whatever that setter stored. The static inflate overloads all resolve to
 * ViewDataBinding.inflateInternal with R.layout.activity_verify_account, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. bind wraps an already inflated
 * view of that layout instead.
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
import com.fenvarix.massageenvy.logins.VerifyYourAccountActivity;

/**
 * Binding for activity_verify_account: passcode entry, then the new-password form.
 */
public abstract class ActivityVerifyAccountBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResetPassword;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final EditText etPasscode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRepeatPassword;

  @NonNull
  public final ImageView imgForRest;

  @NonNull
  public final ImageView ivEye1;

  @NonNull
  public final ImageView ivEye2;

  @NonNull
  public final LinearLayout layoutResetPassword;

  @NonNull
  public final LinearLayout layoutVerification;

  /**
   * A binding, not a view: it owns the views of the included password_validation_lyt layout, and
   * the Impl runs its bindings after its own.
   */
  @NonNull
  public final PasswordValidationLytBinding passwordValidationLyt;

  /**
   * The same holds for passwords_dont_match_lyt; the Impl reports pending bindings when either
   * nested binding has any.
   */
  @NonNull
  public final PasswordsDontMatchLytBinding passwordsDontMatchLyt;

  @NonNull
  public final TextView resendMyCode;

  @NonNull
  public final TextView resendMyCodeMsg;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View resendMyCodeUnderlineView;

  @NonNull
  public final TableRow tableConfirmPassword;

  @NonNull
  public final TableRow tablePassword;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvErrorMsgSeconds;

  @NonNull
  public final TextView tvVerifyEmailDesc;

  @NonNull
  public final TextView tvVerifyTitle;

  @NonNull
  public final ImageView verifyClose;

  @NonNull
  public final View viewBg;

  /**
   * The Impl's click callbacks read this at click time; while it is null, close and submit clicks
   * do nothing.
   */
  @Bindable
  protected VerifyYourAccountActivity mHandler;

  /**
   * Parameters run in alphabetical order of field name, not in layout order, and a subclass must
   * pass its views in exactly this order.
   */
  protected ActivityVerifyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResetPassword, MaterialButton btnSubmit,
      EditText etPasscode, EditText etPassword, EditText etRepeatPassword, ImageView imgForRest,
      ImageView ivEye1, ImageView ivEye2, LinearLayout layoutResetPassword,
      LinearLayout layoutVerification, PasswordValidationLytBinding passwordValidationLyt,
      PasswordsDontMatchLytBinding passwordsDontMatchLyt, TextView resendMyCode,
      TextView resendMyCodeMsg, View resendMyCodeUnderlineView, TableRow tableConfirmPassword,
      TableRow tablePassword, TextView tvErrorMsg, TextView tvErrorMsgSeconds,
      TextView tvVerifyEmailDesc, TextView tvVerifyTitle, ImageView verifyClose, View viewBg) {
    // The Impl passes 2 here, one local field for each nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetPassword = btnResetPassword;
    this.btnSubmit = btnSubmit;
    this.etPasscode = etPasscode;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.imgForRest = imgForRest;
    this.ivEye1 = ivEye1;
    this.ivEye2 = ivEye2;
    this.layoutResetPassword = layoutResetPassword;
    this.layoutVerification = layoutVerification;
    this.passwordValidationLyt = passwordValidationLyt;
    this.passwordsDontMatchLyt = passwordsDontMatchLyt;
    this.resendMyCode = resendMyCode;
    this.resendMyCodeMsg = resendMyCodeMsg;
    this.resendMyCodeUnderlineView = resendMyCodeUnderlineView;
    this.tableConfirmPassword = tableConfirmPassword;
    this.tablePassword = tablePassword;
    this.tvErrorMsg = tvErrorMsg;
    this.tvErrorMsgSeconds = tvErrorMsgSeconds;
    this.tvVerifyEmailDesc = tvVerifyEmailDesc;
    this.tvVerifyTitle = tvVerifyTitle;
    this.verifyClose = verifyClose;
    this.viewBg = viewBg;
  }

  /**
   * The Impl stores the value, raises its handler dirty bit and notifies property id 1.
   */
  public abstract void setHandler(@Nullable VerifyYourAccountActivity handler);

  @Nullable
  public VerifyYourAccountActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyAccountBinding>inflateInternal(inflater, R.layout.activity_verify_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached.
    return ViewDataBinding.<ActivityVerifyAccountBinding>inflateInternal(inflater, R.layout.activity_verify_account, null, false, component);
  }

  public static ActivityVerifyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_verify_account layout.
    return (ActivityVerifyAccountBinding)bind(component, view, R.layout.activity_verify_account);
  }
}
