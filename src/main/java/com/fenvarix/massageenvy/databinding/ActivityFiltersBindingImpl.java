/*
 * Binds the activity_filters layout by locating its views, wiring sixteen clickable views to click
 * listeners and forwarding each click to the FiltersApptSelection held in mHandler. The public
 * constructor runs mapBindings over the root to fill a 38-slot array. The private constructor
 * hands the id-mapped views to the base class, keeps slots 0 to 16 in mboundView fields and
 * creates one listener for each source id from 1 to 16. invalidateAll then sets dirty bit 0x2, and
 * the next executeBindings attaches those listeners. Because _internalCallbackOnClick reads
 * mHandler anew on every click, a handler set later still receives clicks without new listeners.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;

public class ActivityFiltersBindingImpl extends ActivityFiltersBinding implements com.fenvarix.massageenvy.generated.callback.OnClickListener.Listener {

    /**
     * No other layout is included in this one, so sIncludes is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 17 to 37 hold views found by id
     * and go to the base class, while slots 0 to 16 are the views this class keeps in its own
     * mboundView fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv1_sp, 17);
        sViewsWithIds.put(R.id.iv2_sp, 18);
        sViewsWithIds.put(R.id.imgFav, 19);
        sViewsWithIds.put(R.id.iv3_sp, 20);
        sViewsWithIds.put(R.id.tr_provider, 21);
        sViewsWithIds.put(R.id.tv_selected_emp, 22);
        sViewsWithIds.put(R.id.iv1, 23);
        sViewsWithIds.put(R.id.llgenderlocation, 24);
        sViewsWithIds.put(R.id.pg_iv1, 25);
        sViewsWithIds.put(R.id.pg_iv2, 26);
        sViewsWithIds.put(R.id.pg_iv3, 27);
        sViewsWithIds.put(R.id.changeLocation, 28);
        sViewsWithIds.put(R.id.rv_locations, 29);
        sViewsWithIds.put(R.id.tvTemporary, 30);
        sViewsWithIds.put(R.id.iv1_location, 31);
        sViewsWithIds.put(R.id.iv2_location, 32);
        sViewsWithIds.put(R.id.iv3_location, 33);
        sViewsWithIds.put(R.id.viewGenderLine, 34);
        sViewsWithIds.put(R.id.pt_iv1, 35);
        sViewsWithIds.put(R.id.pt_iv2, 36);
        sViewsWithIds.put(R.id.pt_iv3, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The number in each mboundView name equals its slot in the bindings array and the source id
     * of the listener it receives. mboundView1 to mboundView16 are clickable, and mboundView0 gets
     * no listener.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TableRow mboundView10;
    @NonNull
    private final android.widget.TableRow mboundView11;
    @NonNull
    private final android.widget.TableRow mboundView12;
    @NonNull
    private final android.widget.TableRow mboundView13;
    @NonNull
    private final android.widget.TableRow mboundView14;
    @NonNull
    private final android.widget.TableRow mboundView15;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TableRow mboundView3;
    @NonNull
    private final android.widget.TableRow mboundView4;
    @NonNull
    private final android.widget.TableRow mboundView5;
    @NonNull
    private final android.widget.TableRow mboundView6;
    @NonNull
    private final android.widget.TableRow mboundView7;
    @NonNull
    private final android.widget.TableRow mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listener
    private final android.view.View.OnClickListener mCallback49;
    /**
     * Each mCallback field forwards to _internalCallbackOnClick with a fixed source id equal to
     * its number minus 45. For example, mCallback46 carries id 1, mCallback52 carries id 7 and
     * mCallback61 carries id 16.
     */
    private final android.view.View.OnClickListener mCallback47;
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback57;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback52;
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback46;
    private final android.view.View.OnClickListener mCallback54;
    private final android.view.View.OnClickListener mCallback53;
    private final android.view.View.OnClickListener mCallback61;
    private final android.view.View.OnClickListener mCallback51;

    /**
     * Asks mapBindings for 38 slots, one more than the highest index 37 in sViewsWithIds, so that
     * indices 0 to 37 all fit. The filled array then goes to the private constructor.
     */
    public ActivityFiltersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this layout observes no fields, which is why onFieldChange
        // has no cases. Each cast must match the view type at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TableRow) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[34]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already found this view. Clearing its tag after the reference is stored
        // frees the tag for other use. The same step repeats for every kept view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TableRow) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TableRow) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TableRow) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TableRow) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TableRow) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TableRow) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.google.android.material.button.MaterialButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TableRow) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TableRow) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TableRow) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TableRow) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TableRow) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so that it can be found from that view again later.
        setRootTag(root);
        // listeners
        mCallback49 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 4);
        mCallback47 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 2);
        mCallback59 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 14);
        mCallback57 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 12);
        mCallback55 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 10);
        mCallback52 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 7);
        mCallback50 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 5);
        mCallback60 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 15);
        mCallback58 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 13);
        mCallback48 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 3);
        mCallback56 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 11);
        mCallback46 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 1);
        mCallback54 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 9);
        mCallback53 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 8);
        mCallback61 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 16);
        mCallback51 = new com.fenvarix.massageenvy.generated.callback.OnClickListener(this, 6);
        // Marks the binding dirty and schedules the first executeBindings, which is the only place
        // the listeners get attached. Without this call, no view would receive its listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all the bits with 0x2 instead of adding to them, so a pending handler
                // bit 0x1 is dropped. Dropping it is harmless, because executeBindings does no
                // work for that bit.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so several changes in a row lead
        // to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that is set means a binding pass is still owed, including the all-ones
            // starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the handler variable, the same id that setHandler passes to
        // notifyPropertyChanged. Any other id is refused with false and nothing is stored.
        if (1 == variableId) {
            setHandler((com.fenvarix.massageenvy.calenderselection.FiltersApptSelection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets dirty bit 0x1 and requests a rebind. The listeners are not rebuilt,
     * because each click reads mHandler afresh. Passing null therefore makes later clicks do
     * nothing rather than fail.
     */
    public void setHandler(@Nullable com.fenvarix.massageenvy.calenderselection.FiltersApptSelection Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any registered property-change callbacks that variable 1, the handler, has
        // changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is no case to match, so every change report is declined
        // with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the dirty bits in one locked step. A setHandler or invalidateAll that
        // runs during this pass then sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;
        // Only bit 0x2 from invalidateAll attaches listeners. For example, after setHandler alone
        // the bits are 0x1, this test fails and nothing is reassigned. The listeners set earlier
        // already look up mHandler when clicked, so they need no change.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each view gets the listener whose source id matches its slot. For example,
            // mboundView9 gets mCallback54 with id 9, and mboundView16 gets mCallback61 with id
            // 16.
            this.mboundView1.setOnClickListener(mCallback46);
            this.mboundView10.setOnClickListener(mCallback55);
            this.mboundView11.setOnClickListener(mCallback56);
            this.mboundView12.setOnClickListener(mCallback57);
            this.mboundView13.setOnClickListener(mCallback58);
            this.mboundView14.setOnClickListener(mCallback59);
            this.mboundView15.setOnClickListener(mCallback60);
            this.mboundView16.setOnClickListener(mCallback61);
            this.mboundView2.setOnClickListener(mCallback47);
            this.mboundView3.setOnClickListener(mCallback48);
            this.mboundView4.setOnClickListener(mCallback49);
            this.mboundView5.setOnClickListener(mCallback50);
            this.mboundView6.setOnClickListener(mCallback51);
            this.mboundView7.setOnClickListener(mCallback52);
            this.mboundView8.setOnClickListener(mCallback53);
            this.mboundView9.setOnClickListener(mCallback54);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a click by the source id stored in the listener that fired. Ids outside 1 to 16
        // match no case and the click is ignored.
        switch(sourceId) {
            // Id 1 comes from mboundView1 and calls onrefresh_click. As in every case, mHandler is
            // read once into a local variable, and both the null check and the call use that
            // local. A setHandler(null) made in between therefore cannot lead to a call on null,
            // and when no handler is set the click is skipped.
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onrefresh_click();
                }
                break;
            }
            // Id 16 comes from the MaterialButton mboundView16 and calls onapply_filters.
            case 16: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onapply_filters();
                }
                break;
            }
            // Id 7 comes from mboundView7 and calls onPG_iv2_click.
            case 7: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onPG_iv2_click();
                }
                break;
            }
            // Id 13 comes from mboundView13 and calls onpt_iv1_click.
            case 13: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onpt_iv1_click();
                }
                break;
            }
            // Id 6 comes from mboundView6 and calls onPG_iv1_click.
            case 6: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onPG_iv1_click();
                }
                break;
            }
            // Id 3 comes from mboundView3 and calls onsp_iv1_click.
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onsp_iv1_click();
                }
                break;
            }
            // Id 14 comes from mboundView14 and calls onpt_iv2_click.
            case 14: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onpt_iv2_click();
                }
                break;
            }
            // Id 4 comes from mboundView4 and calls onsp_iv2_click.
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onsp_iv2_click();
                }
                break;
            }
            // Id 10 comes from mboundView10 and calls onlocation_iv1_click.
            case 10: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onlocation_iv1_click();
                }
                break;
            }
            // Id 15 comes from mboundView15 and calls onpt_iv3_click.
            case 15: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onpt_iv3_click();
                }
                break;
            }
            // Id 9 comes from the LinearLayout mboundView9 and calls onChangelocation_click.
            case 9: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onChangelocation_click();
                }
                break;
            }
            // Id 8 comes from mboundView8 and calls onPG_iv3_click.
            case 8: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onPG_iv3_click();
                }
                break;
            }
            // Id 2 comes from the ImageView mboundView2 and calls onFinish.
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onFinish();
                }
                break;
            }
            // Id 12 comes from mboundView12 and calls onlocation_iv3_click.
            case 12: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onlocation_iv3_click();
                }
                break;
            }
            // Id 11 comes from mboundView11 and calls onlocation_iv2_click.
            case 11: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onlocation_iv2_click();
                }
                break;
            }
            // Id 5 comes from mboundView5 and calls onsp_iv3_click.
            case 5: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.fenvarix.massageenvy.calenderselection.FiltersApptSelection handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onsp_iv3_click();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
