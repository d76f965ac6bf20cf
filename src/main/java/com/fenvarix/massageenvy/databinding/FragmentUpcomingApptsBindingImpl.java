/*
 * Completes FragmentUpcomingApptsBinding by mapping a seven-slot view array, passing the slots to
 * the base in its parameter order, and wiring in the included layout_no_appts binding. Two dirty
 * bits are kept: 0x1 when the include reports a full change and 0x2 after invalidateAll.
 * Invalidation, pending checks, the lifecycle owner and binding execution are each forwarded to
 * the include, so the caller drives only this binding. No values are bound here beyond the
 * include's own.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.fenvarix.massageenvy.R;

/**
 * Binding for fragment_upcoming_appts. It binds no expressions, so executeBindings only clears the
 * dirty flags.
 */
public class FragmentUpcomingApptsBindingImpl extends FragmentUpcomingApptsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the seven slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits directly inside slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_appts"},
            new int[] {1},
            new int[] {R.layout.layout_no_appts});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one fixed slot, and the constructor reads the same numbers back.
        sViewsWithIds.put(R.id.acneSeriesView, 2);
        sViewsWithIds.put(R.id.tvAcneMsg, 3);
        sViewsWithIds.put(R.id.bookBtn, 4);
        sViewsWithIds.put(R.id.separatorAcneView, 5);
        sViewsWithIds.put(R.id.upComingApptsRecyclerView, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUpcomingApptsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the include at 1 and the views with ids at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the reordering: the base's first parameter, acneSeriesView, is read from slot 2,
     * and its second, apptsUpcomingLyt, from slot 0, the root.
     */
    private FragmentUpcomingApptsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included binding, watched through onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (MaterialButton) bindings[4]
            , (LayoutNoApptsBinding) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (RecyclerView) bindings[6]
            );
        // Clears the root's plain tag; setRootTag below then records this binding on the root
        // view.
        this.apptsUpcomingLyt.setTag(null);
        // Linked before invalidateAll, which invalidates the include as well.
        setContainedBinding(this.includeNoUpcomingAppts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word with exactly 0x2, dropping any 0x1 bit already set.
                mDirtyFlags = 0x2L;
        }
        includeNoUpcomingAppts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can still be pending even when this binding's word is zero.
        if (includeNoUpcomingAppts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down means both bindings use the same owner.
        includeNoUpcomingAppts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; other ids return false.
                return onChangeIncludeNoUpcomingAppts((LayoutNoApptsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNoUpcomingAppts(LayoutNoApptsBinding IncludeNoUpcomingAppts, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            // Example: right after construction the word is 0x2; a full change report raises it to
            // 0x3, while a specific fieldId returns false and leaves it unchanged.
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
            mDirtyFlags = 0;
        }
        // Called after clearing, so the include's pending work runs in this same pass.
        executeBindingsOn(includeNoUpcomingAppts);
    }
    /* flag mapping
        flag 0 (0x1L): includeNoUpcomingAppts
        flag 1 (0x2L): null
    flag mapping end*/
}
