/*
 * Holds the image and title views of the category_item layout and creates the binding by inflating
 * that layout or by binding a view tree already inflated from it. Public factory methods fill in
 * DataBindingUtil's default component and call the deprecated overloads, which pass
 * R.layout.category_item to ViewDataBinding.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for category_item. The adapter inflates it plainly and looks views up by id.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryimg;

  @NonNull
  public final TextView titletxt;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass supplies the
   * two views it found, in field-name order.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryimg, TextView titletxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryimg = categoryimg;
    this.titletxt = titletxt;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, yet the binding wraps the
    // layout's own root view, not the parent.
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.category_item, null, false, component);
  }

  public static CategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind yields a ViewDataBinding; the cast narrows it to this type.
    return (CategoryItemBinding)bind(component, view, R.layout.category_item);
  }
}
