/*
 * Gives typed access to the three image views of the image_upload layout: addIV, showIV and
 * ivDelete. Instances come from inflate or bind, both routed through ViewDataBinding to the
 * concrete subclass, which passes the found views into the protected constructor. Overloads
 * without a component use the default one from DataBindingUtil.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for image_upload, one thumbnail of the feedback screenshot list.
 */
public abstract class ImageUploadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addIV;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView showIV;

  /**
   * Stores the three views as given; the local field count goes to the base.
   */
  protected ImageUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addIV, ImageView ivDelete, ImageView showIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addIV = addIV;
    this.ivDelete = ivDelete;
    this.showIV = showIV;
  }

  @NonNull
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageUploadBinding>inflateInternal(inflater, R.layout.image_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<ImageUploadBinding>inflateInternal(inflater, R.layout.image_upload, null, false, component);
  }

  public static ImageUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding made for R.layout.image_upload being of this type.
    return (ImageUploadBinding)bind(component, view, R.layout.image_upload);
  }
}
