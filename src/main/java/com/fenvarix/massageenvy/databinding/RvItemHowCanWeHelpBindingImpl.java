/*
 * Generated binding for one rv_item_how_can_we_help row. It writes the item's name to a TextView,
 * shows one of two ImageViews according to the item's selected flag, and sends clicks on the root
 * LinearLayout to the row's handler. Setters record a dirty bit and request a rebind, and
 * executeBindings takes and clears the bits and refreshes the matching views. Here bit 0x1 is the
 * item, 0x2 the handler and 0x4 a full invalidation, the reverse of the variable ids.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class RvItemHowCanWeHelpBindingImpl extends RvItemHowCanWeHelpBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // viewLine, the only view found by id, lands in slot 4 of the five-slot array built by
        // mapBindings.
        sViewsWithIds.put(R.id.viewLine, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback23;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RvItemHowCanWeHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvItemHowCanWeHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only viewLine goes to the base class. The root LinearLayout in slot 0 is kept here as
        // the private mboundView0, which carries the click listener.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        // The second ImageView keeps the tag "uncheck" instead of being cleared to null like the
        // other views.
        this.mboundView3.setTag("uncheck");
        setRootTag(root);
        // listeners
        mCallback23 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 alone. The 0x5 mask includes it, so the first pass writes the text, the
        // visibilities and the listener even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // variable ids: 1 = handler, 2 = itemModel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Checks id 2 before id 1, which changes only the order, not the result. Any other id
        // returns false.
        if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // In this class the item bit is 0x1 rather than 0x2, which is why the masks in
            // executeBindings use 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No branch in executeBindings reads bit 0x2, so a new handler reaches only the click
            // callback.
            mDirtyFlags |= 0x2L;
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
            // Taking and clearing the bits inside the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter.MyViewHolder handler = mHandler;
        boolean ItemModelSelected = false;
        int ItemModelSelectedViewVISIBLEViewGONE = 0;
        java.lang.String ItemModelName = null;
        int ItemModelSelectedViewGONEViewVISIBLE = 0;

        // Runs for an item change or a full invalidation. A null item leaves the name null and
        // selected false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemModel != null) {
                    // read itemModel.selected
                    ItemModelSelected = itemModel.isSelected();
                    // read itemModel.name
                    ItemModelName = itemModel.name;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(ItemModelSelected) {
                        dirtyFlags |= 80L;
                }
                else {
                        dirtyFlags |= 40L;
                }
            }


                // read itemModel.selected ? View.VISIBLE : View.GONE
                ItemModelSelectedViewVISIBLEViewGONE = ((ItemModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemModel.selected ? View.GONE : View.VISIBLE
                ItemModelSelectedViewGONEViewVISIBLE = ((ItemModelSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener instance is fixed, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback23);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ItemModelName);
            // Example: selected true makes mboundView2 VISIBLE and mboundView3 GONE. Selected
            // false makes mboundView2 GONE, freeing its space, and mboundView3 VISIBLE.
            this.mboundView2.setVisibility(ItemModelSelectedViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(ItemModelSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        // handler
        com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // With no handler the click is dropped. A null item is forwarded to onItemClick unchanged.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // handler.onItemClick(itemModel)
            handler.onItemClick(itemModel);
        }
    }
}
