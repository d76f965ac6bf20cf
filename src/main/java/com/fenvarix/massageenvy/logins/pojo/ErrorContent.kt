/*
 * Holds one nested Errors object plus a free-standing anyErrors string, both non-null by default.
 */
package com.fenvarix.massageenvy.logins.pojo

class ErrorContent {
    var errors: Errors = Errors()
var anyErrors: String = ""
}
