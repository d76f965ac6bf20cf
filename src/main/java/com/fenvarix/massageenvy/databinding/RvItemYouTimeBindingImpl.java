/*
 * Binds an enhancement row: description and price range texts, a selection icon (a check or a gray
 * circle), and a disabled icon. A restricted item hides the selection icon and shows the disabled
 * one; an unrestricted item does the reverse. Dirty bits work as follows: 0x1 for the handler, 0x2
 * for the model, 0x4 for a full refresh. executeBindings refreshes every model-driven view when
 * 0x2 or 0x4 is set, and it attaches the row click listener only on 0x4. A click reads the current
 * handler and model and passes the model to the handler's onItemClick.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class RvItemYouTimeBindingImpl extends RvItemYouTimeBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four id-only views to slots 5 to 8. Slots 0 to 4 hold the tagged root, texts and
     * icons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvRecEnhName, 5);
        sViewsWithIds.put(R.id.layoutUnavailable, 6);
        sViewsWithIds.put(R.id.tvErrMsg, 7);
        sViewsWithIds.put(R.id.sectionImg, 8);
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
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback32;

    /**
     * Size 9 covers slots 0 through 8.
     */
    public RvItemYouTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RvItemYouTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: layoutUnavailable (slot 6), sectionImg
        // (8), tvErrMsg (7), tvRecEnhName (5).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones starting flags with 0x4, so the first pass fills every view and
        // attaches the click listener.
        invalidateAll();
    }

    /**
     * Bit 0x4 lies inside the 0x6 mask, so a full invalidate also reloads the texts, icons and
     * visibilities.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches neither the 0x6 nor the 0x4 test, so a new handler changes no view and is
     * only seen by later clicks.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 makes the next pass reread all four model values.
     */
    public void setItemModel(@Nullable com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO ItemModel) {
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
        // Taking and clearing the flags in one locked step keeps bits set by a concurrent setter
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected = false;
        boolean itemModelIsRestriction = false;
        int itemModelIsRestrictionViewGONEViewVISIBLE = 0;
        int itemModelIsRestrictionViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable mboundView2Drawable = null;
        android.graphics.drawable.Drawable mboundView3Drawable = null;
        java.lang.String itemModelPriceRange = null;
        java.lang.String itemModelDescription = null;

        // With a null model, every read is skipped: texts become null, selected and restricted
        // stay false, the gray circle shows, and the disabled icon is GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.description
                    itemModelDescription = itemModel.description;
                    // read itemModel.isSelected()
                    androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected = itemModel.isSelected();
                    // read itemModel.priceRange
                    itemModelPriceRange = itemModel.priceRange;
                    // read itemModel.isRestriction()
                    itemModelIsRestriction = itemModel.isRestriction();
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemModelIsRestriction) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // checked icon when selected, gray circle otherwise
                mboundView2Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView2.getContext(),
                        androidxDatabindingViewDataBindingSafeUnboxItemModelIsSelected ? R.drawable.pressure_check : R.drawable.gray_circle);
                // the selection icon is hidden for restricted items, the disabled icon shown instead
                itemModelIsRestrictionViewGONEViewVISIBLE = ((itemModelIsRestriction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // Example: for a restricted item, the selection icon gets GONE and the disabled
                // icon gets VISIBLE; for an unrestricted item it is the other way round.
                itemModelIsRestrictionViewVISIBLEViewGONE = ((itemModelIsRestriction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // This drawable does not depend on the model, yet it is reloaded on every model
                // change along with the rest.
                mboundView3Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.enh_disable);
        }
        // Only invalidateAll sets 0x4, so the listener is attached once during the first bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemModelDescription);
            this.mboundView2.setVisibility(itemModelIsRestrictionViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Drawable);
            this.mboundView3.setVisibility(itemModelIsRestrictionViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemModelPriceRange);
        }
    }
    /**
     * sourceId is ignored because one callback exists. A null handler makes the click a no-op, and
     * a null model reaches onItemClick as null.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;
        // handler
        com.fenvarix.massageenvy.enhancement.adapter.YouTimeRvAdapter.MyViewHolder handler = mHandler;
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
