/*
 * Concrete binding for the wait-list booking screen. Its constructor has
 * ViewDataBinding.mapBindings walk the inflated hierarchy into a 55-slot array, using the static
 * id table to decide which slot each id-carrying view lands in. It then hands those slots, in a
 * fixed order, to the superclass constructor. No variables or observed fields are declared, so the
 * dirty-flag cycle tracks a single bit: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view. The slot
 * numbers in the table and the indices read in the constructor must stay in step.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityJoinWaitListBookBindingImpl extends ActivityJoinWaitListBookBinding {

    /**
     * Null because no include is declared here. The confirmation view at slot 2 is still wrapped
     * in its own binding, but that happens by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are not listed; they
        // hold the root ConstraintLayout and a LinearLayout that the constructor reads directly.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 is later passed to JoinwaitlistConfrimationLayoutBinding.bind, but only when
        // non-null, so a layout without this view gives the superclass a null confirmation binding
        // rather than a crash.
        sViewsWithIds.put(R.id.layoutConfirm, 2);
        sViewsWithIds.put(R.id.layoutCancellation, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.tvApptPolicyTitle, 5);
        sViewsWithIds.put(R.id.tvApptPolicyDes, 6);
        sViewsWithIds.put(R.id.webViewPolicy, 7);
        sViewsWithIds.put(R.id.layoutReview, 8);
        sViewsWithIds.put(R.id.scroll, 9);
        sViewsWithIds.put(R.id.layoutBook, 10);
        sViewsWithIds.put(R.id.imgCloseMain, 11);
        sViewsWithIds.put(R.id.imgClock, 12);
        sViewsWithIds.put(R.id.cardView, 13);
        sViewsWithIds.put(R.id.month, 14);
        sViewsWithIds.put(R.id.date, 15);
        sViewsWithIds.put(R.id.layoutWaitListTile, 16);
        sViewsWithIds.put(R.id.tvJoinInfo, 17);
        sViewsWithIds.put(R.id.joinWaitIv, 18);
        sViewsWithIds.put(R.id.tvJoinDesc, 19);
        sViewsWithIds.put(R.id.cardDate, 20);
        sViewsWithIds.put(R.id.tvFlexDate, 21);
        sViewsWithIds.put(R.id.imgDateFlexCheck, 22);
        sViewsWithIds.put(R.id.ll_main, 23);
        sViewsWithIds.put(R.id.layoutDatePreferred, 24);
        sViewsWithIds.put(R.id.tvDateRange, 25);
        sViewsWithIds.put(R.id.layoutLocService, 26);
        sViewsWithIds.put(R.id.viewData, 27);
        sViewsWithIds.put(R.id.tvLocationName, 28);
        sViewsWithIds.put(R.id.tvServiceName, 29);
        sViewsWithIds.put(R.id.layoutSpinnerLocation, 30);
        sViewsWithIds.put(R.id.spinnerLocations, 31);
        sViewsWithIds.put(R.id.layoutspinnerEmployees, 32);
        sViewsWithIds.put(R.id.spinnerEmployees, 33);
        sViewsWithIds.put(R.id.layoutPaymentMethod, 34);
        sViewsWithIds.put(R.id.paymentMethodLyt, 35);
        sViewsWithIds.put(R.id.cardEndingTv, 36);
        sViewsWithIds.put(R.id.addNewPaymentMethodBtnSeparator, 37);
        sViewsWithIds.put(R.id.addPaymentLyt, 38);
        sViewsWithIds.put(R.id.infoIv, 39);
        sViewsWithIds.put(R.id.warningTv, 40);
        sViewsWithIds.put(R.id.tvAddpayment, 41);
        sViewsWithIds.put(R.id.viewSeparatePayment, 42);
        sViewsWithIds.put(R.id.paymentRequiredWarningLyt, 43);
        sViewsWithIds.put(R.id.paymentWarningIv, 44);
        sViewsWithIds.put(R.id.paymentRequiredWarningTv, 45);
        sViewsWithIds.put(R.id.tvDontwarry, 46);
        sViewsWithIds.put(R.id.tvPolicy, 47);
        sViewsWithIds.put(R.id.tableEt, 48);
        sViewsWithIds.put(R.id.etPhone, 49);
        sViewsWithIds.put(R.id.tvErrorPhone, 50);
        sViewsWithIds.put(R.id.layoutAccept, 51);
        sViewsWithIds.put(R.id.checkBox, 52);
        sViewsWithIds.put(R.id.tvJoinWaitList, 53);
        // The highest slot is 54, which is why the constructor asks mapBindings for 55 entries;
        // adding slot 55 here without raising that count leaves the array too small.
        sViewsWithIds.put(R.id.view, 54);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJoinWaitListBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 55 is the array length, covering slots 0 through 54 of the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityJoinWaitListBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass parameter order exactly, and each cast throws
        // ClassCastException if the view type at that slot changes in the layout. The local field
        // count of 0 means nothing observable is registered, which is why onFieldChange can only
        // return false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[49]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (bindings[2] != null) ? com.fenvarix.massageenvy.databinding.JoinwaitlistConfrimationLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.Spinner) bindings[33]
            , (android.widget.Spinner) bindings[31]
            , (android.widget.TableRow) bindings[48]
            , (com.google.android.material.button.MaterialButton) bindings[41]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[54]
            , (android.widget.LinearLayout) bindings[27]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.webkit.WebView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is reset to null once the view has been picked up from the mapped array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with the root so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the requested rebind sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the instance lock, the same lock hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // After construction the flag is 0x1, so this returns true until executeBindings resets it
        // to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields registered, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no expression writes to any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
