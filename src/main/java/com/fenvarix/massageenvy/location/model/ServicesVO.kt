package com.fenvarix.massageenvy.location.model

import java.io.Serializable

/**
 * Element type of LocationResultsVO.services. No field is read, so Gson keeps none of the keys.
 */
class ServicesVO : Serializable
