/*
 * Implements the verification layout binding: it attaches two click listeners that forward to the
 * handler, and passes invalidation, lifecycle and pending-binding checks on to the two included
 * bindings. Construction maps the view tree into a 24-slot array using the static tables, hands
 * the slots to the parent constructor, clears binding tags, and calls invalidateAll so that the
 * first executeBindings attaches the listeners. Pending work is tracked in the mDirtyFlags bitmask
 * under the object's lock. setHandler and changes in the included bindings set bits, and
 * executeBindings reads and clears them in one synchronized step. Clicks arrive in
 * _internalCallbackOnClick, which reads mHandler at click time.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class VerifyMissingLayoutBindingImpl extends VerifyMissingLayoutBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 24 slots in total. Slot 3, the reset-password LinearLayout, contains two
        // included layouts, whose bindings land in slots 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(3, 
            new String[] {"password_validation_lyt", "passwords_dont_match_lyt"},
            new int[] {4, 5},
            new int[] {com.fenvarix.massageenvy.R.layout.password_validation_lyt,
                com.fenvarix.massageenvy.R.layout.passwords_dont_match_lyt});
        // Maps view IDs to slots 6 through 23. Slots 0 to 3 are not listed; the constructor clears
        // tags on exactly those views, so they are found through their binding tags rather than by
        // ID.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 6);
        sViewsWithIds.put(R.id.imgForRest, 7);
        sViewsWithIds.put(R.id.tvVerifyTitle, 8);
        sViewsWithIds.put(R.id.layoutVerification, 9);
        sViewsWithIds.put(R.id.tvVerifyEmailDesc, 10);
        sViewsWithIds.put(R.id.et_passcode, 11);
        sViewsWithIds.put(R.id.tvErrorMsg, 12);
        sViewsWithIds.put(R.id.tvErrorMsgSeconds, 13);
        sViewsWithIds.put(R.id.resendMyCode, 14);
        sViewsWithIds.put(R.id.resendMyCodeUnderlineView, 15);
        sViewsWithIds.put(R.id.resendMyCodeMsg, 16);
        sViewsWithIds.put(R.id.tablePassword, 17);
        sViewsWithIds.put(R.id.et_password, 18);
        sViewsWithIds.put(R.id.iv_eye1, 19);
        sViewsWithIds.put(R.id.tableConfirmPassword, 20);
        sViewsWithIds.put(R.id.et_repeat_password, 21);
        sViewsWithIds.put(R.id.iv_eye2, 22);
        sViewsWithIds.put(R.id.btnResetPassword, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mCallback33 is registered with source ID 1 and attached to verifyClose; mCallback34 has
     * source ID 2 and goes on btnSubmit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public VerifyMissingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the slot array, which the private constructor then
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private VerifyMissingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 covers passwordValidationLyt as field 0 and
        // passwordsDontMatchLyt as field 1, matching the cases in onFieldChange. Slot indices
        // follow the tables above; for example, etPasscode is slot 11 because R.id.et_passcode
        // maps to 11.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) bindings[4]
            , (com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TableRow) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Binding tags are cleared after lookup so these views carry no leftover tag values.
        this.btnSubmit.setTag(null);
        this.layoutResetPassword.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the included bindings routes their change notifications into onFieldChange
        // under their local field IDs.
        setContainedBinding(this.passwordValidationLyt);
        setContainedBinding(this.passwordsDontMatchLyt);
        this.verifyClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback34 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Runs last, once both callbacks exist, so that the first binding pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all bits with 0x8 alone, the flag that guards listener
                // setup. The children are then invalidated too, and a rebind is scheduled.
                mDirtyFlags = 0x8L;
        }
        passwordValidationLyt.invalidateAll();
        passwordsDontMatchLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending for this binding as well.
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
        // Variable ID 1 is the handler. Any other ID returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x4 marks the handler dirty, but executeBindings binds nothing from it. The
            // callbacks read mHandler when clicked, so a new handler takes effect without
            // reattaching listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included layouts observe lifecycle-aware data with the
        // same owner as this binding.
        passwordValidationLyt.setLifecycleOwner(lifecycleOwner);
        passwordsDontMatchLyt.setLifecycleOwner(lifecycleOwner);
    }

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
    private boolean onChangePasswordValidationLyt(com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding PasswordValidationLyt, int fieldId) {
        // Only fieldId 0, meaning any property changed, marks the include dirty; specific property
        // IDs return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordsDontMatchLyt(com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding PasswordsDontMatchLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so bits set while bindings execute
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity handler = mHandler;
        // Listeners are attached only on a pass that carries 0x8, the bit set by invalidateAll.
        // Once set, they stay for later passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnSubmit.setOnClickListener(mCallback34);
            this.verifyClose.setOnClickListener(mCallback33);
        }
        // The included bindings are executed after this binding's own work.
        executeBindingsOn(passwordValidationLyt);
        executeBindingsOn(passwordsDontMatchLyt);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 comes from verifyClose and source 2 from btnSubmit. In both cases mHandler is
        // copied to a local before the null check, so a concurrent setHandler cannot null it
        // between the check and the call. A click made while no handler is set does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.VerifyYourAccountMissingActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passwordValidationLyt
        flag 1 (0x2L): passwordsDontMatchLyt
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
