/*
 * Subclassing TypeToken keeps the list's generic element type at runtime, so Gson can build the
 * list.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.dashboard.pojo.AllAppointmentsResponse

class AllAppointmentsListType : TypeToken<List<AllAppointmentsResponse?>?>()
