/*
 * Declares no fields, so Gson builds it and drops every member of the metadata JSON.
 */
package com.fenvarix.massageenvy.dashboard.pojo

class Metadata
