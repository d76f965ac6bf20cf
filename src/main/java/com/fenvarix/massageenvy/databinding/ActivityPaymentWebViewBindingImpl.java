/*
 * Concrete binding for the payment web view layout. Static tables define a 20-slot array: slot 0
 * is the root RelativeLayout, slot 1 is the included bottom-buttons binding, and slots 2 to 19 are
 * views by id. mapBindings fills the array, and the private constructor passes its slots to the
 * base class. The binding stores the handler variable and watches the include as local field 0. It
 * forwards invalidation, pending checks, the lifecycle owner and executeBindings to that include.
 * Dirty bits are 0x1 for the include, 0x2 for the handler and 0x4 for an overall refresh.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class ActivityPaymentWebViewBindingImpl extends ActivityPaymentWebViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places the included layout directly under the root at slot 0 and
        // stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0,
                new String[] {"layout_bottom_btns"},
                new int[] {1},
                new int[] {R.layout.layout_bottom_btns});
        // The id-tagged views fill slots 2 to 19 and are listed here in slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutCancellation, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.tvApptPolicyTitle, 4);
        sViewsWithIds.put(R.id.tvApptPolicyDes, 5);
        sViewsWithIds.put(R.id.webViewPolicy, 6);
        sViewsWithIds.put(R.id.scroll, 7);
        sViewsWithIds.put(R.id.ivCloseWeb, 8);
        sViewsWithIds.put(R.id.ivCardImg, 9);
        sViewsWithIds.put(R.id.tvAddCard, 10);
        sViewsWithIds.put(R.id.headerView, 11);
        sViewsWithIds.put(R.id.bottomView, 12);
        sViewsWithIds.put(R.id.tvTitle, 13);
        sViewsWithIds.put(R.id.viewWhite, 14);
        sViewsWithIds.put(R.id.wv_payment, 15);
        sViewsWithIds.put(R.id.viewSep, 16);
        sViewsWithIds.put(R.id.layoutDism, 17);
        sViewsWithIds.put(R.id.tvCancellation, 18);
        sViewsWithIds.put(R.id.tvDisc, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPaymentWebViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentWebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field (includeBtns). The casts follow the base constructor's alphabetical
        // parameters, so bindings[12] (bottomView) is passed first and bindings[15] (wvPayment)
        // last.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.webkit.WebView) bindings[6]
            , (android.webkit.WebView) bindings[15]
            );
        // The root has no public field, so it is kept here and its tag is cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includeBtns as a child, so its changes reach onFieldChange and its rebinds run
        // through this binding.
        setContainedBinding(this.includeBtns);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the overall bit. Assignment drops any include or handler bits already
                // set.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its bindings rerun on the next pass.
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock, then the included binding, which has its own lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; it is cast and passed to setHandler, and a value of another type
        // throws ClassCastException. Any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.PaymentWebViewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.services.PaymentWebViewActivity Handler) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, since
        // executeBindings never reads the handler.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner on to the included binding, so both bindings observe under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 passed to the base constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding ViewModel, int fieldId) {
        // Only a whole-binding change (BR._all) sets the include bit and asks for a rebind. Other
        // field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared first, so a change made while the child binds sets its bit for a
            // later pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions of its own, so the pass only runs the included binding's
        // pending work.
        executeBindingsOn(includeBtns);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBtns
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
