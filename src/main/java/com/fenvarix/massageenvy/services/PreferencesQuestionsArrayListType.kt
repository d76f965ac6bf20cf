/*
 * Gson type token for reading JSON arrays into an ArrayList of PreferencesQuestionsVO.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class PreferencesQuestionsArrayListType : TypeToken<ArrayList<PreferencesQuestionsVO?>?>()
