/*
 * Binds a sub-menu row that shows the item's description, shows a check image only while the item
 * is selected, and passes a tap on the row to the handler's onItemClick. The constructor maps
 * seven views into slots and hands the id-only ones to the base class. Setters mark dirty bits,
 * and executeBindings consumes them under the lock to update the text and the visibility. The
 * click listener is attached only on a full rebind.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class RvItemSubMenuBindingImpl extends RvItemSubMenuBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get fixed slots 3 to 6; for example, tvErrMsg goes to
        // slot 6, which the constructor passes as the base class's tvErrMsg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.tvSessions, 4);
        sViewsWithIds.put(R.id.layoutUnavailable, 5);
        sViewsWithIds.put(R.id.tvErrMsg, 6);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public RvItemSubMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root subServiceLyt, 1 the check image, 2 the description text, and
        // 3 to 6 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RvItemSubMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: slot 5 becomes layoutUnavailable, 3
        // becomes name, 0 becomes subServiceLyt, 6 becomes tvErrMsg and 4 becomes tvSessions.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.subServiceLyt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 mask and the listener step, so it alone drives a full
                // bind.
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
        // Id 1 is the handler and 2 is the model; other ids return false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.SubMenuRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.SubMenuVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.SubMenuRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 is outside both masks, so a new handler alone causes no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.SubMenuVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x2 falls in the 0x6 mask, which refreshes the description and the check image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the bind leaves its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.adapters.SubMenuRvAdapter.MyViewHolder handler = mHandler;
        java.lang.String itemModelDescription = null;
        com.fenvarix.massageenvy.services.pojo.SubMenuVO itemModel = mItemModel;
        boolean itemModelSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewGONE = 0;

        // Example: a selected item whose description is 60 minutes shows the image VISIBLE with
        // that text; an unselected item gets GONE, so the image takes no space. A null model
        // counts as unselected, with null text.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.getDescription();
                    // read itemModel.selected
                    itemModelSelected = itemModel.isSelected();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.selected) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemModelSelected)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelDescription);
        }
        // The row listener goes on the root only during a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.subServiceLyt.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.fenvarix.massageenvy.services.pojo.SubMenuVO itemModel = mItemModel;
        // Locals keep the null check and the call on the same handler; the model is passed even
        // when null.
        com.fenvarix.massageenvy.services.adapters.SubMenuRvAdapter.MyViewHolder handler = mHandler;


        if (handler != null) {
            // handler.onItemClick(itemModel)
            handler.onItemClick(itemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
