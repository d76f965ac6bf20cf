/*
 * Declares the typed view fields of the quiz_congrts_inclu layout and the static factories that
 * create or attach a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.quiz_congrts_inclu, and bind maps an already inflated view. The fields are filled
 * once, by the constructor, which the concrete subclass calls with views taken from its mapped
 * array.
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
 * Binding for quiz_congrts_inclu, the quiz result page.
 */
public abstract class QuizCongrtsIncluBinding extends ViewDataBinding {
  @NonNull
  public final TextView actiontwotxt;

  @NonNull
  public final TextView actiontxt;

  @NonNull
  public final MaterialButton bookBtn;

  @NonNull
  public final TextView desctxt;

  @NonNull
  public final ImageView quizima;

  @NonNull
  public final TextView titletxt;

  /**
   * The fields are final and set only here, so a subclass must pass every view. _localFieldCount
   * is forwarded to ViewDataBinding as the number of observed fields.
   */
  protected QuizCongrtsIncluBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actiontwotxt, TextView actiontxt, MaterialButton bookBtn, TextView desctxt,
      ImageView quizima, TextView titletxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actiontwotxt = actiontwotxt;
    this.actiontxt = actiontxt;
    this.bookBtn = bookBtn;
    this.desctxt = desctxt;
    this.quizima = quizima;
    this.titletxt = titletxt;
  }

  @NonNull
  public static QuizCongrtsIncluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot true the inflated view is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizCongrtsIncluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuizCongrtsIncluBinding>inflateInternal(inflater, R.layout.quiz_congrts_inclu, root, attachToRoot, component);
  }

  @NonNull
  public static QuizCongrtsIncluBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizCongrtsIncluBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is not attached and its layout attributes from XML are
    // not applied.
    return ViewDataBinding.<QuizCongrtsIncluBinding>inflateInternal(inflater, R.layout.quiz_congrts_inclu, null, false, component);
  }

  public static QuizCongrtsIncluBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizCongrtsIncluBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a quiz_congrts_inclu layout.
    return (QuizCongrtsIncluBinding)bind(component, view, R.layout.quiz_congrts_inclu);
  }
}
