/*
 * Lets Gson turn a JSON array into a list of nullable EnhancementVO items.
 */
package com.fenvarix.massageenvy.dashboard

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO

class EnhancementVOListType : TypeToken<List<EnhancementVO?>?>() {

}
