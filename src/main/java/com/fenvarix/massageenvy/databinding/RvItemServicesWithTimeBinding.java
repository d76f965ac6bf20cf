/*
 * Base type for the service-with-time row. It exposes the layout's id-bearing views as public
 * final fields and holds an IMenuSubMenuVo item and a ServicesWithTimeRvAdapter.MyViewHolder
 * handler, which a concrete subclass binds through the abstract setters. Every inflate and bind
 * overload ends in a ViewDataBinding lookup keyed by R.layout.rv_item_services_with_time.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.ServicesWithTimeRvAdapter;
import com.fenvarix.massageenvy.services.pojo.IMenuSubMenuVo;

public abstract class RvItemServicesWithTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView menuDetaislDes;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView tvServiceName;

  @NonNull
  public final View viewMainSepList;

  /**
   * The item is typed by the IMenuSubMenuVo interface, so any object implementing it can back the
   * row.
   */
  @Bindable
  protected IMenuSubMenuVo mItemModel;

  @Bindable
  protected ServicesWithTimeRvAdapter.MyViewHolder mHandler;

  protected RvItemServicesWithTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDelete, TextView menuDetaislDes, RecyclerView rvTime,
      TextView tvServiceName, View viewMainSepList) {
    // _localFieldCount tells the base class how many observable fields the subclass may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDelete = imgDelete;
    this.menuDetaislDes = menuDetaislDes;
    this.rvTime = rvTime;
    this.tvServiceName = tvServiceName;
    this.viewMainSepList = viewMainSepList;
  }

  /**
   * Implementations are expected to store the value and schedule a rebind; views change on the
   * next binding pass, not during the call.
   */
  public abstract void setItemModel(@Nullable IMenuSubMenuVo ItemModel);

  @Nullable
  public IMenuSubMenuVo getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable ServicesWithTimeRvAdapter.MyViewHolder Handler);

  @Nullable
  public ServicesWithTimeRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemServicesWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemServicesWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params.
    return ViewDataBinding.<RvItemServicesWithTimeBinding>inflateInternal(inflater, R.layout.rv_item_services_with_time, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemServicesWithTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemServicesWithTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout params from a container.
    return ViewDataBinding.<RvItemServicesWithTimeBinding>inflateInternal(inflater, R.layout.rv_item_services_with_time, null, false, component);
  }

  public static RvItemServicesWithTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemServicesWithTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from rv_item_services_with_time; the layout id picks the binding, which
    // is then cast to this type.
    return (RvItemServicesWithTimeBinding)bind(component, view, R.layout.rv_item_services_with_time);
  }
}
