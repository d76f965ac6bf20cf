/*
 * Declares typed fields for the views of the dashboard_tab_ui layout, plus the static methods that
 * inflate it or bind an existing view tree. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload reaches
 * ViewDataBinding.bind. Overloads without a component take DataBindingUtil's default one. A
 * concrete subclass locates the views and passes them through the constructor, which stores them
 * in final fields. One of those fields, middleLLogin, is the nested binding of an included layout
 * rather than a view.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvarix.massageenvy.R;

public abstract class DashboardTabUiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountIv;

  @NonNull
  public final CardView acneSeriesView;

  @NonNull
  public final CardView addRemoveFavBtn;

  @NonNull
  public final TextView addtxt;

  @NonNull
  public final LinearLayout aptsLayout;

  @NonNull
  public final CardView bannerLL;

  @NonNull
  public final RoundedImageView bannerimg;

  @NonNull
  public final MaterialButton bookAcnBtn;

  @NonNull
  public final CardView bookAgainLyt;

  @NonNull
  public final TextView booktxt;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final CardView cradUpcoming;

  @NonNull
  public final LinearLayout dataLL;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView givetxt;

  @NonNull
  public final ImageView glass;

  @NonNull
  public final LinearLayout headerItemsLL;

  @NonNull
  public final TextView howfeelttxt;

  @NonNull
  public final ConstraintLayout layoutAppts;

  @NonNull
  public final ConstraintLayout layoutMainDashboard;

  /**
   * A binding for an included layout, not a view. Its root sits inside this layout's tree, and its
   * views are reached through its own fields.
   */
  @NonNull
  public final LoginWellKeepBookBinding middleLLogin;

  @NonNull
  public final TextView nametxt;

  @NonNull
  public final TextView nicknametxt;

  @NonNull
  public final ImageView profileIv;

  @NonNull
  public final TextView promdes;

  @NonNull
  public final TextView servicetxt;

  @NonNull
  public final TextView tvAcneMsg;

  @NonNull
  public final TextView tvAcneTitle;

  @NonNull
  public final RelativeLayout upcomigSectionRL;

  @NonNull
  public final ImageView upcomingArrow;

  @NonNull
  public final RecyclerView upcomingschedulesRv;

  @NonNull
  public final TextView welcometxt;

  /**
   * Parameters are sorted by field name, so adding a view shifts positions in every caller's
   * argument list. _localFieldCount tells the base class how many observable fields the subclass
   * tracks.
   */
  protected DashboardTabUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountIv, CardView acneSeriesView, CardView addRemoveFavBtn, TextView addtxt,
      LinearLayout aptsLayout, CardView bannerLL, RoundedImageView bannerimg,
      MaterialButton bookAcnBtn, CardView bookAgainLyt, TextView booktxt, RecyclerView categoryRv,
      CardView cradUpcoming, LinearLayout dataLL, FrameLayout frameLayout, TextView givetxt,
      ImageView glass, LinearLayout headerItemsLL, TextView howfeelttxt,
      ConstraintLayout layoutAppts, ConstraintLayout layoutMainDashboard,
      LoginWellKeepBookBinding middleLLogin, TextView nametxt, TextView nicknametxt,
      ImageView profileIv, TextView promdes, TextView servicetxt, TextView tvAcneMsg,
      TextView tvAcneTitle, RelativeLayout upcomigSectionRL, ImageView upcomingArrow,
      RecyclerView upcomingschedulesRv, TextView welcometxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIv = accountIv;
    this.acneSeriesView = acneSeriesView;
    this.addRemoveFavBtn = addRemoveFavBtn;
    this.addtxt = addtxt;
    this.aptsLayout = aptsLayout;
    this.bannerLL = bannerLL;
    this.bannerimg = bannerimg;
    this.bookAcnBtn = bookAcnBtn;
    this.bookAgainLyt = bookAgainLyt;
    this.booktxt = booktxt;
    this.categoryRv = categoryRv;
    this.cradUpcoming = cradUpcoming;
    this.dataLL = dataLL;
    this.frameLayout = frameLayout;
    this.givetxt = givetxt;
    this.glass = glass;
    this.headerItemsLL = headerItemsLL;
    this.howfeelttxt = howfeelttxt;
    this.layoutAppts = layoutAppts;
    this.layoutMainDashboard = layoutMainDashboard;
    this.middleLLogin = middleLLogin;
    this.nametxt = nametxt;
    this.nicknametxt = nicknametxt;
    this.profileIv = profileIv;
    this.promdes = promdes;
    this.servicetxt = servicetxt;
    this.tvAcneMsg = tvAcneMsg;
    this.tvAcneTitle = tvAcneTitle;
    this.upcomigSectionRL = upcomigSectionRL;
    this.upcomingArrow = upcomingArrow;
    this.upcomingschedulesRv = upcomingschedulesRv;
    this.welcometxt = welcometxt;
  }

  @NonNull
  public static DashboardTabUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardTabUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dashboard_tab_ui under root, attaching only if attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<DashboardTabUiBinding>inflateInternal(inflater, R.layout.dashboard_tab_ui, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardTabUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardTabUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root gets no container layout params and is not attached.
    return ViewDataBinding.<DashboardTabUiBinding>inflateInternal(inflater, R.layout.dashboard_tab_ui, null, false, component);
  }

  public static DashboardTabUiBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardTabUiBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to build the binding for dashboard_tab_ui over the
    // existing views; the result is cast to this type.
    return (DashboardTabUiBinding)bind(component, view, R.layout.dashboard_tab_ui);
  }
}
