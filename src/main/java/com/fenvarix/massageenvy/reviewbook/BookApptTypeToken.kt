/*
 * Gives Gson the reflective Type for BookApptResponse, so a response can be parsed into that
 * class.
 */
package com.fenvarix.massageenvy.reviewbook

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.reviewbook.pojo.BookApptResponse

class BookApptTypeToken: TypeToken<BookApptResponse>()
