/*
 * Plain holder for an error code, a technical message and a user-facing message.
 */
package com.fenvarix.massageenvy.logins.pojo

class Errors {
    var errorCode: String = ""
    var errorMessage: String = ""
    var userErrorMessage:String=""

}
