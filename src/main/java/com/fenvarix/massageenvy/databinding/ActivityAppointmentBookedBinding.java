/*
 * Gives callers typed access to the 33 views of the activity_appointment_booked layout that have
 * ids, so screen code can fill texts, images and the list without looking views up. No bindable
 * variables are declared and the subclass binds no expressions, so every listener, adapter and
 * piece of content has to be set by the caller through these fields. Static inflate overloads
 * build a new hierarchy from the layout and the bind overloads wrap an existing one; overloads
 * without a component argument add DataBindingUtil's default component and forward to the
 * deprecated ones.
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

public abstract class ActivityAppointmentBookedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView apptBookedIv;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView becomeAMemberTv;

  @NonNull
  public final ImageView becomeMemberBannerIv;

  @NonNull
  public final ImageView becomeMemberIconIv;

  /**
   * The binding attaches no click listener to this button; the caller has to.
   */
  @NonNull
  public final MaterialButton bookAnotherBtn;

  @NonNull
  public final TextView bookedMessageTv;

  @NonNull
  public final CardView cardLocationAppts;

  /**
   * Nothing in the binding assigns an adapter to this list, so the caller must set one before it
   * shows items.
   */
  @NonNull
  public final RecyclerView datesLocationsApptsRv;

  @NonNull
  public final TextView freeMonthlyServiceEnhancementsDescTv;

  @NonNull
  public final TextView freeMonthlyServiceEnhancementsTv;

  /**
   * The three preference groups below share one shape: a LinearLayout wrapping a RelativeLayout
   * that holds two ImageViews and a TextView.
   */
  @NonNull
  public final LinearLayout iLikeMusicCardView;

  @NonNull
  public final ImageView iLikeMusicCheckUnCheckIv;

  @NonNull
  public final ImageView iLikeMusicIv;

  @NonNull
  public final RelativeLayout iLikeMusicLyt;

  @NonNull
  public final TextView iLikeMusicTv;

  @NonNull
  public final LinearLayout iLikeToTalkCardView;

  @NonNull
  public final ImageView iLikeToTalkCheckUnCheckIv;

  @NonNull
  public final ImageView iLikeToTalkIv;

  @NonNull
  public final RelativeLayout iLikeToTalkLyt;

  @NonNull
  public final TextView iLikeToTalkTv;

  @NonNull
  public final TextView personalPreferencesTv;

  @NonNull
  public final ImageView personalizeCheckUnCheckIv;

  @NonNull
  public final LinearLayout personalizeMassageCardView;

  @NonNull
  public final ImageView personalizeMassageIv;

  @NonNull
  public final RelativeLayout personalizeMassageLyt;

  @NonNull
  public final TextView personalizeMassageTv;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final TextView seeYouSoonTv;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View servicesSeparatorView;

  @NonNull
  public final RelativeLayout thingsToKnowB4ArriveLyt;

  @NonNull
  public final TextView thingsToKnowTv;

  @NonNull
  public final TextView youAreBookedTv;

  /**
   * Parameters follow field-name order, not the view slot order; many neighbours share a type, so
   * swapping two ImageView or TextView arguments still compiles but binds the wrong views.
   */
  protected ActivityAppointmentBookedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView apptBookedIv, ImageView arrowIv, TextView becomeAMemberTv,
      ImageView becomeMemberBannerIv, ImageView becomeMemberIconIv, MaterialButton bookAnotherBtn,
      TextView bookedMessageTv, CardView cardLocationAppts, RecyclerView datesLocationsApptsRv,
      TextView freeMonthlyServiceEnhancementsDescTv, TextView freeMonthlyServiceEnhancementsTv,
      LinearLayout iLikeMusicCardView, ImageView iLikeMusicCheckUnCheckIv, ImageView iLikeMusicIv,
      RelativeLayout iLikeMusicLyt, TextView iLikeMusicTv, LinearLayout iLikeToTalkCardView,
      ImageView iLikeToTalkCheckUnCheckIv, ImageView iLikeToTalkIv, RelativeLayout iLikeToTalkLyt,
      TextView iLikeToTalkTv, TextView personalPreferencesTv, ImageView personalizeCheckUnCheckIv,
      LinearLayout personalizeMassageCardView, ImageView personalizeMassageIv,
      RelativeLayout personalizeMassageLyt, TextView personalizeMassageTv,
      ConstraintLayout promoLayout, TextView seeYouSoonTv, View servicesSeparatorView,
      RelativeLayout thingsToKnowB4ArriveLyt, TextView thingsToKnowTv, TextView youAreBookedTv) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.apptBookedIv = apptBookedIv;
    this.arrowIv = arrowIv;
    this.becomeAMemberTv = becomeAMemberTv;
    this.becomeMemberBannerIv = becomeMemberBannerIv;
    this.becomeMemberIconIv = becomeMemberIconIv;
    this.bookAnotherBtn = bookAnotherBtn;
    this.bookedMessageTv = bookedMessageTv;
    this.cardLocationAppts = cardLocationAppts;
    this.datesLocationsApptsRv = datesLocationsApptsRv;
    this.freeMonthlyServiceEnhancementsDescTv = freeMonthlyServiceEnhancementsDescTv;
    this.freeMonthlyServiceEnhancementsTv = freeMonthlyServiceEnhancementsTv;
    this.iLikeMusicCardView = iLikeMusicCardView;
    this.iLikeMusicCheckUnCheckIv = iLikeMusicCheckUnCheckIv;
    this.iLikeMusicIv = iLikeMusicIv;
    this.iLikeMusicLyt = iLikeMusicLyt;
    this.iLikeMusicTv = iLikeMusicTv;
    this.iLikeToTalkCardView = iLikeToTalkCardView;
    this.iLikeToTalkCheckUnCheckIv = iLikeToTalkCheckUnCheckIv;
    this.iLikeToTalkIv = iLikeToTalkIv;
    this.iLikeToTalkLyt = iLikeToTalkLyt;
    this.iLikeToTalkTv = iLikeToTalkTv;
    this.personalPreferencesTv = personalPreferencesTv;
    this.personalizeCheckUnCheckIv = personalizeCheckUnCheckIv;
    this.personalizeMassageCardView = personalizeMassageCardView;
    this.personalizeMassageIv = personalizeMassageIv;
    this.personalizeMassageLyt = personalizeMassageLyt;
    this.personalizeMassageTv = personalizeMassageTv;
    this.promoLayout = promoLayout;
    this.seeYouSoonTv = seeYouSoonTv;
    this.servicesSeparatorView = servicesSeparatorView;
    this.thingsToKnowB4ArriveLyt = thingsToKnowB4ArriveLyt;
    this.thingsToKnowTv = thingsToKnowTv;
    this.youAreBookedTv = youAreBookedTv;
  }

  @NonNull
  public static ActivityAppointmentBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached, though root may still
    // supply layout params.
    return ViewDataBinding.<ActivityAppointmentBookedBinding>inflateInternal(inflater, R.layout.activity_appointment_booked, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppointmentBookedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentBookedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root gives the root element of activity_appointment_booked no parent layout params.
    return ViewDataBinding.<ActivityAppointmentBookedBinding>inflateInternal(inflater, R.layout.activity_appointment_booked, null, false, component);
  }

  public static ActivityAppointmentBookedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentBookedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_appointment_booked, the layout id
    // passed here.
    return (ActivityAppointmentBookedBinding)bind(component, view, R.layout.activity_appointment_booked);
  }
}
