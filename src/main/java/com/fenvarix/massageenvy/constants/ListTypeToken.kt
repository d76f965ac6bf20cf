/*
 * Gson TypeToken that keeps the ArrayList<PreferencesQuestionsVO> element type at runtime for
 * parsing lists.
 */
package com.fenvarix.massageenvy.constants

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import java.util.ArrayList

class ListTypeToken internal constructor() : TypeToken<ArrayList<PreferencesQuestionsVO>>()
