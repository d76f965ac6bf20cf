/*
 * Shows one list row per booked day, with the day and month, the location's name and address, call
 * and directions buttons, and a nested list of that day's bookings. The constructor copies the
 * keys of the bookings map into datesList, and every bind reads the row's key from that list to
 * find the day's bookings in the map. Tapping add-to-calendar asks for calendar permission through
 * a callback and then writes one calendar event per booking on that day. Event times are built
 * from text timestamps in yyyy-MM-dd'T'HH:mm form, and the target calendar is chosen by querying
 * the calendar provider.
 */
package com.fenvarix.massageenvy.reviewbook

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.constants.Permissions
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response.ResultsItem
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The map is keyed by day strings in yyyy-MM-dd form, and each key holds that day's bookings; when
 * locationResultsVO is null, the rows show no location and calendar events are not written.
 */
class AppointmentBookedAdapter(
    val context: Context,
    eachDaysBookingsMap: HashMap<String, ArrayList<SelectedDataVO>>,
    datesSet: Set<String>,
    datesList: ArrayList<String>,
    val locationResultsVO: LocationsVO?,
    private val whatToExpectList: List<ResultsItem>
) : RecyclerView.Adapter<AppointmentBookedAdapter.ViewHolder>() {
    private var datesSet: Set<String> = HashSet<String>()
    /**
     * Public and mutable, and the same map instance is handed to every
     * SubAppointmentsBookedAdapter, so all of them see the same data.
     */
    var eachDaysBookingsMap:HashMap<String,ArrayList<SelectedDataVO>> = HashMap()
    /**
     * Row order comes from the key order of eachDaysBookingsMap, which a HashMap does not define,
     * so days may not appear in calendar order.
     */
    val datesList: ArrayList<String> = ArrayList()
    private var datesKeysList: ArrayList<String> = java.util.ArrayList()
    private val linearLayoutManager: LinearLayoutManager
    init {
        this.eachDaysBookingsMap=eachDaysBookingsMap
        this.datesSet=datesSet
        // the adapter keeps its own list of day keys taken from the bookings map
        this.datesList.clear()
        this.datesList.addAll(eachDaysBookingsMap.keys)
        // Inside init the bare name datesList means the constructor parameter, so this stores the
        // list passed in, not the property filled on the line above.
        this.datesKeysList = datesList
        linearLayoutManager = LinearLayoutManager(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentBookedAdapter.ViewHolder {
        // inflate the layout file
        // which we have created.
        val v = LayoutInflater.from(context).inflate(R.layout.appointment_booked_dates_location_item, parent, false)
        return ViewHolder(v)
    }

    /**
     * The location views and both button listeners are set only when locationResultsVO is
     * non-null, while the date views, calendar button and nested list are set for every row.
     */
    override fun onBindViewHolder(holder: AppointmentBookedAdapter.ViewHolder, position: Int) {



        // This shadows the position parameter, and the click listeners below capture this value,
        // so a tap looks up the day the row held when it was bound.
        val position = holder.adapterPosition

        // A key in yyyy-MM-dd form shows its two-digit day here and its short English month, such
        // as "Mar", below; if a key fails to parse, both views show an empty string.
        holder.dateTv.text=getDateFromDate(datesList[position])
        holder.monthName.text=getMonthFromDate(datesList[position])
            if(locationResultsVO!=null){
                holder.locationNameTv.text=locationResultsVO.locationName
            val add1= locationResultsVO.locationAddress
                holder.addressTv.text=add1

                // A blank or null phone number is ignored, and any exception from dialing is only
                // logged, so a tap can fail silently.
                holder.callIv.setOnClickListener {
                    try {
                        val phoneNumber = locationResultsVO.phoneNumber
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            Globals.callPhoneNumber(context, phoneNumber)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                holder.directionsIv.setOnClickListener {

                    try {

                        if (locationResultsVO != null) {
                            val curLocation = LatLng(locationResultsVO.latitude, locationResultsVO.longitude)
                            val uriIntent =
                                "http://maps.google.com/maps?q=" + curLocation.latitude + "," + curLocation.longitude + "(" + locationResultsVO.locationName + ")&z=15"
                            val strCurrentLatitude = locationResultsVO.latitude
                            val strCurrentLongitude = locationResultsVO.longitude
                            val url =
                                "geo:" + strCurrentLatitude + "," + strCurrentLongitude + "(" + locationResultsVO.locationName + ")&z=15"
                                // The intent that is launched searches by the address text, not by
                                // the coordinates built above, so it needs a non-null address.
                                if (locationResultsVO.locationAddress != null) {
                                    val add = locationResultsVO.locationAddress!!

                                    // Commas are removed and newlines become spaces before
                                    // encoding, so "12 Main St,\nTown" becomes the query "12 Main
                                    // St Town", at zoom level 15.
                                    val mapIntent = Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("http://maps.google.com/maps?q=${Uri.encode(add.replace(",", "")
                                            .replace("\n", " "))}&z=15")
                                    )
                                    // The intent is tied to the Google Maps app package, so if
                                    // that app is not installed nothing resolves and the tap does
                                    // nothing.
                                    mapIntent.setPackage("com.google.android.apps.maps")

                                    if (mapIntent.resolveActivity(context.packageManager) != null) {
                                        context.startActivity(mapIntent)
                                    }
                                }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }



        holder.addToCalendarLyt.setOnClickListener {
            // Empty or missing days are skipped before permission is requested, so no prompt
            // appears when there is nothing to add.
            if (eachDaysBookingsMap[datesList[position]] != null) {
                if (eachDaysBookingsMap[datesList[position]]?.isNotEmpty() == true) {
                    // ask for permission
                    Permissions.calendarPermissionsMultiple(context, object : CallBackMethod{
                        override fun onCallBack(b: Boolean) {
                            // Events are written only when permission is granted and a location
                            // exists, because the title, location and description all need
                            // location fields.
                            if (b && locationResultsVO != null) {
                                // One calendar event is inserted per booking in the day's list,
                                // and the list is read again from the map on each access.
                                for (j in eachDaysBookingsMap[datesList[position]]!!
                                    .indices) {

                                    // Info
                                    val startTime = getTimeInMillis(
                                        eachDaysBookingsMap[datesList[position]]?.get(j)!!.selectedSlot.startDateTime
                                    )
                                    val endTime = getTimeInMillis(
                                        eachDaysBookingsMap[datesList[position]]?.get(j)!!.selectedSlot.endDateTime!!
                                    )


                                    // The title is the service name plus the group name, or the
                                    // booking's name when the group name is empty, followed by the
                                    // fixed text and the location name.
                                    val titleStr = StringBuilder(
                                        eachDaysBookingsMap[datesList[position]]?.get(j)!!.serviceName
                                    )
                                    if (!TextUtils.isEmpty(
                                            eachDaysBookingsMap[datesList[position]]?.get(j)!!.serviceGroupName
                                        )
                                    ) {
                                        titleStr.append(" ").append(
                                            eachDaysBookingsMap[datesList[position]]?.get(j)!!.serviceGroupName
                                        )
                                    }else{
                                        titleStr.append(" ").append(
                                            eachDaysBookingsMap[datesList[position]]?.get(j)!!.name
                                        )
                                    }
                                    titleStr.append(" Scheduled at Serene Spa - ")
                                        .append(locationResultsVO!!.locationName)


                                    val description = StringBuilder(
                                        eachDaysBookingsMap[datesList[position]]?.get(
                                            j
                                        )!!.serviceName
                                    )
                                    if (!TextUtils.isEmpty(
                                            eachDaysBookingsMap[datesList[position]]?.get(
                                                j
                                            )!!.serviceGroupName
                                        )
                                    ) {
                                        description.append(" ").append(
                                            eachDaysBookingsMap[datesList[position]]?.get(
                                                j
                                            )!!.serviceGroupName
                                        )
                                    } else {
                                        description.append(" ").append(
                                            eachDaysBookingsMap[datesList[position]]?.get(
                                                j
                                            )!!.name
                                        )
                                    }
                                    // The start time is shown in h:mma and lowercased, so T14:30
                                    // reads "2:30pm", followed by the location phone number as
                                    // formatted by Globals.
                                    description.append(" with ").append(
                                        eachDaysBookingsMap[datesList[position]]?.get(
                                            j
                                        )!!.selectedSlot.employeeFullName
                                    )
                                        .append(" at ").append(
                                            getTimeFromDate(
                                                eachDaysBookingsMap[datesList[position]]?.get(
                                                    j
                                                )!!.selectedSlot.startDateTime
                                            )
                                                .lowercase(Locale.getDefault())
                                        ).append(" ").append(
                                            Globals.formatPhoneNumber(
                                                locationResultsVO!!.phoneNumber
                                            )
                                        )
                                    description.append("\n\nPlease plan to arrive 10-15 minutes prior to your appointment time to complete some paperwork about your health history and service preferences.")

                                    // Insert Event
                                    val cr: ContentResolver = context.getContentResolver()
                                    val values = ContentValues()
                                    values.put(CalendarContract.Events.DTSTART, startTime)
                                    values.put(CalendarContract.Events.DTEND, endTime)
                                    values.put(
                                        CalendarContract.Events.EVENT_LOCATION,
                                        locationResultsVO!!.locationAddress
                                    )
                                    values.put(
                                        CalendarContract.Events.ALL_DAY, false
                                    )
                                    values.put(
                                        CalendarContract.Events.TITLE,
                                        titleStr.toString()
                                    )
                                    values.put(
                                        CalendarContract.Events.DESCRIPTION,
                                        description.toString()
                                    )
                                    // getCalendarId queries the provider again for every booking
                                    // in the loop.
                                    values.put(
                                        CalendarContract.Events.CALENDAR_ID,
                                        getCalendarId(context)
                                    )

                                    values.put(
                                        CalendarContract.Events.EVENT_TIMEZONE,
                                        TimeZone.getDefault().id
                                    )
                                    // insert returns the new event's URI, or null if the provider
                                    // rejects the row.
                                    val uri =
                                        cr.insert(CalendarContract.Events.CONTENT_URI, values)

                                    // Get the event ID that is the last element in the Uri
                                    val eventID = uri?.lastPathSegment?.let { java.lang.Long.parseLong(it) } ?: -1L


                                    // The success popup is tied only to the last booking's insert,
                                    // so it appears once per tap, and only if that final event got
                                    // a positive id.
                                    if (j == eachDaysBookingsMap[datesList[position]]!!
                                            .size - 1
                                    ) {
                                        if (eventID > 0) {
                                            Globals.iOSStylePopupBtnWarringCancelable(
                                                context,
                                                "Serene Spa",
                                                "Added to calendar successfully.",
                                                "Okay"
                                            )
                                        }
                                    }
                                }
                            }

                        }
                    })


                }
            }
        }

        // Each day's row gets a fresh nested adapter built from that day's list, its key, the
        // whole map and the what-to-expect items, replacing whatever adapter the recycled holder
        // had.
        if(eachDaysBookingsMap[datesList[position]]!=null){
            val reviewSubAdapterClass : SubAppointmentsBookedAdapter? = eachDaysBookingsMap[datesList[position]]?.let { SubAppointmentsBookedAdapter(context, it,datesList[position],eachDaysBookingsMap,whatToExpectList) }

            // setting adapter class to recycler view.
            holder.rvAppointments.adapter = reviewSubAdapterClass
        }


    }


    /**
     * Returns true only when an event row with the given _id exists; a null cursor counts as
     * false, and use closes the cursor after the check.
     */
    fun isEventInCal(context: Context, cal_meeting_id: String): Boolean {
        val cur: Cursor? = context.contentResolver.query(
            Uri.parse("content://com.android.calendar/events"), arrayOf("_id"), " _id = ? ",
            arrayOf(cal_meeting_id), null
        )
        return cur?.use { it.moveToFirst() } ?: false
    }

    // This Function used to get time from the date.
    fun getTimeFromDate(date: String?): String {
        // Input must match yyyy-MM-dd'T'HH:mm in English, so "…T09:05" becomes "9:05AM"; a
        // ParseException leaves the result as an empty string.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        var newDate: java.util.Date? = null
        var time: String = ""
        try {
            newDate = dateFormat.parse(date)
            val df: DateFormat = SimpleDateFormat("h:mma", Locale.ENGLISH)
            time = df.format(newDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * The text is read as local time in the device's default zone, and any exception, including a
     * parse failure, returns 0 instead of throwing.
     */
    fun getTimeInMillis(time: String?): Long {
        var date: java.util.Date? = null
        var timeInMilliseconds: Long = 0
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
        try {
            date = dateFormat.parse(time)!!
            timeInMilliseconds = date.time
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return timeInMilliseconds
    }

    // This method returns the number
    // of booked days
    override fun getItemCount(): Int {
        return eachDaysBookingsMap.size
    }

    // This class is to initialize
    // the Views present
    // in the appointment_booked_dates_location_item.xml

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val locationNameTv: TextView = itemView.findViewById(R.id.locationNameTv)
        val addressTv: TextView = itemView.findViewById(R.id.addressTv)
        val monthName : TextView = itemView.findViewById(R.id.monthName)

        internal val dateTv: TextView = itemView.findViewById(R.id.dateTv)
        val directionsIv: ImageView = itemView.findViewById(R.id.directionsIv)
        val callIv: ImageView = itemView.findViewById(R.id.callIv)
        val rvAppointments: RecyclerView = itemView.findViewById(R.id.rvAppointments)
        val addToCalendarLyt: RelativeLayout = itemView.findViewById(R.id.addToCalendarLyt)
    }
    /**
     * Parses a yyyy-MM-dd key and returns the English three-letter month, or an empty string on
     * failure; it also prints the month to standard output.
     */
    private fun getMonthFromDate(date: String?): String {
          val dateFormat: DateFormat =  SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var newDate: java.util.Date? = null
        var time = ""
        try {
            newDate = dateFormat.parse(date)
            val monthFormat : java.text.DateFormat = SimpleDateFormat("MMM", Locale.ENGLISH)
            println("Month :" + monthFormat.format(newDate))
            time = monthFormat.format(newDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Parses a yyyy-MM-dd key and returns the two-digit day of the month, such as "07", or an
     * empty string on failure.
     */
    private fun getDateFromDate(date: String?): String {
        val dateFormat: DateFormat =  SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var newDate: java.util.Date? = null
        var time = ""
        try {
            newDate = dateFormat.parse(date)
            val dateFormat2 : java.text.DateFormat = SimpleDateFormat("dd", Locale.ENGLISH)
            time = dateFormat2.format(newDate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return time
    }
    // Getting calendar ID
    fun getCalendarId(context: Context): Long {
        // If every query comes back null or empty, id 1 is returned without checking that a
        // calendar with that id exists.
        var calendarId: Long = 1

        val projection = arrayOf(
            CalendarContract.Calendars._ID,  // 0
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME // 1
        )

        val uri = CalendarContract.Calendars.CONTENT_URI
        val selection = "${CalendarContract.Calendars.VISIBLE} = 1 AND ${CalendarContract.Calendars.IS_PRIMARY}=1"

        // Sorting by _ID ascending makes the chosen calendar the one with the lowest id among the
        // matches.
        var cur = context.contentResolver.query(uri, projection, selection, null, "${CalendarContract.Calendars._ID} ASC")

        if (cur != null) {
            // The fallback query runs only when the first cursor is non-null but empty, so a null
            // first cursor goes straight to the default.
            if (cur.count <= 0) {
                cur.close()
                cur = context.getContentResolver().query(uri, projection, "${CalendarContract.Calendars.VISIBLE} = 1", null, "${CalendarContract.Calendars._ID} ASC")
            }
        }

         if (cur!=null){
                // The loop body returns or ends on its first pass, so this acts as a single check
                // that reads the first row when one exists.
                while (cur.moveToFirst()) {
                val calName = cur.getString(cur.getColumnIndex(projection[1]))
                val calID = cur.getString(cur.getColumnIndex(projection[0]))
                Log.d("CC", "Calendar name = $calName Calendar ID = $calID")
                cur.close()
                // Stored ids are numeric, so the string form of the _ID column converts back to a
                // Long here.
                return calID.toLong()
            }
                cur.close()
             }
            return calendarId

    }
}
