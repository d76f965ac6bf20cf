/*
 * Abstract data-binding holder for layout_no_appts with five view fields, one of which is the root
 * itself, plus static inflate and bind factories. Every factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.layout_no_appts. The
 * non-deprecated forms fill in DataBindingUtil.getDefaultComponent(). LayoutNoApptsBindingImpl
 * passes the located views into the protected constructor, which stores them once.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for layout_no_appts, the empty state shared by the three My Appointments tabs.
 * The root itself is exposed as noApptsLyt.
 */
public abstract class LayoutNoApptsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton bookApptBtn;

  @NonNull
  public final TextView noAcneTitle;

  @NonNull
  public final TextView noApptsDesc;

  /**
   * The layout root, not a child: the subclass fills it from slot 0 of the bindings array.
   */
  @NonNull
  public final LinearLayout noApptsLyt;

  @NonNull
  public final TextView noApptsTitle;

  protected LayoutNoApptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton bookApptBtn, TextView noAcneTitle, TextView noApptsDesc,
      LinearLayout noApptsLyt, TextView noApptsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookApptBtn = bookApptBtn;
    this.noAcneTitle = noAcneTitle;
    this.noApptsDesc = noApptsDesc;
    this.noApptsLyt = noApptsLyt;
    this.noApptsTitle = noApptsTitle;
  }

  /**
   * Forwards to the four-argument overload with the default component, so both return the same
   * concrete binding.
   */
  @NonNull
  public static LayoutNoApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutNoApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutNoApptsBinding>inflateInternal(inflater, R.layout.layout_no_appts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutNoApptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching; the caller must add getRoot() to a container.
   */
  @NonNull
  @Deprecated
  public static LayoutNoApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutNoApptsBinding>inflateInternal(inflater, R.layout.layout_no_appts, null, false, component);
  }

  /**
   * Forwards with DataBindingUtil.getDefaultComponent(), the same component the inflate overloads
   * use.
   */
  public static LayoutNoApptsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutNoApptsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_no_appts; the mapper checks its tag.
    return (LayoutNoApptsBinding)bind(component, view, R.layout.layout_no_appts);
  }
}
