package com.fenvarix.massageenvy.my_appointments.activity

import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

// Orders appointments by start date, newest first
internal class PreviousApptsDateComparator : Comparator<ResultsItem> {
    /**
     * Only the leading yyyy-MM-dd part is read, because DateFormat.parse(String) ignores text
     * after the match. Two appointments on the same day compare as 0 and keep their relative order
     * in a stable sort.
     */
    var parse: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    override fun compare(lhs: ResultsItem, rhs: ResultsItem): Int {
        try {
            // Comparing rhs to lhs reverses natural order: if lhs is one day later than rhs, the
            // result is positive for rhs.compareTo(lhs), so lhs sorts first.
            return parse.parse(rhs.startDate)!!.compareTo(parse.parse(lhs.startDate))
        } catch (e: ParseException) {
            // An unparseable startDate aborts the whole sort with an unchecked exception.
            throw IllegalArgumentException(e)
        }

    }
}
