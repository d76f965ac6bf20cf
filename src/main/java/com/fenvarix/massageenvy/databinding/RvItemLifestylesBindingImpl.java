/*
 * Generated binding for one rv_item_lifestyles row. The item's name goes into a TextView, the
 * item's selected flag chooses between two ImageViews, and clicks on the inner LinearLayout, not
 * the root, call the row's handler. Setters mark bit 0x1 for the handler or 0x2 for the item and
 * request a rebind, and invalidateAll marks 0x4. executeBindings consumes those bits, while the
 * click callback reads the latest handler and item at the moment of the tap.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class RvItemLifestylesBindingImpl extends RvItemLifestylesBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // viewLine, the only view found by id, is placed in slot 5 of the six-slot array and
        // passed to the base class.
        sViewsWithIds.put(R.id.viewLine, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    // dirty flag
    private long mDirtyFlags = -1L;

    public RvItemLifestylesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvItemLifestylesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 is not a base-class field here. It stays private as
        // mboundView0 and gets no binding of its own.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        // The last ImageView keeps "uncheck" as its tag, while the other bound views are cleared
        // to null.
        this.mboundView4.setTag("uncheck");
        setRootTag(root);
        // listeners
        mCallback19 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 alone, which lies inside the 0x6 mask, so the first pass fills the text and
        // visibility even with a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits rather than adding to them; 0x4 by itself already
                // makes executeBindings update every view.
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
        // The cast throws on a wrong object type. Ids other than 1 and 2 return false.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so setting a handler repaints nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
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
            // Snapshot and reset under the lock, so bits set by a setter during the pass survive
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        boolean ItemModelSelected = false;
        int ItemModelSelectedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String ItemModelName = null;
        int ItemModelSelectedViewGONEViewVISIBLE = 0;

        // Runs for an item change (0x2) or a full invalidation (0x4). With a null item, the name
        // stays null and selected stays false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.selected
                    ItemModelSelected = itemModel.isSelected();
                    // read itemModel.name
                    ItemModelName = itemModel.name;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(ItemModelSelected) {
                        dirtyFlags |= 80L;
                }
                else {
                        dirtyFlags |= 40L;
                }
            }


                // read itemModel.selected ? View.VISIBLE : View.INVISIBLE
                ItemModelSelectedViewVISIBLEViewINVISIBLE = ((ItemModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read itemModel.selected ? View.GONE : View.VISIBLE
                ItemModelSelectedViewGONEViewVISIBLE = ((ItemModelSelected) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback19 is created once and never replaced, so it is attached only on a full
            // invalidation.
            this.mboundView1.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemModelName);
            // Example: selected true shows mboundView3 and sets mboundView4 to GONE. Selected
            // false makes mboundView3 INVISIBLE, still taking its space, and mboundView4 VISIBLE.
            this.mboundView3.setVisibility(ItemModelSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView4.setVisibility(ItemModelSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        // handler
        com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // A null handler means the tap is ignored. A null item is still passed to onItemClick.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // handler.onItemClick(itemModel)
            handler.onItemClick(itemModel);
        }
    }
}
