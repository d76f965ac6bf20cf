/*
 * Gson type token describing a List of nullable PreferencesQuestionsVO for deserialising arrays.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class PreferencesQuestionsListType : TypeToken<List<PreferencesQuestionsVO?>?>()
