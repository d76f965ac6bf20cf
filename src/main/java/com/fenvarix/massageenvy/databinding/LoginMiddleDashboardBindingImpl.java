/*
 * Maps login_middle_dashboard into its abstract binding, including an included middle_dashboard
 * layout that is held as its own binding in middleLL. Construction fills 29 slots, casts them into
 * fields, clears two mapping tags, links middleLL as a contained binding and invalidates. Two
 * dirty flags follow, flag 0 for middleLL and flag 1 for the whole layout; invalidation, pending
 * checks, lifecycle owner and each rebind pass all forward to middleLL, so it stays in step with
 * this binding.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for login_middle_dashboard.
 */
public class LoginMiddleDashboardBindingImpl extends LoginMiddleDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 slots: root at 0, apptsLyt at 1, the included binding at 2 and 26 id-only views at 3
        // to 28; the constructor passes the same count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Inside the view in slot 1, the include tagged middle_dashboard becomes a binding of
        // R.layout.middle_dashboard in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"middle_dashboard"},
            new int[] {2},
            new int[] {R.layout.middle_dashboard});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bannerLL, 3);
        sViewsWithIds.put(R.id.bannerimg, 4);
        sViewsWithIds.put(R.id.glass, 5);
        sViewsWithIds.put(R.id.givetxt, 6);
        sViewsWithIds.put(R.id.promdes, 7);
        sViewsWithIds.put(R.id.wellnessLyt, 8);
        sViewsWithIds.put(R.id.planRL, 9);
        sViewsWithIds.put(R.id.startimg, 10);
        sViewsWithIds.put(R.id.arrow, 11);
        sViewsWithIds.put(R.id.layoutWellness, 12);
        sViewsWithIds.put(R.id.layoutEnh, 13);
        sViewsWithIds.put(R.id.rvEnh, 14);
        sViewsWithIds.put(R.id.layoutFocus, 15);
        sViewsWithIds.put(R.id.rvFocusArea, 16);
        sViewsWithIds.put(R.id.bookApptBtn, 17);
        sViewsWithIds.put(R.id.skinCareWellNessLyt, 18);
        sViewsWithIds.put(R.id.glass1, 19);
        sViewsWithIds.put(R.id.arrowSkinCare, 20);
        sViewsWithIds.put(R.id.tvSkinPlanLy, 21);
        sViewsWithIds.put(R.id.layoutSkinCareWellness, 22);
        sViewsWithIds.put(R.id.layoutSkinCareEnh, 23);
        sViewsWithIds.put(R.id.rvEnhSkinCare, 24);
        sViewsWithIds.put(R.id.layoutFocusSkinCare, 25);
        sViewsWithIds.put(R.id.rvFocusAreaSkinCare, 26);
        sViewsWithIds.put(R.id.layoutProducts, 27);
        sViewsWithIds.put(R.id.bookApptSkinCareBtn, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LoginMiddleDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LoginMiddleDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0 for middleLL. Casts follow the superclass
        // parameter order, so bindings[2] must arrive as a MiddleDashboardBinding; a layout change
        // that alters a view type fails here with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fenvarix.massageenvy.databinding.MiddleDashboardBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[8]
            );
        // apptsLyt carried a mapping tag because it hosts the include; it is cleared like the
        // root's.
        this.apptsLyt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes rebind requests from the included binding go through this binding.
        setContainedBinding(this.middleLL);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks the whole layout; this also replaces the all-ones initial
                // value, since field initializers run before the constructor body calls this.
                mDirtyFlags = 0x2L;
        }
        middleLL.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Unfinished work in the included binding counts as pending here too.
        if (middleLL.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored and true is reported for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        middleLL.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed slot, so every other id falls through to false.
                return onChangeMiddleLL((com.fenvarix.massageenvy.databinding.MiddleDashboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMiddleLL(com.fenvarix.massageenvy.databinding.MiddleDashboardBinding MiddleLL, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and returns true to ask for a rebind;
        // any single property returns false. Example: flags are 0x2 after construction, a BR._all
        // report makes them 0x3, and executeBindings resets them to 0.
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
            // Clearing first means a flag set while middleLL binds survives for a later pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(middleLL);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): middleLL
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
