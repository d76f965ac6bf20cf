/*
 * Gives typed access to twenty views of the login_well_keep_book layout, held in final public
 * fields: two text views, one material button, one relative layout, four recycler views and twelve
 * linear layouts. Callers get an instance from a static inflate method, which inflates the layout,
 * or from bind, which wraps a view tree already inflated from it. Both routes end in
 * ViewDataBinding helpers, which must return a concrete subclass because this class is abstract.
 * The constructor only stores the views it is handed, so the subclass that maps the layout decides
 * which view lands in which field.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

/**
 * Binding for login_well_keep_book, the tablet dashboard middle section.
 */
public abstract class LoginWellKeepBookBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the array LoginWellKeepBookBindingImpl builds; the root view in slot 0
   * has no public field here.
   */
  @NonNull
  public final LinearLayout apptsLyt;

  @NonNull
  public final TextView bookApptBtn;

  @NonNull
  public final TextView bookApptSkinCareBtn;

  @NonNull
  public final MaterialButton bookBtn;

  @NonNull
  public final LinearLayout layoutEnh;

  @NonNull
  public final LinearLayout layoutFocus;

  @NonNull
  public final LinearLayout layoutFocusSkinCare;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final LinearLayout layoutSkinCareEnh;

  @NonNull
  public final LinearLayout layoutSkinCareWellness;

  @NonNull
  public final LinearLayout layoutWellness;

  @NonNull
  public final RelativeLayout planRL;

  @NonNull
  public final RecyclerView rvEnh;

  @NonNull
  public final RecyclerView rvEnhSkinCare;

  @NonNull
  public final RecyclerView rvFocusArea;

  @NonNull
  public final RecyclerView rvFocusAreaSkinCare;

  @NonNull
  public final LinearLayout sectionLL;

  @NonNull
  public final LinearLayout skinCareWellNessLyt;

  @NonNull
  public final LinearLayout tvSkinPlanLy;

  @NonNull
  public final LinearLayout wellnessLyt;

  /**
   * Parameters arrive in alphabetical order of field name, not in slot order. For example,
   * bookApptBtn is the second view argument but comes from slot 11 in
   * LoginWellKeepBookBindingImpl, so reordering either side silently swaps views of the same type.
   */
  protected LoginWellKeepBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout apptsLyt, TextView bookApptBtn, TextView bookApptSkinCareBtn,
      MaterialButton bookBtn, LinearLayout layoutEnh, LinearLayout layoutFocus,
      LinearLayout layoutFocusSkinCare, LinearLayout layoutProducts,
      LinearLayout layoutSkinCareEnh, LinearLayout layoutSkinCareWellness,
      LinearLayout layoutWellness, RelativeLayout planRL, RecyclerView rvEnh,
      RecyclerView rvEnhSkinCare, RecyclerView rvFocusArea, RecyclerView rvFocusAreaSkinCare,
      LinearLayout sectionLL, LinearLayout skinCareWellNessLyt, LinearLayout tvSkinPlanLy,
      LinearLayout wellnessLyt) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // LoginWellKeepBookBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.apptsLyt = apptsLyt;
    this.bookApptBtn = bookApptBtn;
    this.bookApptSkinCareBtn = bookApptSkinCareBtn;
    this.bookBtn = bookBtn;
    this.layoutEnh = layoutEnh;
    this.layoutFocus = layoutFocus;
    this.layoutFocusSkinCare = layoutFocusSkinCare;
    this.layoutProducts = layoutProducts;
    this.layoutSkinCareEnh = layoutSkinCareEnh;
    this.layoutSkinCareWellness = layoutSkinCareWellness;
    this.layoutWellness = layoutWellness;
    this.planRL = planRL;
    this.rvEnh = rvEnh;
    this.rvEnhSkinCare = rvEnhSkinCare;
    this.rvFocusArea = rvFocusArea;
    this.rvFocusAreaSkinCare = rvFocusAreaSkinCare;
    this.sectionLL = sectionLL;
    this.skinCareWellNessLyt = skinCareWellNessLyt;
    this.tvSkinPlanLy = tvSkinPlanLy;
    this.wellnessLyt = wellnessLyt;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was installed with
   * setDefaultComponent.
   */
  @NonNull
  public static LoginWellKeepBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginWellKeepBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters; when it is true, the
    // inflated tree is added to root.
    return ViewDataBinding.<LoginWellKeepBookBinding>inflateInternal(inflater, R.layout.login_well_keep_book, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static LoginWellKeepBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginWellKeepBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoginWellKeepBookBinding>inflateInternal(inflater, R.layout.login_well_keep_book, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from login_well_keep_book instead of inflating a new one.
   */
  public static LoginWellKeepBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginWellKeepBookBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id, then narrows the returned binding to
    // this type.
    return (LoginWellKeepBookBinding)bind(component, view, R.layout.login_well_keep_book);
  }
}
