package com.fenvarix.massageenvy.calenderselection

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Comparator

/**
 * Orders date strings by the Date that dateFormat parses from each one.
 */
internal class CalendarDotsComparatorSecond(private val dateFormat: SimpleDateFormat) : Comparator<String> {

    override fun compare(o1: String?, o2: String?): Int{
        try{
            if (!TextUtils.isEmpty(o1) && o1 != null && !TextUtils.isEmpty(o2) && o2 != null)
                return dateFormat.parse(o1).compareTo(dateFormat.parse(o2))
        } catch (e:Exception){
            e.printStackTrace()
            // If either value fails to parse, o1 is placed first.
            return -1
        }
        // a null first value sorts after the second one
        return if (o1 == null) 1 else -1
    }
}
