/*
 * Gson type token for deserializing a nullable list of nullable PreferencesQuestionsVO entries.
 */
package com.fenvarix.massageenvy

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class MassagePreferencesListType : TypeToken<List<PreferencesQuestionsVO?>?>()
