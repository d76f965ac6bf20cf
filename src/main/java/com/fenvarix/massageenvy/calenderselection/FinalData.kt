package com.fenvarix.massageenvy.calenderselection

/**
 * One shared holder for the booking flow's maintenance-mode state, kept for the app's lifetime.
 */
class FinalData private constructor() {

    var vo: MaintenanceVO? = MaintenanceVO()

    class MaintenanceVO {
        /**
         * When maintenance starts for the user's area; empty when none is pending.
         */
        var maintenanceModeEffectiveDateMyArea: String = ""
    }

    companion object {
        private var instance: FinalData? = null

        fun getInstance(): FinalData? {
            if (instance == null) {
                instance = FinalData()
            }
            return instance
        }
    }
}
