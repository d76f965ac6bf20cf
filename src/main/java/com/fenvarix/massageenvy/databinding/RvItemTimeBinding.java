/*
 * Declares the binding for a time-option row. Seven views are exposed as public final fields that
 * the constructor assigns once, together with a MenuServiceVO item model and a
 * TimeRvAdapter.MyViewHolder handler whose setters subclasses implement. Static inflate and bind
 * methods create a binding for rv_item_time or attach one to an existing view. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.TimeRvAdapter;
import com.fenvarix.massageenvy.services.pojo.MenuServiceVO;

public abstract class RvItemTimeBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewSelection;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceVaries;

  @NonNull
  public final TextView tvStartingAt;

  /**
   * Arguments arrive in alphabetical field order. Four are TextViews and two are ImageViews, so
   * swapping two of the same type still compiles but binds the wrong view to a field.
   */
  protected RvItemTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewSelection, ImageView imgCheck, ImageView imgLock, TextView tvDuration,
      TextView tvPrice, TextView tvPriceVaries, TextView tvStartingAt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewSelection = cardViewSelection;
    this.imgCheck = imgCheck;
    this.imgLock = imgLock;
    this.tvDuration = tvDuration;
    this.tvPrice = tvPrice;
    this.tvPriceVaries = tvPriceVaries;
    this.tvStartingAt = tvStartingAt;
  }

  /**
   * Implementations store the model and request a rebind; getItemModel returns the last stored
   * value, which is null until set.
   */
  public abstract void setItemModel(@Nullable MenuServiceVO ItemModel);

  @Nullable
  public MenuServiceVO getItemModel() {
    return mItemModel;
  }

  @Bindable
  @Nullable
  protected MenuServiceVO mItemModel;

  /**
   * The handler stays null until set; getHandler returns whatever was last passed in.
   */
  public abstract void setHandler(@Nullable TimeRvAdapter.MyViewHolder Handler);

  @Nullable
  public TimeRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @Bindable
  @Nullable
  protected TimeRvAdapter.MyViewHolder mHandler;

  @NonNull
  public static RvItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the row is added to root; a RecyclerView adapter usually passes
    // false and uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemTimeBinding>inflateInternal(inflater, R.layout.rv_item_time, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the row's root have no container to resolve
    // against.
    return ViewDataBinding.<RvItemTimeBinding>inflateInternal(inflater, R.layout.rv_item_time, null, false, component);
  }

  @NonNull
  public static RvItemTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated rv_item_time layout.
    return (RvItemTimeBinding)bind(component, view, R.layout.rv_item_time);
  }
}
