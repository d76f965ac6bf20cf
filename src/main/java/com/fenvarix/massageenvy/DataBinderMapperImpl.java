/*
 * Maps layout resource ids and root-view tags to the binding classes that wrap inflated layouts,
 * for the Android data binding library. A static table turns each R.layout id into a dense local
 * key from 1 to 125. getDataBinder switches on that key, checks the root view's tag string and
 * constructs the matching binding, choosing a screen-width variant where the tag names one.
 * getLayoutId goes the other way, from a tag string back to the R.layout id, through a separate
 * map, and convertBrIdToString turns a numeric binding-variable id into its name. All tables are
 * filled by static initializers and only read afterwards, so calls can come in any order.
 */
package com.fenvarix.massageenvy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvarix.massageenvy.databinding.AcneMidSeriesLoginBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityAcneFacialSeriesBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityAcneFacialSeriesRestrictionsBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityAfsMidSeriesBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityAfsextensionSeriesBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityAppointmentBookedBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityBaseBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityChangePasswordBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityConfirmInfoBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityCreateAccountBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityDatetimeSelectionNewBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityDeleteMyAccountBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityFiltersBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityForceUpdateBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityForgotPasswordBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityGiveUsCallBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListLoginBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityLetsTalkTimeBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityLocationSearchBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityLocationSearchBindingSw600dpImpl;
import com.fenvarix.massageenvy.databinding.ActivityLocationSearchBindingSw720dpImpl;
import com.fenvarix.massageenvy.databinding.ActivityLoginAfterpickupBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityLoginBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMapsBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMassagePrefSumAboutYouBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMassagePrefSummeryBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMassagePressureBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMeBeforeBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMyAccountProfileProviderBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityMyAppointmentsBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityPartialMatchActivityBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityPaymentWebViewBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityPersonalizeMassagePrefBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityPersonalizeYourMassageBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityProvideEmailBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityRegistrationSuccessBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityReviewThenBookBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityServiceTermsAcceptedBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityServicesBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivitySortapptsBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivitySpecificProviderBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityVerifyAccountBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityViewRestrictionsBindingImpl;
import com.fenvarix.massageenvy.databinding.ActivityYouTimeMadeBetterBindingImpl;
import com.fenvarix.massageenvy.databinding.AllApptsCellBindingImpl;
import com.fenvarix.massageenvy.databinding.AppUpdatePopupBindingImpl;
import com.fenvarix.massageenvy.databinding.BackBottomLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.BottomLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.CalendarItemBindingImpl;
import com.fenvarix.massageenvy.databinding.CategoryInfoActivityBindingImpl;
import com.fenvarix.massageenvy.databinding.CategoryItemBindingImpl;
import com.fenvarix.massageenvy.databinding.CustomCalenderLytBindingImpl;
import com.fenvarix.massageenvy.databinding.DashboardNewBindingImpl;
import com.fenvarix.massageenvy.databinding.DashboardTabUiBindingImpl;
import com.fenvarix.massageenvy.databinding.DeleteListPointsLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.EnchancementsInvalidCellBindingImpl;
import com.fenvarix.massageenvy.databinding.EnhancementsCellBindingImpl;
import com.fenvarix.massageenvy.databinding.ErrorNoLocationBindingImpl;
import com.fenvarix.massageenvy.databinding.FeedBackLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.FocusAreasCellBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentFocusAreasMassagePrefBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentHealthBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentMaProfileBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentMaProvidersBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentPreviousApptsBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentReasonForVisitBindingImpl;
import com.fenvarix.massageenvy.databinding.FragmentUpcomingApptsBindingImpl;
import com.fenvarix.massageenvy.databinding.ImageUploadBindingImpl;
import com.fenvarix.massageenvy.databinding.InvalidEnchacementsBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutBottomBtnsBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutEmailInUseBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutHoursCellBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutLayerBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutNoApptsBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutNonMemberBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutPriceCellBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutPriceCellBindingSw720dpImpl;
import com.fenvarix.massageenvy.databinding.LayoutRegisterErrorBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutReviewCellBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutServicePriceCellBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutServicePriceCellBindingSw720dpImpl;
import com.fenvarix.massageenvy.databinding.LayoutWaitlistApptsBindingImpl;
import com.fenvarix.massageenvy.databinding.LayoutWarningLocationsBindingImpl;
import com.fenvarix.massageenvy.databinding.LocationCellBindingImpl;
import com.fenvarix.massageenvy.databinding.LocationDetailsBindingImpl;
import com.fenvarix.massageenvy.databinding.LoginCommonBindingImpl;
import com.fenvarix.massageenvy.databinding.LoginMiddleDashboardBindingImpl;
import com.fenvarix.massageenvy.databinding.LoginWellKeepBookBindingImpl;
import com.fenvarix.massageenvy.databinding.MapLocationSelectionBindingImpl;
import com.fenvarix.massageenvy.databinding.MapsDdBindingImpl;
import com.fenvarix.massageenvy.databinding.MassagePressureActivityBindingImpl;
import com.fenvarix.massageenvy.databinding.MassagetypeItemBindingImpl;
import com.fenvarix.massageenvy.databinding.MiddleDashboardBindingImpl;
import com.fenvarix.massageenvy.databinding.NextAvailableDatesLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.NoDataBindingImpl;
import com.fenvarix.massageenvy.databinding.OptionsItemBindingImpl;
import com.fenvarix.massageenvy.databinding.PasswordValidationLytBindingImpl;
import com.fenvarix.massageenvy.databinding.PasswordsDontMatchLytBindingImpl;
import com.fenvarix.massageenvy.databinding.PreviousDashboardItemBindingImpl;
import com.fenvarix.massageenvy.databinding.QuizCongrtsIncluBindingImpl;
import com.fenvarix.massageenvy.databinding.QuizItemBindingImpl;
import com.fenvarix.massageenvy.databinding.QuizListActivityBindingImpl;
import com.fenvarix.massageenvy.databinding.RecomandedDataBindingImpl;
import com.fenvarix.massageenvy.databinding.RestrictionsLayoutTermsBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemApptSummaryBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemDoYouApplyToYouBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemFocusOnBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemHealthConditionsBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemHowCanWeHelpBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemLifestylesBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemOptionsBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemPressureBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemProvidersBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemRecommendedBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemServicesBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemServicesWithTimeBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemSpecialConsiderationsBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemSubMenuBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemTimeBindingImpl;
import com.fenvarix.massageenvy.databinding.RvItemYouTimeBindingImpl;
import com.fenvarix.massageenvy.databinding.TermsAcceptLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.TermsListCellBindingImpl;
import com.fenvarix.massageenvy.databinding.TopBarBindingImpl;
import com.fenvarix.massageenvy.databinding.UpcomingDashboardItemBindingImpl;
import com.fenvarix.massageenvy.databinding.VerifyMissingLayoutBindingImpl;
import com.fenvarix.massageenvy.databinding.WaitingListItemBindingImpl;
import com.fenvarix.massageenvy.databinding.WebviewloadBindingImpl;
import com.fenvarix.massageenvy.databinding.WellnessServiceCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of query from the data binding library: which binding class to
 * build for an inflated layout, which layout id a tag string names, which name a binding-variable
 * id has, and which further mappers to return. Every lookup reads static tables filled by class
 * initializers, so instances hold no state of their own and one instance can serve any number of
 * calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local keys start at 1 rather than 0 because SparseIntArray.get returns 0 for an id it does not
   * hold, and getDataBinder reads only a value above 0 as a hit; a layout given key 0 would look
   * unknown and get no binding.
   */
  private static final int LAYOUT_ACNEMIDSERIESLOGIN = 1;

  /**
   * Keys follow the alphabetical order of the layout names, but nothing depends on that order: a
   * key is only compared as a switch label, so a new layout may take any unused positive number as
   * long as its static-block put and its switch case use the same constant.
   */
  private static final int LAYOUT_ACTIVITYACNEFACIALSERIES = 2;

  private static final int LAYOUT_ACTIVITYACNEFACIALSERIESRESTRICTIONS = 3;

  private static final int LAYOUT_ACTIVITYAFSMIDSERIES = 4;

  private static final int LAYOUT_ACTIVITYAFSEXTENSIONSERIES = 5;

  private static final int LAYOUT_ACTIVITYAPPOINTMENTBOOKED = 6;

  private static final int LAYOUT_ACTIVITYBASE = 7;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 8;

  private static final int LAYOUT_ACTIVITYCONFIRMINFO = 9;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 10;

  private static final int LAYOUT_ACTIVITYDATETIMESELECTIONNEW = 11;

  private static final int LAYOUT_ACTIVITYDELETEMYACCOUNT = 12;

  private static final int LAYOUT_ACTIVITYFILTERS = 13;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 14;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 15;

  private static final int LAYOUT_ACTIVITYGIVEUSCALL = 16;

  private static final int LAYOUT_ACTIVITYJOINWAITLISTBOOK = 17;

  private static final int LAYOUT_ACTIVITYJOINWAITLISTLOGIN = 18;

  private static final int LAYOUT_ACTIVITYLETSTALKTIME = 19;

  /**
   * activity_location_search is one of three layouts with screen-width variants; its case accepts
   * the plain tag plus sw720dp and sw600dp tags, each building a different binding class, while
   * all three share this one local key.
   */
  private static final int LAYOUT_ACTIVITYLOCATIONSEARCH = 20;

  /**
   * Key 21 belongs to activity_login only; unlike key 20 just above, its case accepts one tag, so
   * a root inflated from a sw600dp or sw720dp copy of activity_login would reach the throw in its
   * case.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 21;

  private static final int LAYOUT_ACTIVITYLOGINAFTERPICKUP = 22;

  private static final int LAYOUT_ACTIVITYMAPS = 23;

  private static final int LAYOUT_ACTIVITYMASSAGEPREFSUMABOUTYOU = 24;

  private static final int LAYOUT_ACTIVITYMASSAGEPREFSUMMERY = 25;

  private static final int LAYOUT_ACTIVITYMASSAGEPRESSURE = 26;

  private static final int LAYOUT_ACTIVITYMEBEFORE = 27;

  private static final int LAYOUT_ACTIVITYMYACCOUNTPROFILEPROVIDER = 28;

  private static final int LAYOUT_ACTIVITYMYAPPOINTMENTS = 29;

  private static final int LAYOUT_ACTIVITYPARTIALMATCHACTIVITY = 30;

  private static final int LAYOUT_ACTIVITYPAYMENTWEBVIEW = 31;

  private static final int LAYOUT_ACTIVITYPERSONALIZEMASSAGEPREF = 32;

  private static final int LAYOUT_ACTIVITYPERSONALIZEYOURMASSAGE = 33;

  private static final int LAYOUT_ACTIVITYPROVIDEEMAIL = 34;

  private static final int LAYOUT_ACTIVITYREGISTRATIONSUCCESS = 35;

  private static final int LAYOUT_ACTIVITYREVIEWTHENBOOK = 36;

  private static final int LAYOUT_ACTIVITYSERVICETERMSACCEPTED = 37;

  private static final int LAYOUT_ACTIVITYSERVICES = 38;

  private static final int LAYOUT_ACTIVITYSORTAPPTS = 39;

  private static final int LAYOUT_ACTIVITYSPECIFICPROVIDER = 40;

  private static final int LAYOUT_ACTIVITYVERIFYACCOUNT = 41;

  private static final int LAYOUT_ACTIVITYVIEWRESTRICTIONS = 42;

  private static final int LAYOUT_ACTIVITYYOUTIMEMADEBETTER = 43;

  /**
   * Key 44 is the first layout whose name does not begin with activity_; the numbering runs
   * straight on, with no gap between name groups.
   */
  private static final int LAYOUT_ALLAPPTSCELL = 44;

  private static final int LAYOUT_APPUPDATEPOPUP = 45;

  private static final int LAYOUT_BACKBOTTOMLAYOUT = 46;

  private static final int LAYOUT_BOTTOMLAYOUT = 47;

  private static final int LAYOUT_CALENDARITEM = 48;

  private static final int LAYOUT_CATEGORYINFOACTIVITY = 49;

  private static final int LAYOUT_CATEGORYITEM = 50;

  private static final int LAYOUT_CUSTOMCALENDERLYT = 51;

  private static final int LAYOUT_DASHBOARDNEW = 52;

  private static final int LAYOUT_DASHBOARDTABUI = 53;

  private static final int LAYOUT_DELETELISTPOINTSLAYOUT = 54;

  /**
   * Keys 55 and 56 belong to two distinct layouts, enchancements_invalid_cell and
   * enhancements_cell; their spellings differ, and each tag literal in the switch must match its
   * own spelling exactly.
   */
  private static final int LAYOUT_ENCHANCEMENTSINVALIDCELL = 55;

  private static final int LAYOUT_ENHANCEMENTSCELL = 56;

  private static final int LAYOUT_ERRORNOLOCATION = 57;

  private static final int LAYOUT_FEEDBACKLAYOUT = 58;

  private static final int LAYOUT_FOCUSAREASCELL = 59;

  private static final int LAYOUT_FRAGMENTFOCUSAREASMASSAGEPREF = 60;

  private static final int LAYOUT_FRAGMENTHEALTH = 61;

  private static final int LAYOUT_FRAGMENTMAPROFILE = 62;

  private static final int LAYOUT_FRAGMENTMAPROVIDERS = 63;

  private static final int LAYOUT_FRAGMENTPREVIOUSAPPTS = 64;

  private static final int LAYOUT_FRAGMENTREASONFORVISIT = 65;

  private static final int LAYOUT_FRAGMENTUPCOMINGAPPTS = 66;

  private static final int LAYOUT_IMAGEUPLOAD = 67;

  /**
   * invalid_enchacements keeps its own spelling too, separate from keys 55 and 56; the tag literal
   * for key 68 uses this exact form.
   */
  private static final int LAYOUT_INVALIDENCHACEMENTS = 68;

  private static final int LAYOUT_LAYOUTBOTTOMBTNS = 69;

  private static final int LAYOUT_LAYOUTEMAILINUSE = 70;

  private static final int LAYOUT_LAYOUTHOURSCELL = 71;

  private static final int LAYOUT_LAYOUTLAYER = 72;

  private static final int LAYOUT_LAYOUTNOAPPTS = 73;

  private static final int LAYOUT_LAYOUTNONMEMBER = 74;

  /**
   * layout_price_cell has a layout-sw720dp variant; both files share this key, and the tag read in
   * the switch picks between the default and the Sw720dp binding.
   */
  private static final int LAYOUT_LAYOUTPRICECELL = 75;

  private static final int LAYOUT_LAYOUTREGISTERERROR = 76;

  private static final int LAYOUT_LAYOUTREVIEWCELL = 77;

  /**
   * layout_service_price_cell follows the same two-folder pattern as key 75, with a default and a
   * layout-sw720dp binding sharing this key.
   */
  private static final int LAYOUT_LAYOUTSERVICEPRICECELL = 78;

  private static final int LAYOUT_LAYOUTWAITLISTAPPTS = 79;

  private static final int LAYOUT_LAYOUTWARNINGLOCATIONS = 80;

  private static final int LAYOUT_LOCATIONCELL = 81;

  private static final int LAYOUT_LOCATIONDETAILS = 82;

  private static final int LAYOUT_LOGINCOMMON = 83;

  private static final int LAYOUT_LOGINMIDDLEDASHBOARD = 84;

  private static final int LAYOUT_LOGINWELLKEEPBOOK = 85;

  private static final int LAYOUT_MAPLOCATIONSELECTION = 86;

  private static final int LAYOUT_MAPSDD = 87;

  private static final int LAYOUT_MASSAGEPRESSUREACTIVITY = 88;

  private static final int LAYOUT_MASSAGETYPEITEM = 89;

  private static final int LAYOUT_MIDDLEDASHBOARD = 90;

  private static final int LAYOUT_NEXTAVAILABLEDATESLAYOUT = 91;

  private static final int LAYOUT_NODATA = 92;

  private static final int LAYOUT_OPTIONSITEM = 93;

  private static final int LAYOUT_PASSWORDVALIDATIONLYT = 94;

  private static final int LAYOUT_PASSWORDSDONTMATCHLYT = 95;

  private static final int LAYOUT_PREVIOUSDASHBOARDITEM = 96;

  private static final int LAYOUT_QUIZCONGRTSINCLU = 97;

  private static final int LAYOUT_QUIZITEM = 98;

  private static final int LAYOUT_QUIZLISTACTIVITY = 99;

  private static final int LAYOUT_RECOMANDEDDATA = 100;

  private static final int LAYOUT_RESTRICTIONSLAYOUTTERMS = 101;

  /**
   * Keys 102 to 117 cover the rv_item_ layouts; each is a separate layout with its own constant,
   * case and binding class.
   */
  private static final int LAYOUT_RVITEMAPPTSUMMARY = 102;

  private static final int LAYOUT_RVITEMDOYOUAPPLYTOYOU = 103;

  private static final int LAYOUT_RVITEMFOCUSON = 104;

  private static final int LAYOUT_RVITEMHEALTHCONDITIONS = 105;

  private static final int LAYOUT_RVITEMHOWCANWEHELP = 106;

  private static final int LAYOUT_RVITEMLIFESTYLES = 107;

  private static final int LAYOUT_RVITEMOPTIONS = 108;

  private static final int LAYOUT_RVITEMPRESSURE = 109;

  private static final int LAYOUT_RVITEMPROVIDERS = 110;

  private static final int LAYOUT_RVITEMRECOMMENDED = 111;

  private static final int LAYOUT_RVITEMSERVICES = 112;

  private static final int LAYOUT_RVITEMSERVICESWITHTIME = 113;

  private static final int LAYOUT_RVITEMSPECIALCONSIDERATIONS = 114;

  private static final int LAYOUT_RVITEMSUBMENU = 115;

  private static final int LAYOUT_RVITEMTIME = 116;

  private static final int LAYOUT_RVITEMYOUTIME = 117;

  private static final int LAYOUT_TERMSACCEPTLAYOUT = 118;

  private static final int LAYOUT_TERMSLISTCELL = 119;

  private static final int LAYOUT_TOPBAR = 120;

  private static final int LAYOUT_UPCOMINGDASHBOARDITEM = 121;

  private static final int LAYOUT_VERIFYMISSINGLAYOUT = 122;

  private static final int LAYOUT_WAITINGLISTITEM = 123;

  private static final int LAYOUT_WEBVIEWLOAD = 124;

  /**
   * Highest key; it equals the number of distinct layouts and the initial capacity given to the
   * SparseIntArray below. A layout added with a new key needs a put in the static block, a switch
   * case and a tag entry in InnerLayoutIdLookup, or one of the lookups will not find it.
   */
  private static final int LAYOUT_WELLNESSSERVICECELL = 125;

  /**
   * Translates an R.layout id, which is an arbitrary resource integer, into the dense key 1 to 125
   * that the switch in getDataBinder uses. The capacity of 125 matches the number of puts in the
   * static block, so filling it needs no regrowth. An id that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // Each put keys by the resource id and stores the local key, so both sides of a line must name
    // the same layout; swapping constants between two lines would send an id to the wrong case,
    // whose tag check would then fail and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acne_mid_series_login, LAYOUT_ACNEMIDSERIESLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acne_facial_series, LAYOUT_ACTIVITYACNEFACIALSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_acne_facial_series_restrictions, LAYOUT_ACTIVITYACNEFACIALSERIESRESTRICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_afs_mid_series, LAYOUT_ACTIVITYAFSMIDSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_afsextension_series, LAYOUT_ACTIVITYAFSEXTENSIONSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_appointment_booked, LAYOUT_ACTIVITYAPPOINTMENTBOOKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_info, LAYOUT_ACTIVITYCONFIRMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_datetime_selection_new, LAYOUT_ACTIVITYDATETIMESELECTIONNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_my_account, LAYOUT_ACTIVITYDELETEMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filters, LAYOUT_ACTIVITYFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_give_us_call, LAYOUT_ACTIVITYGIVEUSCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_wait_list_book, LAYOUT_ACTIVITYJOINWAITLISTBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_join_wait_list_login, LAYOUT_ACTIVITYJOINWAITLISTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lets_talk_time, LAYOUT_ACTIVITYLETSTALKTIME);
    // Only one put covers activity_location_search even though three tag variants exist, because
    // the plain, sw600dp and sw720dp files share one R.layout id; the tag read later in the switch
    // decides between the variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location_search, LAYOUT_ACTIVITYLOCATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_afterpickup, LAYOUT_ACTIVITYLOGINAFTERPICKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_massage_pref_sum_about_you, LAYOUT_ACTIVITYMASSAGEPREFSUMABOUTYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_massage_pref_summery, LAYOUT_ACTIVITYMASSAGEPREFSUMMERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_massage_pressure, LAYOUT_ACTIVITYMASSAGEPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_me_before, LAYOUT_ACTIVITYMEBEFORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_account_profile_provider, LAYOUT_ACTIVITYMYACCOUNTPROFILEPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_appointments, LAYOUT_ACTIVITYMYAPPOINTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_partial_match_activity, LAYOUT_ACTIVITYPARTIALMATCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_web_view, LAYOUT_ACTIVITYPAYMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalize_massage_pref, LAYOUT_ACTIVITYPERSONALIZEMASSAGEPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalize_your_massage, LAYOUT_ACTIVITYPERSONALIZEYOURMASSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_provide_email, LAYOUT_ACTIVITYPROVIDEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_success, LAYOUT_ACTIVITYREGISTRATIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review_then_book, LAYOUT_ACTIVITYREVIEWTHENBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_terms_accepted, LAYOUT_ACTIVITYSERVICETERMSACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_services, LAYOUT_ACTIVITYSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sortappts, LAYOUT_ACTIVITYSORTAPPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_specific_provider, LAYOUT_ACTIVITYSPECIFICPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_account, LAYOUT_ACTIVITYVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_restrictions, LAYOUT_ACTIVITYVIEWRESTRICTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_you_time_made_better, LAYOUT_ACTIVITYYOUTIMEMADEBETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_appts_cell, LAYOUT_ALLAPPTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_update_popup, LAYOUT_APPUPDATEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.back_bottom_layout, LAYOUT_BACKBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_layout, LAYOUT_BOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item, LAYOUT_CALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_info_activity, LAYOUT_CATEGORYINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_calender_lyt, LAYOUT_CUSTOMCALENDERLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_new, LAYOUT_DASHBOARDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_tab_ui, LAYOUT_DASHBOARDTABUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_list_points_layout, LAYOUT_DELETELISTPOINTSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enchancements_invalid_cell, LAYOUT_ENCHANCEMENTSINVALIDCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.enhancements_cell, LAYOUT_ENHANCEMENTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_no_location, LAYOUT_ERRORNOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feed_back_layout, LAYOUT_FEEDBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.focus_areas_cell, LAYOUT_FOCUSAREASCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_focus_areas_massage_pref, LAYOUT_FRAGMENTFOCUSAREASMASSAGEPREF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ma_profile, LAYOUT_FRAGMENTMAPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ma_providers, LAYOUT_FRAGMENTMAPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_previous_appts, LAYOUT_FRAGMENTPREVIOUSAPPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reason_for_visit, LAYOUT_FRAGMENTREASONFORVISIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upcoming_appts, LAYOUT_FRAGMENTUPCOMINGAPPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_upload, LAYOUT_IMAGEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invalid_enchacements, LAYOUT_INVALIDENCHACEMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_bottom_btns, LAYOUT_LAYOUTBOTTOMBTNS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_email_in_use, LAYOUT_LAYOUTEMAILINUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hours_cell, LAYOUT_LAYOUTHOURSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_layer, LAYOUT_LAYOUTLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_appts, LAYOUT_LAYOUTNOAPPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_non_member, LAYOUT_LAYOUTNONMEMBER);
    // As with activity_location_search, the sw720dp variant of layout_price_cell shares this id,
    // so a single entry covers both files.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_price_cell, LAYOUT_LAYOUTPRICECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_register_error, LAYOUT_LAYOUTREGISTERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_review_cell, LAYOUT_LAYOUTREVIEWCELL);
    // One entry covers both the default and the sw720dp file of layout_service_price_cell, for the
    // same reason as layout_price_cell above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_service_price_cell, LAYOUT_LAYOUTSERVICEPRICECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_waitlist_appts, LAYOUT_LAYOUTWAITLISTAPPTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_warning_locations, LAYOUT_LAYOUTWARNINGLOCATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_cell, LAYOUT_LOCATIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_details, LAYOUT_LOCATIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_common, LAYOUT_LOGINCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_middle_dashboard, LAYOUT_LOGINMIDDLEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_well_keep_book, LAYOUT_LOGINWELLKEEPBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_location_selection, LAYOUT_MAPLOCATIONSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.maps_dd, LAYOUT_MAPSDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.massage_pressure_activity, LAYOUT_MASSAGEPRESSUREACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.massagetype_item, LAYOUT_MASSAGETYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.middle_dashboard, LAYOUT_MIDDLEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.next_available_dates_layout, LAYOUT_NEXTAVAILABLEDATESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_data, LAYOUT_NODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.options_item, LAYOUT_OPTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_validation_lyt, LAYOUT_PASSWORDVALIDATIONLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.passwords_dont_match_lyt, LAYOUT_PASSWORDSDONTMATCHLYT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.previous_dashboard_item, LAYOUT_PREVIOUSDASHBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_congrts_inclu, LAYOUT_QUIZCONGRTSINCLU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_item, LAYOUT_QUIZITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_list_activity, LAYOUT_QUIZLISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recomanded_data, LAYOUT_RECOMANDEDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restrictions_layout_terms, LAYOUT_RESTRICTIONSLAYOUTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_appt_summary, LAYOUT_RVITEMAPPTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_do_you_apply_to_you, LAYOUT_RVITEMDOYOUAPPLYTOYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_focus_on, LAYOUT_RVITEMFOCUSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_health_conditions, LAYOUT_RVITEMHEALTHCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_how_can_we_help, LAYOUT_RVITEMHOWCANWEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_lifestyles, LAYOUT_RVITEMLIFESTYLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_options, LAYOUT_RVITEMOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_pressure, LAYOUT_RVITEMPRESSURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_providers, LAYOUT_RVITEMPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_recommended, LAYOUT_RVITEMRECOMMENDED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_services, LAYOUT_RVITEMSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_services_with_time, LAYOUT_RVITEMSERVICESWITHTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_special_considerations, LAYOUT_RVITEMSPECIALCONSIDERATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_sub_menu, LAYOUT_RVITEMSUBMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_time, LAYOUT_RVITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_item_you_time, LAYOUT_RVITEMYOUTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_accept_layout, LAYOUT_TERMSACCEPTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_list_cell, LAYOUT_TERMSLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar, LAYOUT_TOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upcoming_dashboard_item, LAYOUT_UPCOMINGDASHBOARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verify_missing_layout, LAYOUT_VERIFYMISSINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.waiting_list_item, LAYOUT_WAITINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webviewload, LAYOUT_WEBVIEWLOAD);
    // The last of 125 puts; once the block has run, each key from 1 to 125 has exactly one
    // R.layout id pointing at it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wellness_service_cell, LAYOUT_WELLNESSSERVICECELL);
  }

  /**
   * Builds the binding for a single-root layout in two steps: the R.layout id picks a switch case,
   * and the root view's tag confirms which file, and so which binding class, was inflated. Trace:
   * layoutId R.layout.activity_login reads back key 21, the tag "layout/activity_login_0" matches,
   * and an ActivityLoginBindingImpl wrapping view is returned. A known id with a missing tag
   * throws RuntimeException, a known id with a foreign tag throws IllegalArgumentException, and an
   * id not in the table returns null without touching view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource id to dense key; the id of any layout not put in the static block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive key enters the tag checks; 0 skips to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is found, so an untagged view passed with an unknown id
      // yields null rather than an exception. A null view with a known id would fail here with
      // NullPointerException.
      final Object tag = view.getTag();
      // Without this check a null tag would reach a case, fail its equals calls and end in that
      // case's IllegalArgumentException with the text "Received: null"; here it ends in a
      // RuntimeException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch: the table only yields keys 1 to 125, each has a case, and
      // every case ends in return or throw, so control does not leave the switch for a positive
      // key.
      switch(localizedLayoutId) {
        // Key 1. Cases share one shape: compare the tag with the expected string for each accepted
        // resource folder, build the matching binding from component and view, and otherwise
        // throw.
        case  LAYOUT_ACNEMIDSERIESLOGIN: {
          // The literal is the receiver of equals, so the comparison works for any tag object; a
          // tag that is not a String, or is a String for another layout, compares false.
          if ("layout/acne_mid_series_login_0".equals(tag)) {
            // The binding constructor receives the caller's component and the already inflated
            // root view; this method only constructs the binding and inflates nothing.
            return new AcneMidSeriesLoginBindingImpl(component, view);
          }
          // Reached when the id names acne_mid_series_login but the tag names something else, for
          // example "layout/activity_base_0"; string concatenation appends the received tag
          // through its toString.
          throw new IllegalArgumentException("The tag for acne_mid_series_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACNEFACIALSERIES: {
          if ("layout/activity_acne_facial_series_0".equals(tag)) {
            return new ActivityAcneFacialSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acne_facial_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACNEFACIALSERIESRESTRICTIONS: {
          if ("layout/activity_acne_facial_series_restrictions_0".equals(tag)) {
            return new ActivityAcneFacialSeriesRestrictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_acne_facial_series_restrictions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFSMIDSERIES: {
          if ("layout/activity_afs_mid_series_0".equals(tag)) {
            return new ActivityAfsMidSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_afs_mid_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFSEXTENSIONSERIES: {
          if ("layout/activity_afsextension_series_0".equals(tag)) {
            return new ActivityAfsextensionSeriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_afsextension_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPOINTMENTBOOKED: {
          if ("layout/activity_appointment_booked_0".equals(tag)) {
            return new ActivityAppointmentBookedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_appointment_booked is invalid. Received: " + tag);
        }
        // Key 7. Only the suffix _0 is accepted, so a tag such as "layout/activity_base_1" does
        // not match and ends in the throw below.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        // Key 8. If the caller passes the id of activity_change_password with a view inflated from
        // activity_create_account, the tag "layout/activity_create_account_0" fails this
        // comparison, and the message names both sides: the expected layout in its text and the
        // received tag at the end.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIRMINFO: {
          if ("layout/activity_confirm_info_0".equals(tag)) {
            return new ActivityConfirmInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEACCOUNT: {
          if ("layout/activity_create_account_0".equals(tag)) {
            return new ActivityCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
        }
        // Key 11 routes here; the three parts of each case, the constant, the tag literal and the
        // binding class, must all describe the same layout for the case to return.
        case  LAYOUT_ACTIVITYDATETIMESELECTIONNEW: {
          if ("layout/activity_datetime_selection_new_0".equals(tag)) {
            return new ActivityDatetimeSelectionNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_datetime_selection_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEMYACCOUNT: {
          if ("layout/activity_delete_my_account_0".equals(tag)) {
            return new ActivityDeleteMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTERS: {
          if ("layout/activity_filters_0".equals(tag)) {
            return new ActivityFiltersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filters is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCEUPDATE: {
          if ("layout/activity_force_update_0".equals(tag)) {
            return new ActivityForceUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
        }
        // Key 15. The tag must be exactly equal: a trailing space or different letter case in the
        // tag makes equals false and leads to the throw.
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIVEUSCALL: {
          if ("layout/activity_give_us_call_0".equals(tag)) {
            return new ActivityGiveUsCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_give_us_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINWAITLISTBOOK: {
          if ("layout/activity_join_wait_list_book_0".equals(tag)) {
            return new ActivityJoinWaitListBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_wait_list_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINWAITLISTLOGIN: {
          if ("layout/activity_join_wait_list_login_0".equals(tag)) {
            return new ActivityJoinWaitListLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_wait_list_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLETSTALKTIME: {
          if ("layout/activity_lets_talk_time_0".equals(tag)) {
            return new ActivityLetsTalkTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lets_talk_time is invalid. Received: " + tag);
        }
        // Key 20 is the first case with more than one accepted tag. The resource folder the
        // platform chose for the current screen appears as the prefix of the root tag, and the
        // checks below turn that prefix into one of three binding classes.
        case  LAYOUT_ACTIVITYLOCATIONSEARCH: {
          if ("layout/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingImpl(component, view);
          }
          // A root from the layout-sw720dp folder gets the Sw720dp binding; the order of the three
          // checks has no effect, because each compares the whole string and at most one can
          // match.
          if ("layout-sw720dp/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingSw720dpImpl(component, view);
          }
          if ("layout-sw600dp/activity_location_search_0".equals(tag)) {
            return new ActivityLocationSearchBindingSw600dpImpl(component, view);
          }
          // Reached only when none of the three folder tags matches, for example a tag whose
          // prefix names a folder with no branch here, such as layout-land.
          throw new IllegalArgumentException("The tag for activity_location_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINAFTERPICKUP: {
          if ("layout/activity_login_afterpickup_0".equals(tag)) {
            return new ActivityLoginAfterpickupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_afterpickup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new ActivityMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        // Keys 24 and 25 cover activity_massage_pref_sum_about_you and
        // activity_massage_pref_summery; each literal is the full layout name, so neither tag can
        // select the other case's binding.
        case  LAYOUT_ACTIVITYMASSAGEPREFSUMABOUTYOU: {
          if ("layout/activity_massage_pref_sum_about_you_0".equals(tag)) {
            return new ActivityMassagePrefSumAboutYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_massage_pref_sum_about_you is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASSAGEPREFSUMMERY: {
          if ("layout/activity_massage_pref_summery_0".equals(tag)) {
            return new ActivityMassagePrefSummeryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_massage_pref_summery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMASSAGEPRESSURE: {
          if ("layout/activity_massage_pressure_0".equals(tag)) {
            return new ActivityMassagePressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_massage_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEBEFORE: {
          if ("layout/activity_me_before_0".equals(tag)) {
            return new ActivityMeBeforeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_me_before is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYACCOUNTPROFILEPROVIDER: {
          if ("layout/activity_my_account_profile_provider_0".equals(tag)) {
            return new ActivityMyAccountProfileProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_account_profile_provider is invalid. Received: " + tag);
        }
        // Key 29. The declared return type is ViewDataBinding, so callers see the concrete
        // ActivityMyAppointmentsBindingImpl only through that base type or a cast.
        case  LAYOUT_ACTIVITYMYAPPOINTMENTS: {
          if ("layout/activity_my_appointments_0".equals(tag)) {
            return new ActivityMyAppointmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_appointments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPARTIALMATCHACTIVITY: {
          if ("layout/activity_partial_match_activity_0".equals(tag)) {
            return new ActivityPartialMatchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partial_match_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTWEBVIEW: {
          if ("layout/activity_payment_web_view_0".equals(tag)) {
            return new ActivityPaymentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALIZEMASSAGEPREF: {
          if ("layout/activity_personalize_massage_pref_0".equals(tag)) {
            return new ActivityPersonalizeMassagePrefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalize_massage_pref is invalid. Received: " + tag);
        }
        // Key 33. No case reads component itself; it is passed unchanged to the binding
        // constructor, and a null component is passed on as null.
        case  LAYOUT_ACTIVITYPERSONALIZEYOURMASSAGE: {
          if ("layout/activity_personalize_your_massage_0".equals(tag)) {
            return new ActivityPersonalizeYourMassageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalize_your_massage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROVIDEEMAIL: {
          if ("layout/activity_provide_email_0".equals(tag)) {
            return new ActivityProvideEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_provide_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONSUCCESS: {
          if ("layout/activity_registration_success_0".equals(tag)) {
            return new ActivityRegistrationSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWTHENBOOK: {
          if ("layout/activity_review_then_book_0".equals(tag)) {
            return new ActivityReviewThenBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_then_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICETERMSACCEPTED: {
          if ("layout/activity_service_terms_accepted_0".equals(tag)) {
            return new ActivityServiceTermsAcceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_terms_accepted is invalid. Received: " + tag);
        }
        // Key 38, activity_services, sits beside key 37, activity_service_terms_accepted; the tag
        // literals are compared whole, so a shared prefix does not count as a match.
        case  LAYOUT_ACTIVITYSERVICES: {
          if ("layout/activity_services_0".equals(tag)) {
            return new ActivityServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSORTAPPTS: {
          if ("layout/activity_sortappts_0".equals(tag)) {
            return new ActivitySortapptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sortappts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPECIFICPROVIDER: {
          if ("layout/activity_specific_provider_0".equals(tag)) {
            return new ActivitySpecificProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_specific_provider is invalid. Received: " + tag);
        }
        // Key 41. Returning from inside the case ends the method at once; no case needs a break
        // because every path through a case leaves by return or throw.
        case  LAYOUT_ACTIVITYVERIFYACCOUNT: {
          if ("layout/activity_verify_account_0".equals(tag)) {
            return new ActivityVerifyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWRESTRICTIONS: {
          if ("layout/activity_view_restrictions_0".equals(tag)) {
            return new ActivityViewRestrictionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_restrictions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYOUTIMEMADEBETTER: {
          if ("layout/activity_you_time_made_better_0".equals(tag)) {
            return new ActivityYouTimeMadeBetterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_you_time_made_better is invalid. Received: " + tag);
        }
        // Key 44. Cell layouts such as all_appts_cell follow the same rule: the root of each
        // inflated copy must carry "layout/all_appts_cell_0" for a binding to be built.
        case  LAYOUT_ALLAPPTSCELL: {
          if ("layout/all_appts_cell_0".equals(tag)) {
            return new AllApptsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_appts_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_APPUPDATEPOPUP: {
          if ("layout/app_update_popup_0".equals(tag)) {
            return new AppUpdatePopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_update_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKBOTTOMLAYOUT: {
          if ("layout/back_bottom_layout_0".equals(tag)) {
            return new BackBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for back_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMLAYOUT: {
          if ("layout/bottom_layout_0".equals(tag)) {
            return new BottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARITEM: {
          if ("layout/calendar_item_0".equals(tag)) {
            return new CalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_item is invalid. Received: " + tag);
        }
        // Key 49, category_info_activity, and key 50, category_item, have tags that share the
        // prefix "layout/category_i"; full-string equality keeps them apart.
        case  LAYOUT_CATEGORYINFOACTIVITY: {
          if ("layout/category_info_activity_0".equals(tag)) {
            return new CategoryInfoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORYITEM: {
          if ("layout/category_item_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCALENDERLYT: {
          if ("layout/custom_calender_lyt_0".equals(tag)) {
            return new CustomCalenderLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_calender_lyt is invalid. Received: " + tag);
        }
        // Key 52. dashboard_new and dashboard_tab_ui, key 53, are separate layouts with separate
        // binding classes; a dashboard_tab_ui root passed with the dashboard_new id reaches this
        // case and throws.
        case  LAYOUT_DASHBOARDNEW: {
          if ("layout/dashboard_new_0".equals(tag)) {
            return new DashboardNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_new is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTABUI: {
          if ("layout/dashboard_tab_ui_0".equals(tag)) {
            return new DashboardTabUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_tab_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETELISTPOINTSLAYOUT: {
          if ("layout/delete_list_points_layout_0".equals(tag)) {
            return new DeleteListPointsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_list_points_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ENCHANCEMENTSINVALIDCELL: {
          if ("layout/enchancements_invalid_cell_0".equals(tag)) {
            return new EnchancementsInvalidCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enchancements_invalid_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ENHANCEMENTSCELL: {
          if ("layout/enhancements_cell_0".equals(tag)) {
            return new EnhancementsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for enhancements_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORNOLOCATION: {
          if ("layout/error_no_location_0".equals(tag)) {
            return new ErrorNoLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_no_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKLAYOUT: {
          if ("layout/feed_back_layout_0".equals(tag)) {
            return new FeedBackLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_back_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FOCUSAREASCELL: {
          if ("layout/focus_areas_cell_0".equals(tag)) {
            return new FocusAreasCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for focus_areas_cell is invalid. Received: " + tag);
        }
        // Key 60. Fragment layouts take the same path as activity layouts: the mapper sees only an
        // id, a view and its tag, not what hosts the view.
        case  LAYOUT_FRAGMENTFOCUSAREASMASSAGEPREF: {
          if ("layout/fragment_focus_areas_massage_pref_0".equals(tag)) {
            return new FragmentFocusAreasMassagePrefBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_focus_areas_massage_pref is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTH: {
          if ("layout/fragment_health_0".equals(tag)) {
            return new FragmentHealthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAPROFILE: {
          if ("layout/fragment_ma_profile_0".equals(tag)) {
            return new FragmentMaProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ma_profile is invalid. Received: " + tag);
        }
        // Key 63. For a view tagged "layout/fragment_ma_profile_0" passed with the id
        // R.layout.fragment_ma_providers, the id chooses this case and the tag then forces the
        // throw; the method does not re-route by tag.
        case  LAYOUT_FRAGMENTMAPROVIDERS: {
          if ("layout/fragment_ma_providers_0".equals(tag)) {
            return new FragmentMaProvidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ma_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIOUSAPPTS: {
          if ("layout/fragment_previous_appts_0".equals(tag)) {
            return new FragmentPreviousApptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_previous_appts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREASONFORVISIT: {
          if ("layout/fragment_reason_for_visit_0".equals(tag)) {
            return new FragmentReasonForVisitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reason_for_visit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPCOMINGAPPTS: {
          if ("layout/fragment_upcoming_appts_0".equals(tag)) {
            return new FragmentUpcomingApptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upcoming_appts is invalid. Received: " + tag);
        }
        // Key 67, image_upload. Each call constructs a new binding object and the mapper keeps no
        // cache, so binding the same view twice yields two objects.
        case  LAYOUT_IMAGEUPLOAD: {
          if ("layout/image_upload_0".equals(tag)) {
            return new ImageUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_INVALIDENCHACEMENTS: {
          if ("layout/invalid_enchacements_0".equals(tag)) {
            return new InvalidEnchacementsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invalid_enchacements is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMBTNS: {
          if ("layout/layout_bottom_btns_0".equals(tag)) {
            return new LayoutBottomBtnsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_btns is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMAILINUSE: {
          if ("layout/layout_email_in_use_0".equals(tag)) {
            return new LayoutEmailInUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_email_in_use is invalid. Received: " + tag);
        }
        // Key 71. The cases for keys 69 to 80 cover layouts whose file names begin with layout_;
        // apart from keys 75 and 78 they accept one tag each.
        case  LAYOUT_LAYOUTHOURSCELL: {
          if ("layout/layout_hours_cell_0".equals(tag)) {
            return new LayoutHoursCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hours_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLAYER: {
          if ("layout/layout_layer_0".equals(tag)) {
            return new LayoutLayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_layer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOAPPTS: {
          if ("layout/layout_no_appts_0".equals(tag)) {
            return new LayoutNoApptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_appts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNONMEMBER: {
          if ("layout/layout_non_member_0".equals(tag)) {
            return new LayoutNonMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_non_member is invalid. Received: " + tag);
        }
        // Key 75, layout_price_cell, accepts two tags: the default folder and layout-sw720dp.
        // Unlike key 20, there is no sw600dp branch here.
        case  LAYOUT_LAYOUTPRICECELL: {
          if ("layout/layout_price_cell_0".equals(tag)) {
            return new LayoutPriceCellBindingImpl(component, view);
          }
          // The wider-screen file's root tag names the layout-sw720dp folder; that prefix alone
          // selects LayoutPriceCellBindingSw720dpImpl over the default binding.
          if ("layout-sw720dp/layout_price_cell_0".equals(tag)) {
            return new LayoutPriceCellBindingSw720dpImpl(component, view);
          }
          // A root from a layout-sw600dp copy of layout_price_cell would land here, since only two
          // folders are handled.
          throw new IllegalArgumentException("The tag for layout_price_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREGISTERERROR: {
          if ("layout/layout_register_error_0".equals(tag)) {
            return new LayoutRegisterErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_register_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREVIEWCELL: {
          if ("layout/layout_review_cell_0".equals(tag)) {
            return new LayoutReviewCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_review_cell is invalid. Received: " + tag);
        }
        // Key 78 repeats the two-folder pattern of key 75 for layout_service_price_cell.
        case  LAYOUT_LAYOUTSERVICEPRICECELL: {
          if ("layout/layout_service_price_cell_0".equals(tag)) {
            return new LayoutServicePriceCellBindingImpl(component, view);
          }
          // Trace: id R.layout.layout_service_price_cell gives key 78, the tag
          // "layout-sw720dp/layout_service_price_cell_0" fails the first check and passes this
          // one.
          if ("layout-sw720dp/layout_service_price_cell_0".equals(tag)) {
            return new LayoutServicePriceCellBindingSw720dpImpl(component, view);
          }
          // Reached for any tag other than the two listed, including a layout_price_cell tag,
          // because the comparison covers the full layout name.
          throw new IllegalArgumentException("The tag for layout_service_price_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWAITLISTAPPTS: {
          if ("layout/layout_waitlist_appts_0".equals(tag)) {
            return new LayoutWaitlistApptsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_waitlist_appts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWARNINGLOCATIONS: {
          if ("layout/layout_warning_locations_0".equals(tag)) {
            return new LayoutWarningLocationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_warning_locations is invalid. Received: " + tag);
        }
        // Key 81, location_cell. The mapper adds no locking of its own; the static tables it reads
        // are complete before any call can see them, because class initialization finishes before
        // the class is used.
        case  LAYOUT_LOCATIONCELL: {
          if ("layout/location_cell_0".equals(tag)) {
            return new LocationCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONDETAILS: {
          if ("layout/location_details_0".equals(tag)) {
            return new LocationDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINCOMMON: {
          if ("layout/login_common_0".equals(tag)) {
            return new LoginCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_common is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINMIDDLEDASHBOARD: {
          if ("layout/login_middle_dashboard_0".equals(tag)) {
            return new LoginMiddleDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_middle_dashboard is invalid. Received: " + tag);
        }
        // Key 85. In this switch only keys 20, 75 and 78 check more than one tag; the cases from
        // here to the end each accept a single default-folder tag.
        case  LAYOUT_LOGINWELLKEEPBOOK: {
          if ("layout/login_well_keep_book_0".equals(tag)) {
            return new LoginWellKeepBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_well_keep_book is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPLOCATIONSELECTION: {
          if ("layout/map_location_selection_0".equals(tag)) {
            return new MapLocationSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_location_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSDD: {
          if ("layout/maps_dd_0".equals(tag)) {
            return new MapsDdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for maps_dd is invalid. Received: " + tag);
        }
        case  LAYOUT_MASSAGEPRESSUREACTIVITY: {
          if ("layout/massage_pressure_activity_0".equals(tag)) {
            return new MassagePressureActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for massage_pressure_activity is invalid. Received: " + tag);
        }
        // Key 89, massagetype_item, differs from key 88, massage_pressure_activity, and from key
        // 26, activity_massage_pressure: three distinct layouts with three distinct tags.
        case  LAYOUT_MASSAGETYPEITEM: {
          if ("layout/massagetype_item_0".equals(tag)) {
            return new MassagetypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for massagetype_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MIDDLEDASHBOARD: {
          if ("layout/middle_dashboard_0".equals(tag)) {
            return new MiddleDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for middle_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_NEXTAVAILABLEDATESLAYOUT: {
          if ("layout/next_available_dates_layout_0".equals(tag)) {
            return new NextAvailableDatesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for next_available_dates_layout is invalid. Received: " + tag);
        }
        // Key 92, no_data. Short layout names get the same treatment; the expected tag is
        // "layout/" plus the name plus "_0".
        case  LAYOUT_NODATA: {
          if ("layout/no_data_0".equals(tag)) {
            return new NoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_data is invalid. Received: " + tag);
        }
        case  LAYOUT_OPTIONSITEM: {
          if ("layout/options_item_0".equals(tag)) {
            return new OptionsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for options_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PASSWORDVALIDATIONLYT: {
          if ("layout/password_validation_lyt_0".equals(tag)) {
            return new PasswordValidationLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for password_validation_lyt is invalid. Received: " + tag);
        }
        // Key 95. With the id of passwords_dont_match_lyt and a root from password_validation_lyt,
        // the throw reports "The tag for passwords_dont_match_lyt is invalid. Received:
        // layout/password_validation_lyt_0".
        case  LAYOUT_PASSWORDSDONTMATCHLYT: {
          if ("layout/passwords_dont_match_lyt_0".equals(tag)) {
            return new PasswordsDontMatchLytBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for passwords_dont_match_lyt is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIOUSDASHBOARDITEM: {
          if ("layout/previous_dashboard_item_0".equals(tag)) {
            return new PreviousDashboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for previous_dashboard_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZCONGRTSINCLU: {
          if ("layout/quiz_congrts_inclu_0".equals(tag)) {
            return new QuizCongrtsIncluBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_congrts_inclu is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZITEM: {
          if ("layout/quiz_item_0".equals(tag)) {
            return new QuizItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUIZLISTACTIVITY: {
          if ("layout/quiz_list_activity_0".equals(tag)) {
            return new QuizListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for quiz_list_activity is invalid. Received: " + tag);
        }
        // Key 100. The tag literal keeps the layout name recomanded_data as spelled and must match
        // it character for character.
        case  LAYOUT_RECOMANDEDDATA: {
          if ("layout/recomanded_data_0".equals(tag)) {
            return new RecomandedDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recomanded_data is invalid. Received: " + tag);
        }
        case  LAYOUT_RESTRICTIONSLAYOUTTERMS: {
          if ("layout/restrictions_layout_terms_0".equals(tag)) {
            return new RestrictionsLayoutTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restrictions_layout_terms is invalid. Received: " + tag);
        }
        // Key 102 opens the rv_item_ cases, which run through key 117 with the same single-tag
        // shape.
        case  LAYOUT_RVITEMAPPTSUMMARY: {
          if ("layout/rv_item_appt_summary_0".equals(tag)) {
            return new RvItemApptSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_appt_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMDOYOUAPPLYTOYOU: {
          if ("layout/rv_item_do_you_apply_to_you_0".equals(tag)) {
            return new RvItemDoYouApplyToYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_do_you_apply_to_you is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMFOCUSON: {
          if ("layout/rv_item_focus_on_0".equals(tag)) {
            return new RvItemFocusOnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_focus_on is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMHEALTHCONDITIONS: {
          if ("layout/rv_item_health_conditions_0".equals(tag)) {
            return new RvItemHealthConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_health_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMHOWCANWEHELP: {
          if ("layout/rv_item_how_can_we_help_0".equals(tag)) {
            return new RvItemHowCanWeHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_how_can_we_help is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMLIFESTYLES: {
          if ("layout/rv_item_lifestyles_0".equals(tag)) {
            return new RvItemLifestylesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_lifestyles is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMOPTIONS: {
          if ("layout/rv_item_options_0".equals(tag)) {
            return new RvItemOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_options is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMPRESSURE: {
          if ("layout/rv_item_pressure_0".equals(tag)) {
            return new RvItemPressureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_pressure is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMPROVIDERS: {
          if ("layout/rv_item_providers_0".equals(tag)) {
            return new RvItemProvidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMRECOMMENDED: {
          if ("layout/rv_item_recommended_0".equals(tag)) {
            return new RvItemRecommendedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_recommended is invalid. Received: " + tag);
        }
        // Keys 112 and 113 are distinct: the tag "layout/rv_item_services_with_time_0" does not
        // equal the key-112 literal, so a mismatched id and view fail in this case rather than
        // passing on to the next.
        case  LAYOUT_RVITEMSERVICES: {
          if ("layout/rv_item_services_0".equals(tag)) {
            return new RvItemServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_services is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMSERVICESWITHTIME: {
          if ("layout/rv_item_services_with_time_0".equals(tag)) {
            return new RvItemServicesWithTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_services_with_time is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMSPECIALCONSIDERATIONS: {
          if ("layout/rv_item_special_considerations_0".equals(tag)) {
            return new RvItemSpecialConsiderationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_special_considerations is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMSUBMENU: {
          if ("layout/rv_item_sub_menu_0".equals(tag)) {
            return new RvItemSubMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_sub_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMTIME: {
          if ("layout/rv_item_time_0".equals(tag)) {
            return new RvItemTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_time is invalid. Received: " + tag);
        }
        case  LAYOUT_RVITEMYOUTIME: {
          if ("layout/rv_item_you_time_0".equals(tag)) {
            return new RvItemYouTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rv_item_you_time is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSACCEPTLAYOUT: {
          if ("layout/terms_accept_layout_0".equals(tag)) {
            return new TermsAcceptLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_accept_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMSLISTCELL: {
          if ("layout/terms_list_cell_0".equals(tag)) {
            return new TermsListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for terms_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBAR: {
          if ("layout/top_bar_0".equals(tag)) {
            return new TopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_UPCOMINGDASHBOARDITEM: {
          if ("layout/upcoming_dashboard_item_0".equals(tag)) {
            return new UpcomingDashboardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upcoming_dashboard_item is invalid. Received: " + tag);
        }
        // Key 122. Each case is self-contained, so removing a layout means removing its case, its
        // constant, its put and its tag entry; no other case refers to them.
        case  LAYOUT_VERIFYMISSINGLAYOUT: {
          if ("layout/verify_missing_layout_0".equals(tag)) {
            return new VerifyMissingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for verify_missing_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WAITINGLISTITEM: {
          if ("layout/waiting_list_item_0".equals(tag)) {
            return new WaitingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for waiting_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBVIEWLOAD: {
          if ("layout/webviewload_0".equals(tag)) {
            return new WebviewloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webviewload is invalid. Received: " + tag);
        }
        // Key 125, the last case. A layout added under key 126 with a put but no case here would
        // leave the switch without a return, and the method would then return null for it despite
        // the positive key.
        case  LAYOUT_WELLNESSSERVICECELL: {
          if ("layout/wellness_service_cell_0".equals(tag)) {
            return new WellnessServiceCellBindingImpl(component, view);
          }
          // Last per-layout throw; for a known id, reaching any of these throws means the view
          // came from a different layout or folder than the id names.
          throw new IllegalArgumentException("The tag for wellness_service_cell is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id is not in the table, because every positive key returns or throws
    // inside the switch.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. It returns null for a null or
   * empty array and, for a known id, requires the first view to carry a tag, but no branch builds
   * a binding, so a tagged array ends in return null whether the id is known or not.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so views[0] is never read from an empty array; a zero-length array returns
    // null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense key as in the single-view method; 0 means the id is not one of the 125 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; a null element at index 0 would throw
      // NullPointerException here, and later elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view method, a known id with an untagged first view is an error rather
        // than a null result.
        throw new RuntimeException("view must have a tag");
      }
    }
    // After the tag check nothing is switched on, so a known id with a tagged first view still
    // produces null.
    return null;
  }

  /**
   * Reverse lookup from a root tag to its R.layout id. Trace:
   * "layout-sw600dp/activity_location_search_0" returns R.layout.activity_location_search, the
   * same id the plain and sw720dp tags return, while "layout/missing_0" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly; the map holds no null key, so a lookup would give the same 0,
    // and the guard just skips it.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first loads that nested class and runs its
    // static block, so the map is built on the first getLayoutId call rather than when the outer
    // class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null, which the conditional turns into 0 before unboxing; unboxing the null
    // directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 3 are known, so 2
   * gives "itemModel"; any other id, such as 4 or -1, gives null, since SparseArray.get returns
   * null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills its array; later calls only read it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on, here a single mapper from the data binding library's
   * base adapters package; each call creates a new list and a new mapper object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The class is named by its full package because its simple name, DataBinderMapperImpl, is the
    // same as this class's and would otherwise refer to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding-variable names; as a nested class, its static block runs on first access to
   * sKeys, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 4 matches the four puts below, whose keys are the consecutive ids 0 to 3.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is named "_all"; ids 1 to 3 carry the variable names handler, itemModel and
      // serviceData.
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "itemModel");
      sKeys.put(3, "serviceData");
    }
  }

  /**
   * Holder for the tag to layout-id map; its static block runs the first time getLayoutId reaches
   * sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 129 counts 125 layouts plus 4 extra variant tags: two for activity_location_search
     * and one each for layout_price_cell and layout_service_price_cell. HashMap rounds 129 up to a
     * 256-slot table whose resize threshold at the default 0.75 load factor is 192, so the 129
     * puts cause no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(129);

    static {
      // Keys are the exact root tag strings the switch in getDataBinder compares against, and
      // values are R.layout ids, the reverse direction of INTERNAL_LAYOUT_ID_LOOKUP; a tag
      // accepted by a switch case but missing here makes getLayoutId return 0 for it.
      sKeys.put("layout/acne_mid_series_login_0", R.layout.acne_mid_series_login);
      sKeys.put("layout/activity_acne_facial_series_0", R.layout.activity_acne_facial_series);
      sKeys.put("layout/activity_acne_facial_series_restrictions_0", R.layout.activity_acne_facial_series_restrictions);
      sKeys.put("layout/activity_afs_mid_series_0", R.layout.activity_afs_mid_series);
      sKeys.put("layout/activity_afsextension_series_0", R.layout.activity_afsextension_series);
      sKeys.put("layout/activity_appointment_booked_0", R.layout.activity_appointment_booked);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_confirm_info_0", R.layout.activity_confirm_info);
      sKeys.put("layout/activity_create_account_0", R.layout.activity_create_account);
      sKeys.put("layout/activity_datetime_selection_new_0", R.layout.activity_datetime_selection_new);
      sKeys.put("layout/activity_delete_my_account_0", R.layout.activity_delete_my_account);
      sKeys.put("layout/activity_filters_0", R.layout.activity_filters);
      sKeys.put("layout/activity_force_update_0", R.layout.activity_force_update);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_give_us_call_0", R.layout.activity_give_us_call);
      sKeys.put("layout/activity_join_wait_list_book_0", R.layout.activity_join_wait_list_book);
      sKeys.put("layout/activity_join_wait_list_login_0", R.layout.activity_join_wait_list_login);
      sKeys.put("layout/activity_lets_talk_time_0", R.layout.activity_lets_talk_time);
      // Three tags, one value: whichever folder the root came from, getLayoutId gives the shared
      // id, and getDataBinder then reads the tag again to pick the variant binding.
      sKeys.put("layout/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout-sw720dp/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout-sw600dp/activity_location_search_0", R.layout.activity_location_search);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_login_afterpickup_0", R.layout.activity_login_afterpickup);
      sKeys.put("layout/activity_maps_0", R.layout.activity_maps);
      sKeys.put("layout/activity_massage_pref_sum_about_you_0", R.layout.activity_massage_pref_sum_about_you);
      sKeys.put("layout/activity_massage_pref_summery_0", R.layout.activity_massage_pref_summery);
      sKeys.put("layout/activity_massage_pressure_0", R.layout.activity_massage_pressure);
      sKeys.put("layout/activity_me_before_0", R.layout.activity_me_before);
      sKeys.put("layout/activity_my_account_profile_provider_0", R.layout.activity_my_account_profile_provider);
      sKeys.put("layout/activity_my_appointments_0", R.layout.activity_my_appointments);
      sKeys.put("layout/activity_partial_match_activity_0", R.layout.activity_partial_match_activity);
      sKeys.put("layout/activity_payment_web_view_0", R.layout.activity_payment_web_view);
      sKeys.put("layout/activity_personalize_massage_pref_0", R.layout.activity_personalize_massage_pref);
      sKeys.put("layout/activity_personalize_your_massage_0", R.layout.activity_personalize_your_massage);
      sKeys.put("layout/activity_provide_email_0", R.layout.activity_provide_email);
      sKeys.put("layout/activity_registration_success_0", R.layout.activity_registration_success);
      sKeys.put("layout/activity_review_then_book_0", R.layout.activity_review_then_book);
      sKeys.put("layout/activity_service_terms_accepted_0", R.layout.activity_service_terms_accepted);
      sKeys.put("layout/activity_services_0", R.layout.activity_services);
      sKeys.put("layout/activity_sortappts_0", R.layout.activity_sortappts);
      sKeys.put("layout/activity_specific_provider_0", R.layout.activity_specific_provider);
      sKeys.put("layout/activity_verify_account_0", R.layout.activity_verify_account);
      sKeys.put("layout/activity_view_restrictions_0", R.layout.activity_view_restrictions);
      sKeys.put("layout/activity_you_time_made_better_0", R.layout.activity_you_time_made_better);
      sKeys.put("layout/all_appts_cell_0", R.layout.all_appts_cell);
      sKeys.put("layout/app_update_popup_0", R.layout.app_update_popup);
      sKeys.put("layout/back_bottom_layout_0", R.layout.back_bottom_layout);
      sKeys.put("layout/bottom_layout_0", R.layout.bottom_layout);
      sKeys.put("layout/calendar_item_0", R.layout.calendar_item);
      sKeys.put("layout/category_info_activity_0", R.layout.category_info_activity);
      sKeys.put("layout/category_item_0", R.layout.category_item);
      sKeys.put("layout/custom_calender_lyt_0", R.layout.custom_calender_lyt);
      sKeys.put("layout/dashboard_new_0", R.layout.dashboard_new);
      sKeys.put("layout/dashboard_tab_ui_0", R.layout.dashboard_tab_ui);
      sKeys.put("layout/delete_list_points_layout_0", R.layout.delete_list_points_layout);
      sKeys.put("layout/enchancements_invalid_cell_0", R.layout.enchancements_invalid_cell);
      sKeys.put("layout/enhancements_cell_0", R.layout.enhancements_cell);
      sKeys.put("layout/error_no_location_0", R.layout.error_no_location);
      sKeys.put("layout/feed_back_layout_0", R.layout.feed_back_layout);
      sKeys.put("layout/focus_areas_cell_0", R.layout.focus_areas_cell);
      sKeys.put("layout/fragment_focus_areas_massage_pref_0", R.layout.fragment_focus_areas_massage_pref);
      sKeys.put("layout/fragment_health_0", R.layout.fragment_health);
      sKeys.put("layout/fragment_ma_profile_0", R.layout.fragment_ma_profile);
      sKeys.put("layout/fragment_ma_providers_0", R.layout.fragment_ma_providers);
      sKeys.put("layout/fragment_previous_appts_0", R.layout.fragment_previous_appts);
      sKeys.put("layout/fragment_reason_for_visit_0", R.layout.fragment_reason_for_visit);
      sKeys.put("layout/fragment_upcoming_appts_0", R.layout.fragment_upcoming_appts);
      sKeys.put("layout/image_upload_0", R.layout.image_upload);
      sKeys.put("layout/invalid_enchacements_0", R.layout.invalid_enchacements);
      sKeys.put("layout/layout_bottom_btns_0", R.layout.layout_bottom_btns);
      sKeys.put("layout/layout_email_in_use_0", R.layout.layout_email_in_use);
      sKeys.put("layout/layout_hours_cell_0", R.layout.layout_hours_cell);
      sKeys.put("layout/layout_layer_0", R.layout.layout_layer);
      sKeys.put("layout/layout_no_appts_0", R.layout.layout_no_appts);
      sKeys.put("layout/layout_non_member_0", R.layout.layout_non_member);
      sKeys.put("layout/layout_price_cell_0", R.layout.layout_price_cell);
      // Second tag for layout_price_cell, mapped to the same id as its default-folder entry above.
      sKeys.put("layout-sw720dp/layout_price_cell_0", R.layout.layout_price_cell);
      sKeys.put("layout/layout_register_error_0", R.layout.layout_register_error);
      sKeys.put("layout/layout_review_cell_0", R.layout.layout_review_cell);
      sKeys.put("layout/layout_service_price_cell_0", R.layout.layout_service_price_cell);
      // Second tag for layout_service_price_cell; both of its entries return the same id.
      sKeys.put("layout-sw720dp/layout_service_price_cell_0", R.layout.layout_service_price_cell);
      sKeys.put("layout/layout_waitlist_appts_0", R.layout.layout_waitlist_appts);
      sKeys.put("layout/layout_warning_locations_0", R.layout.layout_warning_locations);
      sKeys.put("layout/location_cell_0", R.layout.location_cell);
      sKeys.put("layout/location_details_0", R.layout.location_details);
      sKeys.put("layout/login_common_0", R.layout.login_common);
      sKeys.put("layout/login_middle_dashboard_0", R.layout.login_middle_dashboard);
      sKeys.put("layout/login_well_keep_book_0", R.layout.login_well_keep_book);
      sKeys.put("layout/map_location_selection_0", R.layout.map_location_selection);
      sKeys.put("layout/maps_dd_0", R.layout.maps_dd);
      sKeys.put("layout/massage_pressure_activity_0", R.layout.massage_pressure_activity);
      sKeys.put("layout/massagetype_item_0", R.layout.massagetype_item);
      sKeys.put("layout/middle_dashboard_0", R.layout.middle_dashboard);
      sKeys.put("layout/next_available_dates_layout_0", R.layout.next_available_dates_layout);
      sKeys.put("layout/no_data_0", R.layout.no_data);
      sKeys.put("layout/options_item_0", R.layout.options_item);
      sKeys.put("layout/password_validation_lyt_0", R.layout.password_validation_lyt);
      sKeys.put("layout/passwords_dont_match_lyt_0", R.layout.passwords_dont_match_lyt);
      sKeys.put("layout/previous_dashboard_item_0", R.layout.previous_dashboard_item);
      sKeys.put("layout/quiz_congrts_inclu_0", R.layout.quiz_congrts_inclu);
      sKeys.put("layout/quiz_item_0", R.layout.quiz_item);
      sKeys.put("layout/quiz_list_activity_0", R.layout.quiz_list_activity);
      sKeys.put("layout/recomanded_data_0", R.layout.recomanded_data);
      sKeys.put("layout/restrictions_layout_terms_0", R.layout.restrictions_layout_terms);
      sKeys.put("layout/rv_item_appt_summary_0", R.layout.rv_item_appt_summary);
      sKeys.put("layout/rv_item_do_you_apply_to_you_0", R.layout.rv_item_do_you_apply_to_you);
      sKeys.put("layout/rv_item_focus_on_0", R.layout.rv_item_focus_on);
      sKeys.put("layout/rv_item_health_conditions_0", R.layout.rv_item_health_conditions);
      sKeys.put("layout/rv_item_how_can_we_help_0", R.layout.rv_item_how_can_we_help);
      sKeys.put("layout/rv_item_lifestyles_0", R.layout.rv_item_lifestyles);
      sKeys.put("layout/rv_item_options_0", R.layout.rv_item_options);
      sKeys.put("layout/rv_item_pressure_0", R.layout.rv_item_pressure);
      sKeys.put("layout/rv_item_providers_0", R.layout.rv_item_providers);
      sKeys.put("layout/rv_item_recommended_0", R.layout.rv_item_recommended);
      sKeys.put("layout/rv_item_services_0", R.layout.rv_item_services);
      sKeys.put("layout/rv_item_services_with_time_0", R.layout.rv_item_services_with_time);
      sKeys.put("layout/rv_item_special_considerations_0", R.layout.rv_item_special_considerations);
      sKeys.put("layout/rv_item_sub_menu_0", R.layout.rv_item_sub_menu);
      sKeys.put("layout/rv_item_time_0", R.layout.rv_item_time);
      sKeys.put("layout/rv_item_you_time_0", R.layout.rv_item_you_time);
      sKeys.put("layout/terms_accept_layout_0", R.layout.terms_accept_layout);
      sKeys.put("layout/terms_list_cell_0", R.layout.terms_list_cell);
      sKeys.put("layout/top_bar_0", R.layout.top_bar);
      sKeys.put("layout/upcoming_dashboard_item_0", R.layout.upcoming_dashboard_item);
      sKeys.put("layout/verify_missing_layout_0", R.layout.verify_missing_layout);
      sKeys.put("layout/waiting_list_item_0", R.layout.waiting_list_item);
      sKeys.put("layout/webviewload_0", R.layout.webviewload);
      // Last entry; all 129 keys are distinct strings, so no put overwrites another and the map
      // ends with 129 entries.
      sKeys.put("layout/wellness_service_cell_0", R.layout.wellness_service_cell);
    }
  }
}
