/*
 * Sorts date strings in time order by parsing them with the given SimpleDateFormat. Values that
 * are empty, null or fail to parse fall back to a null-last comparison of whatever does parse.
 */
package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date

internal class CalendarDotsComparatorFirst(private val dateFormat: SimpleDateFormat) : Comparator<String> {

    override fun compare(o1: String?, o2: String?): Int{
        try{
            if (!TextUtils.isEmpty(o1) && o1 != null && !TextUtils.isEmpty(o2) && o2 != null)
                return dateFormat.parse(o1).compareTo(dateFormat.parse(o2))
        } catch (e:Exception){
            e.printStackTrace()
            // Values that fail to parse sort after valid dates.
            return compareParsed(o1, o2)
        }
        // empty or null values sort after valid dates
        return compareParsed(o1, o2)
    }

    /**
     * Each side is parsed on its own. If only one side parses, that side sorts first. Two values
     * that cannot be used compare as 0, so "" versus "x" gives 0.
     */
    private fun compareParsed(o1: String?, o2: String?): Int =
        nullsLast<Date>().compare(parseOrNull(o1), parseOrNull(o2))

    private fun parseOrNull(value: String?): Date? = try {
        if (value == null || TextUtils.isEmpty(value)) null else dateFormat.parse(value)
    } catch (e: Exception) {
        null
    }
}
