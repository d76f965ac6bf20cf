/*
 * Declares the view fields of the quiz_item layout (three TextViews, an ImageView and the
 * LinearLayout optionsLL) together with static factories that inflate or bind that layout. The
 * factories without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, and those call ViewDataBinding.inflateInternal or bind with
 * R.layout.quiz_item.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for quiz_item, one quiz question with its option list.
 */
public abstract class QuizItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nexttxt;

  @NonNull
  public final LinearLayout optionsLL;

  @NonNull
  public final ImageView quizima;

  @NonNull
  public final TextView quttv;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Assigns each view once. The parameter order is fixed, and subclasses must pass the views in
   * that order.
   */
  protected QuizItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nexttxt, LinearLayout optionsLL, ImageView quizima, TextView quttv,
      TextView tvErrorMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nexttxt = nexttxt;
    this.optionsLL = optionsLL;
    this.quizima = quizima;
    this.quttv = quttv;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new view is added to root. With false, root, if not null, is used
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuizItemBinding>inflateInternal(inflater, R.layout.quiz_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view.
    return ViewDataBinding.<QuizItemBinding>inflateInternal(inflater, R.layout.quiz_item, null, false, component);
  }

  public static QuizItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from quiz_item.
    return (QuizItemBinding)bind(component, view, R.layout.quiz_item);
  }
}
