/*
 * Decides whether a slot's start time has already passed, reading that time in the clinic's own
 * zone, which is looked up from the clinic's coordinates. Any missing piece yields false, so the
 * slot counts as not expired. This covers no zone at the coordinates, a null result item, a null
 * start text, a date that will not parse, and any thrown exception, such as coordinates that are
 * not numbers.
 */
package com.fenvarix.massageenvy.calenderselection

import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.location.model.LocationsVO
import us.dustinj.timezonemap.TimeZoneMap
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Checks whether the slot's start time, read in the clinic's own time zone, has already passed. */
suspend fun isTimeExpired(timeZoneMapInstance: TimeZoneMap,clinicLocation: LocationsVO,resultItem:ResultsItem?): Boolean {
    try {

        val tz = timeZoneMapInstance.getOverlappingTimeZone(
            clinicLocation.latitude.toDouble(),
            clinicLocation.longitude.toDouble()
        )

        if (tz == null) {
            return false
        }
        val id = tz.zoneId
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)

        // Setting the zone on the formatter makes a start of 09:00 mean 09:00 at the clinic. The
        // comparison with now is then between absolute instants, whatever zone the device is in.
        sdf.timeZone = TimeZone.getTimeZone(id)
        if(resultItem==null)
           return false
        val date = resultItem.startDateTime
        if(date==null)
            return false
        val startDate = sdf.parse(date)
        if (startDate == null) {
            return false
        }

        val now = Calendar.getInstance().time
        return startDate.before(now)

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
