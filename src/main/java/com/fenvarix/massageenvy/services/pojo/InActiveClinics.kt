/*
 * Pairs an integer clinic id with a name; MenusVO and SubMenuVO keep lists of these.
 */
package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

class InActiveClinics : Serializable{
    @JvmField var clinic_id = 0
    @JvmField var name : String = ""
}
