/*
 * A Gson type token capturing List<PreferencesQuestionsVO> for parsing questionnaire data.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

class ParseQuestionnaireTypeToken : TypeToken<List<PreferencesQuestionsVO>>()
