/*
 * Holds typed references to the payment web view layout: header and footer views, two scroll
 * containers, two WebViews, text and image views, and an included bottom-buttons binding. It also
 * carries one bindable variable, a PaymentWebViewActivity handler. The concrete subclass
 * implements the abstract setHandler, and getHandler reads the value back. The static inflate and
 * bind overloads all lead to inflateInternal or bind with R.layout.activity_payment_web_view. They
 * use DataBindingUtil's default component when none is given.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.PaymentWebViewActivity;

public abstract class ActivityPaymentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final View headerView;

  /**
   * A nested binding for an included layout, so its buttons are reached through this object rather
   * than as direct fields.
   */
  @NonNull
  public final LayoutBottomBtnsBinding includeBtns;

  @NonNull
  public final ImageView ivCardImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseWeb;

  /**
   * layoutCancellation and scroll are both NestedScrollViews, and each one wraps its own part of
   * the screen.
   */
  @NonNull
  public final NestedScrollView layoutCancellation;

  @NonNull
  public final LinearLayout layoutDism;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvAddCard;

  @NonNull
  public final TextView tvApptPolicyDes;

  @NonNull
  public final TextView tvApptPolicyTitle;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvDisc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSep;

  @NonNull
  public final View viewWhite;

  /**
   * There are two separate WebViews: webViewPolicy here, and wvPayment (layout id wv_payment)
   * below.
   */
  @NonNull
  public final WebView webViewPolicy;

  @NonNull
  public final WebView wvPayment;

  @Bindable
  protected PaymentWebViewActivity mHandler;

  /**
   * Parameters and assignments follow alphabetical field order, and the subclass passes its slots
   * in that order. Its _localFieldCount is 1, covering includeBtns.
   */
  protected ActivityPaymentWebViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, View headerView, LayoutBottomBtnsBinding includeBtns,
      ImageView ivCardImg, ImageView ivClose, ImageView ivCloseWeb,
      NestedScrollView layoutCancellation, LinearLayout layoutDism, NestedScrollView scroll,
      TextView tvAddCard, TextView tvApptPolicyDes, TextView tvApptPolicyTitle,
      TextView tvCancellation, TextView tvDisc, TextView tvTitle, View viewSep, View viewWhite,
      WebView webViewPolicy, WebView wvPayment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.headerView = headerView;
    this.includeBtns = includeBtns;
    this.ivCardImg = ivCardImg;
    this.ivClose = ivClose;
    this.ivCloseWeb = ivCloseWeb;
    this.layoutCancellation = layoutCancellation;
    this.layoutDism = layoutDism;
    this.scroll = scroll;
    this.tvAddCard = tvAddCard;
    this.tvApptPolicyDes = tvApptPolicyDes;
    this.tvApptPolicyTitle = tvApptPolicyTitle;
    this.tvCancellation = tvCancellation;
    this.tvDisc = tvDisc;
    this.tvTitle = tvTitle;
    this.viewSep = viewSep;
    this.viewWhite = viewWhite;
    this.webViewPolicy = webViewPolicy;
    this.wvPayment = wvPayment;
  }

  /**
   * The subclass implements this to store the handler in mHandler.
   */
  public abstract void setHandler(@Nullable PaymentWebViewActivity handler);

  @Nullable
  public PaymentWebViewActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_payment_web_view through ViewDataBinding and returns its binding created
    // with the given component.
    return ViewDataBinding.<ActivityPaymentWebViewBinding>inflateInternal(inflater, R.layout.activity_payment_web_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPaymentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentWebViewBinding>inflateInternal(inflater, R.layout.activity_payment_web_view, null, false, component);
  }

  /**
   * For a view already inflated from activity_payment_web_view.
   */
  public static ActivityPaymentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast down to this type.
    return (ActivityPaymentWebViewBinding)bind(component, view, R.layout.activity_payment_web_view);
  }
}
