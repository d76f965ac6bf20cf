/*
 * Exposes the single tvDes text view of delete_list_points_layout and creates the binding by
 * inflating that layout or by attaching to a view tree already inflated from it. Public factories
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * R.layout.delete_list_points_layout to ViewDataBinding.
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
 * Binding for delete_list_points_layout, one bullet line of the delete-account list.
 */
public abstract class DeleteListPointsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDes;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes the text
   * view it found.
   */
  protected DeleteListPointsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDes = tvDes;
  }

  @NonNull
  public static DeleteListPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was stored through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteListPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root, yet the binding wraps the row's own root
    // view.
    return ViewDataBinding.<DeleteListPointsLayoutBinding>inflateInternal(inflater, R.layout.delete_list_points_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteListPointsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteListPointsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeleteListPointsLayoutBinding>inflateInternal(inflater, R.layout.delete_list_points_layout, null, false, component);
  }

  public static DeleteListPointsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteListPointsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // bind yields a ViewDataBinding; the cast narrows it to this type.
    return (DeleteListPointsLayoutBinding)bind(component, view, R.layout.delete_list_points_layout);
  }
}
