/*
 * Holds the views of quiz_list_activity, namely an ImageView, two LinearLayouts, a FrameLayout and
 * the nested QuizCongrtsIncluBinding for an included layout, plus factories that inflate or bind
 * the layout. The nested binding is a field like the views, so callers reach the included layout's
 * views through congrtsPageLL.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for quiz_list_activity: the question container and the result page.
 */
public abstract class QuizListActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout congratsLL;

  /**
   * This is a binding object rather than a view. It has its own fields and its own rebind cycle,
   * which the concrete subclass chains into this one.
   */
  @NonNull
  public final QuizCongrtsIncluBinding congrtsPageLL;

  @NonNull
  public final FrameLayout imgLayoutCongrts;

  @NonNull
  public final LinearLayout questionLL;

  /**
   * _localFieldCount lets the subclass reserve observed-field slots; the subclass passes 1 to
   * watch the nested binding.
   */
  protected QuizListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, LinearLayout congratsLL, QuizCongrtsIncluBinding congrtsPageLL,
      FrameLayout imgLayoutCongrts, LinearLayout questionLL) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.congratsLL = congratsLL;
    this.congrtsPageLL = congrtsPageLL;
    this.imgLayoutCongrts = imgLayoutCongrts;
    this.questionLL = questionLL;
  }

  @NonNull
  public static QuizListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root supplies only layout parameters.
    return ViewDataBinding.<QuizListActivityBinding>inflateInternal(inflater, R.layout.quiz_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static QuizListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuizListActivityBinding>inflateInternal(inflater, R.layout.quiz_list_activity, null, false, component);
  }

  /**
   * Uses the default component. The view must be the root of a quiz_list_activity layout.
   */
  public static QuizListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizListActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuizListActivityBinding)bind(component, view, R.layout.quiz_list_activity);
  }
}
