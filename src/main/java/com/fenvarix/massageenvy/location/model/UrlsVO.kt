package com.fenvarix.massageenvy.location.model

import java.io.Serializable

/**
 * Element type of LocationResultsVO.urls. No field is read, so Gson keeps none of the keys.
 */
class UrlsVO : Serializable
