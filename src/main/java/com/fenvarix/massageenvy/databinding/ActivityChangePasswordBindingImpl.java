/*
 * Binds the change-password screen's view tree to the ActivityChangePasswordBinding fields and to
 * two included layouts, keeping a dirty-bit mask of what still needs binding. The public
 * constructor fills 13 slots with mapBindings from the two static tables. The private constructor
 * casts those slots into the parent's fields, registers both included bindings as contained
 * bindings and calls invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each forward to both included bindings, so the three rebind and follow the
 * lifecycle together. The layout has no variables, so executeBindings only clears the mask and
 * runs the includes.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for activity_change_password.
 */
public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    /**
     * Says which slot hosts each included layout and which slots the included bindings take;
     * mapBindings reads it together with sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and must equal the size passed to mapBindings in the public
        // constructor, or the higher slot indices used below would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the LinearLayout, includes password_validation_lyt into slot 2 and
        // passwords_dont_match_lyt into slot 3; the private constructor casts those two slots to
        // the matching binding types.
        sIncludes.setIncludes(1, 
            new String[] {"password_validation_lyt", "passwords_dont_match_lyt"},
            new int[] {2, 3},
            new int[] {R.layout.password_validation_lyt,
                R.layout.passwords_dont_match_lyt});
        // Maps ids of views that carry no binding tag to slots 4 to 12. Each number here must
        // match the index cast for that field in the private constructor; for example btnSubmit
        // goes to slot 12, which becomes the first field argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.changePasswordClose, 4);
        sViewsWithIds.put(R.id.et_current_password, 5);
        sViewsWithIds.put(R.id.iv_eye1, 6);
        sViewsWithIds.put(R.id.tvErrorPasswordMsg, 7);
        sViewsWithIds.put(R.id.et_new_password, 8);
        sViewsWithIds.put(R.id.iv_eye2, 9);
        sViewsWithIds.put(R.id.et_repeat_password, 10);
        sViewsWithIds.put(R.id.iv_eye3, 11);
        sViewsWithIds.put(R.id.btnSubmit, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of locally observed fields, the two included bindings, which
        // onFieldChange knows as ids 0 and 1. The arguments follow the parent constructor's field
        // order, not slot order: slot 12 comes first, then 4, 5, 8, 10 and so on.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) bindings[2]
            , (com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 1 are the tagged root scroll view and the inner layout. Their tags are
        // cleared once mapping has read them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Both included bindings are registered here so that a rebind they request is routed
        // through this binding.
        setContainedBinding(this.passwordValidationLyt);
        setContainedBinding(this.passwordsDontMatchLyt);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x4, the bit that stands for the entire layout, then
     * invalidates both includes before requesting one rebind for all three.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        passwordValidationLyt.invalidateAll();
        passwordsDontMatchLyt.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this mask is non-zero or if either included binding has pending
     * work. Only the mask read is done under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (passwordValidationLyt.hasPendingBindings()) {
            return true;
        }
        if (passwordsDontMatchLyt.hasPendingBindings()) {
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
        passwordValidationLyt.setLifecycleOwner(lifecycleOwner);
        passwordsDontMatchLyt.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id. Id 0 goes to the validation include and id 1 to the mismatch
     * include; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePasswordValidationLyt((com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) object, fieldId);
            case 1 :
                return onChangePasswordsDontMatchLyt((com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notice for the whole binding (fieldId equal to BR._all) sets bit 0x1 and returns
     * true. A notice naming a single field returns false and leaves the mask unchanged.
     */
    private boolean onChangePasswordValidationLyt(com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding PasswordValidationLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the validation include, but sets bit 0x2.
     */
    private boolean onChangePasswordsDontMatchLyt(com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding PasswordsDontMatchLyt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the mask under the lock, then runs any pending bindings of each include. This layout
     * has no views of its own to update.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(passwordValidationLyt);
        executeBindingsOn(passwordsDontMatchLyt);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passwordValidationLyt
        flag 1 (0x2L): passwordsDontMatchLyt
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
