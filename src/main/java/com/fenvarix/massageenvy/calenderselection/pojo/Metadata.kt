/*
 * Empty Gson target, so any "metadata" object parses and its fields are dropped.
 */
package com.fenvarix.massageenvy.calenderselection.pojo

class Metadata {
}
