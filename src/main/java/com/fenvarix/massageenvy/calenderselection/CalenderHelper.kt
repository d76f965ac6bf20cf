package com.fenvarix.massageenvy.calenderselection

object CalenderHelper {

    /**
     * Turns a length in minutes into display text: 45 gives "45 min", 60 gives "1 hr" and 90
     * gives "1 hr 30 min".
     */
    fun getMinHrDuration(minutes: Float): String {
        val total = Math.round(minutes)
        val hours = total / 60
        val mins = total % 60
        if (hours == 0) {
            return "$mins min"
        }
        if (mins == 0) {
            return "$hours hr"
        }
        return "$hours hr $mins min"
    }
}
