/*
 * Concrete binding for the AFS extension series layout that routes clicks on its CardView to the
 * handler's onAgreeAndContinueClick. Its state is a dirty-flag bitmask guarded by
 * synchronized(this): setHandler sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * snapshots and clears the mask before attaching the click listener when 0x2 is set. The listener
 * looks up mHandler at click time, so a handler assigned after the first bind still receives
 * clicks without another listener pass.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.generated.callback.OnClickListener;

public class ActivityAfsextensionSeriesBindingImpl extends ActivityAfsextensionSeriesBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids, values are slots in the bindings array; slots 0 and 1 hold the
        // ScrollView and CardView, which the constructor reads directly.
        sViewsWithIds.put(R.id.closeIv, 2);
        sViewsWithIds.put(R.id.chooseAnotherServiceTv, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    // listeners
    private final View.OnClickListener mCallback10;

    public ActivityAfsextensionSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, covering slots 0 through 3 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAfsextensionSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to chooseAnotherServiceTv and slot 2 to closeIv, matching the sViewsWithIds
        // entries; the zero local field count means no observables are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so later lookups of the binding from that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Marks bit 0x2 so the first executeBindings attaches mCallback10 to the CardView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler variable, the same id passed to notifyPropertyChanged in setHandler;
        // any other id returns false so the caller knows this layout lacks it.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.AFSExtensionSeriesActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.AFSExtensionSeriesActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone causes no view change in executeBindings, because the click callback
            // reads mHandler only when a click arrives.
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
            // Clearing inside the lock means a setHandler call during binding re-marks the mask
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.AFSExtensionSeriesActivity handler = mHandler;
        // After construction the mask is 0x2 and the listener is attached; after only a setHandler
        // call the mask is 0x1 and this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.fenvarix.massageenvy.services.AFSExtensionSeriesActivity handler = mHandler;
        boolean handlerJavaLangObjectNull = false;



        // Copying mHandler to a local first keeps the null check and the call on the same object;
        // with no handler set the click is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onAgreeAndContinueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
