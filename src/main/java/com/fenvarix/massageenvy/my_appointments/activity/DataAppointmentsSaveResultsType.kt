/*
 * Gson type token for parsing a JSON list of ResultsItem.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem

internal class DataAppointmentsSaveResultsType : TypeToken<List<ResultsItem>>()
