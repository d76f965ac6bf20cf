/*
 * Concrete binding for activity_create_account. It maps the inflated tree into 29 slots, fills the
 * parent's view fields from those slots, and wires three click listeners that route back into
 * CreateAccountActivity. Changes are tracked in the mDirtyFlags bitmask under a lock on this
 * object. Setters and the change callbacks of the nested bindings set bits and request a rebind,
 * and executeBindings then reads and clears the mask in one step. Listeners are attached only when
 * the 0x20 bit is set, and only invalidateAll sets that bit. The four included bindings are
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Implements the callback Listener interface so that each of its OnClickListener instances reports
 * clicks through _internalCallbackOnClick with a fixed source id.
 */
public class ActivityCreateAccountBindingImpl extends ActivityCreateAccountBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the total number of slots; it must equal the count passed to mapBindings in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // Slot 1, kept as mboundView1, holds layout_email_in_use and layout_register_error in
        // slots 6 and 7. Slot 3, which becomes layoutCreateAccount, holds password_validation_lyt
        // and passwords_dont_match_lyt in slots 8 and 9.
        sIncludes.setIncludes(1, 
            new String[] {"layout_email_in_use", "layout_register_error"},
            new int[] {6, 7},
            new int[] {R.layout.layout_email_in_use,
                R.layout.layout_register_error});
        sIncludes.setIncludes(3, 
            new String[] {"password_validation_lyt", "passwords_dont_match_lyt"},
            new int[] {8, 9},
            new int[] {R.layout.password_validation_lyt,
                R.layout.passwords_dont_match_lyt});
        // Views found by id go into slots 10 to 28. Slots 0 to 5 are not listed here; they are
        // found through their binding tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 10);
        sViewsWithIds.put(R.id.img, 11);
        sViewsWithIds.put(R.id.et_firstname, 12);
        sViewsWithIds.put(R.id.tvErrorFirstName, 13);
        sViewsWithIds.put(R.id.et_lastname, 14);
        sViewsWithIds.put(R.id.tvErrorLastName, 15);
        sViewsWithIds.put(R.id.et_email, 16);
        sViewsWithIds.put(R.id.tvErrorEmail, 17);
        sViewsWithIds.put(R.id.et_phone, 18);
        sViewsWithIds.put(R.id.tvErrorPhone, 19);
        sViewsWithIds.put(R.id.et_password, 20);
        sViewsWithIds.put(R.id.iv_eye1, 21);
        sViewsWithIds.put(R.id.tvErrorPassword, 22);
        sViewsWithIds.put(R.id.et_repeat_password, 23);
        sViewsWithIds.put(R.id.iv_eye2, 24);
        sViewsWithIds.put(R.id.tvErrorRepeatPassword, 25);
        sViewsWithIds.put(R.id.tv_terms, 26);
        sViewsWithIds.put(R.id.tvErrorAgree, 27);
        sViewsWithIds.put(R.id.tvErrorShows, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Source id 3, attached to btnSubmit. The number in each listener's name differs from its
     * source id, so match listeners to views by the id passed when they are created.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback45;
    @NonNull
    private final android.view.View.OnClickListener mCallback43;
    @NonNull
    private final android.view.View.OnClickListener mCallback44;
    /**
     * Starts with every bit set. invalidateAll, called at the end of the constructor, narrows it
     * to 0x20.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a 29-entry array indexed by slot. Included
        // layouts arrive as binding objects and all other entries arrive as views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityCreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed local fields and matches cases 0 to 3 of onFieldChange. Each
        // index matches a slot from the tables above or one of the tagged slots 0 to 5; for
        // example, slot 0 is the NestedScrollView root and slot 5 is btnSubmit.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) bindings[6]
            , (com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) bindings[8]
            , (com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[10]
            );
        // The tags on slots 0 to 5 were needed only to find the views during mapping, so they are
        // reset to null.
        this.btnSubmit.setTag(null);
        this.imgClose.setTag(null);
        // Registers each included binding with this one as its container, so that their rebinds
        // are handled together with this binding's.
        setContainedBinding(this.includeLayoutLogin);
        setContainedBinding(this.includeLayoutRegistrationError);
        this.ivAgree.setTag(null);
        this.layoutCreateAccount.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.nestedScroll.setTag(null);
        setContainedBinding(this.passwordValidationLyt);
        setContainedBinding(this.passwordsDontMatchLyt);
        // Tags the root with this binding so that a later DataBindingUtil lookup on the root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback45 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Must run after the listeners are created, because it schedules the pass that attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than adding to it, so only 0x20 remains set, and that
                // bit alone drives listener wiring in executeBindings.
                mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so the next pass rebinds them fully.
        includeLayoutLogin.invalidateAll();
        includeLayoutRegistrationError.invalidateAll();
        passwordValidationLyt.invalidateAll();
        passwordsDontMatchLyt.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the local mask under the same lock the setters use, then checks each included
            // binding in turn; the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLayoutLogin.hasPendingBindings()) {
            return true;
        }
        if (includeLayoutRegistrationError.hasPendingBindings()) {
            return true;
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
        // Variable id 1 is the handler, and setHandler passes the same id to
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
        // not taken. A value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.CreateAccountActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before raising bit 0x10 and notifying, so observers and the next pass see
     * the new value. The listeners are not re-attached, because they read mHandler on every click.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.CreateAccountActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that the included bindings observe with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeLayoutLogin.setLifecycleOwner(lifecycleOwner);
        includeLayoutRegistrationError.setLifecycleOwner(lifecycleOwner);
        passwordValidationLyt.setLifecycleOwner(lifecycleOwner);
        passwordsDontMatchLyt.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 map to the four included bindings, and each handler sets that
        // binding's bit from the flag mapping. Any other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordValidationLyt((com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLayoutRegistrationError((com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLayoutLogin((com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) object, fieldId);
            case 3 :
                return onChangePasswordsDontMatchLyt((com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePasswordValidationLyt(com.fenvarix.massageenvy.databinding.PasswordValidationLytBinding PasswordValidationLyt, int fieldId) {
        // Only fieldId 0 marks the binding dirty; every other field id is ignored and returns
        // false. The three handlers below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutRegistrationError(com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding IncludeLayoutRegistrationError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLogin(com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding IncludeLayoutLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordsDontMatchLyt(com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBinding PasswordsDontMatchLyt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the mask in one locked step, so a change that arrives during this
            // pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.CreateAccountActivity handler = mHandler;
        // After construction the mask is 0x20, so this branch runs and attaches the three
        // listeners. A later setHandler on its own leaves only 0x10 set, so the branch is skipped
        // and the existing listeners stay in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback45);
            this.imgClose.setOnClickListener(mCallback43);
            this.ivAgree.setOnClickListener(mCallback44);
        }
        // Runs any pending bindings of each included layout after this binding's own work is done.
        executeBindingsOn(includeLayoutLogin);
        executeBindingsOn(includeLayoutRegistrationError);
        executeBindingsOn(passwordValidationLyt);
        executeBindingsOn(passwordsDontMatchLyt);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener that fired; an id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.CreateAccountActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                // A click that arrives before setHandler, or after the handler is set to null, is
                // ignored. Cases 2 and 3 follow the same rule.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.CreateAccountActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // Reached from ivAgree, which uses listener source id 2.
                    handler.onIvIAgree();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.CreateAccountActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    // Reached from btnSubmit, which uses listener source id 3.
                    handler.onSubmitClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): passwordValidationLyt
        flag 1 (0x2L): includeLayoutRegistrationError
        flag 2 (0x4L): includeLayoutLogin
        flag 3 (0x8L): passwordsDontMatchLyt
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end
    */
}
