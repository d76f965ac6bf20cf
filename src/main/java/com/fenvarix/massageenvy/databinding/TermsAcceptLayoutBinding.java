/*
 * Declares the data-binding base for terms_accept_layout, holding five view references plus two
 * bindable variables, an item model and a click handler. Subclasses must implement the setters,
 * which also schedule a rebind, while the getters here just return the stored fields. The static
 * inflate and bind methods all route through ViewDataBinding with this layout's resource ID, and
 * the overloads without a component use DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter;
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO;

public abstract class TermsAcceptLayoutBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setItemModel; read by the generated bindings and click callbacks.
   */
  @Bindable
  protected SelectedDataVO mItemModel;

  /**
   * The click target; a null handler means clicks do nothing in the implementation.
   */
  @Bindable
  protected TermsAcceptAdapter.MyViewHolder mHandler;

  public final ImageView imgDelete;

  public final LinearLayout layoutRestriction;

  public final TextView tvReview;

  public final TextView tvServiceName;

  public final View viewSeparate;

  /**
   * localFieldCount tells ViewDataBinding how many observable fields to track; the implementation
   * passes zero.
   */
  protected TermsAcceptLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgDelete, LinearLayout layoutRestriction, TextView tvReview,
      TextView tvServiceName, View viewSeparate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.layoutRestriction = layoutRestriction;
    this.tvReview = tvReview;
    this.tvServiceName = tvServiceName;
    this.viewSeparate = viewSeparate;
  }

  /**
   * Abstract so that the implementation can mark the model dirty and request a rebind along with
   * storing it.
   */
  public abstract void setItemModel(@Nullable SelectedDataVO itemModel);

  @Nullable
  public SelectedDataVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable TermsAcceptAdapter.MyViewHolder handler);

  @Nullable
  public TermsAcceptAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static TermsAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component rather than an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates terms_accept_layout and returns the binding created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<TermsAcceptLayoutBinding>inflateInternal(inflater, R.layout.terms_accept_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TermsAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAcceptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<TermsAcceptLayoutBinding>inflateInternal(inflater, R.layout.terms_accept_layout, null, false, component);
  }

  public static TermsAcceptLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsAcceptLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning a binding created for terms_accept_layout.
    return (TermsAcceptLayoutBinding)bind(component, view, R.layout.terms_accept_layout);
  }
}
