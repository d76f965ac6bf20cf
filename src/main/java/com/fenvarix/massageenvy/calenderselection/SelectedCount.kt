/*
 * Serializable type and name for one selected filter shown by SelectedFilterAdapter.
 */
package com.fenvarix.massageenvy.calenderselection

import java.io.Serializable

class SelectedCount : Serializable {
    @JvmField var type: String? = null
    @JvmField var name: String?= null
}
