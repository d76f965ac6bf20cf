/*
 * Implements the focus-on row binding: the item's name goes into a TextView, two ImageViews swap
 * with its selected state, and taps on the root LinearLayout go to the handler. Each setter ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the flags, then
 * rewrites only the views tied to set bits. The handler bit is in no update mask, so the handler
 * is read only when a click arrives through the single generated listener.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.generated.callback.OnClickListener;
import com.fenvarix.massageenvy.services.adapters.FocusOnRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public class RvItemFocusOnBindingImpl extends RvItemFocusOnBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only viewLine needs an id lookup; slots 0 to 3 come from the layout's binding tags, so
        // viewLine takes slot 4.
        sViewsWithIds.put(R.id.viewLine, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    // listeners
    private final View.OnClickListener mCallback64;

    public RvItemFocusOnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, text, two images and the separator line.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvItemFocusOnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        // Unlike the other bound views, this image keeps the string tag "uncheck" instead of
        // having its tag cleared.
        this.mboundView3.setTag("uncheck");
        setRootTag(root);
        // listeners
        mCallback64 = new OnClickListener(this, 1);
        // Runs after mCallback64 is created, so the first rebind can attach it to the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the initial pass; inside the 0x6 mask it also forces the text and
                // images to be filled once.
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
        // Ids match the values passed to notifyPropertyChanged: 1 for the handler, 2 for the item
        // model.
        if (1 == variableId) {
            setHandler((FocusOnRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((PreferencesQuestionsVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable FocusOnRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x1 is outside both masks, so setting a handler redraws nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemModel(@Nullable PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask and triggers the text and visibility update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setter that runs mid-pass from having
            // its bit lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemModelName = null;
        int itemModelSelectedViewGONEViewVISIBLE = 0;
        boolean itemModelSelected = false;
        int itemModelSelectedViewVISIBLEViewINVISIBLE = 0;
        FocusOnRvAdapter.MyViewHolder handler = mHandler;
        PreferencesQuestionsVO itemModel = mItemModel;

        // 0x6 covers a new item model or the initial pass. With a null item model the name stays
        // null and selected false, so the row shows the unselected state.
        if ((dirtyFlags & 0x6L) != 0) {
            if (itemModel != null) {
                // read itemModel.selected
                itemModelSelected = itemModel.isSelected();
                // read itemModel.name
                itemModelName = itemModel.name;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelSelected) {
                        // 0x50 and 0x28 record the branch taken for each of the two ternaries
                        // below; nothing reads them afterwards.
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }


            // read itemModel.selected ? View.GONE : View.VISIBLE
            itemModelSelectedViewGONEViewVISIBLE = ((itemModelSelected) ? (View.GONE) : (View.VISIBLE));
            // read itemModel.selected ? View.VISIBLE : View.INVISIBLE
            itemModelSelectedViewVISIBLEViewINVISIBLE = ((itemModelSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Only on the initial pass; the same listener object is kept for the binding's lifetime.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback64);
        }
        // Selected gives mboundView2 VISIBLE and mboundView3 GONE. Unselected gives mboundView2
        // INVISIBLE, still holding its space, and mboundView3 VISIBLE. So exactly one of the two
        // images shows.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemModelName);
            this.mboundView2.setVisibility(itemModelSelectedViewVISIBLEViewINVISIBLE);
            this.mboundView3.setVisibility(itemModelSelectedViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        PreferencesQuestionsVO itemModel = mItemModel;
        // handler
        FocusOnRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A click with no handler is ignored; the item model is read at click time and may be
        // null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


                handler.onItemClick(itemModel);
        }
    }

    /**
     * Changing selected on the same item object does not refresh the row; only calling
     * setItemModel again does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): itemModel
        flag 2 (0x4L): null
        flag 3 (0x8L), flag 5 (0x20L): itemModel.selected is false
        flag 4 (0x10L), flag 6 (0x40L): itemModel.selected is true
    flag mapping end*/
}
