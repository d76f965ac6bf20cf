/*
 * Gson type token that lets match-making JSON be parsed into a GetmatchMakingResponse.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse

internal class LoadEmployeeMatchMakingResponseType : TypeToken<GetmatchMakingResponse>()
