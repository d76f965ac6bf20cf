/*
 * Declares the data-binding fields and factories for the rv_item_appt_summary layout: seventeen
 * typed view references plus three bindable variables for an item model, selected service data and
 * an adapter view holder. The setters for those variables are abstract, and the getters simply
 * return the protected fields, so a concrete subclass decides how each value reaches the views.
 * Every factory without a component argument passes DataBindingUtil's default component to the
 * deprecated overload that takes one. Both the inflate and bind paths end in the framework's own
 * lookup for this layout id, and the result is cast to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.pojos.CommonItemVo;
import com.fenvarix.massageenvy.reviewbook.ApptSummaryRvAdapter;
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO;

public abstract class RvItemApptSummaryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acneFacialInfoLyt;

  @NonNull
  public final LinearLayout activeAcneMassageContentLyt;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final TextView durationWithServiceNameTv;

  @NonNull
  public final ImageView ivEhcAcne;

  @NonNull
  public final ImageView ivEhcAcneG;

  @NonNull
  public final ConstraintLayout layoutImageEncAcne;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final LinearLayout layoutServEncAcne;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout serviceInfoLyt;

  @NonNull
  public final ImageView serviceIv;

  @NonNull
  public final TextView timeWithEmployeeNameTv;

  @NonNull
  public final View tvEnhcSeparator;

  @NonNull
  public final View tvEnhcVerticalView;

  @NonNull
  public final View tvSeparator;

  @NonNull
  public final TextView whatsIncludedTv;

  @Bindable
  protected CommonItemVo mItemModel;

  /**
   * Service data for the row; it is null until setServiceData supplies a value, and getServiceData
   * returns it unchanged.
   */
  @Bindable
  protected SelectedDataVO mServiceData;

  /**
   * Typed as the adapter's nested view holder and exposed as the layout's handler variable; it is
   * null until setHandler is called.
   */
  @Bindable
  protected ApptSummaryRvAdapter.MyViewHolder mHandler;

  /**
   * The seventeen views arrive in alphabetical order of their field names. The caller must pass
   * them in exactly this order, because several parameters share a type and a swap would not fail
   * to compile.
   */
  protected RvItemApptSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout acneFacialInfoLyt, LinearLayout activeAcneMassageContentLyt, ImageView deleteIv,
      TextView durationWithServiceNameTv, ImageView ivEhcAcne, ImageView ivEhcAcneG,
      ConstraintLayout layoutImageEncAcne, LinearLayout layoutImages,
      LinearLayout layoutServEncAcne, TextView priceTv, LinearLayout serviceInfoLyt,
      ImageView serviceIv, TextView timeWithEmployeeNameTv, View tvEnhcSeparator,
      View tvEnhcVerticalView, View tvSeparator, TextView whatsIncludedTv) {
    // The component, root and local field count go to ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.acneFacialInfoLyt = acneFacialInfoLyt;
    this.activeAcneMassageContentLyt = activeAcneMassageContentLyt;
    this.deleteIv = deleteIv;
    this.durationWithServiceNameTv = durationWithServiceNameTv;
    this.ivEhcAcne = ivEhcAcne;
    this.ivEhcAcneG = ivEhcAcneG;
    this.layoutImageEncAcne = layoutImageEncAcne;
    this.layoutImages = layoutImages;
    this.layoutServEncAcne = layoutServEncAcne;
    this.priceTv = priceTv;
    this.serviceInfoLyt = serviceInfoLyt;
    this.serviceIv = serviceIv;
    this.timeWithEmployeeNameTv = timeWithEmployeeNameTv;
    this.tvEnhcSeparator = tvEnhcSeparator;
    this.tvEnhcVerticalView = tvEnhcVerticalView;
    this.tvSeparator = tvSeparator;
    this.whatsIncludedTv = whatsIncludedTv;
  }

  /**
   * Abstract, so the concrete binding supplies the storing logic; getItemModel returns whatever
   * that logic last stored.
   */
  public abstract void setItemModel(@Nullable CommonItemVo itemModel);

  @Nullable
  public CommonItemVo getItemModel() {
    return mItemModel;
  }

  public abstract void setServiceData(@Nullable SelectedDataVO serviceData);

  @Nullable
  public SelectedDataVO getServiceData() {
    return mServiceData;
  }

  /**
   * Same contract as the other setters: null is accepted, and getHandler reads back the stored
   * field.
   */
  public abstract void setHandler(@Nullable ApptSummaryRvAdapter.MyViewHolder handler);

  @Nullable
  public ApptSummaryRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemApptSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers of the non-deprecated overload need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemApptSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates rv_item_appt_summary, attaches it to root only when attachToRoot is
    // true, and returns the binding registered for that layout.
    return ViewDataBinding.<RvItemApptSummaryBinding>inflateInternal(inflater, R.layout.rv_item_appt_summary, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemApptSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemApptSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and false for attaching.
    return ViewDataBinding.<RvItemApptSummaryBinding>inflateInternal(inflater, R.layout.rv_item_appt_summary, null, false, component);
  }

  public static RvItemApptSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemApptSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for this layout id; the cast succeeds only when the view was inflated
    // from rv_item_appt_summary.
    return (RvItemApptSummaryBinding)bind(component, view, R.layout.rv_item_appt_summary);
  }
}
