/*
 * Holds header names and fixed header values that the workers put on requests. Every field is a
 * var, so any code can reassign them, and the change affects header maps built afterwards.
 */
package com.fenvarix.massageenvy.network

object NetWorkConstants {


    var xAPIKey: String = "X-APIKey"
    var xAppVersion: String = "X-App-Version"
    var xAppConsumer: String = "X-App-Consumer"

    var xAPIKeyValue: String = "YOUR_X_API_KEY"
    var xToken: String = "X-Token"
    var authorization: String = "Authorization"
    var xGrantType: String = "X-GrantType"
    var customer: String = "customer"
    var X_user_Session_ID: String = "x-user-session-id"
    var emailAddress: String = "emailAddress"
    var passcode: String = "passcode"
    var appSource: String = "APP-SOURCE"
    var salonCloudsConsumerAndroid: String = "SALON_CLOUDS_CONSUMER_ANDROID"


}
