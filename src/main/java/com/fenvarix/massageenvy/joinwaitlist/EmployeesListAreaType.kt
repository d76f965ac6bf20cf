/*
 * Gson type token for ArrayList<PreferencesQuestionsVO>, keeping the element type past generic
 * erasure.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class EmployeesListAreaType : TypeToken<ArrayList<PreferencesQuestionsVO>>()
