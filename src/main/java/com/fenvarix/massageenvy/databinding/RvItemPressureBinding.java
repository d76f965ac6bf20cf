/*
 * Declares the views and inputs of a pressure option row built from R.layout.rv_item_pressure.
 * imgCheck, imgPress and tvTitle are exposed, and a PreferencesQuestionsVO plus a
 * PressureRvAdapter view holder are the bindable inputs. Every inflate overload ends in
 * inflateInternal with that layout, using the default DataBindingComponent when none is given.
 * bind wraps an already inflated view, and the setters are left to the concrete subclass.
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

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.PressureRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemPressureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgPress;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected PreferencesQuestionsVO mItemModel;

  @Bindable
  protected PressureRvAdapter.MyViewHolder mHandler;

  /**
   * The subclass finds the views and passes them in, and it also fixes _localFieldCount.
   */
  protected RvItemPressureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgPress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgPress = imgPress;
    this.tvTitle = tvTitle;
  }

  public abstract void setItemModel(@Nullable PreferencesQuestionsVO itemModel);

  @Nullable
  public PreferencesQuestionsVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable PressureRvAdapter.MyViewHolder handler);

  @Nullable
  public PressureRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new view is added to
    // root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemPressureBinding>inflateInternal(inflater, R.layout.rv_item_pressure, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is not attached and its root layout params are not resolved
    // against a parent.
    return ViewDataBinding.<RvItemPressureBinding>inflateInternal(inflater, R.layout.rv_item_pressure, null, false, component);
  }

  public static RvItemPressureBinding bind(@NonNull View view) {
    // Looks up the binding of an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemPressureBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against R.layout.rv_item_pressure and casts the result to this type.
    return (RvItemPressureBinding)bind(component, view, R.layout.rv_item_pressure);
  }
}
