/*
 * Holds typed references to the views in the activity_massage_pref_summery layout, and to the
 * binding of its included bottom-buttons layout, so screen code can reach them without looking up
 * ids. The static inflate and bind factories pass the layout resource to ViewDataBinding, which
 * returns the concrete implementation registered for that layout. That implementation maps the
 * view tree into an array and then calls the protected constructor, which stores each view once in
 * a final field. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(); the overloads that take an Object component are
 * deprecated.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;

/**
 * Abstract, so instances come only from the factories below or from the implementation class that
 * supplies every view to the constructor.
 */
public abstract class ActivityMassagePrefSummeryBinding extends ViewDataBinding {
    /**
     * The implementation fills this field from binding slot 34, where R.id.LayoutNoHealth is
     * mapped.
     */
    @NonNull
    public final LinearLayout LayoutNoHealth;

    @NonNull
    public final LinearLayout LytFocusRvNone;

    @NonNull
    public final LinearLayout LytHealthRvNone;

    @NonNull
    public final LinearLayout LytVisitRvNone;

    @NonNull
    public final View aboutUseSeparatorView;

    @NonNull
    public final ImageView aboutYouEditIv;

    @NonNull
    public final TextView aboutYouHeaderTv;

    @NonNull
    public final View bottomView;

    @NonNull
    public final TextView cancerTV;

    @NonNull
    public final ImageView doHaveCancerIv;

    @NonNull
    public final ImageView doNotHaveCancerIv;

    @NonNull
    public final View focusAreaSeparatorView;

    @NonNull
    public final ImageView focusAreasEditIv;

    @NonNull
    public final TextView focusAreasHeaderTv;

    @NonNull
    public final RecyclerView focusAreasRv;

    @NonNull
    public final ImageView havePrefergeriaticIv;

    @NonNull
    public final ImageView havePregnantIv;

    @NonNull
    public final ImageView haveUnder18YearsIv;

    @NonNull
    public final View headerBlueView;

    @NonNull
    public final ImageView healthEditIv;

    @NonNull
    public final TextView healthHeaderTv;

    @NonNull
    public final RecyclerView healthRv;

    @NonNull
    public final View healthSeparatorView;

    /**
     * Unlike the other fields, this is not a View but the binding of the included
     * layout_bottom_btns. The implementation registers it as a contained binding, so its pending
     * work runs when this binding executes.
     */
    @NonNull
    public final LayoutBottomBtnsBinding layoutBtns;

    @NonNull
    public final ConstraintLayout layoutPressure;

    @NonNull
    public final LinearLayout layoutUnderPefer;

    @NonNull
    public final LinearLayout noPressureLayout;

    @NonNull
    public final LinearLayout noReasonsSelectedLyt;

    @NonNull
    public final LinearLayout noReasonsSelectedLytFocus;

    @NonNull
    public final ImageView noneSelectedIv;

    @NonNull
    public final ImageView noneSelectedIvFocus;

    @NonNull
    public final ImageView noneSelectedIvReasons;

    @NonNull
    public final TextView noneSelectedTv;

    @NonNull
    public final TextView noneSelectedTvFocus;

    @NonNull
    public final TextView noneSelectedTvReasons;

    @NonNull
    public final ImageView notPregnantIv;

    /**
     * Despite the Iv suffix, this field is a TextView. It sits next to the ImageViews
     * prefergeriaticIv and havePrefergeriaticIv, which are a different pair.
     */
    @NonNull
    public final TextView preferGeriatricIv;

    /**
     * Differs from preferGeriatricIv only in letter case and spelling, so check the type when
     * referring to either one.
     */
    @NonNull
    public final ImageView prefergeriaticIv;

    @NonNull
    public final TextView pregnantTv;

    @NonNull
    public final TextView pressureDesc;

    @NonNull
    public final ImageView pressureEditIv;

    @NonNull
    public final TextView pressureHeaderTv;

    @NonNull
    public final ImageView pressureIv;

    @NonNull
    public final TextView pressureTitle;

    @NonNull
    public final ImageView reasonsForVisitEditIv;

    @NonNull
    public final TextView reasonsForVisitHeaderTv;

    @NonNull
    public final RecyclerView reasonsForVisitRv;

    @NonNull
    public final View reasonsForVisitSeparatorView;

    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final TextView tvSaved;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView under18YearsIv;

    @NonNull
    public final TextView under18YearsTv;

    /**
     * The parameter order is a contract with the implementation, which passes the mapped slots
     * positionally. Inserting or reordering a parameter means reordering its super call to match,
     * or views land in the wrong fields. _localFieldCount tells the base class how many observable
     * children to track; the implementation passes 1 for layoutBtns.
     */
    protected ActivityMassagePrefSummeryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout LayoutNoHealth, LinearLayout LytFocusRvNone,
        LinearLayout LytHealthRvNone, LinearLayout LytVisitRvNone, View aboutUseSeparatorView,
        ImageView aboutYouEditIv, TextView aboutYouHeaderTv, View bottomView, TextView cancerTV,
        ImageView doHaveCancerIv, ImageView doNotHaveCancerIv, View focusAreaSeparatorView,
        ImageView focusAreasEditIv, TextView focusAreasHeaderTv, RecyclerView focusAreasRv,
        ImageView havePrefergeriaticIv, ImageView havePregnantIv, ImageView haveUnder18YearsIv,
        View headerBlueView, ImageView healthEditIv, TextView healthHeaderTv, RecyclerView healthRv,
        View healthSeparatorView, LayoutBottomBtnsBinding layoutBtns,
        ConstraintLayout layoutPressure, LinearLayout layoutUnderPefer, LinearLayout noPressureLayout,
        LinearLayout noReasonsSelectedLyt, LinearLayout noReasonsSelectedLytFocus,
        ImageView noneSelectedIv, ImageView noneSelectedIvFocus, ImageView noneSelectedIvReasons,
        TextView noneSelectedTv, TextView noneSelectedTvFocus, TextView noneSelectedTvReasons,
        ImageView notPregnantIv, TextView preferGeriatricIv, ImageView prefergeriaticIv,
        TextView pregnantTv, TextView pressureDesc, ImageView pressureEditIv,
        TextView pressureHeaderTv, ImageView pressureIv, TextView pressureTitle,
        ImageView reasonsForVisitEditIv, TextView reasonsForVisitHeaderTv,
        RecyclerView reasonsForVisitRv, View reasonsForVisitSeparatorView, NestedScrollView scroll,
        TextView tvSaved, TextView tvTitle, ImageView under18YearsIv, TextView under18YearsTv) {
        // The super call must come first. It records the root view and sizes the listener storage
        // from _localFieldCount before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.LayoutNoHealth = LayoutNoHealth;
        this.LytFocusRvNone = LytFocusRvNone;
        this.LytHealthRvNone = LytHealthRvNone;
        this.LytVisitRvNone = LytVisitRvNone;
        this.aboutUseSeparatorView = aboutUseSeparatorView;
        this.aboutYouEditIv = aboutYouEditIv;
        this.aboutYouHeaderTv = aboutYouHeaderTv;
        this.bottomView = bottomView;
        this.cancerTV = cancerTV;
        this.doHaveCancerIv = doHaveCancerIv;
        this.doNotHaveCancerIv = doNotHaveCancerIv;
        this.focusAreaSeparatorView = focusAreaSeparatorView;
        this.focusAreasEditIv = focusAreasEditIv;
        this.focusAreasHeaderTv = focusAreasHeaderTv;
        this.focusAreasRv = focusAreasRv;
        this.havePrefergeriaticIv = havePrefergeriaticIv;
        this.havePregnantIv = havePregnantIv;
        this.haveUnder18YearsIv = haveUnder18YearsIv;
        this.headerBlueView = headerBlueView;
        this.healthEditIv = healthEditIv;
        this.healthHeaderTv = healthHeaderTv;
        this.healthRv = healthRv;
        this.healthSeparatorView = healthSeparatorView;
        this.layoutBtns = layoutBtns;
        this.layoutPressure = layoutPressure;
        this.layoutUnderPefer = layoutUnderPefer;
        this.noPressureLayout = noPressureLayout;
        this.noReasonsSelectedLyt = noReasonsSelectedLyt;
        this.noReasonsSelectedLytFocus = noReasonsSelectedLytFocus;
        this.noneSelectedIv = noneSelectedIv;
        this.noneSelectedIvFocus = noneSelectedIvFocus;
        this.noneSelectedIvReasons = noneSelectedIvReasons;
        this.noneSelectedTv = noneSelectedTv;
        this.noneSelectedTvFocus = noneSelectedTvFocus;
        this.noneSelectedTvReasons = noneSelectedTvReasons;
        this.notPregnantIv = notPregnantIv;
        this.preferGeriatricIv = preferGeriatricIv;
        this.prefergeriaticIv = prefergeriaticIv;
        this.pregnantTv = pregnantTv;
        this.pressureDesc = pressureDesc;
        this.pressureEditIv = pressureEditIv;
        this.pressureHeaderTv = pressureHeaderTv;
        this.pressureIv = pressureIv;
        this.pressureTitle = pressureTitle;
        this.reasonsForVisitEditIv = reasonsForVisitEditIv;
        this.reasonsForVisitHeaderTv = reasonsForVisitHeaderTv;
        this.reasonsForVisitRv = reasonsForVisitRv;
        this.reasonsForVisitSeparatorView = reasonsForVisitSeparatorView;
        this.scroll = scroll;
        this.tvSaved = tvSaved;
        this.tvTitle = tvTitle;
        this.under18YearsIv = under18YearsIv;
        this.under18YearsTv = under18YearsTv;
    }

    /**
     * Passes the default component. With attachToRoot false, the root argument only supplies
     * layout params and the returned root view is not yet added to it.
     */
    @NonNull
    public static ActivityMassagePrefSummeryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @NonNull
    @Deprecated
    public static ActivityMassagePrefSummeryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result type is decided by the layout resource id, not by this class. The cast-free
        // generic call assumes R.layout.activity_massage_pref_summery maps to this binding type.
        return ViewDataBinding.<ActivityMassagePrefSummeryBinding>inflateInternal(inflater, R.layout.activity_massage_pref_summery, root, attachToRoot, component);
    }

    /**
     * Use when there is no parent, for example for an activity content view. The caller then
     * passes getRoot() to setContentView.
     */
    @NonNull
    public static ActivityMassagePrefSummeryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @NonNull
    @Deprecated
    public static ActivityMassagePrefSummeryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root has no parent layout params
        // until it is attached somewhere.
        return ViewDataBinding.<ActivityMassagePrefSummeryBinding>inflateInternal(inflater, R.layout.activity_massage_pref_summery, null, false, component);
    }

    /**
     * For a view already inflated from activity_massage_pref_summery. The view must be the
     * layout's root.
     */
    public static ActivityMassagePrefSummeryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type.
     */
    @Deprecated
    public static ActivityMassagePrefSummeryBinding bind(@NonNull View view,
        @Nullable Object component) {
        // If a binding is already stored on this root view, the base bind returns it instead of
        // mapping the tree again. The cast relies on the layout id matching this type.
        return (ActivityMassagePrefSummeryBinding)bind(component, view, R.layout.activity_massage_pref_summery);
    }
}
