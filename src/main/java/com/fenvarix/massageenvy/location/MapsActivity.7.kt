package com.fenvarix.massageenvy.location

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.adapter.HoursAdapter
import com.fenvarix.massageenvy.location.adapter.PriceAdapter
import com.fenvarix.massageenvy.location.adapter.ReviewsAdapter
import com.fenvarix.massageenvy.location.model.LocationCustomerReviews
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.location.model.PricingResponseVO

class MapsActivity : BaseActivity() {

    private lateinit var binding: ActivityMapsBinding

    private var mMapDetails: GoogleMap? = null
    private var chooseMarker: Marker? = null
    private var hoursAdapter: HoursAdapter? = null
    private var reviewsAdapter: ReviewsAdapter? = null
    private var priceAdapter: PriceAdapter? = null
    private var mapView: Boolean = false
    private var mapDetailsClick = false
    private var spinnerSelection = 0
    private val locationsVOArrayList = ArrayList<LocationsVO>()
    private var customerReviewsArrayList = ArrayList<LocationCustomerReviews>()
    private var pricingResponseVOArrayList = ArrayList<PricingResponseVO>()
    private val selectedLocation = ArrayList<LocationsVO>()

    private fun showLocationDetails(position: Int) {

        binding.viewListSep.visibility = View.GONE
        MassageEnvyApplication.screenName(this, "LocationDetail")
        // This removes all markers so the detail map shows only this location.
        mMapDetails?.clear()
        val lng = LatLng(locationsVOArrayList[position].latitude, locationsVOArrayList[position].longitude)
        // Selected locations get the selected marker; all others get the choose marker. Both are
        // labelled with seq.
        if (locationsVOArrayList[position].isSelect) {
            mMapDetails!!.addMarker(
                MarkerOptions().position(lng)
                    .title(Globals.toCamelCase(locationsVOArrayList[position].locationName))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerSelected(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
            )
        } else {
            mMapDetails!!.addMarker(
                MarkerOptions().position(lng)
                    .title(Globals.toCamelCase(locationsVOArrayList[position].locationName))
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerChoose(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
            )
        }
        // Zoom level 17 centres the camera closely on the single location.
        val update = CameraUpdateFactory.newLatLngZoom(lng, 17f)
        mMapDetails!!.animateCamera(update)

        MassageEnvyApplication.screenName(this, "LocationDetail")
        bottomViewGone()
        // This clears the previous location's cached pricing and reviews. The tab handlers treat a
        // non-empty list as already loaded, so stale data would otherwise be shown for this
        // location.
        spinnerSelection = 0
        pricingResponseVOArrayList.clear()
        customerReviewsArrayList.clear()
        binding.tvRating.text = "0"
        binding.ratingbar.rating = 0.0f
        binding.tvRatingUsers.text = "(0)"
        binding.rvTabsData.adapter = hoursAdapter
        binding.ivHours.visibility = View.VISIBLE
        hoursAdapter!!.setData(locationsVOArrayList[position].hoursVOArrayList)
        // Reviews are requested as soon as the details open, so the rating fields reset above can
        // be filled before the reviews tab is opened.
        reviewAPI(locationsVOArrayList[position].locationId)
        showAndHideLocationDetailsViews(View.VISIBLE)
        binding.includeBtns.btmLayout.visibility = View.GONE
        // The list sequence number prefixes the name, such as "3. " for seq 3, to match the marker
        // label.
        val seq = "" + locationsVOArrayList[position].seq
        binding.tvLocationName.text =
            SpannableString(seq + ". " + locationsVOArrayList[position].locationName)
        binding.tvLocationName.contentDescription = "Information about the " + Globals.toCamelCase(
            locationsVOArrayList[position].locationName
        ) + " location"
        binding.tvAddress.text = locationsVOArrayList[position].locationAddress
        binding.tvPhone.text =
            Globals.phoneNumberFormat(locationsVOArrayList[position].phoneNumber)
        binding.tvMin.text = locationsVOArrayList[position].distanceMi

        // Both warning cards start hidden. The checks below show only the ones that apply to this
        // location.
        binding.cardWaringOnline.visibility = View.GONE
        binding.cardWaring.visibility = View.GONE
        if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat)) {

            val font: Typeface? = ResourcesCompat.getFont(this, R.font.panton_bold)
            binding.cardWaring.visibility = View.VISIBLE

            val dateFormat = locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append(locationsVOArrayList[position].clinicTempClosedTextVO.message)
            stringBuilder.append(" ")
            stringBuilder.append(
                locationsVOArrayList[position].clinicTempClosedTextVO.message1
            )
            stringBuilder.append(" ")
            stringBuilder.append(dateFormat)
            // The date is appended last, so it spans from length minus dateFormat.length to the
            // end. For example, a 20-character string ending in a 5-character date colours offsets
            // 15 to 20 only.
            stringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color._69717A)),
                (stringBuilder.length - dateFormat.length),
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This uses the same end-anchored range as the colour span, so the bold face covers
            // exactly the date text.
            stringBuilder.setSpan(
                font?.let { CustomTypefaceFontSpan(it) },
                (stringBuilder.length - dateFormat.length),
                stringBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvErrMsg.movementMethod = LinkMovementMethod.getInstance()
            binding.tvErrMsg.setText(stringBuilder, TextView.BufferType.SPANNABLE)

            // A location that reopens more than six weeks out cannot be selected
            if (locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks <= 6) {
                binding.btnSelect.visibility = View.VISIBLE
            } else {
                binding.btnSelect.visibility = View.GONE
            }
        } else {
            binding.cardWaring.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
        }

        // This block runs after the closure check and overrides its btnSelect visibility. So the
        // six-week rule is applied again in the else branch; dropping that check would re-enable
        // selection for long closures.
        if (!locationsVOArrayList[position].isOnlineBookingAllowed) {
            binding.cardWaringOnline.visibility = View.VISIBLE
            binding.btnSelect.visibility = View.GONE
            binding.tvErrMsgOnline.text =
                locationsVOArrayList[position].onlineBookingDisabledText
        } else {
            binding.cardWaringOnline.visibility = View.GONE
            binding.btnSelect.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(locationsVOArrayList[position].clinicTempClosedTextVO.dateFormat) && locationsVOArrayList[position].clinicTempClosedTextVO.availableInWeeks > 6) {
                binding.btnSelect.visibility = View.GONE
            }
        }
        if (locationsVOArrayList[position].isSelect) {
            binding.btnSelect.text = getString(R.string.remove_location)
        } else {
            binding.btnSelect.text = getString(R.string.select_location)
        }

        // Nothing happens when the number is empty. ACTION_DIAL only opens the dialer with the
        // number filled in and places no call.
        binding.tvPhone.setOnClickListener {
            if (!TextUtils.isEmpty(locationsVOArrayList[position].phoneNumber)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("tel:" + locationsVOArrayList[position].phoneNumber)
                startActivity(intent)
            }
        }
        binding.ivCall.setOnClickListener {
            if (!TextUtils.isEmpty(locationsVOArrayList[position].phoneNumber)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("tel:" + locationsVOArrayList[position].phoneNumber)
                startActivity(intent)
            }
        }
        binding.tvAddress.setOnClickListener { navigationDirections(position) }
        binding.navigation.setOnClickListener { navigationDirections(position) }

        // Each call to showLocationDetails replaces every listener here. The position they capture
        // is always the location shown last.
        binding.btnSelect.setOnClickListener {
            MassageEnvyApplication.addEvent(
                "id_location_details",
                "Location details Removed"
            )

            // At most three locations can be selected. Removing one is still allowed at the limit,
            // because only unselected locations are blocked.
            if (selectedLocation.size >= 3 && !locationsVOArrayList[position].isSelect) {
                Globals.errorDialog(
                    this@MapsActivity,
                    getString(R.string.oops),
                    getString(R.string.only_three_franchised_locations_msg),
                    getString(R.string.close)
                )
            } else {
                // This toggles isSelect first; selectedLocation then receives the location with
                // its new state.
                if (locationsVOArrayList[position].isSelect) {
                    locationsVOArrayList[position].isSelect = false
                    binding.btnSelect.text = getString(R.string.select_location)
                    binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                    binding.chooseLocationMap.imgSelect.contentDescription =
                        resources.getString(R.string.click_to_select_the) + locationsVOArrayList[position].locationName + resources.getString(
                            R.string.location
                        )
                } else {
                    locationsVOArrayList[position].isSelect = true
                    binding.btnSelect.text = getString(R.string.remove_location)
                    binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                    binding.chooseLocationMap.imgSelect.contentDescription =
                        resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[position].locationName + resources.getString(
                            R.string.location
                        )
                }
                selectedLocation(locationsVOArrayList[position], true)
                // If the details were not opened from a map tap, the view is switched back.
                // Otherwise, only the tapped marker's icon is redrawn to match the new selection
                // state.
                if (!mapDetailsClick) changeView(!mapView) else if (chooseMarker != null) {
                    if (locationsVOArrayList[position].isSelect) chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerSelection(
                                this@MapsActivity,
                                locationsVOArrayList[position].seq.toString()
                            )
                        )
                    ) else chooseMarker!!.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            CustomViews.createCustomMarkerChoose(
                                this@MapsActivity, locationsVOArrayList[position].seq.toString()
                            )
                        )
                    )
                }
                // This is reset so the next details view starts from the non-map path unless a
                // marker tap sets it again.
                mapDetailsClick = false
                showAndHideLocationDetailsViews(View.GONE)
                binding.includeBtns.btmLayout.visibility = View.VISIBLE
            }
        }

        binding.close.setOnClickListener {
            showAndHideLocationDetailsViews(View.GONE)
            binding.includeBtns.btmLayout.visibility = View.VISIBLE
            MassageEnvyApplication.addEvent(
                "id_location_details",
                "Location details Removed"
            )
            binding.tvNoReviewData.visibility = View.GONE
            // The view is switched back only when the details were not opened by a marker tap, as
            // with the select button.
            if (!mapDetailsClick) changeView(!mapView)
            mapDetailsClick = false
        }

        binding.layoutHours.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationHour")
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            bottomViewGone()
            binding.ivHours.visibility = View.VISIBLE
            binding.rvTabsData.adapter = hoursAdapter
            hoursAdapter!!.setData(locationsVOArrayList[position].hoursVOArrayList)
        }
        binding.layoutPricing.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationPrice")
            bottomViewGone()
            // This empties the price list before fetching or re-reading cached prices, so the
            // previous content is not shown meanwhile.
            priceAdapter!!.setData(ArrayList(), "")
            binding.rvTabsData.adapter = priceAdapter
            binding.rvTabsData.visibility = View.VISIBLE
            binding.tvNoReviewData.visibility = View.GONE
            binding.spinnerPrices.visibility = View.VISIBLE
            binding.ivPricing.visibility = View.VISIBLE
            // Cached pricing is reused for this location; the API is called only when the list is
            // empty.
            if (pricingResponseVOArrayList.size > 0) setPriceSpinner() else servicePricesAPI(
                locationsVOArrayList[position].locationId
            )
        }
        binding.layoutReviews.setOnClickListener {
            MassageEnvyApplication.screenName(this@MapsActivity, "LocationReview")
            bottomViewGone()
            binding.ivReview.visibility = View.VISIBLE
            binding.rvTabsData.adapter = reviewsAdapter
            // With no reviews, the list is made INVISIBLE rather than GONE, so it keeps its space
            // while the no-review text shows.
            if (customerReviewsArrayList.size > 0) {
                binding.rvTabsData.visibility = View.VISIBLE
                binding.tvNoReviewData.visibility = View.GONE
                reviewsAdapter!!.setData(customerReviewsArrayList)
            } else {
                binding.rvTabsData.visibility = View.INVISIBLE
                binding.tvNoReviewData.visibility = View.VISIBLE
                binding.tvNoReviewData.text = getString(R.string.no_review)
            }
        }
    }
}
