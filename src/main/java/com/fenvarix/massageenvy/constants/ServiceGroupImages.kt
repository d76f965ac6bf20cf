/*
 * Holds root-relative image paths for four service groups as mutable fields, which @JvmField
 * exposes to Java as plain static fields.
 */
package com.fenvarix.massageenvy.constants

object ServiceGroupImages
{

     @JvmField var rtrImage : String = "/siteassets/images/appt-tool/menu-rtr2x.png"
     @JvmField var stretchImage : String = "/siteassets/images/appt-tool/menu-stretch2x.png"
     @JvmField var facialImage : String = "/siteassets/images/appt-tool/menu-facials2x.png"
     @JvmField var massageImage : String = "/siteassets/images/appt-tool/menu-massage2x.png"

}
