/*
 * Gson type token for a single PreferencesQuestionsVO, usable where a Type is required.
 */
package com.fenvarix.massageenvy.joinwaitlist

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

internal class MassagePreferencesDataObjectType : TypeToken<PreferencesQuestionsVO>()
