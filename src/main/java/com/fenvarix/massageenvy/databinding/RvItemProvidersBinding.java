/*
 * Declares the binding for a one-text list row built from R.layout.rv_item_providers. It exposes
 * no child views, only the root, and takes a PreferencesQuestionsVO and a LifestylesRvAdapter view
 * holder as bindable inputs. Inflate overloads fall back to the default DataBindingComponent and
 * all reach inflateInternal with that layout. bind attaches to an existing view, and the setters
 * are implemented by the subclass.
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
import com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter;
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO;

public abstract class RvItemProvidersBinding extends ViewDataBinding {
  @Bindable
  protected PreferencesQuestionsVO mItemModel;

  @Bindable
  protected LifestylesRvAdapter.MyViewHolder mHandler;

  /**
   * Takes no view arguments because the subclass keeps the row's bound views private.
   */
  protected RvItemProvidersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemModel(@Nullable PreferencesQuestionsVO itemModel);

  @Nullable
  public PreferencesQuestionsVO getItemModel() {
    return mItemModel;
  }

  public abstract void setHandler(@Nullable LifestylesRvAdapter.MyViewHolder handler);

  @Nullable
  public LifestylesRvAdapter.MyViewHolder getHandler() {
    return mHandler;
  }

  @NonNull
  public static RvItemProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RvItemProvidersBinding>inflateInternal(inflater, R.layout.rv_item_providers, root, attachToRoot, component);
  }

  @NonNull
  public static RvItemProvidersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RvItemProvidersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means the returned row has no parent and its root layout params are
    // not resolved against one.
    return ViewDataBinding.<RvItemProvidersBinding>inflateInternal(inflater, R.layout.rv_item_providers, null, false, component);
  }

  public static RvItemProvidersBinding bind(@NonNull View view) {
    // Resolves the binding for an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RvItemProvidersBinding bind(@NonNull View view, @Nullable Object component) {
    return (RvItemProvidersBinding)bind(component, view, R.layout.rv_item_providers);
  }
}
