/*
 * Implements the do-you-apply row binding: a clickable root LinearLayout and an ImageView whose
 * visibility follows the item model's selected state. Each setter ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears the flags, then updates only the
 * views whose bits are set. Clicks pass through one generated listener with source id 1, which
 * reads the current handler and item model at click time and forwards the item to the handler.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.generated.callback.OnClickListener;
import com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public class RvItemDoYouApplyToYouBindingImpl extends RvItemDoYouApplyToYouBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No extra views need id lookup, so mapBindings fills only the two tagged slots.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    // listeners
    private final View.OnClickListener mCallback15;

    public RvItemDoYouApplyToYouBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RvItemDoYouApplyToYouBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 1);
        // Runs after mCallback15 exists, because the first rebind attaches that listener to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the start-up bit: it forces the listener to be attached and, through the
                // 0x5 mask, the visibility to be computed.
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
        // Id 2 is the item model and 1 the handler, the same ids the setters pass to
        // notifyPropertyChanged.
        if (2 == variableId) {
            setItemModel((PreferencesQuestionsVO) variable);
        }
        else if (1 == variableId) {
            setHandler((HowCanWeHelpRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemModel(@Nullable PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next rebind recomputes the image visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHandler(@Nullable HowCanWeHelpRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is in no mask used by executeBindings, so a handler change updates no view;
            // the new handler simply takes effect on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs mid-pass sets a fresh
            // bit for the next pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PreferencesQuestionsVO itemModel = mItemModel;
        HowCanWeHelpRvAdapter.MyViewHolder handler = mHandler;
        boolean itemModelSelected = false;
        int itemModelSelectedViewVISIBLEViewINVISIBLE = 0;

        // 0x5 covers a new item model or the initial pass. For example, setItemModel with an item
        // whose selected is true sets 0x1; 0x1 & 0x5 is nonzero, so the image becomes VISIBLE. A
        // null item model leaves selected false and the image INVISIBLE, still taking up its
        // space.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemModel != null) {
                    // read itemModel.selected
                    itemModelSelected = itemModel.isSelected();
                }
            // Records the chosen branch in bit 0x8 or 0x10; nothing later reads these bits.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read itemModel.selected ? View.VISIBLE : View.INVISIBLE
                itemModelSelectedViewVISIBLEViewINVISIBLE = ((itemModelSelected) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Only on the initial pass; the listener object never changes, so it is not reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setVisibility(itemModelSelectedViewVISIBLEViewINVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        PreferencesQuestionsVO itemModel = mItemModel;
        // handler
        HowCanWeHelpRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The handler is read at click time, so a click before any handler is set does nothing; a
        // null item model is still forwarded as null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


                handler.onItemClick(itemModel);
        }
    }

    /**
     * Changing selected on the same item object does not refresh the image; only calling
     * setItemModel again does.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): itemModel.selected is false
        flag 4 (0x10L): itemModel.selected is true
    flag mapping end*/
}
