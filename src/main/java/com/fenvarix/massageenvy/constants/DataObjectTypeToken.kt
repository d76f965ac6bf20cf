/*
 * Gson TypeToken subclass for deserializing a single PreferencesQuestionsVO.
 */
package com.fenvarix.massageenvy.constants

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class DataObjectTypeToken internal constructor() : TypeToken<PreferencesQuestionsVO>()
