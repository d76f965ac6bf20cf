/*
 * Type token for a Gson-read ArrayList of nullable PreferencesQuestionsVO, the same type
 * MatchMakingAnotherDurationListAreaType describes.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class MatchMakingAnotherDurationListType : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}
