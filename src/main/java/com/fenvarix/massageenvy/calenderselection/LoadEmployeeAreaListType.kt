/*
 * Gson type token that keeps the ArrayList<PreferencesQuestionsVO> element type for parsing.
 */
package com.fenvarix.massageenvy.calenderselection

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class LoadEmployeeAreaListType : TypeToken<ArrayList<PreferencesQuestionsVO>>()
