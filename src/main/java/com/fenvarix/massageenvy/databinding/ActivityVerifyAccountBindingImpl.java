/*
 * Builds the verification screen's binding from a 24-slot array in which slots 4 and 5 are nested
 * bindings for the layouts included in the container at slot 3. It turns taps on the close image
 * and the submit button into handler calls. Two OnClickListener objects, with source ids 1 and 2,
 * call back into _internalCallbackOnClick, which reads mHandler at tap time, so listeners attached
 * once keep following later setHandler calls. Dirty bits are 0x1 and 0x2 for the nested bindings,
 * 0x4 for the handler and 0x8 for a full rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to both nested bindings.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for activity_verify_account.
 */
public class ActivityVerifyAccountBindingImpl extends ActivityVerifyAccountBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 24 slots. setIncludes(3, ...) says the two includes sit inside the view at
        // slot 3, layoutResetPassword: the include tagged password_validation_lyt fills slot 4 and
        // passwords_dont_match_lyt fills slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(3, 
            new String[] {"password_validation_lyt", "passwords_dont_match_lyt"},
            new int[] {4, 5},
            new int[] {R.layout.password_validation_lyt,
                R.layout.passwords_dont_match_lyt});
        // Slots 0 to 3 are not listed by id here; slots 0, 1 and 2 hold the views whose tags the
        // constructor clears, and slot 3 holds the container of the includes.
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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityVerifyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: field 0 is passwordValidationLyt and field 1 is passwordsDontMatchLyt,
        // the ids that onFieldChange switches on.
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
        this.btnSubmit.setTag(null);
        this.layoutResetPassword.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each nested binding with this one as its container, so their rebinds run as
        // part of this binding's pass.
        setContainedBinding(this.passwordValidationLyt);
        setContainedBinding(this.passwordsDontMatchLyt);
        this.verifyClose.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Both listeners exist before invalidateAll, because the first executeBindings attaches
        // them.
        mCallback79 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone covers every binding, so overwriting the other bits loses nothing; the
                // nested bindings get their own full invalidation.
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
        // Pending work in a nested binding counts even when this binding's own bits are zero.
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
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.VerifyYourAccountActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Unlike the provider binding, this marks bit 0x4, notifies observers of property 1 and
     * schedules a rebind. executeBindings never tests 0x4, so that pass changes no view; a tap
     * still reaches the new handler because the callbacks read mHandler when they fire.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.VerifyYourAccountActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        passwordValidationLyt.setLifecycleOwner(lifecycleOwner);
        passwordsDontMatchLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the local fields set up by the constructor's count of 2; any other id
        // changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordValidationLyt((com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) object, fieldId);
            case 1 :
                return onChangePasswordsDontMatchLyt((com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordValidationLyt(com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding PasswordValidationLyt, int fieldId) {
        // Only a whole-object change of the nested binding (BR._all) marks bit 0x1, and returning
        // true makes this binding schedule a rebind; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordsDontMatchLyt(com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding PasswordsDontMatchLyt, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // The bits are copied and reset under the lock, so a bit raised during this pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.VerifyYourAccountActivity handler = mHandler;
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.btnSubmit.setOnClickListener(mCallback79);
            // Listeners are set only on a full rebind. The constructor's invalidateAll gives 0x8,
            // so the first pass attaches both; a later setHandler raises only 0x4 and leaves the
            // listeners as they are.
            this.verifyClose.setOnClickListener(mCallback78);
        }
        // The nested bindings run their own pending work after this binding's views, whatever bits
        // were set here.
        executeBindingsOn(passwordValidationLyt);
        executeBindingsOn(passwordsDontMatchLyt);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is mCallback78 on verifyClose and source 2 is mCallback79 on btnSubmit; an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.logins.VerifyYourAccountActivity handler = mHandler;


                // mHandler is copied to a local once, so the null check and the call see the same
                // object; with no handler the tap is dropped.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.logins.VerifyYourAccountActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The submit button reaches onSubmitClick under the same null rule.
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
    //end
}
