/*
 * Supplies Gson with the Type of a single PreferencesQuestionsVO for parsing one preferences
 * object.
 */
package com.fenvarix.massageenvy.reviewbook

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class GuestPreferencesTypeToken: TypeToken<PreferencesQuestionsVO>()
