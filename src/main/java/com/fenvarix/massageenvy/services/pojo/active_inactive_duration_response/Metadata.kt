/*
 * Empty model for the metadata section; Gson maps no fields into it.
 */
package com.fenvarix.massageenvy.services.pojo.active_inactive_duration_response

class Metadata
