/*
 * Holds typed references to the wait-list tab's views, including a RecyclerView for the list and
 * the binding of an included layout, with static factories that inflate layout_waitlist_appts or
 * bind an already inflated root. Overloads without a component forward DataBindingUtil's default
 * component to the overload that hands the layout id to ViewDataBinding. A concrete subclass maps
 * the views and passes them, in parameter order, to the constructor, which stores each in a final
 * field.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Typed view holder for layout_waitlist_appts, the wait-list tab of My Appointments. The empty
 * state is the included layout_no_appts, exposed as its own binding.
 */
public abstract class LayoutWaitlistApptsBinding extends ViewDataBinding {
  /**
   * The root view; the activity shows or hides the whole tab through it.
   */
  @NonNull
  public final ConstraintLayout apptsWaitListLyt;

  @NonNull
  public final RelativeLayout clockIV;

  @NonNull
  public final TextView clocktxt;

  @NonNull
  public final LinearLayout headerLL;

  /**
   * A binding, not a view: reach the included layout's views through its fields and its root
   * through getRoot().
   */
  @NonNull
  public final LayoutNoApptsBinding includeNoWaitAppts;

  @NonNull
  public final ConstraintLayout layoutApptsAll;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewTopWhite;

  @NonNull
  public final RecyclerView waitListApptsRecyclerView;

  /**
   * Subclasses rely on this parameter order when casting their mapped slots; reordering it breaks
   * them.
   */
  protected LayoutWaitlistApptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout apptsWaitListLyt, RelativeLayout clockIV, TextView clocktxt,
      LinearLayout headerLL, LayoutNoApptsBinding includeNoWaitAppts,
      ConstraintLayout layoutApptsAll, View viewTop, View viewTopWhite,
      RecyclerView waitListApptsRecyclerView) {
    // The local field count sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.apptsWaitListLyt = apptsWaitListLyt;
    this.clockIV = clockIV;
    this.clocktxt = clocktxt;
    this.headerLL = headerLL;
    this.includeNoWaitAppts = includeNoWaitAppts;
    this.layoutApptsAll = layoutApptsAll;
    this.viewTop = viewTop;
    this.viewTopWhite = viewTopWhite;
    this.waitListApptsRecyclerView = waitListApptsRecyclerView;
  }

  @NonNull
  public static LayoutWaitlistApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, yet the binding still refers to this
    // layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaitlistApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWaitlistApptsBinding>inflateInternal(inflater, R.layout.layout_waitlist_appts, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWaitlistApptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWaitlistApptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the caller must
    // attach the view.
    return ViewDataBinding.<LayoutWaitlistApptsBinding>inflateInternal(inflater, R.layout.layout_waitlist_appts, null, false, component);
  }

  public static LayoutWaitlistApptsBinding bind(@NonNull View view) {
    // Builds the binding over the existing views; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWaitlistApptsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of layout_waitlist_appts; the mapper checks its tag.
    return (LayoutWaitlistApptsBinding)bind(component, view, R.layout.layout_waitlist_appts);
  }
}
