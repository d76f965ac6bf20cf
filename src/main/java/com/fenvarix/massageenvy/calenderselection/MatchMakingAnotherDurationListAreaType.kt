/*
 * Type token that keeps the generic ArrayList of nullable PreferencesQuestionsVO for Gson parsing
 * at runtime.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class MatchMakingAnotherDurationListAreaType : TypeToken<ArrayList<PreferencesQuestionsVO?>?>() {}
