/*
 * Gson type token for List<PreferencesQuestionsVO>, keeping the element type past generic erasure.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class MassagePreferencesListType : TypeToken<List<PreferencesQuestionsVO>>()
