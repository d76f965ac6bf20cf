/*
 * Abstract data-binding base for one row of the massagetype_item layout. It holds three views and
 * two bindable variables: the row's PreferencesQuestionsVO and the adapter's MyViewHolder, which
 * acts as the click handler. The setters are abstract so the subclass can both store a value and
 * schedule a rebind. The getters return whatever was last stored. The static inflate and bind
 * overloads fill in the default component and create the binding for this layout id.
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
import com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class MassagetypeItemBinding extends ViewDataBinding {
  /**
   * Protected so that the subclass setters can write it and executeBindings can read it. It is
   * null until setItemModel is called.
   */
  @Bindable
  protected PreferencesQuestionsVO mItemModel;

  /**
   * Read at click time by the subclass and passed the row's item model.
   */
  @Bindable
  protected MassageTypeAdapter.MyViewHolder mHandler;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgPress;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views it has already located. _localFieldCount is 0 because neither
   * variable is observed for field changes.
   */
  protected MassagetypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, ImageView imgPress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.imgPress = imgPress;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented in the subclass, which stores the value, marks it dirty and requests a rebind.
   * Assigning mItemModel directly would skip the rebind.
   */
  public abstract void setItemModel(@Nullable PreferencesQuestionsVO ItemModel);

  @Nullable
  public PreferencesQuestionsVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable MassageTypeAdapter.MyViewHolder Handler);

  @Nullable
  public MassageTypeAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static MassagetypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The usual entry point for an adapter creating a row inside its parent, with attachToRoot
    // normally false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MassagetypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater's meaning. The layout id selects the binding class that
    // gets built.
    return ViewDataBinding.inflateInternal(inflater, R.layout.massagetype_item, root, attachToRoot, component);
  }

  @NonNull
  public static MassagetypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MassagetypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.massagetype_item, null, false, component);
  }

  @NonNull
  public static MassagetypeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MassagetypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a row view that was already inflated from massagetype_item. The result is cast to this
    // abstract type.
    return (MassagetypeItemBinding)bind(component, view, R.layout.massagetype_item);
  }
}
