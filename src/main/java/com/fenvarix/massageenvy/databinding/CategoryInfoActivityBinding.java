/*
 * Exposes the five views of the category_info_activity layout as final fields and creates the
 * binding by inflating that layout or by attaching to a view tree already inflated from it. The
 * public overloads add DataBindingUtil's default component and delegate to the deprecated ones,
 * which pass R.layout.category_info_activity to ViewDataBinding so the mapper can build the
 * concrete subclass. No variables are declared, so callers only read the view fields.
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

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for category_info_activity: the intro screen of the dashboard quiz.
 */
public abstract class CategoryInfoActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView maybelater;

  @NonNull
  public final TextView quizDes;

  @NonNull
  public final MaterialButton startBtn;

  @NonNull
  public final TextView titletxt;

  /**
   * Parameters come in the alphabetical order of the field names, not in the order of the layout's
   * slots, so a subclass must hand each view to its matching parameter.
   */
  protected CategoryInfoActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIcon, TextView maybelater, TextView quizDes,
      MaterialButton startBtn, TextView titletxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.maybelater = maybelater;
    this.quizDes = quizDes;
    this.startBtn = startBtn;
    this.titletxt = titletxt;
  }

  @NonNull
  public static CategoryInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the base class casts it before inflating.
    return ViewDataBinding.<CategoryInfoActivityBinding>inflateInternal(inflater, R.layout.category_info_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater, null, false, component): no parent, so nothing is attached and no
    // parent layout params are applied.
    return ViewDataBinding.<CategoryInfoActivityBinding>inflateInternal(inflater, R.layout.category_info_activity, null, false, component);
  }

  public static CategoryInfoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type, so callers get the five view fields but not the concrete
    // class.
    return (CategoryInfoActivityBinding)bind(component, view, R.layout.category_info_activity);
  }
}
