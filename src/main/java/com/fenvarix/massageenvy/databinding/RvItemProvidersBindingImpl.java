/*
 * Binds a single-text row. The PreferencesQuestionsVO name fills the one TextView, and a click on
 * the root LinearLayout hands the item to the LifestylesRvAdapter view holder. The bits differ
 * from the sibling rows: 0x1 is the item model, 0x2 the handler and 0x4 a full refresh, so the
 * item mask is 0x5. Setters set bits and request a rebind, executeBindings consumes them, and
 * invalidateAll from the constructor attaches the listener.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvarix.massageenvy.BR;

public class RvItemProvidersBindingImpl extends RvItemProvidersBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views, so mapBindings needs no lookup table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * All bits are set at the start so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public RvItemProvidersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvItemProvidersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x4 and 0x5 tests, so it sets both the listener and the
                // text.
                mDirtyFlags = 0x4L;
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
        if (BR.itemModel == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Example: flags 0x1 give a nonzero 0x1 & 0x5 and a zero 0x1 & 0x4, so only the text
            // is rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x2 & 0x5 and 0x2 & 0x4 are both zero, so a new handler redraws nothing; clicks read
            // mHandler when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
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
            // Clearing under the lock lets a concurrent setter's bit survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelName = null;
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder handler = mHandler;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves itemModelName null, and that null is still set on the
                // TextView.
                if (itemModel != null) {
                    // read itemModel.name
                    itemModelName = itemModel.name;
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelName);
        }
    }
    /**
     * Runs on a click of the root, and sourceId is ignored. Fields are copied to locals, a null
     * handler drops the click, and the item is passed even if null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler.onItemClick(itemModel)
        com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder handler = mHandler;
        // itemModel
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick(itemModel);
        }
    }
}
