package com.fenvarix.massageenvy.location

import android.location.Address
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.model.LocationResultsVO
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import retrofit2.Response

// Map screen for searching locations by zip code or city.
class MapsActivity : BaseActivity() {


    private lateinit var binding: ActivityMapsBinding
    private var zipCity=""
    private var commaStart = false
    private var redoSearchClick = false

    private var locationsList: ArrayList<LocationResultsVO> = ArrayList()

    private val selectedLocation = ArrayList<LocationsVO>()

    /**
     * Posts to the UI thread because the address list may be delivered off the main thread. A null
     * or empty list leaves the field empty and starts no search.
     */
    fun getPostalCodeFromLatiLongi(addresses: List<Address>?) {
        runOnUiThread {
            val address = addresses?.firstOrNull()
            binding.etZipcode.setText(String.format("%s", address?.postalCode ?: ""))
            zipCity=binding.etZipcode.text.toString()
            // A stored 0 makes locationDataParsing fall back to its default of 4 visible results.
            AppSPManager.saveIntValue(this@MapsActivity, "viewMoreValue", 0)
            if (!TextUtils.isEmpty(zipCity)) {
                callAPILocations()
            }
        }

    }

    /**
     * The prefix runs up to and including the first comma, and the suffix is everything after it.
     * With no comma, indexOf is -1, so the prefix is "" and the suffix is the whole text. For
     * "Austin, TX," the suffix is " TX,", and the field becomes "Austin, TX".
     */
    private fun validationComma(editData: String) {
        var prefix = editData.substring(0, editData.indexOf(",") + 1)
        var sufix = editData.substring(editData.indexOf(",") + 1)
        // A trailing comma directly after the first one has lastIndexOf 0, so it is kept. For
        // example, "Austin,," is left as it is.
        if (sufix.endsWith(",")) {
            // comma;
            if (sufix.lastIndexOf(",") > 0) {
                // drop the trailing comma
                binding.etZipcode.setText(
                        String.format(
                                "%s%s",
                                prefix,
                                sufix.substring(0, sufix.lastIndexOf(","))
                        )
                )
            }
        } else if (sufix.endsWith("  ")) {
            // next space;
            if (sufix.lastIndexOf("  ") > 0) {
                binding.etZipcode.setText(
                        String.format(
                                "%s%s",
                                prefix,
                                sufix.substring(0, sufix.lastIndexOf("  "))
                        )
                )
            }
        }

        // commaStart skips moving the caret to the end just once, then resets.
        if (!commaStart) {
            binding.etZipcode.setSelection(binding.etZipcode.text.toString().length)
        } else {
            commaStart = false;
        }

        var editData = binding.etZipcode.text.toString()
        editData = editData.substring(editData.lastIndexOf(",") + 1);// part after the last comma

        // This trim drops control characters as well as spaces.
        editData = editData.trim { it <= ' ' }// skip white space
        // The error state clears once two or more characters follow the last comma, e.g. "TX" in
        // "Austin, TX".
        if (editData.length >= 2) {
            allValidationClear()
        }
    }

    private fun allValidationClear() {
        runOnUiThread {
            zipCodeValidation = true
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.serach_view_bg)
            binding.tvErrorMsg.visibility = View.GONE
        }

    }

    private fun zipCodeError() {
        runOnUiThread {
            zipCodeValidation = false
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
            binding.tvErrorMsg.visibility = View.GONE
            binding.tvErrorMsg.text = getString(R.string.zipcode_err_msg)
        }

    }

    private fun cityStateError() {
        runOnUiThread {
            zipCodeValidation = false
            binding.layoutSearchView.background =
                    ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
            binding.tvErrorMsg.visibility = View.GONE
            binding.tvErrorMsg.text = getString(R.string.city_state_err_msg)
        }

    }

    private var zipCodeValidation = true

    /**
     * An empty argument falls back to the "zipOrCity" intent extra. If there is neither, zipCity
     * keeps its previous value.
     */
    private fun locationSearchAPI(zipCode: String?) {
        if (TextUtils.isEmpty(zipCode)) {
            if (intent != null && intent.hasExtra("zipOrCity")) {
                zipCity = intent.getStringExtra("zipOrCity")!!
                binding.etZipcode.setText(zipCity)
            }
        } else {
            zipCity = zipCode.toString()

        }
        if(!TextUtils.isEmpty(zipCity)) {

                callAPILocations()

        }
    }

    private var viewMore = 4

    private fun callAPILocations() {
        if (Globals.haveInternet(this)) {
            binding.redoSearchBtn.visibility = View.GONE
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            // Old selections are cleared and Continue is disabled before any result arrives, so
            // nothing stale can be submitted.
            selectedLocation.clear()
            binding.includeBtns.continueBtn.isEnabled = false
            val bundle = Bundle()
            bundle.putString("LocationZipcode", "$zipCity")
            MassageEnvyApplication.addLogEvent("LocationZipcode", bundle)
            // reuse the cached response when the same zip code or city is searched again
            if (AppSPManager.getStringData(this, "lastSearchZipCode").equals(zipCity, ignoreCase = true) &&
                    !TextUtils.isEmpty(AppSPManager.getStringData(this, "lastSearchZipCodeResponse"))) {
                val dataObjectFF = object : TypeToken<JsonObject>() {}.type
                locationDataParsing(Gson().fromJson<JsonObject>(AppSPManager.getStringData(this, "lastSearchZipCodeResponse"), dataObjectFF))
                return
            }

            // The key is saved before the request. The stored response is replaced only when a 200
            // arrives.
            AppSPManager.saveStringData(this, "lastSearchZipCode", zipCity)
            val searchZipcode : String? = Urls.getLocationSearch(zipCity, "50", "50", Globals.currentDate("yyyy-MM-dd"))
            apiManager.getMethod(searchZipcode, true, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject?>) {
                    if (response.code() == 200) {
                        // Fresh location results clear the stored "serviceMenuResponse".
                        AppSPManager.saveStringData(this@MapsActivity, "serviceMenuResponse", "")
                            try {
                                // The response is cached before parsing. locationDataParsing
                                // blanks it again if the results are empty or unreadable, so a bad
                                // response is not replayed.
                                AppSPManager.saveStringData(this@MapsActivity, "lastSearchZipCodeResponse", Gson().toJson(response.body()))
                                locationDataParsing(response.body())
                            } catch (e: Exception) {
                                errorPopupBtn()
                            }

                    } else if (response.code() == 503) {
                        // On 503, the maintenance callback retries this same search.
                        onMaintenanceMode(CallBackMethod {
                            callAPILocations()
                        })
                    } else {
                        errorPopupBtn()
                    }
                }
                override fun isError(errorCode: String) {
                }
            })
        } else {
            Globals.noInternetWarring(this)
        }
    }

    private fun locationDataParsing(objectData: JsonObject?) {
        try {
            locationsList.clear()
            // Results are read only when "dataContent" is a non-null object containing "results".
            // Anything else is shown as an error.
            if (objectData != null && objectData.has("dataContent") && !objectData["dataContent"].isJsonNull &&
                    objectData.getAsJsonObject("dataContent").has("results")) {

                val listType = object : TypeToken<ArrayList<LocationResultsVO?>?>() {}.type
                locationsList = Gson().fromJson<ArrayList<LocationResultsVO>>(objectData.getAsJsonObject("dataContent").getAsJsonArray("results").toString(), listType)
                binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.serach_view_bg)
                // An empty result list counts as a failure, and its cached response is discarded.
                if (locationsList.size == 0) {
                    binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
                    MassageEnvyApplication.screenName(this, "Warning")
                    errorPopupBtn()
                    // failed we should null pre response
                    AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
                }
            } else {
                binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)
                // failed we should null pre response
                AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
                errorPopupBtn()
            }

            // The label follows the result count: three or more shows "up to 3", two shows "up to
            // 2", and zero or one uses the singular.
            if (locationsList.size >= 3) {
                binding.tvChooseLocations.text = "Select up to 3 locations to see availability:"
            } else if (locationsList.size == 2) {
                binding.tvChooseLocations.text = "Select up to 2 locations to see availability:"
            } else {
                binding.tvChooseLocations.text = "Select a location to see availability:"
            }

            changeView(binding.mapsView.visibility == View.VISIBLE)
            // A positive stored count wins. Otherwise 4 results are shown.
            viewMore = if (AppSPManager.getIntData(this, "viewMoreValue") > 0) AppSPManager.getIntData(this, "viewMoreValue") else 4
            // A redo search shows every result, and the flag is cleared so this happens only once.
            if (redoSearchClick) {
                redoSearchClick = false
                viewMore = locationsList.size
            }
            setLocationsOnMap()
        } catch (e: Exception) {
            binding.layoutSearchView.background = ContextCompat.getDrawable(this, R.drawable.edittext_err_bg)

            // failed we should null pre response
            AppSPManager.saveStringData(this, "lastSearchZipCodeResponse", "")
            errorPopupBtn()

        }
    }

}
