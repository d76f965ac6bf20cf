/*
 * Binds a selectable special-consideration row: it shows the question's name, swaps two icons by
 * its selected flag, and sends a tap anywhere on the row to the handler's onItemClick. Setters
 * mark dirty bits and request a rebind, and executeBindings consumes those bits under the lock and
 * updates only what changed. The single click listener reads the current handler and model when
 * tapped. Unlike the other Impl rows here, bit 0x1 is the model and 0x2 the handler.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RvItemSpecialConsiderationsBindingImpl extends RvItemSpecialConsiderationsBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone; all four tracked views carry binding expressions, so
        // mapBindings places them in slots 0 to 3.
        sViewsWithIds = null;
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
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public RvItemSpecialConsiderationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout, the name text and the two icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RvItemSpecialConsiderationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        // The second icon's tag is reset to the string uncheck rather than null, so any code that
        // reads that view's tag still finds that value.
        this.mboundView3.setTag("uncheck");
        setRootTag(root);
        // listeners
        mCallback24 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Forces the first full bind, so the listener, the name and the initial icon visibility
        // are all applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 mask for text and visibility and the 0x4 listener
                // mask.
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
        // Ids match the other rows, 2 for the model and 1 for the handler; any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 is the model here, and the 0x5 mask in executeBindings checks it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2, the handler, is in neither mask, so a new handler alone redraws nothing;
            // the click path reads mHandler when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by a concurrent setter stay for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelName = null;
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter.MyViewHolder handler = mHandler;
        boolean itemModelSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewINVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewGONEViewVISIBLE = 0;

        // Runs when the model changed or on a full rebind. A null model leaves the name null and
        // selected false, so the row shows the unselected state.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemModel != null) {
                    // read itemModel.name
                    itemModelName = itemModel.name;
                    // read itemModel.selected
                    itemModelSelected = itemModel.isSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelSelected) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.selected) ? View.VISIBLE : View.INVISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewINVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemModelSelected)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(itemModel.selected) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(itemModelSelected)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The row listener is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback24);
        }
        // Text and both visibilities change together. Example: a selected item makes mboundView2
        // VISIBLE and mboundView3 GONE; an unselected one makes mboundView2 INVISIBLE, which keeps
        // its space, and mboundView3 VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelName);

            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewVISIBLEViewINVISIBLE);

            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemModelSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        // Locals keep the null check and the call on the same handler; a null model is still
        // passed to onItemClick.
        com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter.MyViewHolder handler = mHandler;


        if (handler != null) {
            // handler.onItemClick(itemModel)
            handler.onItemClick(itemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
