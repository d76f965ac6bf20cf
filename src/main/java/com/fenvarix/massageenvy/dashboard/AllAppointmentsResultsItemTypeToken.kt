/*
 * Subclassing TypeToken keeps ResultsItem as a runtime type for Gson parsing.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem

class AllAppointmentsResultsItemTypeToken : TypeToken<ResultsItem>()
