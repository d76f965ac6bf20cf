/*
 * Declares typed fields for the fragment_ma_profile layout. These are name, email and phone number
 * TextViews with their headers, a MaterialButton named changePasswordBtn, a ConstraintLayout named
 * profileMainLyt and a nested LayoutNonMemberBinding. All the static inflate and bind overloads
 * work from the layout id, and the versions without a component supply DataBindingUtil's default
 * component. A concrete subclass supplies each view through the protected constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class FragmentMaProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton changePasswordBtn;

  @NonNull
  public final TextView emailHeader;

  @NonNull
  public final TextView emailTv;

  /**
   * Typed as a binding object rather than a view, so callers reach that layout's content through
   * this object.
   */
  @NonNull
  public final LayoutNonMemberBinding layoutNonmember;

  @NonNull
  public final TextView nameHeader;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneNumberHeader;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final ConstraintLayout profileMainLyt;

  /**
   * The parameter order fixes the field each view lands in, and the subclass must keep it. The six
   * TextView parameters cannot be told apart by type, so a swap among them still compiles.
   */
  protected FragmentMaProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton changePasswordBtn, TextView emailHeader, TextView emailTv,
      LayoutNonMemberBinding layoutNonmember, TextView nameHeader, TextView nameTv,
      TextView phoneNumberHeader, TextView phoneNumberTv, ConstraintLayout profileMainLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordBtn = changePasswordBtn;
    this.emailHeader = emailHeader;
    this.emailTv = emailTv;
    this.layoutNonmember = layoutNonmember;
    this.nameHeader = nameHeader;
    this.nameTv = nameTv;
    this.phoneNumberHeader = phoneNumberHeader;
    this.phoneNumberTv = phoneNumberTv;
    this.profileMainLyt = profileMainLyt;
  }

  @NonNull
  public static FragmentMaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root serves only for
    // layout params when it is non-null.
    return ViewDataBinding.<FragmentMaProfileBinding>inflateInternal(inflater, R.layout.fragment_ma_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentMaProfileBinding>inflateInternal(inflater, R.layout.fragment_ma_profile, null, false, component);
  }

  @NonNull
  public static FragmentMaProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMaProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class bind with this layout id and casts the result to this type.
    return (FragmentMaProfileBinding)bind(component, view, R.layout.fragment_ma_profile);
  }
}
