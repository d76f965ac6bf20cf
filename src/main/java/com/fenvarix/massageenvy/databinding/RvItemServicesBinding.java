/*
 * Base type for the service-menu row. It exposes the layout's id-bearing views as public final
 * fields and holds two bindable variables, a MenusVO item and a ServicesRvAdapter.MyViewHolder
 * handler, which a concrete subclass sets through the abstract setters. Every static inflate and
 * bind overload ends in a ViewDataBinding lookup keyed by R.layout.rv_item_services, so callers
 * get a binding without naming the concrete class.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.ServicesRvAdapter;
import com.fenvarix.massageenvy.services.pojo.MenusVO;

public abstract class RvItemServicesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framLayout;

  @NonNull
  public final ImageView iVDropdwon;

  @NonNull
  public final ImageView imageService;

  @NonNull
  public final LinearLayout layoutServiceData;

  @NonNull
  public final LinearLayout layoutUnavailable;

  @NonNull
  public final RecyclerView rvSubMenu;

  @NonNull
  public final ConstraintLayout serviceItemLyt;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final View viewDisplay;

  /**
   * These protected fields are read directly by the concrete binding in its binding pass and click
   * callbacks. The getters return them without starting a binding pass.
   */
  @Bindable
  protected MenusVO mItemModel;

  @Bindable
  protected ServicesRvAdapter.MyViewHolder mHandler;

  protected RvItemServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framLayout, ImageView iVDropdwon, ImageView imageService,
      LinearLayout layoutServiceData, LinearLayout layoutUnavailable, RecyclerView rvSubMenu,
      ConstraintLayout serviceItemLyt, TextView tvErrMsg, View viewDisplay) {
    // _localFieldCount is the number of observable fields the subclass may watch;
    // RvItemServicesBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.framLayout = framLayout;
    this.iVDropdwon = iVDropdwon;
    this.imageService = imageService;
    this.layoutServiceData = layoutServiceData;
    this.layoutUnavailable = layoutUnavailable;
    this.rvSubMenu = rvSubMenu;
    this.serviceItemLyt = serviceItemLyt;
    this.tvErrMsg = tvErrMsg;
    this.viewDisplay = viewDisplay;
  }

  /**
   * An implementation stores the value, marks it dirty and schedules a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setItemModel(@Nullable MenusVO ItemModel);

  @Nullable
  public MenusVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable ServicesRvAdapter.MyViewHolder Handler);

  @Nullable
  public ServicesRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemServicesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemServicesBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the new view is not added
    // to it.
    return ViewDataBinding.<RvItemServicesBinding>inflateInternal(inflater, R.layout.rv_item_services, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the row without layout params from any
    // parent.
    return ViewDataBinding.<RvItemServicesBinding>inflateInternal(inflater, R.layout.rv_item_services, null, false, component);
  }

  public static RvItemServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which binding to build for a view already inflated from
    // rv_item_services; the result is cast to this type.
    return (RvItemServicesBinding)bind(component, view, R.layout.rv_item_services);
  }
}
