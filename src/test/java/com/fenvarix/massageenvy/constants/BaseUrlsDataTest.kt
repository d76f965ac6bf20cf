/*
 * Checks the three lookups keyed by layer name: only the exact string "MeQa8" picks the MeQa8 URL,
 * image and footer data, and any other name falls back to the MeQa5 set.
 */
package com.fenvarix.massageenvy.constants

import org.junit.Assert.assertEquals
import org.junit.Test

class BaseUrlsDataTest {
    @Test
    fun onlyMeQa8SelectsTheSecondLayerEverythingElseFallsBackToMeQa5() {
        assertEquals(BaseUrlsData.meqa8UrlData, BaseUrlsData.baseUrlBasedOnLayerType("MeQa8"))
        assertEquals(BaseUrlsData.meqa8ImageUrlData, BaseUrlsData.imageBaseUrlBasedOnLayerType("MeQa8"))
        assertEquals(BaseUrlsData.meqa8FooterLinksData, BaseUrlsData.footerBaseUrlBasedOnLayerType("MeQa8"))
        // The lowercase variant shows the match is case-sensitive; the empty string also falls
        // back.
        for (other in listOf("MeQa5", "meqa8", "")) {
            assertEquals(BaseUrlsData.meqa5UrlData, BaseUrlsData.baseUrlBasedOnLayerType(other))
            assertEquals(BaseUrlsData.meqa5ImageUrlData, BaseUrlsData.imageBaseUrlBasedOnLayerType(other))
            assertEquals(BaseUrlsData.meqa5FooterLinksData, BaseUrlsData.footerBaseUrlBasedOnLayerType(other))
        }
    }
}
