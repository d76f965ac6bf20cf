/*
 * Declares the views and bindable inputs of a recommended enhancement row built from
 * R.layout.rv_item_recommended. It exposes ten public views, among them a nested RecyclerView
 * named rvOptions, plus an EnhancementVO and a RecommendedRvAdapter view holder. The subclass
 * finds the views, hands them to the constructor and implements the two setters, while the getters
 * just return the stored fields. The inflate overloads use the default DataBindingComponent when
 * none is given and all end in inflateInternal with that layout; bind wraps an already inflated
 * view.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.enhancement.adapter.RecommendedRvAdapter;
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO;

public abstract class RvItemRecommendedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutUnavailable;

  @NonNull
  public final ImageView optionArrow;

  @NonNull
  public final LinearLayout optionLL;

  @NonNull
  public final LinearLayout priceSectionLL;

  /**
   * Inner list within the row; this class only holds the reference.
   */
  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final ImageView sectionImg;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvGroupDescription;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvShowOpt;

  @Bindable
  protected EnhancementVO mItemModel;

  @Bindable
  protected RecommendedRvAdapter.MyViewHolder mHandler;

  /**
   * Views are ordered alphabetically by name. A subclass must pass them in exactly this order,
   * since several share a type and a swapped pair would still compile.
   */
  protected RvItemRecommendedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutUnavailable, ImageView optionArrow, LinearLayout optionLL,
      LinearLayout priceSectionLL, RecyclerView rvOptions, ImageView sectionImg, TextView tvErrMsg,
      TextView tvGroupDescription, TextView tvGroupName, TextView tvShowOpt) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUnavailable = layoutUnavailable;
    this.optionArrow = optionArrow;
    this.optionLL = optionLL;
    this.priceSectionLL = priceSectionLL;
    this.rvOptions = rvOptions;
    this.sectionImg = sectionImg;
    this.tvErrMsg = tvErrMsg;
    this.tvGroupDescription = tvGroupDescription;
    this.tvGroupName = tvGroupName;
    this.tvShowOpt = tvShowOpt;
  }

  public abstract void setItemModel(@Nullable EnhancementVO itemModel);

  @Nullable
  public EnhancementVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable RecommendedRvAdapter.MyViewHolder handler);

  @Nullable
  public RecommendedRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemRecommendedBinding>inflateInternal(inflater, R.layout.rv_item_recommended, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the row is returned unattached.
    return ViewDataBinding.<RvItemRecommendedBinding>inflateInternal(inflater, R.layout.rv_item_recommended, null, false, component);
  }

  public static RvItemRecommendedBinding bind(@NonNull View view) {
    // Resolves the binding for an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemRecommendedBinding bind(@NonNull View view, @Nullable Object component) {
    return (RvItemRecommendedBinding)bind(component, view, R.layout.rv_item_recommended);
  }
}
