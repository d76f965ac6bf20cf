/*
 * Serializable holder for the filter choices on the date and time selection screen. It keeps the
 * provider id and name, gender, chosen locations and times, service providers and favorites, plus
 * flags for first loads, screen changes and resets. The collections start empty and gender and
 * serviceProviders start as empty strings, so none of them start as null. The @JvmField fields are
 * read from Java as plain fields, while the rest go through accessors.
 */
package com.fenvarix.massageenvy.calenderselection

import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.provider_specific_booking.pojos.preferred_providers_response.EmployeeDetailsItem
import java.io.Serializable

class SelectedFilterObject : Serializable {
    @JvmField var isLocationFilter = false
    var isFilterScreenChanged = false
    @JvmField var selectedProvider: String? = null
    @JvmField var selectedProviderName: String? = null
    @JvmField var gender = ""
    @JvmField var location : ArrayList<LocationsVO> = ArrayList<LocationsVO>()
    @JvmField var time: ArrayList<String> = arrayListOf<String>()
    var isFirstTimeLocationLoad = true
    var isFirstTimeTimeLoad = true
    var isRestAllData: Boolean = false
    var selectedProviderLocation: String? = null
    @JvmField var serviceProviders = ""
    @JvmField var favorites : List<EmployeeDetailsItem> = ArrayList<EmployeeDetailsItem>()
}
