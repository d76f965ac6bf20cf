/*
 * Declares the row binding for the special-considerations layout. It holds the item model and the
 * handler that the layout's expressions read, and subclasses decide how setting them updates the
 * views. Static inflate and bind methods create a binding for that layout or attach one to an
 * existing view; each plain overload passes DataBindingUtil's default component on to the
 * deprecated overload that takes it explicitly.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.R;
import com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemSpecialConsiderationsBinding extends ViewDataBinding {
  protected RvItemSpecialConsiderationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the model and schedule a rebind; getItemModel returns whatever was last
   * stored, which is null until set.
   */
  public abstract void setItemModel(@Nullable PreferencesQuestionsVO ItemModel);

  @Nullable
  public PreferencesQuestionsVO getItemModel() {
    return mItemModel;
  }

  /**
   * Bindable, so property-change notifications can refer to this variable by its id.
   */
  @Bindable
  @Nullable
  protected PreferencesQuestionsVO mItemModel;

  /**
   * The handler receives row taps through onItemClick; the implementation reads it at tap time
   * rather than during binding.
   */
  public abstract void setHandler(@Nullable SpecialConsiderationsRvAdapter.MyViewHolder Handler);

  @Nullable
  public SpecialConsiderationsRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @Bindable
  @Nullable
  protected SpecialConsiderationsRvAdapter.MyViewHolder mHandler;

  /**
   * attachToRoot decides whether the inflated row is added to root. A RecyclerView adapter usually
   * passes false and uses root only to resolve layout params.
   */
  @NonNull
  public static RvItemSpecialConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSpecialConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemSpecialConsiderationsBinding>inflateInternal(inflater, R.layout.rv_item_special_considerations, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemSpecialConsiderationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSpecialConsiderationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the row's root have no container to resolve
    // against.
    return ViewDataBinding.<RvItemSpecialConsiderationsBinding>inflateInternal(inflater, R.layout.rv_item_special_considerations, null, false, component);
  }

  @NonNull
  public static RvItemSpecialConsiderationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemSpecialConsiderationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind attaches to a view that is already inflated; the cast assumes that view is the root of
    // rv_item_special_considerations.
    return (RvItemSpecialConsiderationsBinding)bind(component, view, R.layout.rv_item_special_considerations);
  }
}
