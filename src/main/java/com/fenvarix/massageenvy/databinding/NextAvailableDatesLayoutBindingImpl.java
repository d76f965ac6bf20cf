/*
 * Wires the root LinearLayout and seven id-bearing views of next_available_dates_layout into the
 * typed fields of NextAvailableDatesLayoutBinding. A static table gives each view id a slot, and
 * mapBindings fills the slot array from the view tree. The private constructor then casts and
 * forwards the slots, tags the root and requests a first rebind. The dirty flag starts as all
 * ones, becomes 0x1 when invalidateAll runs in the constructor, and drops to 0 once
 * executeBindings has run.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for next_available_dates_layout. It binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class NextAvailableDatesLayoutBindingImpl extends NextAvailableDatesLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts belong to this binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index read in the private constructor;
        // cardNextAvailableDates at 1 becomes the first view argument.
        sViewsWithIds.put(R.id.cardNextAvailableDates, 1);
        sViewsWithIds.put(R.id.tvDate, 2);
        sViewsWithIds.put(R.id.tvTryAdjust, 3);
        sViewsWithIds.put(R.id.layoutSlotsCurrentService, 4);
        sViewsWithIds.put(R.id.tvDecSlots, 5);
        sViewsWithIds.put(R.id.layoutRemoveService, 6);
        sViewsWithIds.put(R.id.tvRemove, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NextAvailableDatesLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the views with ids at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent field expects; a wrong type throws
     * ClassCastException.
     */
    private NextAvailableDatesLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapping has already read.
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Raises the dirty bit so the first rebind is scheduled.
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
        synchronized(this) {
            // True from construction until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
