/*
 * Concrete binding for the sign-in layout. It maps a 16-slot array in which slot 1, the llMain
 * ConstraintLayout, holds an include whose LoginCommonBinding lands in slot 2, and it registers
 * that child as a contained binding. Bit 0x2 is set by invalidateAll, and bit 0x1 is set when the
 * child reports field 0 changed. executeBindings clears both and then runs the child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all forward to loginCommon, so
 * the parent and child act as one unit.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityJoinWaitListLoginBindingImpl extends ActivityJoinWaitListLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 16 slots as the bindings array. setIncludes(1, ...) says the view at
        // slot 1 contains an include named login_common whose binding goes in slot 2, built from
        // the login_common layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"login_common"},
            new int[] {2},
            new int[] {com.fenvarix.massageenvy.R.layout.login_common});
        // Covers slots 3 to 15; slot 0 is the NestedScrollView root, and slots 1 and 2 come from
        // the include declaration.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.imgClock, 4);
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.month, 6);
        sViewsWithIds.put(R.id.date, 7);
        sViewsWithIds.put(R.id.layoutWaitListTile, 8);
        sViewsWithIds.put(R.id.tvJoinInfo, 9);
        sViewsWithIds.put(R.id.joinWaitIv, 10);
        sViewsWithIds.put(R.id.tvJoinDesc, 11);
        sViewsWithIds.put(R.id.tvSignInTitle, 12);
        sViewsWithIds.put(R.id.layoutCreate, 13);
        sViewsWithIds.put(R.id.tvCreateAccount, 14);
        sViewsWithIds.put(R.id.view, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJoinWaitListLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityJoinWaitListLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, which onFieldChange treats
        // as loginCommon. The cast of bindings[2] relies on mapBindings having placed a binding
        // object there rather than a View.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenvarix.massageenvy.databinding.LoginCommonBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[15]
            );
        this.llMain.setTag(null);
        // Registers the child in local field 0 so its change notifications arrive in onFieldChange
        // here.
        setContainedBinding(this.loginCommon);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x2 because 0x1 is the bit child changes set; the child is invalidated too
                // so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        loginCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, pending work in the child counts as pending here.
        if (loginCommon.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as the parent.
        loginCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered child, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginCommon((com.fenvarix.massageenvy.databinding.LoginCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1 and returns true, asking for a rebind; any other field id is
     * ignored. For example, flags of 0 become 0x1, and flags of 0x2 become 0x3.
     */
    private boolean onChangeLoginCommon(com.fenvarix.massageenvy.databinding.LoginCommonBinding LoginCommon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the child executes, so a child change arriving during
        // executeBindingsOn sets 0x1 again and is not lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this layout has no expressions of its own.
        executeBindingsOn(loginCommon);
    }
}
