/*
 * Typed references for the activity_sortappts layout, with the same inflate and bind factories as
 * the other bindings. The layout provides three numbered ImageView and TableRow pairs, three
 * RadioButtons alongside a RadioGroup, refresh and close images, and a MaterialButton. No bindable
 * variable is declared, so the class only exposes views. Its fields are set once in the protected
 * constructor by the subclass the library builds.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.fenvarix.massageenvy.R;

public abstract class ActivitySortapptsBinding extends ViewDataBinding {
  /**
   * Suffixes 1 to 3 pair each ImageView (…Sp) with a TableRow (…Tr), so code that changes one
   * numbered row usually needs both fields.
   */
  @NonNull
  public final ImageView iv1Sp;

  @NonNull
  public final TableRow iv1Tr;

  @NonNull
  public final ImageView iv2Sp;

  @NonNull
  public final TableRow iv2Tr;

  @NonNull
  public final ImageView iv3Sp;

  @NonNull
  public final TableRow iv3Tr;

  @NonNull
  public final LinearLayout layoutSortApptsMain;

  /**
   * The three RadioButton fields are separate from sortRadioGroup, so a choice can be read from
   * the buttons' checked state or from the group.
   */
  @NonNull
  public final RadioButton rbLocation;

  @NonNull
  public final RadioButton rbSpecificProvider;

  @NonNull
  public final RadioButton rbTime;

  @NonNull
  public final ImageView refresh;

  /**
   * A MaterialButton rather than a plain Button, so Material styling calls are available on it
   * directly.
   */
  @NonNull
  public final MaterialButton sort;

  @NonNull
  public final ImageView sortClose;

  @NonNull
  public final RadioGroup sortRadioGroup;

  /**
   * Parameter order must match the positional arguments of the subclass; swapping two ImageViews
   * or TableRows would compile but bind the wrong widgets.
   */
  protected ActivitySortapptsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv1Sp, TableRow iv1Tr, ImageView iv2Sp, TableRow iv2Tr, ImageView iv3Sp,
      TableRow iv3Tr, LinearLayout layoutSortApptsMain, RadioButton rbLocation,
      RadioButton rbSpecificProvider, RadioButton rbTime, ImageView refresh, MaterialButton sort,
      ImageView sortClose, RadioGroup sortRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv1Sp = iv1Sp;
    this.iv1Tr = iv1Tr;
    this.iv2Sp = iv2Sp;
    this.iv2Tr = iv2Tr;
    this.iv3Sp = iv3Sp;
    this.iv3Tr = iv3Tr;
    this.layoutSortApptsMain = layoutSortApptsMain;
    this.rbLocation = rbLocation;
    this.rbSpecificProvider = rbSpecificProvider;
    this.rbTime = rbTime;
    this.refresh = refresh;
    this.sort = sort;
    this.sortClose = sortClose;
    this.sortRadioGroup = sortRadioGroup;
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only supplies layout params.
   */
  @NonNull
  public static ActivitySortapptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortapptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySortapptsBinding>inflateInternal(inflater, R.layout.activity_sortappts, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySortapptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySortapptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot leave the new tree detached for the caller to place.
    return ViewDataBinding.<ActivitySortapptsBinding>inflateInternal(inflater, R.layout.activity_sortappts, null, false, component);
  }

  /**
   * The view should be the root of a tree inflated from activity_sortappts, since the lookup below
   * uses that layout id.
   */
  public static ActivitySortapptsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySortapptsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySortapptsBinding)bind(component, view, R.layout.activity_sortappts);
  }
}
