/*
 * Subclassing TypeToken keeps the List element type, lost to erasure, for Gson.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO

class EnhancementsListTypeToken : TypeToken<List<EnhancementVO>>()
