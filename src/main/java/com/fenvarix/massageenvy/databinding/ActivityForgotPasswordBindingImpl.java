/*
 * Wires the forgot-password layout's clickable views to a ForgotPasswordActivity handler through
 * data binding. The constructor pulls views from a seven-slot array filled by mapBindings and
 * creates two click callbacks with source ids 1 and 2. invalidateAll and setHandler set bits in
 * mDirtyFlags and request a rebind, and executeBindings attaches the callbacks on the full-rebind
 * pass. A click comes back through _internalCallbackOnClick, which looks up the handler at click
 * time, so the handler may be set before or after the listeners are attached.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have only an ID take the fixed slots 3 to 6 of the mapBindings array, while
        // slots 0 to 2 are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewBg, 3);
        sViewsWithIds.put(R.id.tablelayoutEmail, 4);
        sViewsWithIds.put(R.id.et_email, 5);
        sViewsWithIds.put(R.id.tvErrorMsg, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
     * means a new handler and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.EditText) bindings[5]
                , (android.widget.TableRow) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[3]
        );
        // Clears the binding tag that mapBindings read to place this view in its slot, now that
        // the view is held in a field.
        this.btnResetCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Source id 2 (mCallback63) goes on btnResetCode and id 1 on mboundView1. Each id must
        // match a case in _internalCallbackOnClick or the click does nothing.
        mCallback62 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 1, the handler. Any other id returns false, and a value of another
     * class throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.ForgotPasswordActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.ForgotPasswordActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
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
        // Takes a copy of the flags and clears them under the lock, so a setHandler during binding
        // leaves a new bit for the next pass. Example: after invalidateAll and setHandler the
        // flags are 0x3, and 0x3 & 0x2 is nonzero, so the listeners are attached. A later
        // setHandler alone leaves 0x1, which skips them, because the callbacks read mHandler only
        // when clicked.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.ForgotPasswordActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnResetCode.setOnClickListener(mCallback63);
            this.mboundView1.setOnClickListener(mCallback62);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                // Reading mHandler once into a local means a handler cleared elsewhere after the
                // check cannot cause a NullPointerException here. With no handler the click does
                // nothing.
                com.fenvarix.massageenvy.logins.ForgotPasswordActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onResetClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                com.fenvarix.massageenvy.logins.ForgotPasswordActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onBackClick();
                }
                break;
            }
        }
    }
}
