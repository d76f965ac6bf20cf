/*
 * Binds one pressure choice row. A PreferencesQuestionsVO fills tvTitle with its name, a second
 * TextView with its description and imgCheck with a checked or unchecked drawable, and a click on
 * the root LinearLayout calls the PressureRvAdapter view holder with the item. Setters record bits
 * in mDirtyFlags (0x1 handler, 0x2 item model, 0x4 full refresh) and request a rebind.
 * executeBindings consumes them and updates only the views those bits reach, and the constructor's
 * invalidateAll is what first attaches the click listener.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fenvarix.massageenvy.BR;
import com.fenvarix.massageenvy.R;

public class RvItemPressureBindingImpl extends RvItemPressureBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // imgPress has an id but no binding, so it gets the last slot, 4, after the bound views in
        // slots 0 to 3.
        sViewsWithIds.put(R.id.imgPress, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    /**
     * Starts with all bits set so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    public RvItemPressureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 to 3 for views with bindings, 4 for imgPress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RvItemPressureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 3, 4 and 1 as imgCheck, imgPress and tvTitle. Zero observed fields means
        // onFieldChange never has work.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // imgCheck and tvTitle have their markers cleared like the private views, while imgPress
        // is left alone because it carries no binding.
        this.imgCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x4 and the 0x6 tests, so a full refresh sets the
                // listener and refreshes every view.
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
        if (BR.handler == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.PressureRvAdapter.MyViewHolder) variable);
        }
        else if (BR.itemModel == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.PressureRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Handler bit 0x1 is tested by no block, so swapping the handler redraws nothing; the
            // click path reads mHandler when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Example: flags 0x2 give a nonzero 0x2 & 0x6, so the image and both texts are
            // rebound, and a zero 0x2 & 0x4, so the listener is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change inside a PreferencesQuestionsVO shows only after setItemModel is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under the lock lets a setter racing with this pass set its bit
            // again for a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemModelDescription = null;
        boolean itemModelIsSelected = false;
        android.graphics.drawable.Drawable boundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureCheckBoundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureUncheck = null;
        java.lang.String itemModelName = null;
        com.fenvarix.massageenvy.services.adapters.PressureRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves both texts null and isSelected false, so the unchecked
                // drawable is shown.
                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.description;
                    // read itemModel.isSelected
                    itemModelIsSelected = itemModel.isSelected();
                    // read itemModel.name
                    itemModelName = itemModel.name;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelIsSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read itemModel.isSelected ? @drawable/pressure_check : @drawable/pressure_uncheck
                boundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureCheckBoundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureUncheck = itemModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheck.getContext(), R.drawable.pressure_check) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheck.getContext(), R.drawable.pressure_uncheck);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The single mCallback38 serves whichever item is bound, so it is attached once, on a
            // full refresh.
            this.mboundView0.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCheck, boundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureCheckBoundViewImgCheckGetContextGetDrawableIntRClassDrawablePressureUncheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemModelName);
        }
    }
    /**
     * Reached from mCallback38, and sourceId is ignored. A null handler drops the click; otherwise
     * the item, possibly null, goes to onItemClick as read at click time.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler.onItemClick(itemModel)
        com.fenvarix.massageenvy.services.adapters.PressureRvAdapter.MyViewHolder handler = mHandler;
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
