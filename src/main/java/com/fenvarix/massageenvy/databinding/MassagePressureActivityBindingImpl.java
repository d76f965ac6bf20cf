/*
 * Concrete binding for the massage pressure screen. It maps the layout into six slots: slot 0 is
 * the root, slot 1 is a LinearLayout holding the included bottom-buttons layout, slot 2 is that
 * included binding, and slots 3 to 5 are the title, scroll view and list, found by id. The layout
 * binds no variables, so executeBindings only clears the flags and runs the included binding's
 * pending work. Dirty bit 0x1 records a change from the included binding, and 0x2 records a full
 * invalidation.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class MassagePressureActivityBindingImpl extends MassagePressureActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the slot count given to mapBindings. The included layout goes into
        // slot 2, under the LinearLayout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bottom_btns"},
            new int[] {2},
            new int[] {R.layout.layout_bottom_btns});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.rv_massages, 5);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept only so its tag can be cleared in the constructor; no binding expression reads it.
     */
    private final android.widget.LinearLayout mboundView1;

    public MassagePressureActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MassagePressureActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included binding at local id 0. The casts must follow
        // the parameter order of MassagePressureActivityBinding: include, RecyclerView, scroll
        // view, then title.
        super(bindingComponent, root, 1
            , (com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Makes the included binding part of this one, so it is rebound through this binding's
        // executeBindings.
        setContainedBinding(this.includeBtns);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, because it touches includeBtns and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit and invalidates the included binding as well, so
                // both are rebound on the next pass.
                mDirtyFlags = 0x2L;
        }
        includeBtns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's flags are non-zero or the included binding still has work.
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
        // The layout has no variables, so every id is accepted without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner as this screen.
        includeBtns.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the included binding, the only observed field.
                return onChangeIncludeBtns((com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBtns(com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBinding include_btns, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true makes the base class schedule a rebind for this change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is read from the flags because no views here depend on variables; only the
            // included binding's pending work runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeBtns);
    }
}
