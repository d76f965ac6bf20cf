/*
 * Gson TypeToken subclass capturing LoginResponseVO for deserializing responses into it.
 */
package com.fenvarix.massageenvy.logins

import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.logins.pojo.LoginResponseVO

class SetResetPasswordResponseType : TypeToken<LoginResponseVO>()
