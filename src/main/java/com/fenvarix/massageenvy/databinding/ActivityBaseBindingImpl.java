/*
 * Binds activity_base, a frame that hosts three contained bindings (top bar, bottom layout and
 * no-location error) and two id-only includes. The constructor maps eight slots and wraps slots 6
 * and 7 into their own bindings when present. It then marks the three included bindings as
 * contained and invalidates everything. From then on, invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each fan out to the three contained bindings, whose change
 * notices arrive through onFieldChange as dirty bits. No variables are stored.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for activity_base, the frame every BaseActivity screen is inflated into.
 */
public class ActivityBaseBindingImpl extends ActivityBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0, the root, holds three includes: top_bar in slot 1, bottom_layout in slot 2 and
        // error_no_location in slot 3, each held as a binding object. Slots 4 to 7 are found by
        // id.
        sIncludes.setIncludes(0, 
            new String[] {"top_bar", "bottom_layout", "error_no_location"},
            new int[] {1, 2, 3},
            new int[] {R.layout.top_bar,
                R.layout.bottom_layout,
                R.layout.error_no_location});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.includeMaintenance, 6);
        sViewsWithIds.put(R.id.includeOnBoarding, 7);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, numbered 0 to 2 as in onFieldChange. Slots 6 and 7 hold
        // plain views, so they are wrapped with bind here and become null when the view is
        // missing. Slots 1 to 3 are already bindings and are only cast.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , bindings[6] != null ? com.fenvarix.massageenvy.databinding.LayoutMaintenanceBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? com.fenvarix.massageenvy.databinding.OnboardingProvidersBinding.bind((android.view.View) bindings[7]) : null
            , (com.fenvarix.massageenvy.databinding.BottomLayoutBinding) bindings[2]
            , (com.fenvarix.massageenvy.databinding.ErrorNoLocationBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.fenvarix.massageenvy.databinding.TopBarBinding) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Marking these as contained routes their rebind requests through this binding, which runs
        // them from executeBindings; the slot 6 and 7 bindings are not contained.
        setContainedBinding(this.layoutBottomView);
        setContainedBinding(this.noLocationError);
        this.rootLayout.setTag(null);
        setContainedBinding(this.topLayout);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 marks a full refresh; the three contained bindings are invalidated as
                // well, so their views are rebound in the same pass.
                mDirtyFlags = 0x8L;
        }
        topLayout.invalidateAll();
        layoutBottomView.invalidateAll();
        noLocationError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any contained binding counts as pending here.
        if (topLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutBottomView.hasPendingBindings()) {
            return true;
        }
        if (noLocationError.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the contained bindings observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topLayout.setLifecycleOwner(lifecycleOwner);
        layoutBottomView.setLifecycleOwner(lifecycleOwner);
        noLocationError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 are the top bar, bottom layout and error bindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTopLayout((com.fenvarix.massageenvy.databinding.TopBarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutBottomView((com.fenvarix.massageenvy.databinding.BottomLayoutBinding) object, fieldId);
            case 2 :
                return onChangeNoLocationError((com.fenvarix.massageenvy.databinding.ErrorNoLocationBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopLayout(com.fenvarix.massageenvy.databinding.TopBarBinding TopLayout, int fieldId) {
        // Only a BR._all change sets bit 0 and returns true, asking for a rebind; other field ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBottomView(com.fenvarix.massageenvy.databinding.BottomLayoutBinding LayoutBottomView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoLocationError(com.fenvarix.massageenvy.databinding.ErrorNoLocationBinding NoLocationError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read: whatever was dirty, the pass runs each
            // contained binding's pending bindings in the order top, bottom, error.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topLayout);
        executeBindingsOn(layoutBottomView);
        executeBindingsOn(noLocationError);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topLayout
        flag 1 (0x2L): layoutBottomView
        flag 2 (0x4L): noLocationError
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
