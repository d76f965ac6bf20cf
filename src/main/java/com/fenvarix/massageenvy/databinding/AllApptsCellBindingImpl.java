/*
 * Fills AllApptsCellBinding by walking an inflated row once. Eleven view ids map to slots 1 to 11
 * and the LinearLayout root takes slot 0. The private constructor casts each slot into its base
 * field and keeps the root as mboundView0. There are no variables or observables, so the dirty
 * flag only tracks a requested rebind, and executeBindings clears it.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for all_appts_cell.
 */
public class AllApptsCellBindingImpl extends AllApptsCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots in this table must match the indexes cast in the private constructor. Changing one
        // without the other puts the wrong view in a field or makes the cast throw.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layoutApptCell, 1);
        sViewsWithIds.put(R.id.monthName, 2);
        sViewsWithIds.put(R.id.dateTv, 3);
        sViewsWithIds.put(R.id.serviceName, 4);
        sViewsWithIds.put(R.id.timeWithProviderName, 5);
        sViewsWithIds.put(R.id.locationName, 6);
        sViewsWithIds.put(R.id.layoutWaitListCell, 7);
        sViewsWithIds.put(R.id.pendingtxt, 8);
        sViewsWithIds.put(R.id.waitlistServiceName, 9);
        sViewsWithIds.put(R.id.waitListLocationName, 10);
        sViewsWithIds.put(R.id.separatorView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AllApptsCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers the root plus eleven id-mapped views. A smaller size would leave no
        // room for slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AllApptsCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, dateTv comes from slot 3 because R.id.dateTv maps to 3 in the table above,
        // and it is passed first because it is the first base field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // The root's id is not in the table, so the root is kept in a private field rather than a
        // public one.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so bind() on the same row can return it instead
        // of mapping again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Non-zero until executeBindings has run after the last invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id returns true, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no local field ever reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because there is nothing to write to the
        // views.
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
