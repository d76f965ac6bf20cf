/*
 * Wires the activity_give_us_call layout's three clickable views to a GiveUsCallActivity handler
 * through data binding. The constructor takes views from a seven-slot array filled by mapBindings,
 * clears the tags of the tagged ones, and creates three click callbacks with source ids 1 to 3.
 * invalidateAll and setHandler set bits in mDirtyFlags and request a rebind, and executeBindings
 * attaches all three callbacks when the full-rebind bit is set. A click returns through
 * _internalCallbackOnClick, which picks the handler method by source id and reads the handler at
 * click time.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class ActivityGiveUsCallBindingImpl extends ActivityGiveUsCallBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have only an ID take slots 4 to 6. Slots 0 to 3 are the tagged views, which
        // the constructor captures and then clears.
        sViewsWithIds.put(R.id.viewBg, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.tvDec, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback67;
    private final android.view.View.OnClickListener mCallback68;
    /**
     * Begins with every bit set, then the constructor's invalidateAll sets it to 0x2. Bit 0x1
     * marks a handler change and bit 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityGiveUsCallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityGiveUsCallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: tvDec is slot 6,
        // while tvFindMassageEnvy and tvReturnProfile are slots 2 and 3.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[4]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Clears the binding tags that mapBindings used to find these two clickable text views.
        this.tvFindMassageEnvy.setTag(null);
        this.tvReturnProfile.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 3);
        // Source id 1 serves mboundView1, id 2 serves tvFindMassageEnvy and id 3 serves
        // tvReturnProfile, matching the cases in _internalCallbackOnClick.
        mCallback67 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback68 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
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
     * Only id 1 sets the handler. Any other id returns false, and a value that is not a
     * GiveUsCallActivity throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.logins.GiveUsCallActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.logins.GiveUsCallActivity Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 1, then schedules executeBindings.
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
        // Taking and zeroing the flags under the lock keeps a concurrent setHandler's bit for the
        // next pass. With flags at 0x3 (full rebind plus handler), the test 0x3 & 0x2 passes and
        // all three listeners are set, while 0x1 alone skips them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.logins.GiveUsCallActivity handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback67);
            this.tvFindMassageEnvy.setOnClickListener(mCallback68);
            this.tvReturnProfile.setOnClickListener(mCallback69);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch (sourceId) {
            case 3: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                // The handler is read once into a local, so a null assigned elsewhere after the
                // check cannot reach the call, and with no handler the click is dropped. Source
                // ids with no matching case do nothing.
                com.fenvarix.massageenvy.logins.GiveUsCallActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.returnToProfile();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                com.fenvarix.massageenvy.logins.GiveUsCallActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClickClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean handlerJavaLangObjectNull = false;
                com.fenvarix.massageenvy.logins.GiveUsCallActivity handler = mHandler;


                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.findAMassageEnvy();
                }
                break;
            }
        }
    }
}
