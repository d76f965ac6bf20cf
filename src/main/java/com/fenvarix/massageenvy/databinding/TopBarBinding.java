/*
 * Gives typed access to the three views of the top_bar layout and offers static factories that
 * either inflate that layout or wrap a view already inflated from it. Each factory ends in a
 * ViewDataBinding helper keyed by R.layout.top_bar. The data binding mapper then supplies the
 * concrete subclass, whose constructor fills the final fields below.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the top_bar layout: the header strip and the booking progress bar under it.
 */
public abstract class TopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout topBarLyt;

  /**
   * Subclasses pass in the views they found in the inflated tree. The fields are final, so each
   * one points at the same view object for the whole life of the binding.
   */
  protected TopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop, ProgressBar progress, ConstraintLayout topBarLyt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.progress = progress;
    this.topBarLyt = topBarLyt;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout params on the layout's root element are not applied, and the
    // caller must add the returned root to a container itself.
    return ViewDataBinding.<TopBarBinding>inflateInternal(inflater, R.layout.top_bar, null, false, component);
  }

  public static TopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopBarBinding)bind(component, view, R.layout.top_bar);
  }
}
