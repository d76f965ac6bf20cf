/*
 * Supplies Gson with the runtime Type for one nullable appointments ResultsItem.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem

class AllAppointmentsResultsItemType : TypeToken<ResultsItem?>() {

}
