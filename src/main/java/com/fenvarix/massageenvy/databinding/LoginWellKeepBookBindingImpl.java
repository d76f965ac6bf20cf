/*
 * Builds the concrete binding for login_well_keep_book by finding its root and twenty id-bearing
 * views in one pass and handing them to LoginWellKeepBookBinding. A static table maps each view id
 * to a slot number. The public constructor asks mapBindings to fill a 21-slot array from that
 * table, and the private constructor casts each slot into the parent's typed fields. No variables
 * or observed fields are handled, so the dirty flag tracks a single bit: invalidateAll raises it
 * and schedules a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is still set.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for login_well_keep_book.
 */
public class LoginWellKeepBookBindingImpl extends LoginWellKeepBookBinding {

    /**
     * Null: no included layouts are mapped into this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to a slot index. The slots run from 1 to 20, because slot 0 is reserved
     * for the root, which has no entry in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.apptsLyt, 1);
        sViewsWithIds.put(R.id.sectionLL, 2);
        sViewsWithIds.put(R.id.bookBtn, 3);
        sViewsWithIds.put(R.id.wellnessLyt, 4);
        sViewsWithIds.put(R.id.planRL, 5);
        sViewsWithIds.put(R.id.layoutWellness, 6);
        sViewsWithIds.put(R.id.layoutEnh, 7);
        sViewsWithIds.put(R.id.rvEnh, 8);
        sViewsWithIds.put(R.id.layoutFocus, 9);
        sViewsWithIds.put(R.id.rvFocusArea, 10);
        sViewsWithIds.put(R.id.bookApptBtn, 11);
        sViewsWithIds.put(R.id.skinCareWellNessLyt, 12);
        sViewsWithIds.put(R.id.tvSkinPlanLy, 13);
        sViewsWithIds.put(R.id.layoutSkinCareWellness, 14);
        sViewsWithIds.put(R.id.layoutSkinCareEnh, 15);
        sViewsWithIds.put(R.id.rvEnhSkinCare, 16);
        sViewsWithIds.put(R.id.layoutFocusSkinCare, 17);
        sViewsWithIds.put(R.id.rvFocusAreaSkinCare, 18);
        sViewsWithIds.put(R.id.layoutProducts, 19);
        sViewsWithIds.put(R.id.bookApptSkinCareBtn, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LoginWellKeepBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0 plus the twenty ids at 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's type in the layout; a mismatch throws ClassCastException
     * during construction.
     */
    private LoginWellKeepBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root LinearLayout is kept privately; it is not one of the parent's public fields.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag the root carried for mapping, now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Until this first runs in the constructor, mDirtyFlags holds its all-ones initial value;
     * after it runs, a pending rebind is bit 0x1 alone.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the base class instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId without storing the value, so the result does not show
     * whether a variable was accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (the constructor passes 0), so there is never a change
     * to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flag to 0, which makes hasPendingBindings return false; no view is updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
