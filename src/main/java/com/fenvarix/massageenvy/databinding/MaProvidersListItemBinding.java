/*
 * Holds typed references to the views of the ma_providers_list_item layout so callers reach them
 * without repeated lookups. Either inflate overload inflates that layout and hands the root to
 * bind. bind looks up twenty child views by id in a fixed order and builds the object only when
 * every one is found; otherwise it throws, naming the first absent id. All fields are final and
 * set once in the private constructor, so a binding stays tied to the view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvarix.massageenvy.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class MaProvidersListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addRemoveBtn;

  @NonNull
  public final TextView bookApptBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ConstraintLayout layoutBtns;

  @NonNull
  public final ConstraintLayout layoutPressureData;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final ImageView locationPinIv;

  @NonNull
  public final ImageView profileIv;

  @NonNull
  public final ConstraintLayout providerNameLyt;

  @NonNull
  public final TextView providerNameTv;

  @NonNull
  public final TextView providerPressureTitleTv;

  @NonNull
  public final TextView providerPressureTv;

  @NonNull
  public final ImageView recentApptArrowIv;

  @NonNull
  public final RelativeLayout recentApptLyt;

  @NonNull
  public final RecyclerView recentApptsRv;

  @NonNull
  public final TextView recentApptsTv;

  @NonNull
  public final LinearLayout recentLayoutTitle;

  @NonNull
  public final View sepView;

  @NonNull
  public final TextView serviceTv;

  /**
   * Stores views that bind has already found and checked for null, in the order bind passes them.
   * Adding a view means keeping a new field, parameter, assignment and lookup in step.
   */
  private MaProvidersListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addRemoveBtn,
      @NonNull TextView bookApptBtn, @NonNull TextView dateTv, @NonNull TextView durationTv,
      @NonNull ConstraintLayout layoutBtns, @NonNull ConstraintLayout layoutPressureData,
      @NonNull TextView locationName, @NonNull ImageView locationPinIv,
      @NonNull ImageView profileIv, @NonNull ConstraintLayout providerNameLyt,
      @NonNull TextView providerNameTv, @NonNull TextView providerPressureTitleTv,
      @NonNull TextView providerPressureTv, @NonNull ImageView recentApptArrowIv,
      @NonNull RelativeLayout recentApptLyt, @NonNull RecyclerView recentApptsRv,
      @NonNull TextView recentApptsTv, @NonNull LinearLayout recentLayoutTitle, @NonNull View sepView,
      @NonNull TextView serviceTv) {
    this.rootView = rootView;
    this.addRemoveBtn = addRemoveBtn;
    this.bookApptBtn = bookApptBtn;
    this.dateTv = dateTv;
    this.durationTv = durationTv;
    this.layoutBtns = layoutBtns;
    this.layoutPressureData = layoutPressureData;
    this.locationName = locationName;
    this.locationPinIv = locationPinIv;
    this.profileIv = profileIv;
    this.providerNameLyt = providerNameLyt;
    this.providerNameTv = providerNameTv;
    this.providerPressureTitleTv = providerPressureTitleTv;
    this.providerPressureTv = providerPressureTv;
    this.recentApptArrowIv = recentApptArrowIv;
    this.recentApptLyt = recentApptLyt;
    this.recentApptsRv = recentApptsRv;
    this.recentApptsTv = recentApptsTv;
    this.recentLayoutTitle = recentLayoutTitle;
    this.sepView = sepView;
    this.serviceTv = serviceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds it wherever it belongs.
   */
  @NonNull
  public static MaProvidersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaProvidersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // always false here and is done below instead.
    View root = inflater.inflate(R.layout.ma_providers_list_item, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent; with null this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // The same lookup path runs whether the view was just inflated or supplied by a caller.
    return bind(root);
  }

  /**
   * The root itself is matched by a cast, not by an id; only the twenty children are searched for.
   */
  @NonNull
  public static MaProvidersListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // The labelled block lets each failed lookup jump to the throw below while id still holds the
    // id being searched for. Success returns from inside the block, so the code after it runs only
    // on a miss.
    missingId: {
      // Ids are checked in alphabetical field order; if addRemoveBtn and sepView were both absent,
      // the message would name addRemoveBtn because its check comes first.
      id = R.id.addRemoveBtn;
      TextView addRemoveBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveBtn == null) {
        break missingId;
      }

      id = R.id.bookApptBtn;
      TextView bookApptBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookApptBtn == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.layoutBtns;
      ConstraintLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layoutPressureData;
      ConstraintLayout layoutPressureData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPressureData == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.locationPinIv;
      ImageView locationPinIv = ViewBindings.findChildViewById(rootView, id);
      if (locationPinIv == null) {
        break missingId;
      }

      id = R.id.profileIv;
      ImageView profileIv = ViewBindings.findChildViewById(rootView, id);
      if (profileIv == null) {
        break missingId;
      }

      id = R.id.providerNameLyt;
      ConstraintLayout providerNameLyt = ViewBindings.findChildViewById(rootView, id);
      if (providerNameLyt == null) {
        break missingId;
      }

      id = R.id.providerNameTv;
      TextView providerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (providerNameTv == null) {
        break missingId;
      }

      id = R.id.providerPressureTitleTv;
      TextView providerPressureTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (providerPressureTitleTv == null) {
        break missingId;
      }

      id = R.id.providerPressureTv;
      TextView providerPressureTv = ViewBindings.findChildViewById(rootView, id);
      if (providerPressureTv == null) {
        break missingId;
      }

      id = R.id.recentApptArrowIv;
      ImageView recentApptArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (recentApptArrowIv == null) {
        break missingId;
      }

      id = R.id.recentApptLyt;
      RelativeLayout recentApptLyt = ViewBindings.findChildViewById(rootView, id);
      if (recentApptLyt == null) {
        break missingId;
      }

      id = R.id.recentApptsRv;
      // The list is only located here; this class sets no adapter or layout manager on it.
      RecyclerView recentApptsRv = ViewBindings.findChildViewById(rootView, id);
      if (recentApptsRv == null) {
        break missingId;
      }

      id = R.id.recentApptsTv;
      TextView recentApptsTv = ViewBindings.findChildViewById(rootView, id);
      if (recentApptsTv == null) {
        break missingId;
      }

      id = R.id.recentLayoutTitle;
      LinearLayout recentLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentLayoutTitle == null) {
        break missingId;
      }

      id = R.id.sepView;
      // Typed as plain View, so any widget class under this id passes. The typed lookups above
      // would fail with ClassCastException if the view under their id had a different class.
      View sepView = ViewBindings.findChildViewById(rootView, id);
      if (sepView == null) {
        break missingId;
      }

      id = R.id.serviceTv;
      TextView serviceTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and that is
      // reached only after all twenty child lookups succeed.
      return new MaProvidersListItemBinding((ConstraintLayout) rootView, addRemoveBtn, bookApptBtn,
          dateTv, durationTv, layoutBtns, layoutPressureData, locationName, locationPinIv, profileIv,
          providerNameLyt, providerNameTv, providerPressureTitleTv, providerPressureTv,
          recentApptArrowIv, recentApptLyt, recentApptsRv, recentApptsTv, recentLayoutTitle, sepView,
          serviceTv);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.fenvarix.massageenvy:id/sepView", which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
