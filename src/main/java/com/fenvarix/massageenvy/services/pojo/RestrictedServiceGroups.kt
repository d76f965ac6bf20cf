package com.fenvarix.massageenvy.services.pojo

import java.io.Serializable

/**
 * Element type of SubMenuVO.restrictedServiceGroups. Serializable because SubMenuVO is.
 */
class RestrictedServiceGroups : Serializable
