/*
 * Binds the waitlist appointments layout: the root constraint layout, seven id-tagged views and
 * one included layout_no_appts binding held in includeNoWaitAppts. The public constructor has
 * mapBindings walk the root view into a nine-slot array, and the private constructor casts those
 * slots into the parent's fields. Dirty flags record pending work: invalidateAll and the
 * field-change callback set bits, requestRebind schedules executeBindings, and executeBindings
 * clears the bits and runs the included binding's pending bindings. Invalidation, pending checks
 * and the lifecycle owner are passed on to the included binding.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutWaitlistApptsBindingImpl extends LayoutWaitlistApptsBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 is the included layout, and 2 to 8 are the ids listed
        // below. setIncludes registers the include under parent slot 0, so mapBindings puts its
        // binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_no_appts"},
            new int[] {1},
            new int[] {com.fenvarix.massageenvy.R.layout.layout_no_appts});
        // Each id maps to the array slot its view lands in, and the casts in the private
        // constructor read the same numbers, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutApptsAll, 2);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.viewTop, 3);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.viewTopWhite, 4);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.headerLL, 5);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.clockIV, 6);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.clocktxt, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.waitListApptsRecyclerView, 8);
    }

    public LayoutWaitlistApptsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutWaitlistApptsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. It gives one observed field, id 0, which is the included
        // binding and is handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (com.fenvarix.massageenvy.databinding.LayoutNoApptsBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        // Clears the tag that mapBindings used to find this view; setRootTag then marks the root
        // with this binding.
        this.apptsWaitListLyt.setTag(null);
        // Links the included binding to this one as its container, so its rebind requests go
        // through this binding.
        setContainedBinding(this.includeNoWaitAppts);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the all-fields flag. Because the constructor calls this method, the
                // all-ones starting value of mDirtyFlags is replaced, and the flags read exactly
                // 0x2 until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        includeNoWaitAppts.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the included layout counts as pending here, because executeBindings on
        // this binding is what runs it.
        if (includeNoWaitAppts.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, and true is returned for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeNoWaitAppts.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNoWaitAppts((com.fenvarix.massageenvy.databinding.LayoutNoApptsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, sets bit 0x1 and returns true so that a rebind
     * follows. Any other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeIncludeNoWaitAppts(com.fenvarix.massageenvy.databinding.LayoutNoApptsBinding IncludeNoWaitAppts, int fieldId) {
        // field id 0 means all fields changed
        if (fieldId == 0) {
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
            // The flags are cleared under the lock before binding, so a change that arrives during
            // the bind sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeNoWaitAppts);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNoWaitAppts
        flag 1 (0x2L): null
    flag mapping end*/
}
