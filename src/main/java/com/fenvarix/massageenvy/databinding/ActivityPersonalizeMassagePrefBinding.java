/*
 * Gives typed, non-null access to the six views of the activity_personalize_massage_pref layout:
 * two plain views, two images, a tab strip and a pager. Callers get an instance from inflate,
 * which builds a new view tree from the layout, or from bind, which wraps a tree that already
 * exists. Every overload ends in a ViewDataBinding helper with a binding component, and the
 * concrete subclass hands the located views to the constructor. The layout binds no variables, so
 * these fields are the whole public surface.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvarix.massageenvy.R;

public abstract class ActivityPersonalizeMassagePrefBinding extends ViewDataBinding {
  @NonNull
  public final View bottomCornerView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final View headerBlueView;

  @NonNull
  public final ImageView personalizeIv;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores views that the subclass has already located. The fields are final, so a binding can
   * never be repointed at other views after construction.
   */
  protected ActivityPersonalizeMassagePrefBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomCornerView, ImageView closeIv, View headerBlueView,
      ImageView personalizeIv, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomCornerView = bottomCornerView;
    this.closeIv = closeIv;
    this.headerBlueView = headerBlueView;
    this.personalizeIv = personalizeIv;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default binding component. With a null root the tree comes back unparented and
   * attachToRoot has no effect.
   */
  @NonNull
  public static ActivityPersonalizeMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalizeMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both layout-inflating overloads meet here, so R.layout.activity_personalize_massage_pref is
    // the single place that ties this type to its layout.
    return ViewDataBinding.<ActivityPersonalizeMassagePrefBinding>inflateInternal(inflater, R.layout.activity_personalize_massage_pref, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalizeMassagePrefBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null root and false, so the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalizeMassagePrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonalizeMassagePrefBinding>inflateInternal(inflater, R.layout.activity_personalize_massage_pref, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout and inflates nothing new.
   */
  public static ActivityPersonalizeMassagePrefBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalizeMassagePrefBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding, which is cast down to this type.
    return (ActivityPersonalizeMassagePrefBinding)bind(component, view, R.layout.activity_personalize_massage_pref);
  }
}
