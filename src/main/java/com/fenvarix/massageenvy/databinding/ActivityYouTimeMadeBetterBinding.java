/*
 * Declares the included buttons binding, one LinearLayout and a handler for the
 * activity_you_time_made_better layout, along with the static ways to get the binding. Each
 * inflate overload ends in inflateInternal with this layout's id, which inflates the views and
 * returns the concrete subclass, while bind wraps a root that is already inflated. The handler is
 * a @Bindable field that the subclass fills through setHandler and callers read back through
 * getHandler.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity;

/**
 * Binding for the activity_you_time_made_better layout.
 */
public abstract class ActivityYouTimeMadeBetterBinding extends ViewDataBinding {
  /**
   * This is a binding object, not a view, so the included layout's views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final LinearLayout layoutRecomenedData;

  @Bindable
  protected YouTimeMadeBetterActivity mHandler;

  /**
   * _localFieldCount tells the base class how many observables this binding may watch.
   */
  protected ActivityYouTimeMadeBetterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBottomBtnsBinding includeBtns, LinearLayout layoutRecomenedData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeBtns = includeBtns;
    this.layoutRecomenedData = layoutRecomenedData;
  }

  public abstract void setHandler(@Nullable YouTimeMadeBetterActivity handler);

  @Nullable
  public YouTimeMadeBetterActivity getHandler() {
    // Returns the last value passed to setHandler, or null if none has been set.
    return mHandler;
  }

  @NonNull
  public static ActivityYouTimeMadeBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYouTimeMadeBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new root is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityYouTimeMadeBetterBinding>inflateInternal(inflater, R.layout.activity_you_time_made_better, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityYouTimeMadeBetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root gets layout params only
    // when it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityYouTimeMadeBetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityYouTimeMadeBetterBinding>inflateInternal(inflater, R.layout.activity_you_time_made_better, null, false, component);
  }

  public static ActivityYouTimeMadeBetterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityYouTimeMadeBetterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_you_time_made_better layout.
    return (ActivityYouTimeMadeBetterBinding)bind(component, view, R.layout.activity_you_time_made_better);
  }
}
