package com.fenvarix.massageenvy.location

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.adapter.PriceAdapter
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PricingResponseVO
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import java.lang.reflect.Type
import java.util.Locale
import retrofit2.Response

class MapsActivity : BaseActivity() {
    private lateinit var binding: ActivityMapsBinding
    private var mapView = false
    private val locationsVOArrayList = ArrayList<LocationsVO>()
    var pricingResponseVOArrayList = ArrayList<PricingResponseVO>()
    /**
     * Index of the last chosen price group, reapplied when the spinner is rebuilt after a fresh
     * pricing load.
     */
    private var spinnerSelection = 0
    private var priceAdapter: PriceAdapter? = null

    private fun navigationDirections(position: Int) {
        val strUri = "http://maps.google.com/maps?q=" + locationsVOArrayList[position].latitude + ","
                .toString() + locationsVOArrayList[position].longitude
                .toString() + "(" + locationsVOArrayList[position].locationName + ")&z=15"

        // Commas are dropped and line breaks become spaces, so "12 Main St,\nSpringfield" becomes
        // "12 Main St Springfield". A null address leaves the query empty.
        val strUri2 = "http://maps.google.com/maps?q=" + (locationsVOArrayList[position].locationAddress
            ?.replace(",", "")
            ?.replace("\n", " ") ?: "") + "&z=15"

        val strUri1 = "geo:" + (locationsVOArrayList[position].latitude + ",".toString()
                ) + locationsVOArrayList[position].longitude + "(" +
                locationsVOArrayList[position].locationName +
                ")&z=15"

        // Only the address-based query is opened, and only if Google Maps is installed
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(strUri2)
        )
        // Restricting the intent to the Google Maps package means no other map app or browser can
        // open it.
        intent.setPackage("com.google.android.apps.maps")
        // Without this check startActivity would throw ActivityNotFoundException when Google Maps
        // is missing; instead the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun setPriceSpinner() {
        // With no pricing groups the spinner keeps its previous adapter and listener.
        if (pricingResponseVOArrayList.size > 0) {
            val strings = ArrayList<String>()
            for (i in pricingResponseVOArrayList.indices) {
                strings.add(pricingResponseVOArrayList[i].groupTitle)
            }
            val data = arrayOfNulls<String>(pricingResponseVOArrayList.size)
            for (i in data.indices) {
                data[i] = pricingResponseVOArrayList[i].groupTitle
            }
            if (data.isNotEmpty()) {
                val memberAdapter =
                    ArrayAdapter(this, R.layout.simple_spinner_item, data)
                memberAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
                binding.spinnerPrices.adapter = memberAdapter
                binding.spinnerPrices.setSelection(spinnerSelection)
                binding.spinnerPrices.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    // The listener reads pricingResponseVOArrayList when a group is picked, so it
                    // sees a list replaced by a later load.
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View,
                        i: Int,
                        l: Long
                    ) {
                        // Any failure here, including a missing priceAdapter, is only logged and
                        // the rows shown stay as they were.
                        try {
                            spinnerSelection = i
                            priceAdapter!!.setData(
                                pricingResponseVOArrayList[i].groupItems,
                                pricingResponseVOArrayList[i].groupTitle
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    }
                }
            }
        }
    }

    private fun showAndHideLocationDetailsViews(visibility: Int) {
        // The map view is hidden only outside map mode; in map mode this method leaves it
        // unchanged.
        if (!mapView) binding.mapsView.visibility = View.GONE

        binding.mapDetails.visibility = visibility
        binding.bottomCornerView.visibility = visibility
        binding.cardView.visibility = visibility
        binding.layoutTabs.visibility = visibility
        binding.viewLocationDetail.visibility = visibility
        binding.cardWaring.visibility = visibility
        // The spinner is only ever hidden here, never made visible, so showing details leaves its
        // visibility as it was.
        if (visibility == View.GONE)
            binding.spinnerPrices.visibility = visibility
        binding.rvTabsData.visibility = visibility
        // The empty-reviews message is always hidden here, whatever visibility is passed.
        binding.tvNoReviewData.visibility = View.GONE
        binding.mapDetails.isClickable = false
        binding.mapDetails.isEnabled = false
    }

    private fun reviewAPI(location: String) {
        apiManager.getMethod(
            Urls.getReviews(location),
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Codes other than 200 and 503, and transport errors in isError, are ignored
                    // without changing the views.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") && response.body()!!.getAsJsonObject("dataContent").has(
                                "locationCustomerReviews"
                            )
                        ) {
                            // A missing or non-numeric averageRating or count resets the rating to
                            // zero, but the reviews below are still parsed.
                            try {
                                // The average is formatted with decimalFormat before it is turned
                                // back into a float, so the text and the stars show the same
                                // value.
                                val ratingVal = decimalFormat.format(
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .get("averageRating").asDouble
                                ).toFloat()
                                binding.tvRating.text = String.format("%s", ratingVal)
                                binding.ratingbar.rating = ratingVal
                                binding.tvRatingUsers.text = String.format(
                                    Locale.ENGLISH,
                                    "(%d)",
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .get("count").asInt
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                binding.tvRating.text = "0"
                                binding.ratingbar.rating = 0f
                                binding.tvRatingUsers.text = "(0)"
                            }
                            val customerReviewsListType: Type =
                                object : TypeToken<ArrayList<LocationCustomerReviews?>?>() {}.type
                            setCustomerReviewsArrayList(
                                Gson().fromJson(
                                    response.body()!!.getAsJsonObject("dataContent")
                                        .getAsJsonArray(
                                            "locationCustomerReviews"
                                        ).toString(), customerReviewsListType
                                )
                            )
                        }
                    } else if (response.code() == 503) {
                        // The activity closes only when the maintenance callback runs.
                        onMaintenanceMode(CallBackMethod { finish() })
                    }
                }

                override fun isError(errorCode: String) {}
            })
    }

    private fun servicePricesAPI(location: String) {
        apiManager.getMethod(
            Urls.getPricing(location),
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent") &&
                            !response.body()!!["dataContent"].isJsonNull
                        ) {
                            val type: Type =
                                object : TypeToken<ArrayList<PricingResponseVO?>?>() {}.type
                            // This replaces the whole list object rather than adding to it, so
                            // groups from an earlier load do not remain.
                            pricingResponseVOArrayList = Gson().fromJson(
                                response.body()!!.getAsJsonArray("dataContent"),
                                type
                            )
                            setPriceSpinner()
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(CallBackMethod { finish() })
                    }
                }

                override fun isError(errorCode: String) {}
            })
    }
}
