/*
 * Gson TypeToken for an ArrayList of PreferencesQuestionsVO, declaring the same type as
 * ListTypeToken.
 */
package com.fenvarix.massageenvy.constants

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.util.ArrayList

class ListAreaTypeToken internal constructor() : TypeToken<ArrayList<PreferencesQuestionsVO>>()
