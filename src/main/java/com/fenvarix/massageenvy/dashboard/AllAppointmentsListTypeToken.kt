/*
 * Subclassing TypeToken keeps the List element type, lost to erasure, for Gson.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse

class AllAppointmentsListTypeToken : TypeToken<List<AllAppointmentsResponse>>()
