/*
 * Declares the data-binding type for the activity_join_wait_list_book layout as a set of public,
 * final view references, with no bindable variables. One of these references is a nested binding
 * for an included layout. A concrete subclass passes every view to the constructor, which only
 * stores them. The static inflate and bind overloads produce that subclass through ViewDataBinding
 * for this layout, using DataBindingUtil's default component unless given another.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Every field is final and assigned once in the constructor, so these references do not change for
 * the life of the binding.
 */
public abstract class ActivityJoinWaitListBookBinding extends ViewDataBinding {
    // all the views with ID
    @NonNull
    public final android.view.View addNewPaymentMethodBtnSeparator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addPaymentLyt;
    @NonNull
    public final androidx.cardview.widget.CardView cardDate;
    @NonNull
    public final android.widget.TextView cardEndingTv;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView checkBox;
    @NonNull
    public final android.widget.TextView date;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.ImageView imgClock;
    @NonNull
    public final android.widget.ImageView imgCloseMain;
    @NonNull
    public final android.widget.ImageView imgDateFlexCheck;
    @NonNull
    public final android.widget.ImageView infoIv;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView joinWaitIv;
    @NonNull
    public final android.widget.LinearLayout layoutAccept;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBook;
    @NonNull
    public final androidx.core.widget.NestedScrollView layoutCancellation;
    /**
     * Unlike the other fields, this holds a whole binding object for an included layout, so that
     * layout's views are reached through its own fields rather than through this class.
     */
    @NonNull
    public final com.fenvarix.massageenvy.databinding.JoinwaitlistConfrimationLayoutBinding layoutConfirm;
    @NonNull
    public final android.widget.LinearLayout layoutDatePreferred;
    @NonNull
    public final android.widget.LinearLayout layoutLocService;
    @NonNull
    public final android.widget.LinearLayout layoutPaymentMethod;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutReview;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSpinnerLocation;
    @NonNull
    public final android.widget.LinearLayout layoutWaitListTile;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutspinnerEmployees;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llMain;
    @NonNull
    public final android.widget.TextView month;
    @NonNull
    public final android.widget.LinearLayout paymentMethodLyt;
    @NonNull
    public final android.widget.LinearLayout paymentRequiredWarningLyt;
    @NonNull
    public final android.widget.TextView paymentRequiredWarningTv;
    @NonNull
    public final android.widget.ImageView paymentWarningIv;
    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;
    @NonNull
    public final android.widget.Spinner spinnerEmployees;
    @NonNull
    public final android.widget.Spinner spinnerLocations;
    @NonNull
    public final android.widget.TableRow tableEt;
    /**
     * Typed as a MaterialButton despite its tv prefix, so MaterialButton methods are available on
     * it.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton tvAddpayment;
    @NonNull
    public final android.widget.TextView tvApptPolicyDes;
    @NonNull
    public final android.widget.TextView tvApptPolicyTitle;
    @NonNull
    public final android.widget.TextView tvDateRange;
    @NonNull
    public final android.widget.TextView tvDontwarry;
    @NonNull
    public final android.widget.TextView tvErrorPhone;
    @NonNull
    public final android.widget.TextView tvFlexDate;
    @NonNull
    public final android.widget.TextView tvJoinDesc;
    @NonNull
    public final android.widget.TextView tvJoinInfo;
    @NonNull
    public final android.widget.TextView tvJoinWaitList;
    @NonNull
    public final android.widget.TextView tvLocationName;
    @NonNull
    public final android.widget.TextView tvPolicy;
    @NonNull
    public final android.widget.TextView tvServiceName;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.widget.LinearLayout viewData;
    @NonNull
    public final android.view.View viewSeparatePayment;
    @NonNull
    public final android.widget.TextView warningTv;
    /**
     * Held like the other views; this class sets no content on the WebView.
     */
    @NonNull
    public final android.webkit.WebView webViewPolicy;

    /**
     * The parameters arrive in the same order as the fields. Many neighbouring parameters share a
     * type, so two swapped TextView arguments still compile but bind the wrong views.
     */
    protected ActivityJoinWaitListBookBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , @NonNull android.view.View addNewPaymentMethodBtnSeparator
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout addPaymentLyt
            , @NonNull androidx.cardview.widget.CardView cardDate
            , @NonNull android.widget.TextView cardEndingTv
            , @NonNull androidx.cardview.widget.CardView cardView
            , @NonNull android.widget.ImageView checkBox
            , @NonNull android.widget.TextView date
            , @NonNull android.widget.EditText etPhone
            , @NonNull android.widget.ImageView imgClock
            , @NonNull android.widget.ImageView imgCloseMain
            , @NonNull android.widget.ImageView imgDateFlexCheck
            , @NonNull android.widget.ImageView infoIv
            , @NonNull android.widget.ImageView ivClose
            , @NonNull android.widget.ImageView joinWaitIv
            , @NonNull android.widget.LinearLayout layoutAccept
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutBook
            , @NonNull androidx.core.widget.NestedScrollView layoutCancellation
            , @NonNull com.fenvarix.massageenvy.databinding.JoinwaitlistConfrimationLayoutBinding layoutConfirm
            , @NonNull android.widget.LinearLayout layoutDatePreferred
            , @NonNull android.widget.LinearLayout layoutLocService
            , @NonNull android.widget.LinearLayout layoutPaymentMethod
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutReview
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutSpinnerLocation
            , @NonNull android.widget.LinearLayout layoutWaitListTile
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout layoutspinnerEmployees
            , @NonNull androidx.constraintlayout.widget.ConstraintLayout llMain
            , @NonNull android.widget.TextView month
            , @NonNull android.widget.LinearLayout paymentMethodLyt
            , @NonNull android.widget.LinearLayout paymentRequiredWarningLyt
            , @NonNull android.widget.TextView paymentRequiredWarningTv
            , @NonNull android.widget.ImageView paymentWarningIv
            , @NonNull androidx.core.widget.NestedScrollView scroll
            , @NonNull android.widget.Spinner spinnerEmployees
            , @NonNull android.widget.Spinner spinnerLocations
            , @NonNull android.widget.TableRow tableEt
            , @NonNull com.google.android.material.button.MaterialButton tvAddpayment
            , @NonNull android.widget.TextView tvApptPolicyDes
            , @NonNull android.widget.TextView tvApptPolicyTitle
            , @NonNull android.widget.TextView tvDateRange
            , @NonNull android.widget.TextView tvDontwarry
            , @NonNull android.widget.TextView tvErrorPhone
            , @NonNull android.widget.TextView tvFlexDate
            , @NonNull android.widget.TextView tvJoinDesc
            , @NonNull android.widget.TextView tvJoinInfo
            , @NonNull android.widget.TextView tvJoinWaitList
            , @NonNull android.widget.TextView tvLocationName
            , @NonNull android.widget.TextView tvPolicy
            , @NonNull android.widget.TextView tvServiceName
            , @NonNull android.view.View view
            , @NonNull android.widget.LinearLayout viewData
            , @NonNull android.view.View viewSeparatePayment
            , @NonNull android.widget.TextView warningTv
            , @NonNull android.webkit.WebView webViewPolicy
    ) {
        // Passes localFieldCount to ViewDataBinding, which uses it as the number of observable
        // fields to track.
        super(bindingComponent, root, localFieldCount);
        this.addNewPaymentMethodBtnSeparator = addNewPaymentMethodBtnSeparator;
        this.addPaymentLyt = addPaymentLyt;
        this.cardDate = cardDate;
        this.cardEndingTv = cardEndingTv;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.date = date;
        this.etPhone = etPhone;
        this.imgClock = imgClock;
        this.imgCloseMain = imgCloseMain;
        this.imgDateFlexCheck = imgDateFlexCheck;
        this.infoIv = infoIv;
        this.ivClose = ivClose;
        this.joinWaitIv = joinWaitIv;
        this.layoutAccept = layoutAccept;
        this.layoutBook = layoutBook;
        this.layoutCancellation = layoutCancellation;
        // Keeps the included layout's binding as given, without copying its views into this class.
        this.layoutConfirm = layoutConfirm;
        this.layoutDatePreferred = layoutDatePreferred;
        this.layoutLocService = layoutLocService;
        this.layoutPaymentMethod = layoutPaymentMethod;
        this.layoutReview = layoutReview;
        this.layoutSpinnerLocation = layoutSpinnerLocation;
        this.layoutWaitListTile = layoutWaitListTile;
        this.layoutspinnerEmployees = layoutspinnerEmployees;
        this.llMain = llMain;
        this.month = month;
        this.paymentMethodLyt = paymentMethodLyt;
        this.paymentRequiredWarningLyt = paymentRequiredWarningLyt;
        this.paymentRequiredWarningTv = paymentRequiredWarningTv;
        this.paymentWarningIv = paymentWarningIv;
        this.scroll = scroll;
        this.spinnerEmployees = spinnerEmployees;
        this.spinnerLocations = spinnerLocations;
        this.tableEt = tableEt;
        this.tvAddpayment = tvAddpayment;
        this.tvApptPolicyDes = tvApptPolicyDes;
        this.tvApptPolicyTitle = tvApptPolicyTitle;
        this.tvDateRange = tvDateRange;
        this.tvDontwarry = tvDontwarry;
        this.tvErrorPhone = tvErrorPhone;
        this.tvFlexDate = tvFlexDate;
        this.tvJoinDesc = tvJoinDesc;
        this.tvJoinInfo = tvJoinInfo;
        this.tvJoinWaitList = tvJoinWaitList;
        this.tvLocationName = tvLocationName;
        this.tvPolicy = tvPolicy;
        this.tvServiceName = tvServiceName;
        this.view = view;
        this.viewData = viewData;
        this.viewSeparatePayment = viewSeparatePayment;
        this.warningTv = warningTv;
        this.webViewPolicy = webViewPolicy;
    }

    /**
     * Uses DataBindingUtil's default component and delegates to the deprecated overload, which
     * does the inflating.
     */
    public static ActivityJoinWaitListBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJoinWaitListBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout, adding it to root when attachToRoot is true, and
        // returns the binding mapped to this layout id, which is cast here to this type.
        return (ActivityJoinWaitListBookBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_join_wait_list_book, root, attachToRoot, bindingComponent);
    }

    public static ActivityJoinWaitListBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJoinWaitListBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned tree is detached and its root has no
        // layout params generated from a parent.
        return (ActivityJoinWaitListBookBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_join_wait_list_book, null, false, bindingComponent);
    }

    public static ActivityJoinWaitListBookBinding bind(@NonNull android.view.View view) {
        // Binds a view tree already inflated from this layout, again using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJoinWaitListBookBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id, and the cast assumes the view
        // came from activity_join_wait_list_book.
        return (ActivityJoinWaitListBookBinding) bind(bindingComponent, view, R.layout.activity_join_wait_list_book);
    }
}
