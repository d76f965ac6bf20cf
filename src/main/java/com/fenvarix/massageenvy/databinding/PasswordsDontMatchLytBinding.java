/*
 * Abstract data binding holder for R.layout.passwords_dont_match_lyt, exposing an image, a text
 * view and a ConstraintLayout as final fields. All creation goes through the static methods:
 * inflate overloads call ViewDataBinding.inflateInternal with this layout id, and bind overloads
 * call ViewDataBinding.bind with it. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent(), and the subclass the runtime returns assigns the views
 * through the protected constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public abstract class PasswordsDontMatchLytBinding extends ViewDataBinding {
  @NonNull
  public final ImageView passwordsDontMatchIv;

  @NonNull
  public final ConstraintLayout passwordsDontMatchLyt;

  @NonNull
  public final TextView passwordsNotMatchTv;

  /**
   * The three views are passed in order image, layout, text and are fixed once assigned.
   */
  protected PasswordsDontMatchLytBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView passwordsDontMatchIv, ConstraintLayout passwordsDontMatchLyt,
      TextView passwordsNotMatchTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordsDontMatchIv = passwordsDontMatchIv;
    this.passwordsDontMatchLyt = passwordsDontMatchLyt;
    this.passwordsNotMatchTv = passwordsNotMatchTv;
  }

  @NonNull
  public static PasswordsDontMatchLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordsDontMatchLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordsDontMatchLytBinding>inflateInternal(inflater, R.layout.passwords_dont_match_lyt, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordsDontMatchLytBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordsDontMatchLytBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false yields a detached view with no parent-derived layout params.
    return ViewDataBinding.<PasswordsDontMatchLytBinding>inflateInternal(inflater, R.layout.passwords_dont_match_lyt, null, false, component);
  }

  public static PasswordsDontMatchLytBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordsDontMatchLytBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the runtime pick the matching binding, and the cast relies on it being a
    // PasswordsDontMatchLytBinding.
    return (PasswordsDontMatchLytBinding)bind(component, view, R.layout.passwords_dont_match_lyt);
  }
}
