/*
 * Type token for reading one nullable PreferencesQuestionsVO through Gson with its full type.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class MatchMakingAnotherDurationDataObjectType : TypeToken<PreferencesQuestionsVO?>() {}
