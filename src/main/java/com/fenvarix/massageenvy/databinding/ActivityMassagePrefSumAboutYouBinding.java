/*
 * Declares typed handles to the views of the about-you preferences layout, plus static entry
 * points that create or attach a binding for it. Each public field is final and set once by the
 * constructor from an already-mapped view, so callers reach views directly instead of by id
 * lookup. The inflate variants inflate the layout resource and return its binding, optionally
 * attaching to a parent; the bind variants wrap a view tree that must come from the same layout.
 * Overloads without a component argument use the default DataBindingComponent.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Abstract, so instances come only from inflate or bind, which return the concrete subclass for
 * this layout.
 */
public abstract class ActivityMassagePrefSumAboutYouBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, the same order as the constructor's parameters.
   */
  @NonNull
  public final ImageView accountIv;

  @NonNull
  public final View bottomCornerView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View headerBlueView;

  @NonNull
  public final View headerSeparatorView;

  @NonNull
  public final ImageView iAmPregnantIv;

  @NonNull
  public final View iAmPregnantSeparatorView;

  @NonNull
  public final TextView iAmPregnantTv;

  @NonNull
  public final ImageView iAmUnder18Iv;

  @NonNull
  public final View iAmUnder18SeparatorView;

  @NonNull
  public final TextView iAmUnder18Tv;

  @NonNull
  public final ImageView iHaveCancerIv;

  @NonNull
  public final View iHaveCancerSeparatorView;

  @NonNull
  public final TextView iHaveCancerTv;

  @NonNull
  public final ImageView iPrefGeriatricIv;

  @NonNull
  public final View iPrefGeriatricSeparatorView;

  @NonNull
  public final TextView iPrefGeriatricTv;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView selectAnyOfTheTitleTv;

  @NonNull
  public final TextView tvAboutu;

  @NonNull
  public final AppCompatTextView tvBySharingPrivacyPolicy;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The view parameters are
   * positional, so swapping two of the same type would compile yet bind the wrong view.
   */
  protected ActivityMassagePrefSumAboutYouBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accountIv, View bottomCornerView, ImageView closeIv,
      View headerBlueView, View headerSeparatorView, ImageView iAmPregnantIv,
      View iAmPregnantSeparatorView, TextView iAmPregnantTv, ImageView iAmUnder18Iv,
      View iAmUnder18SeparatorView, TextView iAmUnder18Tv, ImageView iHaveCancerIv,
      View iHaveCancerSeparatorView, TextView iHaveCancerTv, ImageView iPrefGeriatricIv,
      View iPrefGeriatricSeparatorView, TextView iPrefGeriatricTv, NestedScrollView layoutScroll,
      ImageView questionIv, MaterialButton saveBtn, TextView selectAnyOfTheTitleTv,
      TextView tvAboutu, AppCompatTextView tvBySharingPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIv = accountIv;
    this.bottomCornerView = bottomCornerView;
    this.closeIv = closeIv;
    this.headerBlueView = headerBlueView;
    this.headerSeparatorView = headerSeparatorView;
    this.iAmPregnantIv = iAmPregnantIv;
    this.iAmPregnantSeparatorView = iAmPregnantSeparatorView;
    this.iAmPregnantTv = iAmPregnantTv;
    this.iAmUnder18Iv = iAmUnder18Iv;
    this.iAmUnder18SeparatorView = iAmUnder18SeparatorView;
    this.iAmUnder18Tv = iAmUnder18Tv;
    this.iHaveCancerIv = iHaveCancerIv;
    this.iHaveCancerSeparatorView = iHaveCancerSeparatorView;
    this.iHaveCancerTv = iHaveCancerTv;
    this.iPrefGeriatricIv = iPrefGeriatricIv;
    this.iPrefGeriatricSeparatorView = iPrefGeriatricSeparatorView;
    this.iPrefGeriatricTv = iPrefGeriatricTv;
    this.layoutScroll = layoutScroll;
    this.questionIv = questionIv;
    this.saveBtn = saveBtn;
    this.selectAnyOfTheTitleTv = selectAnyOfTheTitleTv;
    this.tvAboutu = tvAboutu;
    this.tvBySharingPrivacyPolicy = tvBySharingPrivacyPolicy;
  }

  /**
   * Inflates under root using the default component; with attachToRoot true the new tree is added
   * to root.
   */
  @NonNull
  public static ActivityMassagePrefSumAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; inflateInternal inflates
   * activity_massage_pref_sum_about_you and returns the binding for it.
   */
  @NonNull
  @Deprecated
  public static ActivityMassagePrefSumAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMassagePrefSumAboutYouBinding>inflateInternal(inflater, R.layout.activity_massage_pref_sum_about_you, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityMassagePrefSumAboutYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMassagePrefSumAboutYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree the caller must add
    // itself.
    return ViewDataBinding.<ActivityMassagePrefSumAboutYouBinding>inflateInternal(inflater, R.layout.activity_massage_pref_sum_about_you, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component; the view should be this layout's
   * root.
   */
  public static ActivityMassagePrefSumAboutYouBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMassagePrefSumAboutYouBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (ActivityMassagePrefSumAboutYouBinding)bind(component, view, R.layout.activity_massage_pref_sum_about_you);
  }
}
