/*
 * Type token for Gson to read a list of nullable CheckMultipleAvailableResponse, used when parsing
 * each offer's slots.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.check_availability_response.CheckMultipleAvailableResponse

class ParaseJsonResponseListType : TypeToken<List<CheckMultipleAvailableResponse?>>()
