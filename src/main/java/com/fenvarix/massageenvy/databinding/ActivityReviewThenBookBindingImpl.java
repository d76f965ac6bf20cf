/*
 * Binds the review-then-book layout to a handler by mapping its view tree, filling the inherited
 * fields and attaching three click listeners that forward to the handler. The constructor maps 38
 * slots, passes them to the parent in field order, resets the tags of four views and calls
 * invalidateAll; the next executeBindings sees bit 0x2 and attaches the listeners. Each listener
 * carries a source id, which _internalCallbackOnClick turns into a call on the handler stored at
 * the moment of the click. setHandler stores the handler and marks bit 0x1, which no binding step
 * reacts to.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvarix.massageenvy.R;

public class ActivityReviewThenBookBindingImpl extends ActivityReviewThenBookBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 37 are located by view id. Slots 0 to 3 (the root, the add-payment button,
        // the back card and the book card) are not in this table, and they are the views whose
        // tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutCancellation, 4);
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.tvApptPolicyTitle, 6);
        sViewsWithIds.put(R.id.tvApptPolicyDes, 7);
        sViewsWithIds.put(R.id.webViewPolicy, 8);
        sViewsWithIds.put(R.id.bookApptBtnLyt, 9);
        sViewsWithIds.put(R.id.layoutScroll, 10);
        sViewsWithIds.put(R.id.headerView, 11);
        sViewsWithIds.put(R.id.layoutReview, 12);
        // The id keeps its underscore, but via slot 13 the view ends up in the wvPayment field.
        sViewsWithIds.put(R.id.wv_payment, 13);
        sViewsWithIds.put(R.id.layoutApptsDetails, 14);
        sViewsWithIds.put(R.id.lvLocationsLv, 15);
        sViewsWithIds.put(R.id.layoutPaymentDetails, 16);
        sViewsWithIds.put(R.id.totalDueInLocationLayout, 17);
        sViewsWithIds.put(R.id.totalDueInLocationPrice, 18);
        sViewsWithIds.put(R.id.totalDueNowLocationLayout, 19);
        sViewsWithIds.put(R.id.totalDueNowPrice, 20);
        sViewsWithIds.put(R.id.paymentMethodLyt, 21);
        sViewsWithIds.put(R.id.cardEndingTv, 22);
        sViewsWithIds.put(R.id.paymentInfoSeparator, 23);
        sViewsWithIds.put(R.id.layoutAddPaymentsData, 24);
        sViewsWithIds.put(R.id.addPaymentLyt, 25);
        sViewsWithIds.put(R.id.warningTv, 26);
        sViewsWithIds.put(R.id.paymentRequiredWarningLyt, 27);
        sViewsWithIds.put(R.id.paymentWarningIv, 28);
        sViewsWithIds.put(R.id.paymentRequiredWarningTv, 29);
        sViewsWithIds.put(R.id.layoutDism, 30);
        sViewsWithIds.put(R.id.tvDntwarry, 31);
        sViewsWithIds.put(R.id.tvMemberPriceDisc, 32);
        sViewsWithIds.put(R.id.tvCancellation, 33);
        sViewsWithIds.put(R.id.tvTimingSession, 34);
        sViewsWithIds.put(R.id.tvDisc, 35);
        sViewsWithIds.put(R.id.btnLayout, 36);
        sViewsWithIds.put(R.id.bookApptTv, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2, a CardView with no public field; clicking it calls handler.onBackClick through
     * mCallback75.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    /**
     * The number in a callback's name does not match its source id: mCallback74 has id 1,
     * mCallback75 has id 2 and mCallback76 has id 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;

    public ActivityReviewThenBookBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 covers slots 0 through 37; bookApptTv at 37 is the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityReviewThenBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the slots appear out of
        // sequence, starting with bindings[3] for addCardOrBookApptLyt and then bindings[25] for
        // addPaymentLyt.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[26]
            , (android.webkit.WebView) bindings[8]
            , (android.webkit.WebView) bindings[13]
            );
        // Resets tags only on the views in slots 0 to 3; views found by id are left alone.
        this.addCardOrBookApptLyt.setTag(null);
        this.btnAddPaymentBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so a later lookup on that root can find it.
        setRootTag(root);
        // listeners
        mCallback74 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback76 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 3);
        mCallback75 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Comes last, so every field and callback is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks only the bit for bindings that depend on no variable; bit 0x1 stays clear
                // until setHandler is called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A 0x1 bit left by setHandler reports pending bindings, even though executeBindings
            // has nothing to do for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 matches the id setHandler passes to notifyPropertyChanged. Other ids return false
        // and change nothing.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity Handler) {
        // Stores the handler before setting the bit and notifying, so anything notified of id 1
        // already sees the new handler.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a flag set during the rest of this
            // pass survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity Handler = mHandler;
        // Only a 0x2 pass attaches listeners: once after construction and again after each
        // invalidateAll. Replacing the handler needs no reattachment, because clicks read mHandler
        // directly.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addCardOrBookApptLyt.setOnClickListener(mCallback76);
            this.btnAddPaymentBtn.setOnClickListener(mCallback74);
            this.mboundView2.setOnClickListener(mCallback75);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fenvarix.massageenvy.reviewbook.ReviewThenBookActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // For example, tapping btnAddPaymentBtn fires mCallback74 with source id 1, which calls
        // invokeInitTransactionAPI; if no handler has been set, the tap does nothing. The handler
        // is copied to a local first, so the check and the call use the same object.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {
                    handler.invokeInitTransactionAPI();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {
                    handler.onBackClick();
                }
                break;
            }
            case 3: {
                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {
                    handler.onBookYourAppointmentClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
