/*
 * Holds mutable service codes and service identifier strings for pregnancy and hot stone massages.
 * @JvmField exposes each as a Java static field, except hotStoneEnvyName, which Java reaches
 * through accessors on INSTANCE.
 */
package com.fenvarix.massageenvy.constants

object ServiceIdValues {

    @JvmField
    var pregnacyMA60Code = "MSPN60"

    @JvmField
    var pregnacyMA60ServiceId = "6fb5f6a5-281a-4975-b5b5-a71d010d7ab6"

    @JvmField
    var pregnacyMA90Code = "MSPN90"

    @JvmField
    var pregnacyMA90ServiceId = "d461ce27-9c43-4696-8827-a71d010d90d5"

    @JvmField
    var hotStoneMA90Code = "MSHS90"

    @JvmField
    var hotStoneMA90ServiceId = "b98d287d-bf9e-4532-a10c-a704016197d1"

    @JvmField
    var hotStoneEnvyID = "hotStoneEnvy"

    var hotStoneEnvyName = "Hot Stone Envy"
}
