/*
 * Binds one row that shows a menu item's starred description and passes taps to a
 * ServicesWithTimeRvAdapter.MyViewHolder: a tap on the whole row goes to onItemClick and a tap on
 * the delete icon goes to onDeleteClick. Setting the item model or the handler sets a dirty bit
 * and asks for a rebind. executeBindings later reads and clears those bits under the lock and
 * updates only the views whose inputs changed. The constructor builds both click listeners once
 * and the first full bind attaches them. When tapped, they read whichever handler and model are
 * current at that moment, so replacing either one never means replacing a listener.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvarix.massageenvy.R;

/**
 * Implementing OnClickListener.Listener routes both row listeners through
 * _internalCallbackOnClick, and the source id given to each listener when it was built tells them
 * apart.
 */
public class RvItemServicesWithTimeBindingImpl extends RvItemServicesWithTimeBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the bindings array,
        // for example tvServiceName lands in slot 3; the lower slots hold the root and the views
        // that do have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvServiceName, 3);
        sViewsWithIds.put(R.id.rv_time, 4);
        sViewsWithIds.put(R.id.viewMainSepList, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public RvItemServicesWithTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 6-slot array, one slot per tracked view,
        // which the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RvItemServicesWithTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.imgDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuDetaislDes.setTag(null);
        // setRootTag ties this binding to its root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCallback41 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        // Forces a full first bind, so listeners are attached and the text is set even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 passes both the 0x6 text mask and the 0x4
                // listener mask in executeBindings, so any bits set earlier add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning some view may still show old values until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler and 2 is the item model; any other id changes nothing and
        // returns false, and a value of the wrong type throws ClassCastException from the cast.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter.MyViewHolder) variable);
        }
        else if (2 == variableId) {
            setItemModel((com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter.MyViewHolder Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. It is in neither mask of executeBindings,
            // because clicks read mHandler when they happen, so a new handler alone redraws
            // nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setItemModel(@Nullable com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // Bit 0x2 marks the model as changed and, through the 0x6 mask, makes executeBindings
            // recompute the description text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (field count 0), so no field change is
        // ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this bind sets a
            // fresh bit and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String starredDescription = null;
        com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter.MyViewHolder handler = mHandler;
        com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo itemModel = mItemModel;
        com.fenvarix.massageenvy.services.pojo.MenuDetailsVO itemModelMenuDetailsVO = null;
        java.lang.String itemModelMenuDetailsVODescription = null;

        // Runs when the model changed or on a full rebind. Example: a details description of Hot
        // stone gives starredDescription *Hot stone; a null model or null details just skips the
        // reads.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemModel != null) {
                    // read itemModel.menuDetailsVO
                    itemModelMenuDetailsVO = itemModel.getMenuDetailsVO();
                }
                if (itemModelMenuDetailsVO != null) {
                    // read itemModel.menuDetailsVO.description
                    itemModelMenuDetailsVODescription = itemModelMenuDetailsVO.description;
                }


                // read ("*") + (itemModel.menuDetailsVO.description)
                starredDescription = ("*") + (itemModelMenuDetailsVODescription);
        }
        // Listeners are attached only on a full rebind; they never need replacing because they
        // read the current handler and model at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgDelete.setOnClickListener(mCallback41);
            this.mboundView0.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, so rebinding an unchanged model does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuDetaislDes, starredDescription);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Source id 2 is the delete icon and 1 is the row. The model is passed on even when it is
        // null, and a tap does nothing while no handler is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo itemModel = mItemModel;
                // Reading both fields into locals once keeps the null check and the call on the
                // same handler, even if a setter runs in between.
                com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter.MyViewHolder handler = mHandler;


                if (handler != null) {
                    // handler.onDeleteClick(itemModel)
                    handler.onDeleteClick(itemModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo itemModel = mItemModel;
                com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter.MyViewHolder handler = mHandler;


                if (handler != null) {
                    // handler.onItemClick(itemModel)
                    handler.onItemClick(itemModel);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
