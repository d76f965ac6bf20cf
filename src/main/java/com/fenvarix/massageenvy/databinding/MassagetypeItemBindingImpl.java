/*
 * Binds one selectable row. The item model's name and description go into two TextViews, and its
 * selected state picks either a check drawable or a gray circle for imgCheck. A click on the root
 * row goes through a callback OnClickListener with source id 1 into _internalCallbackOnClick,
 * which passes the current item model to the handler's onItemClick. Dirty bit 0x1 marks the
 * handler, 0x2 the item model and 0x4 a full invalidation. executeBindings takes and clears these
 * bits under the lock, then updates only the views whose inputs changed.
 */
package com.fenvarix.massageenvy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class MassagetypeItemBindingImpl extends MassagetypeItemBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only imgPress is found by id, at slot 4. Slots 0 to 3 are
        // the root, the description, the title and the check image, which are set from
        // expressions. The total of 5 slots matches the constructor.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgPress, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the first bind.
     */
    private long mDirtyFlags = -1L;
    /**
     * A single listener instance created in the constructor. It is attached to the root only when
     * the full-invalidation bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MassagetypeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MassagetypeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views that mapBindings placed in the array and that expressions
        // write to.
        this.imgCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this click when the listener calls back into
        // _internalCallbackOnClick. It is created before invalidateAll so the listener exists by
        // the first executeBindings.
        mCallback37 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. It falls inside the 0x6 mask that refreshes
                // the row views, and it alone triggers attaching the click listener.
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
        // 1 is the handler variable id, 2 is itemModel
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO) variable);
        }
        else {
            // Ids other than 1 and 2 do not belong to this layout, so false is returned and
            // nothing is stored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No view reads the handler during binding; it is only read when a click happens.
            // Setting bit 0x1 alone therefore refreshes none of the 0x6 or 0x4 sections.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding that variable id 1 changed, then schedules a
        // rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new item model refreshes the text and the
            // check image.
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
            // Taking and clearing the flags together under the lock means a setter that runs
            // during binding sets fresh bits for the next pass instead of having them wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        boolean itemModelIsSelected = false;
        java.lang.String itemModelDescription = null;
        java.lang.String itemModelName = null;
        android.graphics.drawable.Drawable imgCheckAndroidDrawablePressureCheckImgCheckAndroidDrawableGrayCircle = null;

        // The 0x6 mask covers an item-model change (0x2) and a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model, name and description stay null and isSelected stays false.
                // For example, setItemModel(null) clears both TextViews and shows the gray circle.
                if (itemModel != null) {
                    itemModelDescription = itemModel.description;
                    itemModelIsSelected = itemModel.isSelected();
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

                // selected items show the check mark, others a gray circle
                imgCheckAndroidDrawablePressureCheckImgCheckAndroidDrawableGrayCircle = itemModelIsSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheck.getContext(), R.drawable.pressure_check) : androidx.appcompat.content.res.AppCompatResources.getDrawable(imgCheck.getContext(), R.drawable.gray_circle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The drawable and both texts are applied together, using the values computed above.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCheck, imgCheckAndroidDrawablePressureCheckImgCheckAndroidDrawableGrayCircle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemModelName);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first bind and again
        // after any full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback37);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields at click time instead of using values from the last bind, so a handler
        // or model set after the last rebind still takes effect. sourceId is not checked because
        // only one callback exists.
        com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO itemModel = mItemModel;
        com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter.MyViewHolder handler = mHandler;



        // A row clicked before any handler is set does nothing. The item model may be null and is
        // passed on as it is.
        if (handler != null) {

            handler.onItemClick(itemModel);
        }
    }
}
