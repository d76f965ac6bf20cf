/*
 * Base activity that all screens share. onCreate binds activity_base, builds the ApiManager and
 * wires the four bottom tabs, and subclasses then call helpers for the top progress bar, tab
 * highlighting, overlays, dialogs and API calls. State crosses screens through AppSPManager
 * preferences: the token decides sign-in routing and when the ApiManager is rebuilt, the click
 * flags record the chosen tab, and the booking flow holds per-service selections. Network helpers
 * report through ApiResponseInterface, and a 503 shows the maintenance overlay, whose Try Again
 * repeats the same call. Every view helper dereferences baseBinding, so none may run before
 * onCreate.
 */
package com.fenvarix.massageenvy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem;
import com.fenvarix.massageenvy.constants.CallBackMethod;
import com.fenvarix.massageenvy.constants.Globals;
import com.fenvarix.massageenvy.constants.Keys;
import com.fenvarix.massageenvy.constants.Permissions;
import com.fenvarix.massageenvy.dashboard.pojo.AcneSeriesSessionsResponse;
import com.fenvarix.massageenvy.databinding.ActivityBaseBinding;
import com.fenvarix.massageenvy.databinding.BottomLayoutBinding;
import com.fenvarix.massageenvy.databinding.LayoutMaintenanceBinding;
import com.fenvarix.massageenvy.databinding.OnboardingProvidersBinding;
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO;
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO;
import com.fenvarix.massageenvy.location.LocationSearchActivity;
import com.fenvarix.massageenvy.location.model.LocationResultsVO;
import com.fenvarix.massageenvy.location.model.LocationsVO;
import com.fenvarix.massageenvy.logins.LoginActivity;
import com.fenvarix.massageenvy.my_appointments.activity.MyAppointmentsActivity;
import com.fenvarix.massageenvy.network.APIPromoContentData;
import com.fenvarix.massageenvy.network.APIWorkOnBoarding;
import com.fenvarix.massageenvy.network.ApiManager;
import com.fenvarix.massageenvy.network.ApiResponseInterface;
import com.fenvarix.massageenvy.network.ProgressDialogUtil;
import com.fenvarix.massageenvy.network.Urls;
import com.fenvarix.massageenvy.preferences.AppSPManager;
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity;
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter;
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Response;

/**
 * Base of the app's screens. It sets activity_base as the content view; every subclass inflates its
 * own layout into contentLayout. It owns the top bar with the booking progress, the bottom tabs, the
 * maintenance and onboarding overlays, the shared ApiManager and the current-location lookup.
 * Written in Java so that both the property form (apiManager, filter, decimalFormat) and the
 * getter form (getApiManager(), getFilter(), getDecimalFormat()) work from Kotlin callers.
 */
public class BaseActivity extends AppCompatActivity {

    /** Shared between the dashboards and MyAppointmentsActivity. */
    public static AcneSeriesSessionsResponse acneSeriesSessionsResponse;

    /**
     * Null until onCreate runs; the top bar, tab, overlay and snackbar helpers all go through it.
     */
    public ActivityBaseBinding baseBinding;

    private ApiManager apiManager;
    /**
     * The token the current apiManager was built with, compared against the stored token in
     * getApiManager.
     */
    private String apiToken;

    public Location mLocation;
    /**
     * Created on the first getCurrentLocation call and reused afterwards.
     */
    public FusedLocationProviderClient fusedLocationProviderClient;
    public LocationCallback locationCallback;

    /** Filled by getMemberLocationDetails. */
    public LocationResultsVO locationResultsVO;

    /** Read and filled by EnhancementsDataCallback. Plain fields, so subclasses may declare their own. */
    public String pregnancyValue = "";
    public String minorValue = "";
    /**
     * LinkedHashMap keeps insertion order, which fixes the order of names in
     * showCompatibleDialog's list.
     */
    public Map<String, EnhancementVO> previousEnh = new LinkedHashMap<>();

    /** Password rules checked with find(). */
    public final Pattern smallLetter = Pattern.compile("[a-z]");
    public final Pattern capitalLetter = Pattern.compile("[A-Z]");
    public final Pattern digit = Pattern.compile("[0-9]");
    /**
     * Any character outside ASCII letters and digits counts as special, including punctuation and
     * non-ASCII letters.
     */
    public final Pattern special = Pattern.compile("[^a-zA-Z0-9]");

    /** Drops any input that contains white space (password fields). */
    private final InputFilter filter = (source, start, end, dest, dstart, dend) -> {
        // Only the newly inserted characters from start to end are checked, not the text already
        // in dest.
        for (int i = start; i < end; i++) {
            if (Character.isWhitespace(source.charAt(i))) {
                return "";
            }
        }
        return null;
    };

    /** One decimal with a dot on every device, so the text parses back with toFloat. */
    private final DecimalFormat decimalFormat =
            new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Created on the first showDialogProgress call and reused for every later one.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);
        // Builds the manager from the stored token up front; the return value is not needed here.
        getApiManager();

        BottomLayoutBinding bottom = baseBinding.layoutBottomView;
        // Each tab first clears all four click flags and then sets its own, so exactly one tab is
        // remembered.
        bottom.tvDashborad.setOnClickListener(v -> {
            setClickFlags();
            AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickDashBorad(), true);
            openTab(Globals.INSTANCE.navigateToDashBoard(this));
        });
        // Book resets the booking state before opening location search, and unlike the other tabs
        // it sets no click flag to true.
        bottom.tvBook.setOnClickListener(v -> {
            onBookClick();
            openTab(LocationSearchActivity.class);
        });
        bottom.tvMyAppts.setOnClickListener(v -> {
            setClickFlags();
            AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickMyAppts(), true);
            // Signed-out users are sent to LoginActivity instead of the tab's screen.
            openTab(isLoggedIn() ? MyAppointmentsActivity.class : LoginActivity.class);
        });
        bottom.tvAccount.setOnClickListener(v -> {
            setClickFlags();
            AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickAccount(), true);
            openTab(isLoggedIn() ? MyAccountProfileProviderActivity.class : LoginActivity.class);
        });
    }

    /** Built again when the stored token has changed (after a sign-in), so calls carry the current one. */
    public ApiManager getApiManager() {
        // On the first call apiToken is null, so any stored token, even an empty one, builds a
        // manager.
        String token = AppSPManager.INSTANCE.getStringData(this, AppSPManager.token);
        // A sign-in or sign-out changes the stored token, and the next call then replaces the
        // manager.
        if (!token.equals(apiToken)) {
            setApiManager(new ApiManager(this, AppSPManager.INSTANCE.loadBaseUrl(this), token));
        }
        return apiManager;
    }

    public void setApiManager(ApiManager apiManager) {
        this.apiManager = apiManager;
        // The token is read from preferences, not from the manager, so a manager set from outside
        // is kept until the stored token changes.
        apiToken = AppSPManager.INSTANCE.getStringData(this, AppSPManager.token);
    }

    public InputFilter getFilter() {
        return filter;
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    private boolean isLoggedIn() {
        // TextUtils.isEmpty treats both null and "" as signed out.
        return !TextUtils.isEmpty(AppSPManager.INSTANCE.getStringData(this, AppSPManager.token));
    }

    private void openTab(Class<?> screen) {
        startActivity(new Intent(this, screen));
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so the opened tab does not stack on the previous screens.
        finishAffinity();
    }

    // ---- top bar and booking progress ----

    public void topHide() {
        baseBinding.topLayout.getRoot().setVisibility(View.GONE);
    }

    public void topShow() {
        baseBinding.topLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /** Sets the booking progress only; screens that hide the top bar call this after topHide. */
    private void bookingProgress(int progress) {
        // Writes only the progress bar value; it does not change the bar's visibility.
        baseBinding.topLayout.progress.setProgress(progress);
    }

    public void locationSelection() {
        bookingProgress(Keys.locationProgress);
    }

    /**
     * serviceSelection, enhancementSelection, apptsSelection and bookTopSelection all pass their
     * argument straight to bookingProgress, so the caller supplies each step's value.
     */
    public void serviceSelection(int progress) {
        bookingProgress(progress);
    }

    public void enhancementSelection(int progress) {
        bookingProgress(progress);
    }

    public void apptsSelection(int progress) {
        bookingProgress(progress);
    }

    public void bookTopSelection(int progress) {
        bookingProgress(progress);
    }

    // ---- bottom tabs ----

    public void bottomHide() {
        baseBinding.layoutBottomView.getRoot().setVisibility(View.GONE);
    }

    public void bottomShow() {
        baseBinding.layoutBottomView.getRoot().setVisibility(View.VISIBLE);
    }

    /** Shows the tabs after a short delay, once the keyboard has gone. */
    public void bottomShowTime() {
        // Posts to the main looper with an 80 ms delay; repeated calls each post a runnable, which
        // is harmless because bottomShow only sets visibility.
        new Handler(getMainLooper()).postDelayed(this::bottomShow, 80);
    }

    /**
     * Every tab is updated on each call, so the passed tab becomes the only selected one and the
     * others revert to their plain icons.
     */
    private void selectTab(TextView selected) {
        BottomLayoutBinding bottom = baseBinding.layoutBottomView;
        tabIcon(bottom.tvDashborad, selected, R.drawable.dashboard_selected, R.drawable.dashboard_unselect);
        tabIcon(bottom.tvBook, selected, R.drawable.book_selected, R.drawable.book_unselect);
        tabIcon(bottom.tvMyAppts, selected, R.drawable.calendar_icon_dashboard, R.drawable.my_appointment);
        tabIcon(bottom.tvAccount, selected, R.drawable.account_selected, R.drawable.account_unselect);
    }

    private void tabIcon(TextView tab, TextView selected, int selectedIcon, int icon) {
        // Compares by identity, so selected must be the very view held by the binding.
        tab.setSelected(tab == selected);
        // The icon goes in the top slot, and the zeros clear the left, right and bottom drawables.
        tab.setCompoundDrawablesWithIntrinsicBounds(0, tab == selected ? selectedIcon : icon, 0, 0);
    }

    public void selectDashboard() {
        selectTab(baseBinding.layoutBottomView.tvDashborad);
    }

    public void selectBook() {
        selectTab(baseBinding.layoutBottomView.tvBook);
    }

    public void selectMyAppts() {
        selectTab(baseBinding.layoutBottomView.tvMyAppts);
    }

    public void selectAccount() {
        selectTab(baseBinding.layoutBottomView.tvAccount);
    }

    /** Clears the remembered tab, so the next screen is not opened in a tab's mode. */
    public void setClickFlags() {
        // Resets all four remembered tabs; the book flag is reached through a static field, the
        // other three through INSTANCE getters.
        AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickDashBorad(), false);
        AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.clickBook, false);
        AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickMyAppts(), false);
        AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickAccount(), false);
    }

    /** Starts a new booking: no resumable step and a cleared booking flow. */
    public void onBookClick() {
        setClickFlags();
        AppSPManager.INSTANCE.saveIntValue(this, "lastScreen", 0);
        // Together with lastScreen 0 this means the location screen starts a fresh booking.
        AppSPManager.INSTANCE.bookFlowFlagsClear(this);
    }

    /** Clears the chosen time slot of every service in the saved booking flow. */
    public void slotsClearSelectionEachSection() {
        Map<String, SelectedDataVO> bookingFlow = AppSPManager.INSTANCE.getBookingFlow(this);
        // Null entries are skipped; each other entry gets a blank ResultsItem rather than null as
        // its slot.
        for (SelectedDataVO selectedData : bookingFlow.values()) {
            if (selectedData != null) {
                selectedData.setSelectedSlot(new ResultsItem());
            }
        }
        // The changed entries are only in the map read above, so saving it back is what makes the
        // cleared slots persist.
        AppSPManager.INSTANCE.saveBookingFlow(this, bookingFlow);
    }

    // ---- overlays ----

    /** Shows the maintenance screen (HTTP 503). Try Again hides it and calls back once online. */
    public void onMaintenanceMode(CallBackMethod callBackMethod) {
        LayoutMaintenanceBinding maintenance = baseBinding.includeMaintenance;
        maintenance.getRoot().setVisibility(View.VISIBLE);
        // Each call replaces the listener, so only the most recent callback runs; pressing Try
        // Again offline keeps the overlay and shows a warning.
        maintenance.tryAgainBtn.setOnClickListener(v -> {
            if (Globals.haveInternet(this)) {
                maintenance.getRoot().setVisibility(View.GONE);
                callBackMethod.onCallBack(true);
            } else {
                Globals.noInternetWarring(this);
            }
        });
    }

    /**
     * Introduces favourite providers and records on the server that it was shown. Both ways out
     * hide it and call back; "find your favorites" also opens the Providers tab of the account.
     */
    public void onBoardingProviders(CallBackMethod callBackMethod) {
        OnboardingProvidersBinding onBoarding = baseBinding.includeOnBoarding;
        onBoarding.getRoot().setVisibility(View.VISIBLE);
        // Each call enqueues a new one-time request; nothing here keeps it from being queued
        // twice.
        WorkManager.getInstance(this)
                .enqueue(new OneTimeWorkRequest.Builder(APIWorkOnBoarding.class).build());
        // The close button and the dashboard link share this listener, which hides the overlay and
        // reports true.
        View.OnClickListener close = v -> {
            onBoarding.getRoot().setVisibility(View.GONE);
            callBackMethod.onCallBack(true);
        };
        onBoarding.imgClose.setOnClickListener(close);
        onBoarding.tvToDashboard.setOnClickListener(close);
        onBoarding.favoriteBtn.setOnClickListener(v -> {
            // Tab index 2 is saved before close runs and before the account screen is started.
            AppSPManager.INSTANCE.saveIntValue(this, AppSPManager.providerAccountTab, 2);
            close.onClick(v);
            // When this already is the account screen, the button only closes the overlay;
            // otherwise the account screen is started without finishAffinity, so the current
            // screen stays below it.
            if (!(this instanceof MyAccountProfileProviderActivity)) {
                setClickFlags();
                AppSPManager.INSTANCE.saveBooleanValue(this, AppSPManager.INSTANCE.getClickAccount(), true);
                startActivity(new Intent(this, MyAccountProfileProviderActivity.class));
            }
        });
    }

    // ---- keyboard ----

    /** Reports true when the soft keyboard opens and false when it closes. */
    public void keyboardAccessCallback(CallBackMethod callBackMethod) {
        // The library's boolean callback maps straight onto onCallBack, passing true for open and
        // false for closed.
        KeyboardVisibilityEvent.setEventListener(this, callBackMethod::onCallBack);
    }

    /** Hides the bottom tabs while the keyboard is open. */
    public void keyboardAccess() {
        keyboardAccessCallback(isOpen -> {
            if (isOpen) {
                bottomHide();
            } else {
                bottomShow();
            }
        });
    }

    // ---- location ----

    /** Asks for the location permissions, then reports the current location through mLocation. */
    public void getCurrentLocation(CallBackMethod callBackMethod) {
        if (fusedLocationProviderClient == null) {
            // The client is created once and kept in the public field.
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        }
        // The caller's callback is wrapped in LocationUpdateCallBack, which receives the
        // permission result from Permissions.
        Permissions.INSTANCE.locationPermissions(this, new LocationUpdateCallBack(this, callBackMethod));
    }

    // ---- API helpers ----

    /** Refreshes the cached promotion content (promoContentData). */
    public void callPromoAPI() {
        // Each call enqueues a separate one-time request.
        WorkManager.getInstance(this)
                .enqueue(new OneTimeWorkRequest.Builder(APIPromoContentData.class).build());
    }

    /** Loads the member clinic into locationResultsVO. */
    public void getMemberLocationDetails(String clinicId) {
        // The clinic id is appended directly to the location-details path.
        getApiManager().getMethod(Urls.INSTANCE.getLocationDetails() + clinicId, false, new ApiResponseInterface() {
            @Override
            public void isSuccess(Response<JsonObject> response) {
                JsonObject body = response.body();
                // Only a 200 response with non-null dataContent replaces locationResultsVO; any
                // other response leaves its previous value.
                if (response.code() == 200 && body != null && body.has("dataContent")
                        && !body.get("dataContent").isJsonNull()) {
                    // The TypeToken subclass gives Gson the full target type for the dataContent
                    // object.
                    locationResultsVO = new Gson().fromJson(body.getAsJsonObject("dataContent"),
                            new MemberLocationDetailsType().getType());
                } else if (response.code() == 503) {
                    // Try Again repeats the lookup with the same clinicId; the callback's argument
                    // is ignored.
                    onMaintenanceMode(t -> getMemberLocationDetails(clinicId));
                }
            }

            @Override
            public void isError(String errorCode) {
            }
        });
    }

    /**
     * Caches which service durations are active at the selected locations (obSelectLocations)
     * under serviceDurationStatus.
     */
    public void checkActiveInActiveDurationBase() {
        List<LocationsVO> locations = new Gson().fromJson(
                AppSPManager.INSTANCE.getStringData(this, AppSPManager.obSelectLocations),
                new CheckActiveLocationsTypeToken().getType());
        JsonArray clinicIds = new JsonArray();
        // When Gson yields null, the request is still sent with an empty clinicIds array.
        if (locations != null) {
            for (LocationsVO location : locations) {
                if (location != null) {
                    JsonObject clinicId = new JsonObject();
                    // The body takes the form {"clinicIds":[{"clinicId":…},…]}, with one object
                    // per stored location.
                    clinicId.addProperty("clinicId", location.getLocationId());
                    clinicIds.add(clinicId);
                }
            }
        }
        JsonObject request = new JsonObject();
        request.add("clinicIds", clinicIds);
        getApiManager().postMethod(Urls.INSTANCE.getME_SERVICE_DURATION_STATUS(), false, request, new ApiResponseInterface() {
            @Override
            public void isSuccess(Response<JsonObject> response) {
                if (response.code() == 200) {
                    // The whole response body is cached as JSON text under serviceDurationStatus.
                    AppSPManager.INSTANCE.saveStringData(BaseActivity.this, "serviceDurationStatus",
                            new Gson().toJson(response.body()));
                } else if (response.code() == 503) {
                    onMaintenanceMode(t -> checkActiveInActiveDurationBase());
                } else {
                    // Any other status stores an empty string, so readers find no status rather
                    // than a stale one.
                    AppSPManager.INSTANCE.saveStringData(BaseActivity.this, "serviceDurationStatus", "");
                }
            }

            @Override
            public void isError(String errorCode) {
            }
        });
    }

    // ---- messages and dialogs ----

    public void showToast(String message) {
        Globals.showToastTop(this, message);
    }

    public void showSnackBar(String message, int color) {
        // The snackbar is anchored to the base layout's rootLayout, so it appears on every screen
        // that extends this class.
        Snackbar snackbar = Snackbar.make(baseBinding.rootLayout, message == null ? "" : message,
                Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(color);
        snackbar.show();
    }

    public void errorPopupBtn() {
        Globals.INSTANCE.errorPopupBtn(this);
    }

    public void showDialogProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtil.setProgressDialog(this, "");
        }
        // Skips showing while the activity is finishing and avoids showing the same dialog twice.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissDialogProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Lists the previously booked enhancements in previousEnh that do not suit a pregnant or minor
     * guest. Continue closes the dialog and calls listener. Nothing is shown when previousEnh is
     * empty.
     */
    public void showCompatibleDialog(View.OnClickListener listener) {
        String alerts = "";
        // Both values set gives the combined wording; for example, pregnancyValue "yes" with
        // minorValue "" takes the pregnancy-only branch, and neither set leaves alerts empty while
        // the dialog can still show.
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            alerts = getString(R.string.our_records) + " pregnant or a minor. "
                    + getString(R.string.our_records_continue) + " pregnant or minors.";
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            alerts = getString(R.string.our_records) + " pregnant. "
                    + getString(R.string.our_records_continue) + " pregnant.";
        } else if (!TextUtils.isEmpty(minorValue)) {
            alerts = getString(R.string.our_records) + " a minor. "
                    + getString(R.string.our_records_continue) + " minors.";
        }
        List<SelectEnchVO> enhancementList = new ArrayList<>();
        // Only names are carried over; the other SelectEnchVO fields keep their defaults.
        for (String name : previousEnh.keySet()) {
            SelectEnchVO enhancement = new SelectEnchVO();
            enhancement.name = name;
            enhancementList.add(enhancement);
        }
        // Returns before any dialog is built when there is nothing to list.
        if (enhancementList.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.invalid_enchacements);
        // Width fills the screen and height wraps the content; the transparent background lets the
        // layout draw its own card.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps do not dismiss the dialog, so Continue is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        TextView tvMessage = dialog.findViewById(R.id.tv_message);
        TextView tvRemove = dialog.findViewById(R.id.tvRemove);
        RecyclerView recyclerViewEnh = dialog.findViewById(R.id.recyclerViewEnh);
        // The different-service option is hidden, leaving the relabelled Continue button as the
        // single action.
        dialog.findViewById(R.id.tvDifferentService).setVisibility(View.GONE);
        tvMessage.setText(alerts);
        InvalidEnhancementsAdapter adapter = new InvalidEnhancementsAdapter();
        recyclerViewEnh.setAdapter(adapter);
        adapter.updateItems(enhancementList);
        tvRemove.setText(getString(R.string.continue_label));
        tvRemove.setOnClickListener(v -> {
            // The dialog is dismissed before listener runs, so the listener can open another
            // dialog or screen.
            dialog.dismiss();
            listener.onClick(v);
        });
    }

    /** No-op; DashBoardActivityy overrides it. */
    public void onCategoryCellClickListener(int position) {
    }
}
