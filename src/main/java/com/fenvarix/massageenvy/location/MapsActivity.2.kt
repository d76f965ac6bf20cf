package com.fenvarix.massageenvy.location

import android.location.Address
import android.location.Geocoder
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CustomTypefaceFontSpan
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMapsBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import java.io.IOException

class MapsActivity : BaseActivity(){
    private val locationsVOArrayList = ArrayList<LocationsVO>()
    private val selectedLocation = ArrayList<LocationsVO>()
    private var chooseMarker: Marker? = null
    private var mMap: GoogleMap? = null
    private lateinit var binding: ActivityMapsBinding
    private var addressesList = ArrayList<Address>()
    private lateinit var finalAddress: Address
    private var mapDetailsClick = false
    private var isUserScrolledTheMap = false

    fun onMapReadyCallback1(): OnMapReadyCallback {
        return OnMapReadyCallback { googleMap ->
            mMap = googleMap

            locationSearchAPI("")

            // Reverse-geocode the visible map centre and keep the first address with locality and postal code
            mMap!!.setOnCameraIdleListener {
                val mainThread = Thread {

                    // GoogleMap reads such as projection and cameraPosition must run on the main
                    // thread, so the whole geocoding block is posted back to it.
                    runOnUiThread {
                        try {

                            Log.e("GOOGLE_MAP", "==camera idle==" + googleMap.cameraPosition.target)
                            val gc = Geocoder(this)
                            // At most 10 candidates are requested for the centre of the visible
                            // region, not for the camera target that is logged above.
                            val list = gc.getFromLocation(
                                googleMap.projection.visibleRegion.latLngBounds.center.latitude,
                                googleMap.projection.visibleRegion.latLngBounds.center.longitude,
                                10
                            )

                            // This is reassigned only after getFromLocation returns, so on
                            // IOException the list from the previous idle event is kept. After a
                            // successful call it holds at most one address.
                            addressesList = ArrayList()
                            if (list != null) {
                                for (address in list) {
                                    if (address.locality != null && address.postalCode != null) {
                                        addressesList.add(address)
                                        // finalAddress is lateinit and set only when a matching
                                        // address is found. Reading it before the first match
                                        // throws. If a later search finds no match, it keeps the
                                        // older address while addressesList is empty.
                                        finalAddress = address
                                        break
                                    }
                                }

                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                mainThread.start()
            }

            // Only user gestures show the redo-search button. Camera moves started by the app
            // leave it hidden.
            mMap!!.setOnCameraMoveStartedListener { reason: Int ->
                if(reason == OnCameraMoveStartedListener.REASON_GESTURE) {
                    isUserScrolledTheMap = true
                    binding.redoSearchBtn.visibility = View.VISIBLE
                }
            }

            mMap!!.setOnMarkerClickListener { marker ->

                if (locationsVOArrayList.size>0) {
                    if (chooseMarker != null) {
                        // This lookup finds an entry only if LocationsVO equality matches on these
                        // two coordinates. Every marker position must correspond to exactly one
                        // list entry.
                        val index = locationsVOArrayList.indexOf(
                            LocationsVO(
                                chooseMarker!!.position.latitude,
                                chooseMarker!!.position.longitude
                            )
                        )
                        // The previously chosen marker goes back to the plain icon only if it is
                        // not selected. Selected locations keep their selection icon.
                        if (!locationsVOArrayList[index].isSelect) {
                            chooseMarker!!.setIcon(BitmapDescriptorFactory.fromBitmap(
                                    CustomViews.createCustomMarkerUnSelection(
                                        this@MapsActivity,
                                        locationsVOArrayList[index].seq.toString()
                                    )
                                )
                            )
                        }
                    }
                    chooseMarker = marker
                    val index1 = locationsVOArrayList.indexOf(
                        LocationsVO(
                            chooseMarker!!.position.latitude,
                            chooseMarker!!.position.longitude
                        )
                    )
                    if (locationsVOArrayList.size > 0 && !locationsVOArrayList[index1].isSelect) {
                        marker.setIcon(
                            BitmapDescriptorFactory.fromBitmap(
                                CustomViews.createCustomMarkerChoose(
                                    this@MapsActivity,
                                    locationsVOArrayList[index1].seq.toString()
                                )
                            )
                        )
                    }
                    binding.chooseLocationMap.cardViewSelection.visibility = View.VISIBLE
                    binding.layoutSearchView.visibility = View.VISIBLE
                    val text =
                        "${locationsVOArrayList[index1].seq}. ${locationsVOArrayList[index1].locationName}"
                    val spannable = SpannableString(text)
                    // The underline starts after the sequence number. For seq 12 and "12.
                    // Downtown", it covers index 2 to the end, i.e. ". Downtown".
                    spannable.setSpan(UnderlineSpan(), "${locationsVOArrayList[index1].seq}".length, spannable.length, 0)
                    binding.chooseLocationMap.tvLocatioName.text = spannable
                    binding.chooseLocationMap.tvLocatioAddress.text =
                        locationsVOArrayList[index1].locationAddress
                    binding.chooseLocationMap.tvLocatioName.contentDescription =
                        "Click for more information about the ${locationsVOArrayList[index1].locationName}" + " location"

                    if (locationsVOArrayList[index1].isSelect) {
                        binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                        binding.chooseLocationMap.imgSelect.contentDescription =
                            resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                R.string.location
                            )
                    } else {
                        binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                        binding.chooseLocationMap.imgSelect.contentDescription =
                            resources.getString(R.string.click_to_select_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                R.string.location
                            )
                    }

                    // The warning area is hidden by default. The temp-closed and online-booking
                    // checks below are what can show it again.
                    binding.chooseLocationMap.layoutWarning.visibility = View.GONE

                    if (!TextUtils.isEmpty(locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat)) {
                        val closeClickableFont =
                            ResourcesCompat.getFont(
                                this@MapsActivity,
                                R.font.panton_bold
                            )
                        binding.chooseLocationMap.layoutWarning.visibility = View.VISIBLE
                        binding.chooseLocationMap.layoutTempClose.visibility = View.VISIBLE
                        val dateFormat =
                            locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat
                        val message = SpannableStringBuilder()
                        message.append(locationsVOArrayList[index1].clinicTempClosedTextVO.message)
                        message.append(" ")
                        message.append(locationsVOArrayList[index1].clinicTempClosedTextVO.message1)
                        message.append(" ")
                        message.append(dateFormat)
                        // Both spans cover the last dateFormat.length characters, so dateFormat
                        // must stay the final append. For a 40-character message with an
                        // 8-character dateFormat, they span 32 to 40.
                        message.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@MapsActivity,
                                    R.color._69717A
                                )
                            ),
                            message.length - dateFormat.length, message.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        message.setSpan(
                            if (closeClickableFont != null)
                                CustomTypefaceFontSpan(
                                    closeClickableFont
                                )
                            else null, message.length - dateFormat.length, message.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.chooseLocationMap.tvErrMsg.movementMethod =
                            LinkMovementMethod.getInstance()
                        binding.chooseLocationMap.tvErrMsg.setText(
                            message,
                            TextView.BufferType.SPANNABLE
                        )

                        // A temporarily closed location can still be selected when it reopens
                        // within 6 weeks. Beyond that, the select controls become INVISIBLE, which
                        // keeps their layout space.
                        if (locationsVOArrayList[index1].clinicTempClosedTextVO.availableInWeeks <= 6) {
                            binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                        } else {
                            binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.chooseLocationMap.layoutTempClose.visibility = View.GONE
                        binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                    }

                    // This check runs after the temp-closed block and overrides its visibility.
                    // Disabled online booking always hides the select controls.
                    if (!locationsVOArrayList[index1].isOnlineBookingAllowed) {
                        binding.chooseLocationMap.layoutWarning.visibility = View.VISIBLE
                        binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        binding.chooseLocationMap.layoutBookOnline.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvErrMsgBookOnline.text =
                            locationsVOArrayList[index1].onlineBookingDisabledText
                    } else {
                        binding.chooseLocationMap.layoutBookOnline.visibility = View.GONE
                        binding.chooseLocationMap.imgSelect.visibility = View.VISIBLE
                        binding.chooseLocationMap.tvSelection.visibility = View.VISIBLE
                        // The else branch above has just made the select controls visible, so the
                        // more-than-6-weeks closure rule is applied again here.
                        if (!TextUtils.isEmpty(locationsVOArrayList[index1].clinicTempClosedTextVO.dateFormat)
                            && locationsVOArrayList[index1].clinicTempClosedTextVO.availableInWeeks > 6
                        ) {
                            binding.chooseLocationMap.imgSelect.visibility = View.INVISIBLE
                            binding.chooseLocationMap.tvSelection.visibility = View.INVISIBLE
                        }
                    }

                    // Empty listeners make these views clickable, so taps on the card are consumed
                    // there.
                    binding.chooseLocationMap.cardViewSelection.setOnClickListener {}
                    binding.chooseLocationMap.layoutViewMap.setOnClickListener {}
                    // This listener is replaced on every marker click and captures index1, so it
                    // always acts on the marker shown in the card.
                    binding.chooseLocationMap.imgSelect.setOnClickListener {
                        // The cap is three selections. Deselecting is always allowed, even at the
                        // cap.
                        if (selectedLocation.size >= 3 && !locationsVOArrayList[index1].isSelect) {
                            Globals.errorDialog(
                                this, getString(R.string.oops),
                                getString(R.string.only_three_franchised_locations_msg),
                                getString(R.string.close)
                            )
                        } else {
                            if (locationsVOArrayList[index1].isSelect) {
                                binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.add_icon)
                                binding.chooseLocationMap.imgSelect.contentDescription =
                                    resources.getString(R.string.click_to_select_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                        R.string.location
                                    )
                                locationsVOArrayList[index1].isSelect = false
                                // A deselected location stays the current marker, so it gets the
                                // "choose" icon rather than the plain one.
                                chooseMarker!!.setIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CustomViews.createCustomMarkerChoose(
                                            this@MapsActivity,
                                            locationsVOArrayList[index1].seq.toString()
                                        )
                                    )
                                )
                            } else {
                                binding.chooseLocationMap.imgSelect.setImageResource(R.drawable.pressure_check)
                                binding.chooseLocationMap.imgSelect.contentDescription =
                                    resources.getString(R.string.click_to_unselect_the) + locationsVOArrayList[index1].locationName + resources.getString(
                                        R.string.location
                                    )
                                locationsVOArrayList[index1].isSelect = true
                                chooseMarker!!.setIcon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        CustomViews.createCustomMarkerSelection(
                                            this@MapsActivity,
                                            locationsVOArrayList[index1].seq.toString()
                                        )
                                    )
                                )
                            }
                            selectedLocation(locationsVOArrayList[index1], true)
                        }
                    }
                    binding.chooseLocationMap.tvLocatioName.setOnClickListener {
                        mapDetailsClick = true
                        MassageEnvyApplication.addEvent(
                            "id_location_details",
                            "Location details showed"
                        )
                        showLocationDetails(index1)
                    }

                    // The listener returns true, which suppresses the map's default marker
                    // handling. The info window is hidden explicitly as well.
                    marker.hideInfoWindow()
                }
                true
            }

        }
    }

}
