/*
 * Shows the confirmation screen after a booking and resets the stored booking-flow state so a new
 * booking starts fresh. onCreate reads the booked services and selected locations from
 * AppSPManager, groups the services by calendar day, and passes that grouping to
 * AppointmentBookedAdapter through updateAppointmentsUI. Two network calls start from onCreate:
 * the what-to-expect links, whose callback rebuilds the adapter with the fetched list, and the
 * promotion banner, which fills the membership card. The music and talk toggles keep their state
 * in their view tags, and every tap sends both values to the server. Back and "book another" clear
 * the remaining booking state and restart at the location search screen.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.fenvarix.massageenvy.constants.Keys
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityAppointmentBookedBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.massage_preference_summery.activity.PersonalizeYourMassageActivity
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response.ResultsItem
import com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response.WhatToExpectResponse
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Response

/**
 * The fields are filled in onCreate before the first updateAppointmentsUI call; only
 * whatToExpectList is replaced later, from a network callback.
 */
class AppointmentBookedActivity : BaseActivity() {
  private lateinit var appointmentBookedBinding: ActivityAppointmentBookedBinding
  private var bookingSuccessMessage: String? = null
  /**
   * Booked services from AppSPManager.getBookingFlow. Each value carries the selected slot that
   * the loops in onCreate read.
   */
  private var bookingFlowMap: Map<String, SelectedDataVO> = mutableMapOf()
  /**
   * Location name to (day string to bookings). Every location key is given the same
   * eachDaysBookingsMap instance.
   */
  private val reviewBookingOrderFlowMap: HashMap<String, HashMap<String, ArrayList<SelectedDataVO>>> = HashMap()
  /**
   * Day string in yyyy-MM-dd form to the services booked that day. Its keys and values are what
   * the adapter shows.
   */
  private var eachDaysBookingsMap: HashMap<String, ArrayList<SelectedDataVO>> = HashMap()
  private val selectedServicesItems: ArrayList<SelectedDataVO> = ArrayList()
  /**
   * Sets drop duplicates: several services at one location, or on one day, give a single entry.
   */
  private val locationsSet: MutableSet<String> = HashSet()
  private val datesSet: MutableSet<String> = HashSet()
  /**
   * Raw startDateTime strings in booking-flow order, passed to the adapter unformatted.
   */
  private val datesList: ArrayList<String> = ArrayList()
  /**
   * Sum of selectedSlot.price over the booking flow.
   */
  private var totalPrice = 0
  /**
   * Set to the locationId of the first saved location.
   */
  private var clinicId: String? = null
  private var selectedLocationsStr: String? = null
  /**
   * locationId to LocationsVO, used to resolve the clinic of the first booked service. When a
   * locationId repeats, the later entry wins.
   */
  private val selectedLocationsMap = HashMap<String, LocationsVO>()
  private var selectedLocationsList: MutableList<LocationsVO>? = ArrayList()
  private var selectedLocation: LocationsVO? = null
  private var isMassageServicePresent: Boolean = false
  /**
   * Empty until the what-to-expect call succeeds.
   */
  private var whatToExpectList: List<ResultsItem> = ArrayList()
  /**
   * From the intent extras; it may hold several ids separated by commas, which the preference
   * calls split.
   */
  private var appointmentId = ""

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Content container from the base layout; the binding below inflates into it with attachToRoot
    // set to true.
    val parent = findViewById<LinearLayout>(R.id.contentLayout)
    // Tied to this activity's lifecycle, so the callback replaces the default back behaviour while
    // the activity is started.
    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    topHide()
    bookTopSelection(Keys.bookProgress)
    baseBinding.topLayout.topBarLyt.visibility = View.GONE
    // Clears flags and cached responses from the booking flow that just finished, so the next flow
    // does not resume from them.
    AppSPManager.saveBooleanValue(
      this,
      "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
      false
    )
    AppSPManager.saveBooleanValue(
      this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false
    )
    AppSPManager.saveBooleanValue(this, "IS_MILESTONE_OPTIONS_CLICKED", false)
    AppSPManager.saveIntValue(this, "lastScreen", 0)
    AppSPManager.saveStringData(this, "selectedLocationIds", "")
    AppSPManager.saveStringData(this, "apptsUpPrevResponse", "")
    AppSPManager.saveStringData(this, "serviceMenuResponse", "")
    AppSPManager.saveStringData(this, "lastSearchZipCode", "")
    AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
    AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")
    appointmentBookedBinding = DataBindingUtil.inflate(
      LayoutInflater.from(this),
      R.layout.activity_appointment_booked,
      parent, true
    )
    // Must be read before the grouping loops below, which iterate this map.
    bookingFlowMap = AppSPManager.getBookingFlow(this)
    // Asynchronous. When it succeeds, its callback calls updateAppointmentsUI again with the
    // fetched links.
    getWhatToEcpectLinksAPI()
    // A missing key gives "". If there are no extras, bookingSuccessMessage stays null and
    // appointmentId stays "".
    intent?.extras?.apply {
      bookingSuccessMessage = getString("SuccessMessage", "")
      appointmentId = getString("appointmentId", "")
    }
    appointmentBookedBinding.bookedMessageTv.text = bookingSuccessMessage
    appointmentBookedBinding.thingsToKnowTv.setOnClickListener {
      showHideBookingMessage()
    }
    appointmentBookedBinding.arrowIv.setOnClickListener {
      showHideBookingMessage()
    }
    // Gson returns null for a null or empty string, so the null check below covers the case where
    // no locations were stored.
    selectedLocationsStr =
      AppSPManager.getStringData(this@AppointmentBookedActivity, AppSPManager.obSelectLocations)
    val selectedLocationsGson = Gson()
    val selectedLocationsType: Type = object : TypeToken<List<LocationsVO?>?>() {}.type
    selectedLocationsList = selectedLocationsGson.fromJson(selectedLocationsStr, selectedLocationsType)
    if (selectedLocationsList!=null && selectedLocationsList?.isNotEmpty() == true) {
      // Only index 0 can set clinicId. Every entry goes into selectedLocationsMap, keyed by its
      // locationId.
      selectedLocationsList!!.forEachIndexed { index, _ ->
        if(TextUtils.isEmpty(clinicId) && index == 0){
          clinicId = selectedLocationsList?.get(index)?.locationId
        }
        selectedLocationsMap[selectedLocationsList!![index].locationId] =
          selectedLocationsList!![index]
      }
    }

    // Clears the quiz map, the booking flow and the cached ids, then runs the back callback, which
    // clears more state and opens the location search.
    appointmentBookedBinding.bookAnotherBtn.setOnClickListener {
      AppSPManager.saveQuizMap(
        this@AppointmentBookedActivity,
        hashMapOf()
      )
      AppSPManager.saveBookingFlow(
        this@AppointmentBookedActivity, hashMapOf()
      )
      AppSPManager.saveStringData(this@AppointmentBookedActivity, "selectedLocationIds", "")
      AppSPManager.saveStringData(this@AppointmentBookedActivity, "serviceMenuResponse", "")
      MassageEnvyApplication.addEvent("id_book_another_appt", "Book another appointment button selected")
      onBackPressedCallback.handleOnBackPressed()
    }
    // Each service must have a non-null locationName and startDateTime, or the !! assertions
    // throw. Example: two services on one day and one on another give datesSet of size 2 and
    // datesList of size 3.
    bookingFlowMap.keys.forEach { key ->
      selectedServicesItems.add(bookingFlowMap[key]!!)
      totalPrice += bookingFlowMap[key]!!.selectedSlot.price
      locationsSet.add(bookingFlowMap[key]!!.selectedSlot.locationName!!)
      datesSet.add(
        getFormattedDate(
          bookingFlowMap[key]!!.selectedSlot.startDateTime
        )
      )
      datesList.add(bookingFlowMap[key]!!.selectedSlot.startDateTime!!)
    }
    // Every location gets the same day map. Each day's list comes from
    // getSelectedDaysAppointmentDetails, which filters by date alone, so a day's list holds that
    // day's services from all locations.
    locationsSet.forEach { locationNamesKey ->
      if (datesSet.isNotEmpty()) {
        datesSet.forEach { datesKey ->
          eachDaysBookingsMap[datesKey] = getSelectedDaysAppointmentDetails(datesKey)
          reviewBookingOrderFlowMap[locationNamesKey] = eachDaysBookingsMap
        }
      }
    }
    // Logging only. The reassignment puts back the same instance that was stored for every
    // location.
    reviewBookingOrderFlowMap.keys.forEach { locationNamesKey ->
      Log.i(
        "!@#$%", "locationName: ---> " + locationNamesKey
      )
      eachDaysBookingsMap = reviewBookingOrderFlowMap[locationNamesKey]!!
      eachDaysBookingsMap.keys.forEach {
        Log.v(
          "!@#$%", "date: ---> " + it
        )
        eachDaysBookingsMap[it]!!.forEachIndexed { _, selectedDataVO ->
          Log.d(
            "!@#$%", "getServiceName: ---> " + selectedDataVO.selectedSlot.serviceName
          )
        }
      }
    }

    // The offering code "MA" is matched case-insensitively. The return@forEachIndexed only ends
    // the current iteration of the loop.
    selectedServicesItems.forEachIndexed { index, selectedDataVO ->
      if ("MA".equals(selectedDataVO.serviceOfferingCode, ignoreCase = true)) {
        isMassageServicePresent = true
        return@forEachIndexed
      }
    }
    // Both branches hide the personalize layout and the preferences text; only the first also
    // hides the card view.
    if(isMassageServicePresent){
      appointmentBookedBinding.personalizeMassageLyt.visibility = View.GONE
      appointmentBookedBinding.personalizeMassageCardView.visibility = View.GONE
      appointmentBookedBinding.personalPreferencesTv.visibility = View.GONE
    }else{
      appointmentBookedBinding.personalizeMassageLyt.visibility = View.GONE
      appointmentBookedBinding.personalPreferencesTv.visibility = View.GONE
    }
    // The location of the first booked service, looked up by its clinicId. It is null when that
    // clinic is not among the saved locations.
    if(selectedServicesItems.size > 0){
      selectedLocation = selectedLocationsMap[selectedServicesItems[0].selectedSlot.clinicId]
    }
    // Builds the list with whatever whatToExpectList holds at this point; the links callback
    // builds it again later.
    updateAppointmentsUI()
    getPromotionBanner()
    // The tag holds "true" or "false". String.toBoolean is true only for "true" ignoring case, so
    // any other tag value counts as unselected. Each tap flips the state, swaps the icon, then
    // sends both toggles.
    appointmentBookedBinding.iLikeMusicLyt.setOnClickListener {
      val isLikeMusicSelected = appointmentBookedBinding.iLikeMusicLyt.tag.toString()
      if (!isLikeMusicSelected.toBoolean()) {
        MassageEnvyApplication.addEvent("id_like_music", "I like music button selected")
        appointmentBookedBinding.iLikeMusicLyt.tag = "true"
        appointmentBookedBinding.iLikeMusicCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
      } else {
        MassageEnvyApplication.addEvent("id_like_music", "I like music button unselected")
        appointmentBookedBinding.iLikeMusicLyt.tag = "false"
        appointmentBookedBinding.iLikeMusicCheckUnCheckIv.setImageResource(R.drawable.gray_circle)
      }
      personalPreferencesSaveAPI()
    }
    appointmentBookedBinding.iLikeToTalkLyt.setOnClickListener {
      val iLikeToTalkSelected = appointmentBookedBinding.iLikeToTalkLyt.tag.toString()
      if (!iLikeToTalkSelected.toBoolean()) {
        MassageEnvyApplication.addEvent("id_like_talk", "I like to talk button selected")
        appointmentBookedBinding.iLikeToTalkLyt.tag = "true"
        appointmentBookedBinding.iLikeToTalkCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
      } else {
        MassageEnvyApplication.addEvent("id_like_talk", "I like to talk button unselected")
        appointmentBookedBinding.iLikeToTalkLyt.tag = "false"
        appointmentBookedBinding.iLikeToTalkCheckUnCheckIv.setImageResource(R.drawable.gray_circle)
      }
      personalPreferencesSaveAPI()
    }
    // Sets PersonalizeYourMassageActivity's static flags before launching it, so that screen opens
    // on the reason-for-visit step for these appointment ids.
    appointmentBookedBinding.personalizeMassageLyt.setOnClickListener {
      MassageEnvyApplication.addEvent("id_personalize_massage", "Personalize your massage button selected")

      PersonalizeYourMassageActivity.isFocusAreaSelected = false
      PersonalizeYourMassageActivity.isHealthSelected = false
      PersonalizeYourMassageActivity.isReasonForVisitSelected = true
      startActivity(
          Intent(
            this@AppointmentBookedActivity,
            PersonalizeYourMassageActivity::class.java
          ).putExtra("appointmentId",appointmentId)
        )
    }
  }


  /**
   * toJsonTree turns the string array into a JSON array of strings, e.g. ["12","13"].
   */
  private fun getJsonArrayFromCommaString(jsonArrayStr:Array<String>): JsonArray {

    // Convert the string array into a JsonArray using Gson
    val gson = Gson()
    return gson.toJsonTree(jsonArrayStr).asJsonArray
  }

  /**
   * POSTs the appointment ids to the preferences URL with the customer id appended. dropLastWhile
   * removes trailing empty entries, e.g. "12,13," gives ["12","13"]. An id without a comma is sent
   * as a one-element array, including the empty string.
   */
  private fun personalPreferencesGetAPI() {
    val url: String = Urls.personalPreferences + "/" + AppSPManager.getStringData(this,AppSPManager.id)
    val js = JsonObject()
    if(appointmentId.contains(",")){
      val stringArray = appointmentId.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
      js.add("appointmentIds", getJsonArrayFromCommaString(stringArray))
    }else{
      js.add("appointmentIds", getJsonArrayFromCommaString(arrayOf(appointmentId)))
    }
    getApiManager().postMethod(url,true,js,object : ApiResponseInterface{
      override fun isSuccess(response: Response<JsonObject>) {
        if (response.code() == 200) {
          val jsonObject = response.body()
          // Each non-null result equal to "music" or "talk", ignoring case, turns that toggle on.
          // Toggles not named in the results are left as they are.
          if (jsonObject!=null && jsonObject.has("dataContent") && jsonObject.get("dataContent").isJsonObject && jsonObject.get(
              "dataContent"
            ).asJsonObject.has("results")
          ) {
            val results = jsonObject.get("dataContent").asJsonObject["results"].asJsonArray
            if (!results.isJsonNull) {
              if (results.size() > 0) {
                for (i in 0 until results.size()) {
                  if (!results[i].isJsonNull) {
                    if ("music".equals(results[i].asString, ignoreCase = true)) {
                      appointmentBookedBinding.iLikeMusicLyt.tag = "true"
                      appointmentBookedBinding.iLikeMusicCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
                    } else if ("talk".equals(results[i].asString, ignoreCase = true)) {
                      appointmentBookedBinding.iLikeToTalkLyt.tag = "true"
                      appointmentBookedBinding.iLikeToTalkCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
                    }
                  }
                }
              }
            }
          }
          else{
            // When the response has no dataContent.results object, both toggles are turned on and
            // sent to the server.
            appointmentBookedBinding.iLikeToTalkLyt.tag = "true"
            appointmentBookedBinding.iLikeToTalkCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
            appointmentBookedBinding.iLikeMusicLyt.tag = "true"
            appointmentBookedBinding.iLikeMusicCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
            personalPreferencesSaveAPI()
          }
        }
      }

      // Failures are only logged; the toggles keep their current state.
      override fun isError(errorCode: String) {
        Log.d("Error Get Personal", "Error")
      }
    })
  }

  /**
   * Maps the two toggles to a comma string, then to an array: both on gives ["music","talk"],
   * music only gives ["music"], neither gives [""]. The initial "music,talk" is overwritten in
   * every branch.
   */
  private fun personalPreferencesSaveAPI() {
    val iLikesMusic = appointmentBookedBinding.iLikeMusicLyt.tag.toString().toBoolean()
    val iLikeToTalk = appointmentBookedBinding.iLikeToTalkLyt.tag.toString().toBoolean()
    var personalValue = "music,talk"
    if (iLikesMusic && iLikeToTalk) {
      personalValue = "music,talk"
    } else if (iLikesMusic) {
      personalValue = "music"
    } else if (iLikeToTalk) {
      personalValue = "talk"
    } else{
      personalValue = ""
    }
    val js = JsonObject()

    if(personalValue.contains(",")){
      val stringArray = personalValue.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
      js.add("personalValue", getJsonArrayFromCommaString(stringArray))
    }else{
      js.add("personalValue", getJsonArrayFromCommaString(arrayOf(personalValue)))
    }
    // The customer id comes from AppSPManager, and the appointment ids are split the same way as
    // in the get call.
    js.addProperty("customerId", AppSPManager.getStringData(this@AppointmentBookedActivity,AppSPManager.id))
    if(appointmentId.contains(",")){
      val stringArray = appointmentId.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
      js.add("appointmentIds", getJsonArrayFromCommaString(stringArray))
    }else{
      js.add("appointmentIds", getJsonArrayFromCommaString(arrayOf(appointmentId)))
    }
    // On success, values echoed in results turn their toggles on. This callback never turns a
    // toggle off.
    getApiManager().postMethod(Urls.personalPreferencesSave,true,js,object : ApiResponseInterface{
      override fun isSuccess(response: Response<JsonObject>) {
        if (response.code() == 200) {
          val jsonObject = response.body()
          if (jsonObject!=null && jsonObject.has("dataContent") && jsonObject.get("dataContent").isJsonObject && jsonObject.get(
              "dataContent"
            ).asJsonObject.has(
              "results"
            )
          ) {
            val results = jsonObject.get("dataContent").asJsonObject["results"].asJsonArray
            if (!results.isJsonNull) {
              if (results.size() > 0) {
                for (i in 0 until results.size()) {
                  if (!results[i].isJsonNull) {
                    if ("music".equals(results[i].asString, ignoreCase = true)) {
                      appointmentBookedBinding.iLikeMusicLyt.tag = "true"
                      appointmentBookedBinding.iLikeMusicCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
                    } else if ("talk".equals(results[i].asString, ignoreCase = true)) {
                      appointmentBookedBinding.iLikeToTalkLyt.tag = "true"
                      appointmentBookedBinding.iLikeToTalkCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
                    }
                  }
                }
              }
            }
          }
        }
      }

      override fun isError(errorCode: String) {
        Log.d("Error Get Personal", "Error")
      }
    })
  }

  /**
   * Enabled from construction, so it handles back presses. It empties the cached service menu,
   * location ids, flags and booking flow, opens LocationSearchActivity, then finishAffinity
   * finishes this activity and the ones below it in the task with the same affinity.
   */
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      AppSPManager.saveStringData(this@AppointmentBookedActivity, "serviceMenuResponse", "")
      AppSPManager.saveStringData(this@AppointmentBookedActivity, "selectedLocationIds", "")
      AppSPManager.saveBooleanValue(
        this@AppointmentBookedActivity,
        "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false
      )
      AppSPManager.saveBooleanValue(this@AppointmentBookedActivity, "IS_MILESTONE_OPTIONS_CLICKED", false)
      AppSPManager.saveBookingFlow(
        this@AppointmentBookedActivity, hashMapOf()
      )
      startActivity(
        Intent(
          this@AppointmentBookedActivity,
          com.fenvarix.massageenvy.location.LocationSearchActivity::class.java
        )
      )
      finishAffinity()
    }
  }

  /**
   * Removing the callback and unbinding release this activity's dispatcher registration and
   * binding listeners.
   */
  override fun onDestroy() {
    super.onDestroy()
    onBackPressedCallback.remove()
    appointmentBookedBinding.unbind()
  }

  /**
   * A new adapter is created on each call and replaces the previous one. The key set passed is a
   * view of eachDaysBookingsMap's keys, not a copy.
   */
  private fun updateAppointmentsUI() {
    appointmentBookedBinding.datesLocationsApptsRv.layoutManager =
      LinearLayoutManager(this@AppointmentBookedActivity)

    val reviewBookingOrderFlowMapKeys = eachDaysBookingsMap.keys
    appointmentBookedBinding.datesLocationsApptsRv.adapter = AppointmentBookedAdapter(
      this@AppointmentBookedActivity, eachDaysBookingsMap,
      reviewBookingOrderFlowMapKeys, datesList,
      selectedLocation, whatToExpectList
    )
  }

  /**
   * The body is parsed into WhatToExpectResponse. Only when dataContent and results are both
   * present does the list get replaced and the adapter rebuilt; errors are ignored.
   */
  private fun getWhatToEcpectLinksAPI() {
    val url = Urls.getWhatToExpectLinks()
    getApiManager().getMethod(url, true, object : ApiResponseInterface {
      override fun isSuccess(response: Response<JsonObject>) {
        if (response.code() == 200) {
          val res = response.body()
          Log.i("%%%%%%%%%%", "WhatToExpect_isSuccess: -----> $res")
          val resultsListType: Type = object : TypeToken<WhatToExpectResponse?>() {}.type
          val parsedData: WhatToExpectResponse? =
            Gson().fromJson(res, resultsListType)

          if (parsedData != null) {
            if (parsedData.dataContent != null) {
              if (parsedData.dataContent!!.results != null) {
                whatToExpectList = parsedData.dataContent!!.results!!
                updateAppointmentsUI()
              }
            }
          }
        }
      }

      override fun isError(errorCode: String) {

      }

    })
  }

  /**
   * Runs on every resume, so returning from the personalize screen shows whether answers were
   * saved there.
   */
  override fun onResume() {
    super.onResume()
    MassageEnvyApplication.screenName(this@AppointmentBookedActivity, "ThankYou")
      autoCheckPersonalizeYouMassageOption()
  }

  /**
   * Reads four stored JSON arrays of answers. The personalize option is checked when any of them
   * parses to a non-empty list; null or empty strings parse to null and count as no answers.
   */
  private fun autoCheckPersonalizeYouMassageOption() {
    val reasonsForVst = AppSPManager.getStringData(this, AppSPManager.reasonForVisit)
    val personalizeOptionsListType = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
    var selectedReasonOptions = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(reasonsForVst, personalizeOptionsListType)

    val focusAreaStr = AppSPManager.getStringData(this, AppSPManager.focusAreaSelection)
    val focusAreaListType = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
    var selectedFocusAreaOptions = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(focusAreaStr, focusAreaListType)

    val healthConditionStr = AppSPManager.getStringData(this, AppSPManager.healthCondition)
    val healthConditionListType = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
    var selectedHealthOptions = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(healthConditionStr, healthConditionListType)

    val healthLifeStyleStr = AppSPManager.getStringData(this, AppSPManager.healthLifeStyle)
    val healthLifeStyleListType = object : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}.type
    var selectedHealthLifeStyleOptions = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(healthLifeStyleStr, healthLifeStyleListType)


    if (selectedReasonOptions != null && selectedReasonOptions.isNotEmpty() || (selectedFocusAreaOptions != null && selectedFocusAreaOptions.isNotEmpty()) || (selectedHealthOptions != null && selectedHealthOptions.isNotEmpty()) || (selectedHealthLifeStyleOptions != null && selectedHealthLifeStyleOptions.isNotEmpty())){
      appointmentBookedBinding.personalizeMassageLyt.tag = "true"
      appointmentBookedBinding.personalizeCheckUnCheckIv.setImageResource(R.drawable.pressure_check)
    } else{
      appointmentBookedBinding.personalizeMassageLyt.tag = "false"
      appointmentBookedBinding.personalizeCheckUnCheckIv.setImageResource(R.drawable.gray_circle)
    }
  }

  /**
   * Toggles the success message and points the arrow to match: down when hidden, up when shown.
   */
  private fun showHideBookingMessage() {
    if (appointmentBookedBinding.bookedMessageTv.visibility == View.VISIBLE) {
      appointmentBookedBinding.bookedMessageTv.visibility = View.GONE
      appointmentBookedBinding.arrowIv.setImageResource(R.drawable.recent_appts_arrow_down)
    } else {
      appointmentBookedBinding.bookedMessageTv.visibility = View.VISIBLE
      appointmentBookedBinding.arrowIv.setImageResource(R.drawable.up_arrow)
    }
  }

  /**
   * Linear scan of selectedServicesItems for each day. A service is kept when its formatted start
   * date equals the given day string, compared ignoring case.
   */
  private fun getSelectedDaysAppointmentDetails(date: String): ArrayList<SelectedDataVO>{
    val eachDaysBookingsList: ArrayList<SelectedDataVO> = ArrayList()
    selectedServicesItems.forEachIndexed { index, selectedDataVO ->
      if(date.equals(getFormattedDate(selectedServicesItems[index].selectedSlot.startDateTime), true)){
        eachDaysBookingsList.add(selectedServicesItems[index])
        Log.v(
          "!@#$%", "date: ---> " + date
        )
      }
    }
    return eachDaysBookingsList
  }

  /**
   * Reduces a start time in yyyy-MM-dd'T'HH:mm form to its yyyy-MM-dd part, so two slots on the
   * same day at different hours give the same key. DateFormat.parse reads from the start of the
   * text and need not use all of it, so trailing seconds or a zone still parse. Null, empty or
   * unparsable input gives "".
   */
  private fun getFormattedDate(date: String?): String {
    var formattedDate = ""
    if (!TextUtils.isEmpty(date)) {
      var sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
      var d: Date? = null
      try {
        d = sdf.parse(date)
      } catch (e: ParseException) {
        e.printStackTrace()
      }
      sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
      if (d != null) formattedDate = sdf.format(d)
    }
    return formattedDate
  }

  /**
   * GETs the promotion for the customer id appended to the URL. All six fields are read before any
   * view changes, so a missing window, image, icon or cta object throws into the catch block and
   * leaves the banner untouched.
   */
  private fun getPromotionBanner() {
    val url: String =
      Urls.promoFinalPage + AppSPManager.getStringData(this, AppSPManager.id)
    getApiManager().getMethod(url, true, object : ApiResponseInterface {
      override fun isSuccess(response: Response<JsonObject>) {
        try {
          if (response.code() == 200) {
            val responseDataObj = response.body()
            if (responseDataObj != null) {
              if (responseDataObj.has("dataContent") && !responseDataObj.get("dataContent").isJsonNull) {
                val dataContentObj =
                  responseDataObj.getAsJsonObject("dataContent")
                val titleStr =
                  dataContentObj.getAsJsonObject("window").get("title").asString
                val teaserStr =
                  dataContentObj.getAsJsonObject("window").get("teaser").asString
                val imageSrcIconStr =
                  dataContentObj.getAsJsonObject("image").get("src").asString
                val iconSrcIconStr =
                  dataContentObj.getAsJsonObject("icon").get("src").asString
                val btnLink =
                  dataContentObj.getAsJsonObject("cta").get("url").asString
                val btnTitle =
                  dataContentObj.getAsJsonObject("cta").get("title").asString
                appointmentBookedBinding.becomeAMemberTv.text = btnTitle
                appointmentBookedBinding.freeMonthlyServiceEnhancementsTv.text = titleStr
                appointmentBookedBinding.freeMonthlyServiceEnhancementsDescTv.text = teaserStr
                // The choice between loaders is a substring check. A .png, .jpg or .jpeg URL goes
                // through plain Glide with disk and memory caching off; any other URL is treated
                // as a vector image and loaded through GlideToVectorYou with a cross-fade.
                if (imageSrcIconStr.contains(".png") || imageSrcIconStr.contains(".jpg") || imageSrcIconStr.contains(
                    ".jpeg"
                  )
                ) {
                  Glide.with(this@AppointmentBookedActivity)
                    .load(imageSrcIconStr)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(appointmentBookedBinding.becomeMemberBannerIv)
                } else {
                  GlideToVectorYou.init().with(this@AppointmentBookedActivity)
                    .requestBuilder.load(Uri.parse(imageSrcIconStr))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false).into(appointmentBookedBinding.becomeMemberBannerIv)
                }
                // The tap handler opens the link in a browser and is attached only when the link
                // is non-empty.
                if (!TextUtils.isEmpty(btnLink)) {
                  appointmentBookedBinding.becomeAMemberTv.setOnClickListener {
                    MassageEnvyApplication.addEvent("id_market_promotions", "Dashboard market promotion selected")
                    Globals.openBrowser(
                      this@AppointmentBookedActivity, btnLink
                    )
                  }
                }
                // Same substring rule as the banner image, applied to the small icon.
                if (iconSrcIconStr.contains(".png") || iconSrcIconStr.contains(".jpg") || iconSrcIconStr.contains(
                    ".jpeg"
                  )
                ) {
                  Glide.with(this@AppointmentBookedActivity)
                    .load(iconSrcIconStr)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .into(appointmentBookedBinding.becomeMemberIconIv)
                } else {
                  GlideToVectorYou.init().with(this@AppointmentBookedActivity)
                    .requestBuilder.load(Uri.parse(iconSrcIconStr))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .skipMemoryCache(false).into(appointmentBookedBinding.becomeMemberIconIv)
                }
              }
            }
          }
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      }

      // Failures leave the banner as the layout defines it.
      override fun isError(errorCode: String) {
      }
    })
  }
}
