/*
 * Gson type token for a nullable list of nullable EnhancementVO entries.
 */
package com.fenvarix.massageenvy

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO

internal class EnhancementListType : TypeToken<List<EnhancementVO?>?>()
