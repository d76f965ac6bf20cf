/*
 * Concrete binding for the pressure layout. A static table assigns each view id a slot in a
 * 9-entry array, where slot 0 is the root ConstraintLayout, and the private constructor passes
 * slots 1 to 8 to the parent. There are no includes, variables or observed children, so
 * onFieldChange always returns false and executeBindings only clears the dirty mask. invalidateAll
 * sets that mask and schedules a rebind, and hasPendingBindings reports whether it is still
 * nonzero.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMassagePressureBindingImpl extends ActivityMassagePressureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no include tags, so slots are assigned only from the id
        // table below.
        sIncludes = null;
        // For example, R.id.rv_pressure maps to slot 7, which the constructor casts to
        // RecyclerView for rvPressure.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.scroll, 1);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.headerBlueView, 2);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.bottomCornerView, 3);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.closeIv, 4);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.accountIv, 5);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvMsgHeader, 6);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.rv_pressure, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.saveBtn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityMassagePressureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must cover the root slot plus the eight ids, or mapBindings has no slot for
        // the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMassagePressureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0, since nothing is observed. Each slot is cast to the
        // parent's parameter type in declared order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used during mapping. The following setRootTag stores this binding on the
        // root view for later bind calls.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it makes hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change falls through to false, so no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, since no view here depends on bound values.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId without storing it, because no variables exist.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
