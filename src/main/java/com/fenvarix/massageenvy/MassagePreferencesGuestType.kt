/*
 * Gson type token for a single nullable PreferencesQuestionsVO object.
 */
package com.fenvarix.massageenvy

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class MassagePreferencesGuestType : TypeToken<PreferencesQuestionsVO?>()
