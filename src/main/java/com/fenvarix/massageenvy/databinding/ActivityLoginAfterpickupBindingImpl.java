/*
 * Binds activity_login_afterpickup into eight slots: the root at 0, two tagged constraint layouts
 * at 1 and 2, the included login_common binding at 3 and id-only views at 4 to 7. The mask bits
 * are 0x1 for loginCommon, 0x2 for the handler and 0x4 for the whole layout. invalidateAll sets
 * 0x4, so the first executeBindings attaches the click listener to the create-account area. A
 * click reaches _internalCallbackOnClick with source id 1, which reads the current mHandler and
 * calls onCreateClick. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * also forward to loginCommon.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

/**
 * Concrete binding for activity_login_afterpickup.
 */
public class ActivityLoginAfterpickupBindingImpl extends ActivityLoginAfterpickupBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots in total, matching the size given to mapBindings. Slot 1, layoutLogin, includes
        // login_common into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"login_common"},
            new int[] {3},
            new int[] {R.layout.login_common});
        // Slots 4 to 7 come from ids only; the private constructor casts them to tvSignInTitle,
        // view, tvCreateAccount and viewUnderline.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvSignInTitle, 4);
        sViewsWithIds.put(R.id.view, 5);
        sViewsWithIds.put(R.id.tvCreateAccount, 6);
        sViewsWithIds.put(R.id.viewUnderline, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityLoginAfterpickupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginAfterpickupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field, loginCommon, known as local id 0. The first arguments are slot 2
        // (layoutCreateAccount) and slot 1 (layoutLogin), so parameter order is not slot order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenvarix.massageenvy.databinding.LoginCommonBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            );
        // These two layouts carry binding tags, which are cleared once mapping is done.
        this.layoutCreateAccount.setTag(null);
        this.layoutLogin.setTag(null);
        // Routes rebind requests from the included form through this binding.
        setContainedBinding(this.loginCommon);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback77 exists and sets 0x4, so the first pass attaches that listener.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x4, invalidates the included form, then requests one rebind for
     * both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        loginCommon.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this mask is non-zero or the included form has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loginCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Variable id 1 is taken as the handler. For example setVariable(1, h) calls setHandler(h) and
     * returns true, while any other id stores nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.LoginAfterPickDate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x2, notifies observers of property 1 and requests a rebind.
     * executeBindings tests only 0x4, so the listener is not reattached; the click path reads
     * mHandler when the click happens.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.LoginAfterPickDate Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Gives the included form the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginCommon.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local id 0, loginCommon, is handled; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginCommon((com.fenvarix.massageenvy.databinding.LoginCommonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding notice (fieldId equal to BR._all) sets 0x1 and returns true. Other
     * field ids return false.
     */
    private boolean onChangeLoginCommon(com.fenvarix.massageenvy.databinding.LoginCommonBinding LoginCommon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and cleared under the lock, so a bit set while binding runs stays set for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.LoginAfterPickDate handler = mHandler;
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.layoutCreateAccount.setOnClickListener(mCallback77);
        }
        // Runs the included form's pending bindings after this layout's own.
        executeBindingsOn(loginCommon);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 exists, the id given to mCallback77; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.logins.LoginAfterPickDate handler = mHandler;


                // mHandler is read once into a local variable, so a setHandler(null) between the
                // null check and the call cannot cause a NullPointerException. With a null handler
                // the click is ignored.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onCreateClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginCommon
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
