/*
 * Subclassing TypeToken keeps the ArrayList<PreferencesQuestionsVO> type argument, which erasure
 * would otherwise lose.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class OnCreateListTypeToken : TypeToken<java.util.ArrayList<PreferencesQuestionsVO>>()
