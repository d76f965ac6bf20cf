/*
 * Concrete binding for the activity_me_before layout: it maps the layout's views into an array,
 * keeps the two included-layout bindings as children, and wires three click listeners to the
 * handler. State is a long of dirty bits guarded by synchronized(this); setters and child change
 * notices set bits and request a rebind, and executeBindings later takes and clears the bits in
 * one locked step. Listeners are attached only on a full rebind (bit 0x8), since they read
 * mHandler at click time rather than capturing it. Each click calls onBackClick, onYesClick or
 * onNoClick on the current handler only when it is non-null.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMeBeforeBindingImpl extends ActivityMeBeforeBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten is the number of slots in the bindings array, matching the count given to
        // mapBindings; slots 0 to 9 each hold one view or included binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Layouts included inside the view in slot 1 go to slots 5 and 6, paired in order with the
        // two layout names and resource ids.
        sIncludes.setIncludes(1, 
            new String[] {"layout_email_in_use", "layout_register_error"},
            new int[] {5, 6},
            new int[] {com.fenvarix.massageenvy.R.layout.layout_email_in_use,
                com.fenvarix.massageenvy.R.layout.layout_register_error});
        // Views found only by id get slots 7 to 9, so the constructor can pick them out of the
        // array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.ivMB, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutMB, 8);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.iv_agree, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback18;

    public ActivityMeBeforeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 10-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMeBeforeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the two included bindings, which
        // onFieldChange sees as ids 0 and 1; slot 2 is the close icon, slots 7 to 9 the id-only
        // views.
        super(bindingComponent, root, 2
            , (com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) bindings[5]
            , (com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Marking the included bindings as contained sends their rebind requests through this
        // binding.
        setContainedBinding(this.includeLayoutLogin);
        setContainedBinding(this.includeLayoutRegistrationError);
        // Tags on these views only served to locate them during mapping, so they are cleared once
        // the views are held in fields.
        this.ivMBClose.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 3);
        // Sets the full-rebind bit so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-rebind bit covers all the others, so any
                // pending bits are replaced.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated too, so a full rebind here also refreshes the included layouts.
        includeLayoutLogin.invalidateAll();
        includeLayoutRegistrationError.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty bit or either included binding still has work;
            // the lock covers only this binding's own flags.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler; any other id changes nothing and returns false, telling
        // the caller it was not applied.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler is stored before bit 0x4 is set and id 1 is notified, so observers and the next
     * rebind see the new value; executeBindings never tests 0x4, because clicks fetch mHandler
     * directly.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLayoutLogin.setLifecycleOwner(lifecycleOwner);
        includeLayoutRegistrationError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the login include and 1 the registration-error include; any other id
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayoutLogin((com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLayoutRegistrationError((com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayoutLogin(com.fenvarix.massageenvy.databinding.LayoutEmailInUseBinding IncludeLayoutLogin, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other ids return
        // false.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made while bindings run sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity handler = mHandler;
        // Example: after invalidateAll the flags are 0x8, so the three listeners are set; a later
        // setHandler leaves only 0x4 and this block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.ivMBClose.setOnClickListener(mCallback16);
            this.mboundView3.setOnClickListener(mCallback17);
            this.mboundView4.setOnClickListener(mCallback18);
        }
        // The included bindings run their pending work on every pass, whatever the dirty bits
        // hold.
        executeBindingsOn(includeLayoutLogin);
        executeBindingsOn(includeLayoutRegistrationError);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                // With no handler set the click is dropped silently.
                if (handlerJavaLangObjectNull) {
                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onYesClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.logins.MassageEnvyBeforeActivity handler = mHandler;
                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onNoClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayoutLogin
        flag 1 (0x2L): includeLayoutRegistrationError
        flag 2 (0x4L): handler
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
