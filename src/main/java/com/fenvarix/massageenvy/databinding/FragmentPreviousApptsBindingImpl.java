/*
 * Completes FragmentPreviousApptsBinding: it maps a three-slot view array, hands the slots to the
 * base, and ties the included layout_no_appts binding to its own lifecycle. Two dirty bits are
 * kept, 0x1 for a change reported by the include and 0x2 for a full invalidation. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on the include, so a
 * caller only drives this outer binding.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Binding for fragment_previous_appts. It binds no expressions, so executeBindings only clears the
 * dirty flags.
 */
public class FragmentPreviousApptsBindingImpl extends FragmentPreviousApptsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table size matches the three slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits directly inside slot 0.
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_appts"},
            new int[] {1},
            new int[] {R.layout.layout_no_appts});
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is looked up by id, into slot 2; slot 0 is the root linear
        // layout.
        sViewsWithIds.put(R.id.pastApptsRecyclerView, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPreviousApptsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the include at 1 and the views with ids at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPreviousApptsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the included binding, watched through onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (LayoutNoApptsBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.apptsLyt.setTag(null);
        // Linked before the first invalidateAll, which then invalidates the include too.
        setContainedBinding(this.includeNoAppts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits: after this the word is exactly 0x2, so
                // hasPendingBindings is true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        includeNoAppts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include can be pending on its own even when this word is zero.
        if (includeNoAppts.hasPendingBindings()) {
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
        includeNoAppts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include; any other id falls through and reports no change.
                return onChangeIncludeNoAppts((LayoutNoApptsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNoAppts(LayoutNoApptsBinding IncludeNoAppts, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
            // Example: with the word at 0x2, a full change from the include makes it 0x3; any
            // non-zero fieldId leaves it unchanged and returns false.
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
        // Runs after the flags are cleared, so the include's own pending bindings are executed in
        // the same pass.
        executeBindingsOn(includeNoAppts);
    }
    /* flag mapping
        flag 0 (0x1L): includeNoAppts
        flag 1 (0x2L): null
    flag mapping end*/
}
