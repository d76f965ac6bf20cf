/*
 * Locates the cell's date and date_icon views by id and exposes the root as itemLyt, then runs a
 * dirty-flag cycle that has no bound values: invalidateAll sets bit 0x1 and requests a rebind,
 * hasPendingBindings reports whether any bit is set, and executeBindings clears the bits. Each
 * method that touches mDirtyFlags holds this binding's lock, so these reads and writes cannot
 * interleave.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Binding for calendar_item. It binds no expressions, so executeBindings only clears the dirty
 * flags.
 */
public class CalendarItemBindingImpl extends CalendarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is the slot mapBindings fills; slot 1 becomes the TextView argument and slot
        // 2 the ImageView argument in the constructor below.
        sViewsWithIds.put(R.id.date, 1);
        sViewsWithIds.put(R.id.date_icon, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CalendarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the views with ids at 1 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CalendarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the tag mapBindings read to place the root in slot 0; setRootTag then stores the
        // binding on the root so it can be found again from the view.
        this.itemLyt.setTag(null);
        setRootTag(root);
        // Brings the flags down from their all-ones start value to 0x1 and schedules the first
        // executeBindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so any id is accepted and the value is dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
