/*
 * Gson type token for a single GetmatchMakingResponse, usable wherever Gson parsing needs a Type.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.GetmatchMakingResponse

class MatchMakingResponseType : TypeToken<GetmatchMakingResponse>()
