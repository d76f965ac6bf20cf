/*
 * Connects the registration-success layout to a handler by locating its views, attaching two click
 * listeners and forwarding each click to the current handler. Construction maps the view tree into
 * a six-slot array, fills the inherited fields and calls invalidateAll, so the next
 * executeBindings attaches the listeners. setHandler only stores the handler and marks its own
 * bit, because the listeners read mHandler at click time. Each method touching mDirtyFlags does so
 * inside synchronized(this).
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvarix.massageenvy.R;

public class ActivityRegistrationSuccessBindingImpl extends ActivityRegistrationSuccessBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 are found by view id. Slots 0 to 2 (the root, the ImageView and the button)
        // are not in this table, and they are the views whose tags the constructor resets.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgCongrats, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.tvVerifyEmailDesc, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1 of the mapped views; clicking it calls handler.onBackClick through mCallback3.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * mCallback3 carries source id 1 and mCallback4 carries id 2; _internalCallbackOnClick
     * switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ActivityRegistrationSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 through 5, the highest being tvVerifyEmailDesc at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRegistrationSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are tracked, matching onFieldChange, which returns false for
        // any change.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.btnResubmit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which covers bindings that depend on no variable. During
                // construction this replaces the all-ones initial value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bit 0x1 from setHandler also counts as pending, although executeBindings does
            // nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the id setHandler passes to notifyPropertyChanged. Any other id changes nothing
        // and returns false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.RegistrationSuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.RegistrationSuccessActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.RegistrationSuccessActivity Handler = mHandler;
        // Listeners are set only on a 0x2 pass, which follows construction or invalidateAll. A
        // handler change alone (0x1) reattaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnResubmit.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fenvarix.massageenvy.logins.RegistrationSuccessActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // The handler is copied to a local once, so the null check and the call use the same
        // object. With no handler set, the click is ignored.
        switch(sourceId) {
            case 1: {
                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {
                    handler.onBackClick();
                }
                break;
            }
            case 2: {
                handlerJavaLangObjectNull = (handler) != null;
                if (handlerJavaLangObjectNull) {
                    handler.onContinueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
