package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

/**
 * Also receives clicks as an OnClickListener callback target, which routes both buttons through
 * _internalCallbackOnClick by a numeric source ID.
 */
public class TermsAcceptLayoutBindingImpl extends TermsAcceptLayoutBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have IDs but no binding expressions to fixed slots 5 and 6 of the
        // bindings array; slots 0 to 4 come from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvReview, 5);
        sViewsWithIds.put(R.id.viewSeparate, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView statusIcon;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener deleteClickListener;
    @Nullable
    private final android.view.View.OnClickListener itemClickListener;

    public TermsAcceptLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests seven slots, indices 0 to 6, to cover both the tagged views and the two ID-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TermsAcceptLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags on tagged views after mapping so they cannot be mistaken for
        // unbound views later; tvReview and viewSeparate were found by ID and keep theirs.
        this.imgDelete.setTag(null);
        this.layoutRestriction.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.tvServiceName.setTag(null);
        // Associates this binding with the root so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        deleteClickListener = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Source ID 2 routes to onItemClick, while ID 1 above routes to onDeleteClick.
        itemClickListener = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to set the listeners and the model-driven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means full rebind: it is the only bit that installs click listeners and
                // it also satisfies the 0x6 model mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued and not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 1 is the handler and ID 2 is the item model; any other ID returns false and leaves
        // the binding untouched.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.SelectedDataVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Marks only the handler bit; since executeBindings checks just 0x4 and 0x6, a handler
            // change alone updates no views, and the new handler takes effect at the next click
            // because callbacks read mHandler then.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.SelectedDataVO ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x2 falls in the 0x6 mask, so the next executeBindings reloads the name,
            // background and icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing observable is registered, so no field change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that a setter arriving during binding
            // queues a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.SelectedDataVO itemModel = mItemModel;
        java.lang.String itemModelName = null;
        android.graphics.drawable.Drawable drawableLayoutRestrictionAndroidDrawableBgTermsReviewAndroidDrawableBtnBlueBg = null;
        boolean itemModelTermsAccpt = false;
        android.graphics.drawable.Drawable drawableStatusIconAndroidDrawableBlackCheckAndroidDrawableTermsBults = null;

        // Runs for a model change (0x2) or a full rebind (0x4); a change of handler alone (0x1)
        // skips it.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves termsAccpt false and the name null, so the item shows
                // btn_blue_bg, terms_bullts and empty text.
                if (itemModel != null) {
                    // read itemModel.termsAccpt
                    itemModelTermsAccpt = itemModel.isTermsAccpt();
                    // read itemModel.name
                    itemModelName = itemModel.getName();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemModelTermsAccpt) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read itemModel.termsAccpt ? @drawable/bg_terms_review : @drawable/btn_blue_bg
                drawableLayoutRestrictionAndroidDrawableBgTermsReviewAndroidDrawableBtnBlueBg = itemModelTermsAccpt ? androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutRestriction.getContext(), R.drawable.bg_terms_review) : androidx.appcompat.content.res.AppCompatResources.getDrawable(layoutRestriction.getContext(), R.drawable.btn_blue_bg);
                if(itemModelTermsAccpt) {
                    drawableStatusIconAndroidDrawableBlackCheckAndroidDrawableTermsBults = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.black_check);
                } else {
                    drawableStatusIconAndroidDrawableBlackCheckAndroidDrawableTermsBults = androidx.appcompat.content.res.AppCompatResources.getDrawable(statusIcon.getContext(), R.drawable.terms_bullts);
                }
        }
        // The listeners are fixed final objects, so they need setting only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgDelete.setOnClickListener(this.deleteClickListener);
            this.layoutRestriction.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // View updates are applied after all values are computed, using the drawables resolved
            // against each view's own context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutRestriction, drawableLayoutRestrictionAndroidDrawableBgTermsReviewAndroidDrawableBtnBlueBg);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, drawableStatusIconAndroidDrawableBlackCheckAndroidDrawableTermsBults);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceName, itemModelName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current fields at click time, so the latest handler and model set are used,
        // and a null model is passed on as is.
        com.fenvarix.massageenvy.services.pojo.SelectedDataVO itemModel = mItemModel;
        com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter.MyViewHolder handler = mHandler;
        // handler.onItemClick
        boolean handlerOnItemClickJavaLangObjectNull = false;
        // handler.onDeleteClick
        boolean handlerOnDeleteClickJavaLangObjectNull = false;



        switch(sourceId) {
            // Source ID 1 is the delete listener installed on imgDelete; nothing happens if no
            // handler is set.
            case 1: {
                // handler != null
                handlerOnDeleteClickJavaLangObjectNull = (handler) != (null);
                if (handlerOnDeleteClickJavaLangObjectNull) {


                    handler.onDeleteClick(itemModel);
                }
                break;
            }
            // Source ID 2 is the listener on layoutRestriction and calls onItemClick with the
            // current model.
            case 2: {
                // handler != null
                handlerOnItemClickJavaLangObjectNull = (handler) != (null);
                if (handlerOnItemClickJavaLangObjectNull) {


                    handler.onItemClick(itemModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
