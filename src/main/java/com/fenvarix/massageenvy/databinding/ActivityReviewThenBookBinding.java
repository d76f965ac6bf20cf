/*
 * Declares the views of the review-then-book layout as final non-null fields, plus the handler
 * whose methods respond to clicks. Instances come from the static inflate methods, which inflate
 * R.layout.activity_review_then_book, or from bind on a view already inflated from it. The
 * concrete subclass fills the fields in its constructor and implements setHandler. Of these
 * fields, only btnAddPaymentBtn and addCardOrBookApptLyt get click listeners from the subclass; a
 * third listener goes on a card that has no field here.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity;

public abstract class ActivityReviewThenBookBinding extends ViewDataBinding {
  /**
   * Clicking this card calls the handler's onBookYourAppointmentClick through the subclass's
   * source-id-3 listener.
   */
  @NonNull
  public final CardView addCardOrBookApptLyt;

  @NonNull
  public final ConstraintLayout addPaymentLyt;

  @NonNull
  public final RelativeLayout bookApptBtnLyt;

  @NonNull
  public final TextView bookApptTv;

  /**
   * Clicking this button calls the handler's invokeInitTransactionAPI through the subclass's
   * source-id-1 listener.
   */
  @NonNull
  public final MaterialButton btnAddPaymentBtn;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView cardEndingTv;

  /**
   * Typed as plain View, as is paymentInfoSeparator, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View headerView;

  /**
   * Gets no listener from this binding. The onBackClick listener sits on a separate card that has
   * no public field.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAddPaymentsData;

  @NonNull
  public final LinearLayout layoutApptsDetails;

  /**
   * One of two NestedScrollViews; layoutScroll is the other, and neither is configured by this
   * binding.
   */
  @NonNull
  public final NestedScrollView layoutCancellation;

  @NonNull
  public final LinearLayout layoutDism;

  @NonNull
  public final LinearLayout layoutPaymentDetails;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final NestedScrollView layoutScroll;

  /**
   * Nothing in this binding sets an adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView lvLocationsLv;

  @NonNull
  public final View paymentInfoSeparator;

  @NonNull
  public final LinearLayout paymentMethodLyt;

  @NonNull
  public final LinearLayout paymentRequiredWarningLyt;

  @NonNull
  public final TextView paymentRequiredWarningTv;

  @NonNull
  public final ImageView paymentWarningIv;

  @NonNull
  public final LinearLayout totalDueInLocationLayout;

  @NonNull
  public final TextView totalDueInLocationPrice;

  @NonNull
  public final LinearLayout totalDueNowLocationLayout;

  @NonNull
  public final TextView totalDueNowPrice;

  @NonNull
  public final TextView tvApptPolicyDes;

  @NonNull
  public final TextView tvApptPolicyTitle;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvDisc;

  @NonNull
  public final TextView tvDntwarry;

  @NonNull
  public final TextView tvMemberPriceDisc;

  @NonNull
  public final TextView tvTimingSession;

  @NonNull
  public final TextView warningTv;

  /**
   * Nothing here loads content into either WebView or changes its settings.
   */
  @NonNull
  public final WebView webViewPolicy;

  @NonNull
  public final WebView wvPayment;

  /**
   * Null until setHandler is called. The subclass reads it at click time, so while it is null each
   * click does nothing.
   */
  @Bindable
  protected ReviewThenBookActivity mHandler;

  /**
   * Parameters follow the fields in alphabetical order, not layout order, and the subclass passes
   * array slots to match. For example, bindings[3] goes to addCardOrBookApptLyt first and
   * bindings[25] to addPaymentLyt second. Thirteen parameters are TextViews and ten are
   * LinearLayouts, so a misordered pair of the same type would compile and run with swapped views.
   */
  protected ActivityReviewThenBookBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView addCardOrBookApptLyt, ConstraintLayout addPaymentLyt,
      RelativeLayout bookApptBtnLyt, TextView bookApptTv, MaterialButton btnAddPaymentBtn,
      LinearLayout btnLayout, TextView cardEndingTv, View headerView, ImageView ivClose,
      LinearLayout layoutAddPaymentsData, LinearLayout layoutApptsDetails,
      NestedScrollView layoutCancellation, LinearLayout layoutDism,
      LinearLayout layoutPaymentDetails, LinearLayout layoutReview, NestedScrollView layoutScroll,
      RecyclerView lvLocationsLv, View paymentInfoSeparator, LinearLayout paymentMethodLyt,
      LinearLayout paymentRequiredWarningLyt, TextView paymentRequiredWarningTv,
      ImageView paymentWarningIv, LinearLayout totalDueInLocationLayout,
      TextView totalDueInLocationPrice, LinearLayout totalDueNowLocationLayout,
      TextView totalDueNowPrice, TextView tvApptPolicyDes, TextView tvApptPolicyTitle,
      TextView tvCancellation, TextView tvDisc, TextView tvDntwarry, TextView tvMemberPriceDisc,
      TextView tvTimingSession, TextView warningTv, WebView webViewPolicy, WebView wvPayment) {
    // The subclass passes 0 here, so no observable objects are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCardOrBookApptLyt = addCardOrBookApptLyt;
    this.addPaymentLyt = addPaymentLyt;
    this.bookApptBtnLyt = bookApptBtnLyt;
    this.bookApptTv = bookApptTv;
    this.btnAddPaymentBtn = btnAddPaymentBtn;
    this.btnLayout = btnLayout;
    this.cardEndingTv = cardEndingTv;
    this.headerView = headerView;
    this.ivClose = ivClose;
    this.layoutAddPaymentsData = layoutAddPaymentsData;
    this.layoutApptsDetails = layoutApptsDetails;
    this.layoutCancellation = layoutCancellation;
    this.layoutDism = layoutDism;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutReview = layoutReview;
    this.layoutScroll = layoutScroll;
    this.lvLocationsLv = lvLocationsLv;
    this.paymentInfoSeparator = paymentInfoSeparator;
    this.paymentMethodLyt = paymentMethodLyt;
    this.paymentRequiredWarningLyt = paymentRequiredWarningLyt;
    this.paymentRequiredWarningTv = paymentRequiredWarningTv;
    this.paymentWarningIv = paymentWarningIv;
    this.totalDueInLocationLayout = totalDueInLocationLayout;
    this.totalDueInLocationPrice = totalDueInLocationPrice;
    this.totalDueNowLocationLayout = totalDueNowLocationLayout;
    this.totalDueNowPrice = totalDueNowPrice;
    this.tvApptPolicyDes = tvApptPolicyDes;
    this.tvApptPolicyTitle = tvApptPolicyTitle;
    this.tvCancellation = tvCancellation;
    this.tvDisc = tvDisc;
    this.tvDntwarry = tvDntwarry;
    this.tvMemberPriceDisc = tvMemberPriceDisc;
    this.tvTimingSession = tvTimingSession;
    this.warningTv = warningTv;
    this.webViewPolicy = webViewPolicy;
    this.wvPayment = wvPayment;
  }

  public abstract void setHandler(@Nullable ReviewThenBookActivity handler);

  @Nullable
  public ReviewThenBookActivity getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityReviewThenBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component. With attachToParent false, a non-null parent still supplies the
    // root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewThenBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewThenBookBinding>inflateInternal(inflater, R.layout.activity_review_then_book, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityReviewThenBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewThenBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root is inflated detached, without parent layout parameters.
    return ViewDataBinding.<ActivityReviewThenBookBinding>inflateInternal(inflater, R.layout.activity_review_then_book, null, false, component);
  }

  @NonNull
  public static ActivityReviewThenBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewThenBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts the result to this type.
    return (ActivityReviewThenBookBinding)bind(component, view, R.layout.activity_review_then_book);
  }
}
