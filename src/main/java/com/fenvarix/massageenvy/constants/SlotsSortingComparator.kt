package com.fenvarix.massageenvy.constants

import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import java.util.Comparator

class SlotsSortingComparator : Comparator<ResultsItem> {

    /**
     * Earliest start time comes first. When two slots share a start time, the employee full name
     * breaks the tie.
     */
    override fun compare(cust1: ResultsItem, cust2: ResultsItem): Int {

        var comparison = cust1.startDateTime!!.compareTo(cust2.startDateTime!!)

        val comparison1 = cust1.employeeFullName.compareTo(cust2.employeeFullName)


        // Same start time: order by employee name
        if (comparison == 0) {
            comparison = comparison1
        }

        return comparison
    }
}
