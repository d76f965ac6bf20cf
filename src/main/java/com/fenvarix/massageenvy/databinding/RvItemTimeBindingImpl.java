/*
 * Binds one row of a time list: a text view shows the item model's description, and an icon shows
 * a check when the model is selected and a gray circle when it is not. A click on the row's root
 * passes the model to the handler. The setters record which input changed as bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the object's lock
 * and refreshes only the views those bits reach. The handler is read only when a click arrives, so
 * replacing it never redraws the row.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class RvItemTimeBindingImpl extends RvItemTimeBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding tag to slots 3 to 8 of the bindings array; slots 0 to 2
     * are filled from the layout's tagged views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardViewSelection, 3);
        sViewsWithIds.put(R.id.tvDuration, 4);
        sViewsWithIds.put(R.id.imgLock, 5);
        sViewsWithIds.put(R.id.tvStartingAt, 6);
        sViewsWithIds.put(R.id.tvPrice, 7);
        sViewsWithIds.put(R.id.tvPriceVaries, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback2;

    /**
     * The array size 9 gives one slot to each of indexes 0 through 8, covering every view this
     * binding keeps.
     */
    public RvItemTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvItemTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields to watch, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the views that mapBindings located by tag, now that direct references
        // to them are held.
        this.imgCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4. The first executeBindings
        // then fills the views and attaches the click listener.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4. Because the 0x6 mask in executeBindings includes 0x4, a full invalidate
     * still refreshes the icon and the text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true from a setter or invalidateAll until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 sets the handler and id 2 sets the item model. Any other id returns false so the caller
     * knows it was not taken. An object of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.TimeRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.MenuServiceVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls outside both masks that executeBindings tests. For example, setHandler alone
     * gives 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0, so no view changes and only later clicks see the new
     * handler.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.TimeRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside the 0x6 mask, so the next executeBindings reloads the description and the
     * check icon from this model.
     */
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.MenuServiceVO ItemModel) {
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
        // Copying and zeroing the flags under the same lock the setters use means a setter that
        // runs during this pass leaves fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fenvarix.massageenvy.services.adapters.TimeRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.MenuServiceVO itemModel = mItemModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected = false;
        java.lang.String itemModelDescription = null;
        android.graphics.drawable.Drawable imgCheckDrawable = null;

        // Runs for a model change (0x2) or a full invalidate (0x4). With a null model, the
        // description stays null and selected stays false, so the text is cleared and the gray
        // circle is shown.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.description;
                    // read itemModel.isSelected()
                    androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected = itemModel.isSelected();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // checked icon when selected, gray circle otherwise
                    imgCheckDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imgCheck.getContext(),
                            androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected ? R.drawable.pressure_check : R.drawable.gray_circle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imgCheck, imgCheckDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelDescription);
        }
        // Only invalidateAll sets 0x4, and the constructor calls it, so the listener is attached
        // on the first bind and the setters never attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    /**
     * sourceId is not consulted because only one callback exists. The handler and model are read
     * at click time. A null handler makes the click do nothing, and a null model is passed on as
     * null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        com.fenvarix.massageenvy.services.pojo.MenuServiceVO itemModel = mItemModel;
        // handler
        com.fenvarix.massageenvy.services.adapters.TimeRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onItemClick(itemModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
