/*
 * Declares the binding for a sub-menu row. Five views are exposed as public final fields that the
 * constructor sets once, alongside item model and handler variables whose setters subclasses
 * implement. Static inflate and bind methods produce a binding for rv_item_sub_menu; the overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones that take
 * it.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.SubMenuRvAdapter;
import com.fenvarix.massageenvy.services.pojo.SubMenuVO;

public abstract class RvItemSubMenuBinding extends ViewDataBinding {
  /**
   * Views reachable by id, which a subclass passes in from the slots where they were mapped.
   */
  @NonNull
  public final LinearLayout layoutUnavailable;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout subServiceLyt;

  @NonNull
  public final TextView tvErrMsg;

  @NonNull
  public final TextView tvSessions;

  /**
   * Three arguments are TextViews and two are LinearLayouts, so passing two of the same type in
   * swapped order still compiles but puts the wrong view in a field.
   */
  protected RvItemSubMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutUnavailable, TextView name, LinearLayout subServiceLyt, TextView tvErrMsg,
      TextView tvSessions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutUnavailable = layoutUnavailable;
    this.name = name;
    this.subServiceLyt = subServiceLyt;
    this.tvErrMsg = tvErrMsg;
    this.tvSessions = tvSessions;
  }

  /**
   * The subclass stores the value and requests a rebind; getItemModel just returns the last stored
   * value, which may be null.
   */
  public abstract void setItemModel(@Nullable SubMenuVO ItemModel);

  @Nullable
  public SubMenuVO getItemModel() {
    return mItemModel;
  }

  @Bindable
  @Nullable
  protected SubMenuVO mItemModel;

  /**
   * The handler gets row taps through onItemClick and is read at tap time, not during binding.
   */
  public abstract void setHandler(@Nullable SubMenuRvAdapter.MyViewHolder Handler);

  @Nullable
  public SubMenuRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @Bindable
  @Nullable
  protected SubMenuRvAdapter.MyViewHolder mHandler;

  @NonNull
  public static RvItemSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with this layout id.
    return ViewDataBinding.<RvItemSubMenuBinding>inflateInternal(inflater, R.layout.rv_item_sub_menu, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemSubMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSubMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RvItemSubMenuBinding>inflateInternal(inflater, R.layout.rv_item_sub_menu, null, false, component);
  }

  @NonNull
  public static RvItemSubMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSubMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated rv_item_sub_menu layout.
    return (RvItemSubMenuBinding)bind(component, view, R.layout.rv_item_sub_menu);
  }
}
