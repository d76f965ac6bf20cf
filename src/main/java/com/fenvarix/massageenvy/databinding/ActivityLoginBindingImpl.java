/*
 * Locates the views of activity_login, wires two click listeners to the LoginActivity handler, and
 * defers view work to executeBindings through a dirty-flag bitmask. The constructor maps the
 * inflated tree into an 18-slot array, hands the slots to the superclass, and registers the
 * included login_common binding. It then calls invalidateAll so the first pass attaches the
 * listeners. setHandler and changes in the included binding only set bits and request a rebind.
 * Clicks go through _internalCallbackOnClick, which reads mHandler at click time.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (layoutLogin) contains the login_common include, and mapBindings places that
        // include's binding in slot 4. The count of 18 matches the size of the constructor's
        // array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"login_common"},
            new int[] {4},
            new int[] {R.layout.login_common});
        // Maps views found only by id to their slots. Slots 0 to 3 are cleared of tags below,
        // since they are located by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.viewAppts, 7);
        sViewsWithIds.put(R.id.viewAccount, 8);
        sViewsWithIds.put(R.id.tvSignInTitle, 9);
        sViewsWithIds.put(R.id.view, 10);
        sViewsWithIds.put(R.id.tvCreateAccount, 11);
        sViewsWithIds.put(R.id.viewUnderline, 12);
        sViewsWithIds.put(R.id.myProfileLayout, 13);
        sViewsWithIds.put(R.id.ViewSep, 14);
        sViewsWithIds.put(R.id.logoIv, 15);
        sViewsWithIds.put(R.id.appRightsTvTv, 16);
        sViewsWithIds.put(R.id.myProfileRv, 17);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed child, loginCommon, which
        // onFieldChange sees as localFieldId 0. Slot 0 is the root scroll view.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.fenvarix.massageenvy.databinding.LoginCommonBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[12]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.layoutCreateAccount.setTag(null);
        this.layoutLogin.setTag(null);
        // Registers the include so that its changes reach onFieldChange.
        setContainedBinding(this.loginCommon);
        this.mainLayoutDta.setTag(null);
        this.tvGuestContinue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback72 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x4 alone replaces the initial all-ones value. The
                // include is then invalidated too.
                mDirtyFlags = 0x4L;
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
        // Work is pending when this binding has any dirty bit or when the included binding reports
        // pending work.
        if (loginCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.LoginActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets only 0x2, and executeBindings acts on 0x4, so a handler change never
            // re-attaches listeners. Clicks still reach the new handler because they read mHandler
            // when fired.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loginCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginCommon((com.fenvarix.massageenvy.databinding.LoginCommonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginCommon(com.fenvarix.massageenvy.databinding.LoginCommonBinding LoginCommon, int fieldId) {
        // Any fieldId other than 0 is ignored and returns false, which tells the caller no rebind
        // is needed.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a setter that runs during this pass
            // sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.LoginActivity handler = mHandler;
        // Example: after the constructor, dirtyFlags is 0x4 and both listeners are set. A later
        // setHandler gives 0x2, so this block is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            this.layoutCreateAccount.setOnClickListener(mCallback73);
            this.tvGuestContinue.setOnClickListener(mCallback72);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set.
        executeBindingsOn(loginCommon);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.logins.LoginActivity handler = mHandler;


                // Skips the call when no handler has been set, so a tap before setHandler does
                // nothing. The same check guards case 2.
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onClickGuest();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.logins.LoginActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {




                    handler.onCreateAccountClick();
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
    */
}
