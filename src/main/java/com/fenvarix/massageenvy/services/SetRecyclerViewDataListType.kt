/*
 * Gson TypeToken that keeps the MenusVO element type of a list for deserialization.
 */
package com.fenvarix.massageenvy.services

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.MenusVO

class SetRecyclerViewDataListType internal constructor() :
    TypeToken<List<MenusVO>?>()
