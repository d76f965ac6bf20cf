/*
 * Concrete binding for the layout whose root LinearLayout directly includes layout_bottom_btns,
 * placing its binding in slot 1 of an 11-slot array. The remaining id-carrying views fill slots 2
 * to 10. The constructor registers the child in local field 0 and invalidates. setVariable accepts
 * only the handler id, and setHandler just stores the reference. Child changes set bit 0x1,
 * invalidateAll sets 0x4, and executeBindings clears everything and cascades into the child.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityLetsTalkTimeBindingImpl extends ActivityLetsTalkTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 11 slots of the bindings array; setIncludes(0, ...) declares the include
        // directly under the root at slot 0, with its binding stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_bottom_btns"},
            new int[] {1},
            new int[] {com.fenvarix.massageenvy.R.layout.layout_bottom_btns});
        // Covers slots 2 to 10; slot 0 is the root and slot 1 the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
        sViewsWithIds.put(R.id.bottomView, 5);
        sViewsWithIds.put(R.id.rv_services_with_time, 6);
        sViewsWithIds.put(R.id.viewMainSep, 7);
        sViewsWithIds.put(R.id.layoutPriceDesc, 8);
        sViewsWithIds.put(R.id.tvOne, 9);
        sViewsWithIds.put(R.id.tvPriceDesc, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLetsTalkTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityLetsTalkTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves index 0 for includeBtns, matching the case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            );
        // Without this registration, changes in the bottom-buttons binding would not reach
        // onChangeIncludeBtns.
        setContainedBinding(this.includeBtns);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction the flags hold 0x4, so hasPendingBindings stays true until
                // executeBindings runs; the child is invalidated alongside.
                mDirtyFlags = 0x4L;
        }
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includeBtns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "handler" variable
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.LetsTalkTimeActivity) variable);
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.LetsTalkTimeActivity Handler) {
        // Stores the reference that getHandler returns; no flag is set and no rebind is requested
        // here.
        this.mHandler = Handler;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the child on the same lifecycle owner as the parent.
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding IncludeBtns, int fieldId) {
        // Field id 0 ORs in 0x1 and returns true; for example, 0x4 becomes 0x5. Other ids return
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing first means a child change during the cascade re-sets 0x1 instead of being
            // wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBtns);
    }
}
