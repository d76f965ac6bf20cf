/*
 * Exposes the views of the registration-success layout as final fields and holds the object whose
 * methods respond to clicks on it. Instances come from the static inflate methods, which inflate
 * R.layout.activity_registration_success, or from bind on a view already inflated from that
 * layout. Each path ends in the superclass's inflateInternal or bind with that same layout id. The
 * concrete subclass implements setHandler and the click wiring, and reads mHandler when a click
 * arrives.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.logins.RegistrationSuccessActivity;

public abstract class ActivityRegistrationSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResubmit;

  @NonNull
  public final ImageView imgCongrats;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvVerifyEmailDesc;

  /**
   * Holds the last value passed to setHandler, or null until then; getHandler returns it
   * unchanged.
   */
  @Bindable
  protected RegistrationSuccessActivity mHandler;

  /**
   * Takes the four views in the same order as the fields. The subclass must pass them in that
   * order: titleTv and tvVerifyEmailDesc are both TextViews, so swapping them would still compile
   * and run, with the two fields holding each other's view.
   */
  protected ActivityRegistrationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResubmit, ImageView imgCongrats, TextView titleTv,
      TextView tvVerifyEmailDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResubmit = btnResubmit;
    this.imgCongrats = imgCongrats;
    this.titleTv = titleTv;
    this.tvVerifyEmailDesc = tvVerifyEmailDesc;
  }

  public abstract void setHandler(@Nullable RegistrationSuccessActivity handler);

  @Nullable
  public RegistrationSuccessActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component. With attachToParent false, a non-null parent still
    // supplies the layout parameters for the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegistrationSuccessBinding>inflateInternal(inflater, R.layout.activity_registration_success, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached, and its layout parameters are not resolved
    // against any parent.
    return ViewDataBinding.<ActivityRegistrationSuccessBinding>inflateInternal(inflater, R.layout.activity_registration_success, null, false, component);
  }

  @NonNull
  public static ActivityRegistrationSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegistrationSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegistrationSuccessBinding)bind(component, view, R.layout.activity_registration_success);
  }
}
