/*
 * Orders booking slots by start time and uses employee full name to break ties. Both startDateTime
 * values must be non-null, or the !! throws a NullPointerException.
 */
package com.fenvarix.massageenvy.constants

import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import java.util.Comparator

class SlotsSortingComparator : Comparator<ResultsItem> {

    override fun compare(slot1: ResultsItem, slot2: ResultsItem): Int {

        var comparison = slot1.startDateTime!!.compareTo(slot2.startDateTime!!)

        val comparison1 = slot1.employeeFullName.compareTo(slot2.employeeFullName)


        // Same start time: order by employee name
        if (comparison == 0) {
            comparison = comparison1
        }

        return comparison
    }
}
