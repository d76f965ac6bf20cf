/*
 * Exposes the list container, the included empty-state binding and the past-appointments list of
 * fragment_previous_appts as public final fields. Instances come from inflate, which creates the
 * view tree, or from bind on an existing root. Both route through ViewDataBinding to the concrete
 * subclass, which fills the fields through the protected constructor.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for fragment_previous_appts, the previous tab of My Appointments. The empty
 * state is the included layout_no_appts.
 */
public abstract class FragmentPreviousApptsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout apptsLyt;

  /**
   * Held as the include's own binding rather than as a plain view, so its views are reached
   * through this object.
   */
  @NonNull
  public final LayoutNoApptsBinding includeNoAppts;

  @NonNull
  public final RecyclerView pastApptsRecyclerView;

  /**
   * The local field count is passed unchanged to the base; the three references are stored as
   * given.
   */
  protected FragmentPreviousApptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout apptsLyt, LayoutNoApptsBinding includeNoAppts,
      RecyclerView pastApptsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apptsLyt = apptsLyt;
    this.includeNoAppts = includeNoAppts;
    this.pastApptsRecyclerView = pastApptsRecyclerView;
  }

  @NonNull
  public static FragmentPreviousApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviousApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPreviousApptsBinding>inflateInternal(inflater, R.layout.fragment_previous_appts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviousApptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviousApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is unattached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentPreviousApptsBinding>inflateInternal(inflater, R.layout.fragment_previous_appts, null, false, component);
  }

  public static FragmentPreviousApptsBinding bind(@NonNull View view) {
    // Same as the deprecated overload, but with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviousApptsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_previous_appts; the mapper checks its tag.
    return (FragmentPreviousApptsBinding)bind(component, view, R.layout.fragment_previous_appts);
  }
}
