/*
 * Gson type token that lets JSON be parsed into a single PreferencesQuestionsVO.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class MatchMakingCallPreferencesType : TypeToken<PreferencesQuestionsVO>()
