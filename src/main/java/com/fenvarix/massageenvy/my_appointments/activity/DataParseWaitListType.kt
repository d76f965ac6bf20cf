/*
 * Gson type token for parsing a JSON array into List<WaitListData>.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.my_appointments.pojos.WaitListData

internal class DataParseWaitListType : TypeToken<List<WaitListData>>()
