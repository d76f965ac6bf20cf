/*
 * Binds one recommended-enhancement row to an EnhancementVO item and a
 * RecommendedRvAdapter.MyViewHolder handler. The setters store the value, OR a bit into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, reads price
 * range, restriction and selection from the item, and pushes text, drawables and visibility onto
 * the cached views. A click on the card goes through mCallback1 to _internalCallbackOnClick, which
 * hands the current item to the handler. mDirtyFlags is shared between the setters and
 * executeBindings and is only touched under the instance lock.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

public class RvItemRecommendedBindingImpl extends RvItemRecommendedBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array that mapBindings fills. Slots 0 to 4
        // are not listed here; the private constructor reads them by index and clears their tags.
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvGroupName, 5);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvGroupDescription, 6);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.layoutUnavailable, 7);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvErrMsg, 8);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.priceSectionLL, 9);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.optionLL, 10);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.tvShowOpt, 11);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.optionArrow, 12);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.sectionImg, 13);
        sViewsWithIds.put(com.fenvarix.massageenvy.R.id.rv_options, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public RvItemRecommendedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is one more than the highest slot, 14, so the array has a place for every view in
        // the map and for the five unlisted slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RvItemRecommendedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The id-mapped views go to the base class in its parameter order, so each cast must match
        // the view type at that slot. The 0 is the count of observable local fields, which is why
        // onFieldChange never reacts.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // invalidateAll must run after the views and mCallback1 exist, because the first binding
        // pass attaches mCallback1 to the card.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than ORing it. 0x4 is the full-refresh bit, and
                // executeBindings tests the masks 0x5 and 0x4, so 0x4 alone refreshes both the
                // item views and the click listener: 0x4 & 0x5 = 0x4, which is nonzero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 2 and 1 are the numbers for itemModel and handler, the same ones passed to
        // notifyPropertyChanged. Any other id returns false. An object of the wrong type for id 2
        // or 1 fails in the cast with a ClassCastException.
        if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO) variable);
        }
        else if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter.MyViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 is not in any mask that executeBindings tests, so a new handler alone
            // updates no view. The click path reads mHandler when the click happens instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;
        java.lang.String itemModelPriceRange = null;
        com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter.MyViewHolder handler = mHandler;
        int itemModelRestrictionViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable androidDrawableGetDrawableBoundViewMboundView2ContextLandroidxAppCompatContentResResourcesGetDrawable = null;
        int itemModelRestrictionViewGONEViewVISIBLE = 0;
        boolean itemModelIsRestriction = false;
        boolean itemModelIsSelected = false;
        android.graphics.drawable.Drawable androidDrawableGetDrawableBoundView3ContextLandroidxAppCompatContentResResourcesGetDrawable = null;

        // Mask 0x5 means the item bit 0x1 or the full-refresh bit 0x4. With a null item the
        // defaults stay: price text null, restriction false and selected false. The row then shows
        // gray_circle in a visible mboundView2 and hides mboundView3.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemModel != null) {
                    // read itemModel.priceRange
                    itemModelPriceRange = itemModel.priceRange;
                    // read itemModel.isRestriction()
                    itemModelIsRestriction = itemModel.isRestriction();
                    // read itemModel.isSelected()
                    itemModelIsSelected = itemModel.isSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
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
            if((dirtyFlags & 0x5L) != 0) {
                if(itemModelIsSelected) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read itemModel.isRestriction() ? View.VISIBLE : View.GONE
                itemModelRestrictionViewVISIBLEViewGONE = ((itemModelIsRestriction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read itemModel.isRestriction() ? View.GONE : View.VISIBLE
                itemModelRestrictionViewGONEViewVISIBLE = ((itemModelIsRestriction) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // mboundView2 shows pressure_check when the item is selected and gray_circle
                // otherwise. mboundView3 always gets enh_disable; only its visibility depends on
                // the item.
                androidDrawableGetDrawableBoundViewMboundView2ContextLandroidxAppCompatContentResResourcesGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), itemModelIsSelected ? R.drawable.pressure_check : R.drawable.gray_circle);
                androidDrawableGetDrawableBoundView3ContextLandroidxAppCompatContentResResourcesGetDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.enh_disable);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh, which the constructor triggers, so
            // it is set once and not on each item change.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, androidDrawableGetDrawableBoundViewMboundView2ContextLandroidxAppCompatContentResResourcesGetDrawable);
            // Restriction swaps the two icons: a restricted item hides mboundView2 and shows
            // mboundView3, any other item does the reverse, so exactly one is visible.
            this.mboundView2.setVisibility(itemModelRestrictionViewGONEViewVISIBLE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, androidDrawableGetDrawableBoundView3ContextLandroidxAppCompatContentResResourcesGetDrawable);
            this.mboundView3.setVisibility(itemModelRestrictionViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemModelPriceRange);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the fields when the click happens, so the handler gets whatever item is current
        // even if a rebind is still pending. sourceId is ignored because only one listener exists.
        // A null handler makes the click do nothing, and a null item is passed through as it is.
        com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO itemModel = mItemModel;
        com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter.MyViewHolder handler = mHandler;
        // handler != null
        boolean javaLangObjectNull =(handler)!= (null);



        if (javaLangObjectNull) {

            handler.onItemClick(itemModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
