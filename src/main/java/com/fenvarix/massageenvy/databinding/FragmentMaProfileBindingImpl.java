/*
 * Concrete binding for fragment_ma_profile, which nests a layout_non_member binding inside a
 * LinearLayout and otherwise holds plain views found by id. The nested binding is the one observed
 * field, local field 0, and a whole-binding change in it sets dirty bit 0x1. invalidateAll sets
 * bit 0x2 and also invalidates the nested binding. The pending-state check and the lifecycle owner
 * are passed on to the nested binding, and each binding pass clears this object's flags and then
 * runs the nested binding's pending work.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for fragment_ma_profile.
 */
public class FragmentMaProfileBindingImpl extends FragmentMaProfileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One entry per slot (10). The LinearLayout in slot 1 contains an include of
        // layout_non_member whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_non_member"},
            new int[] {2},
            new int[] {R.layout.layout_non_member});
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 3 to 9; the root, profileMainLyt, is slot 0, and the LinearLayout
        // is slot 1.
        sViewsWithIds.put(R.id.nameHeader, 3);
        sViewsWithIds.put(R.id.nameTv, 4);
        sViewsWithIds.put(R.id.emailHeader, 5);
        sViewsWithIds.put(R.id.emailTv, 6);
        sViewsWithIds.put(R.id.phoneNumberHeader, 7);
        sViewsWithIds.put(R.id.phoneNumberTv, 8);
        sViewsWithIds.put(R.id.changePasswordBtn, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentMaProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, LinearLayout, included binding and seven id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMaProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, which is the nested binding. Arguments follow the base parameter order,
        // so slot 9 (the button) comes first and slot 0 (the root) comes last.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.fenvarix.massageenvy.databinding.LayoutNonMemberBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Links the included binding to this one as its container before any pass runs.
        setContainedBinding(this.layoutNonmember);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.profileMainLyt.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent alone would leave the nested binding's views stale, so the
        // nested binding is invalidated as well.
        layoutNonmember.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this object's own
        // flags are zero.
        if (layoutNonmember.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing, because no variables are declared.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding so both follow the same lifecycle.
        layoutNonmember.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nested binding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutNonmember((com.fenvarix.massageenvy.databinding.LayoutNonMemberBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutNonmember(com.fenvarix.massageenvy.databinding.LayoutNonMemberBinding LayoutNonmember, int fieldId) {
        // Only BR._all, meaning the whole nested binding changed, marks this object dirty; changes
        // to a single field of the nested binding return false.
        if (fieldId == BR._all) {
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
            // This layout has no expressions of its own, so the flags are cleared before the
            // nested work.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending bindings as part of this pass.
        executeBindingsOn(layoutNonmember);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutNonmember
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
