/*
 * Holds typed references to the views of the activity_service_terms_accepted layout, so callers
 * reach them without findViewById. It also supplies static factories that either inflate that
 * layout or attach to a view tree already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource, and the
 * data binding library then builds the concrete subclass. That subclass fills the fields through
 * the protected constructor. Each field is final and set once, so one instance describes one
 * inflated tree for its whole life.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Abstract so the data binding library can return its own subclass, which maps layout slots onto
 * these fields and runs the binding passes.
 */
public abstract class ActivityServiceTermsAcceptedBinding extends ViewDataBinding {
  @NonNull
  public final View MassageSepView;

  @NonNull
  public final CardView acceptReview;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView continueReview;

  @NonNull
  public final View headerSeparatorAccptView;

  @NonNull
  public final View headerSeparatorTerms;

  /**
   * Four groups (iAmPregnant, iAmUnder18, iHaveCancer, iPrefGeriatric) each pair an ImageView, a
   * TextView and a separator View, so a change to one row usually touches all three fields of its
   * group.
   */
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

  /**
   * A nested binding rather than a View: the views of the included bottom-buttons layout are
   * reached through its own fields, and the owning binding forwards invalidation, pending-binding
   * checks and lifecycle owner to it.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final ImageView ivCloseAcpt;

  /**
   * Two separate NestedScrollView fields exist (layoutAccept and layoutScroll), so scrolling one
   * does not move the other.
   */
  @NonNull
  public final NestedScrollView layoutAccept;

  @NonNull
  public final LinearLayout layoutDataDisplayed;

  @NonNull
  public final ConstraintLayout layoutMassageAccpt;

  @NonNull
  public final LinearLayout layoutRestrictionsAdd;

  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final LinearLayout layoutmain;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final AppCompatTextView tvBySharingPrivacyPolicy;

  @NonNull
  public final TextView tvChooseAnotherService;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLowerDes;

  @NonNull
  public final TextView tvRemoveContinue;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order must match the positional arguments the subclass passes from its slot array; a
   * swap of two same-typed views would compile but bind the wrong widgets. _localFieldCount tells
   * the base class how many observable slots to track.
   */
  protected ActivityServiceTermsAcceptedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View MassageSepView, CardView acceptReview, View bottomView,
      CardView continueReview, View headerSeparatorAccptView, View headerSeparatorTerms,
      ImageView iAmPregnantIv, View iAmPregnantSeparatorView, TextView iAmPregnantTv,
      ImageView iAmUnder18Iv, View iAmUnder18SeparatorView, TextView iAmUnder18Tv,
      ImageView iHaveCancerIv, View iHaveCancerSeparatorView, TextView iHaveCancerTv,
      ImageView iPrefGeriatricIv, View iPrefGeriatricSeparatorView, TextView iPrefGeriatricTv,
      LayoutBottomBtnsBinding includeBtns, ImageView ivCloseAcpt, NestedScrollView layoutAccept,
      LinearLayout layoutDataDisplayed, ConstraintLayout layoutMassageAccpt,
      LinearLayout layoutRestrictionsAdd, NestedScrollView layoutScroll, LinearLayout layoutmain,
      ImageView questionIv, RecyclerView rvServices, AppCompatTextView tvBySharingPrivacyPolicy,
      TextView tvChooseAnotherService, TextView tvDes, TextView tvLowerDes, TextView tvRemoveContinue,
      TextView tvSelect, TextView tvServiceName, TextView tvTitle) {
    // The base class stores the root and component first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.MassageSepView = MassageSepView;
    this.acceptReview = acceptReview;
    this.bottomView = bottomView;
    this.continueReview = continueReview;
    this.headerSeparatorAccptView = headerSeparatorAccptView;
    this.headerSeparatorTerms = headerSeparatorTerms;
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
    this.includeBtns = includeBtns;
    this.ivCloseAcpt = ivCloseAcpt;
    this.layoutAccept = layoutAccept;
    this.layoutDataDisplayed = layoutDataDisplayed;
    this.layoutMassageAccpt = layoutMassageAccpt;
    this.layoutRestrictionsAdd = layoutRestrictionsAdd;
    this.layoutScroll = layoutScroll;
    this.layoutmain = layoutmain;
    this.questionIv = questionIv;
    this.rvServices = rvServices;
    this.tvBySharingPrivacyPolicy = tvBySharingPrivacyPolicy;
    this.tvChooseAnotherService = tvChooseAnotherService;
    this.tvDes = tvDes;
    this.tvLowerDes = tvLowerDes;
    this.tvRemoveContinue = tvRemoveContinue;
    this.tvSelect = tvSelect;
    this.tvServiceName = tvServiceName;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params and the caller adds the tree itself.
   */
  @NonNull
  public static ActivityServiceTermsAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is handed to inflateInternal together with this layout's resource id,
   * which decides which binding class is built.
   */
  @NonNull
  @Deprecated
  public static ActivityServiceTermsAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServiceTermsAcceptedBinding>inflateInternal(inflater, R.layout.activity_service_terms_accepted, root, attachToRoot, component);
  }

  /**
   * For a tree with no parent, as when an activity passes the binding's root to setContentView.
   */
  @NonNull
  public static ActivityServiceTermsAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceTermsAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the new tree detached, so the caller must add
    // getRoot() somewhere.
    return ViewDataBinding.<ActivityServiceTermsAcceptedBinding>inflateInternal(inflater, R.layout.activity_service_terms_accepted, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from activity_service_terms_accepted, because
   * the lookup below is keyed on that layout id.
   */
  public static ActivityServiceTermsAcceptedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceTermsAcceptedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast narrows it to this type for callers.
    return (ActivityServiceTermsAcceptedBinding)bind(component, view, R.layout.activity_service_terms_accepted);
  }
}
