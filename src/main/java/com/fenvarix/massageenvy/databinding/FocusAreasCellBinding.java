/*
 * Holds the focus_areas_cell layout's txtFocusArea TextView and provides static factories for
 * inflating that layout or binding an existing view. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart, which calls ViewDataBinding
 * with R.layout.focus_areas_cell.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for focus_areas_cell. The adapter inflates it plainly and looks views up by id.
 */
public abstract class FocusAreasCellBinding extends ViewDataBinding {
  /**
   * Set once from the view the subclass finds by id; this class never writes to it.
   */
  @NonNull
  public final TextView txtFocusArea;

  /**
   * _localFieldCount goes straight to the base class; txtFocusArea comes from the subclass's
   * bindings array.
   */
  protected FocusAreasCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtFocusArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtFocusArea = txtFocusArea;
  }

  /**
   * As with LayoutInflater, true adds the cell to root, while false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FocusAreasCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FocusAreasCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.focus_areas_cell and returns the binding for its root.
    return ViewDataBinding.<FocusAreasCellBinding>inflateInternal(inflater, R.layout.focus_areas_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static FocusAreasCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FocusAreasCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached and without parent layout parameters.
    return ViewDataBinding.<FocusAreasCellBinding>inflateInternal(inflater, R.layout.focus_areas_cell, null, false, component);
  }

  /**
   * Binds a cell view that has already been inflated.
   */
  public static FocusAreasCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FocusAreasCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view belonging to the focus_areas_cell layout.
    return (FocusAreasCellBinding)bind(component, view, R.layout.focus_areas_cell);
  }
}
