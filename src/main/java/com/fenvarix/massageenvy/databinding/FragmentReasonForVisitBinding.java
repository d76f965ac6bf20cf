/*
 * Holds typed references to the scroll view, the reasons list, the save button and the privacy
 * text of fragment_reason_for_visit. Callers obtain one by inflating the layout or by binding an
 * existing root. Both paths go through ViewDataBinding, which creates the concrete subclass and
 * passes the found views into the protected constructor. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Binding for the fragment_reason_for_visit layout.
 */
public abstract class FragmentReasonForVisitBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final RecyclerView reasonForVisitRecyclerView;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final AppCompatTextView tvBySharingPrivacyPolicy;

  /**
   * Stores each view once; the local field count goes straight to the base class.
   */
  protected FragmentReasonForVisitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView layoutScroll, RecyclerView reasonForVisitRecyclerView,
      TextView saveBtn, AppCompatTextView tvBySharingPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutScroll = layoutScroll;
    this.reasonForVisitRecyclerView = reasonForVisitRecyclerView;
    this.saveBtn = saveBtn;
    this.tvBySharingPrivacyPolicy = tvBySharingPrivacyPolicy;
  }

  @NonNull
  public static FragmentReasonForVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReasonForVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the explicit component on instead of the default one.
    return ViewDataBinding.<FragmentReasonForVisitBinding>inflateInternal(inflater, R.layout.fragment_reason_for_visit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReasonForVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReasonForVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view comes back detached.
    return ViewDataBinding.<FragmentReasonForVisitBinding>inflateInternal(inflater, R.layout.fragment_reason_for_visit, null, false, component);
  }

  public static FragmentReasonForVisitBinding bind(@NonNull View view) {
    // Uses the default component; see the deprecated overload for the root requirement.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReasonForVisitBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_reason_for_visit layout.
    return (FragmentReasonForVisitBinding)bind(component, view, R.layout.fragment_reason_for_visit);
  }
}
