/*
 * Declares the typed view fields of the dashboard_new layout, including the two nested bindings
 * for its included layouts, and the static entry points that create them. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id. Both bind overloads end in
 * ViewDataBinding.bind, which attaches a binding to an existing view tree. Overloads without a
 * component argument use DataBindingUtil's default component. DashboardNewBindingImpl locates the
 * views, passes them through the constructor and implements the rebinding.
 */
package com.fenvarix.massageenvy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvarix.massageenvy.R;

public abstract class DashboardNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accountIv;

  @NonNull
  public final CardView acneSeriesView;

  @NonNull
  public final MaterialButton bookAcnBtn;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final CardView cradUpcoming;

  @NonNull
  public final LinearLayout headerItemsLL;

  @NonNull
  public final TextView howfeelttxt;

  @NonNull
  public final ConstraintLayout layoutMainDashboard;

  /**
   * A binding for an included layout rather than a plain view; its root sits inside this layout's
   * tree and its views are reached through its own fields.
   */
  @NonNull
  public final LoginMiddleDashboardBinding middleLLogin;

  @NonNull
  public final TextView nametxt;

  /**
   * Also a nested binding for an included layout. The subclass keeps it in step with this binding
   * for invalidation, rebinding and lifecycle owner.
   */
  @NonNull
  public final PreviousDashboardItemBinding previousLL;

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
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already located and are stored unchanged.
   */
  protected DashboardNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accountIv, CardView acneSeriesView, MaterialButton bookAcnBtn,
      RecyclerView categoryRv, CardView cradUpcoming, LinearLayout headerItemsLL,
      TextView howfeelttxt, ConstraintLayout layoutMainDashboard,
      LoginMiddleDashboardBinding middleLLogin, TextView nametxt,
      PreviousDashboardItemBinding previousLL, TextView tvAcneMsg, TextView tvAcneTitle,
      RelativeLayout upcomigSectionRL, ImageView upcomingArrow, RecyclerView upcomingschedulesRv,
      TextView welcometxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountIv = accountIv;
    this.acneSeriesView = acneSeriesView;
    this.bookAcnBtn = bookAcnBtn;
    this.categoryRv = categoryRv;
    this.cradUpcoming = cradUpcoming;
    this.headerItemsLL = headerItemsLL;
    this.howfeelttxt = howfeelttxt;
    this.layoutMainDashboard = layoutMainDashboard;
    this.middleLLogin = middleLLogin;
    this.nametxt = nametxt;
    this.previousLL = previousLL;
    this.tvAcneMsg = tvAcneMsg;
    this.tvAcneTitle = tvAcneTitle;
    this.upcomigSectionRL = upcomigSectionRL;
    this.upcomingArrow = upcomingArrow;
    this.upcomingschedulesRv = upcomingschedulesRv;
    this.welcometxt = welcometxt;
  }

  @NonNull
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dashboard_new under root, attaching only when attachToRoot is true, and
    // returns the binding for the new tree.
    return ViewDataBinding.<DashboardNewBinding>inflateInternal(inflater, R.layout.dashboard_new, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root gets no container layout params and is never attached.
    return ViewDataBinding.<DashboardNewBinding>inflateInternal(inflater, R.layout.dashboard_new, null, false, component);
  }

  public static DashboardNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardNewBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to build the binding for this layout over the
    // existing views; the result is cast to this type.
    return (DashboardNewBinding)bind(component, view, R.layout.dashboard_new);
  }
}
