/*
 * Maps a layer type string to one of two staging hosts. It gives an API base (host plus "/api/"),
 * an image base (the bare host) and a footer-links base (the www host). Each lookup picks the
 * MeQa8 set only on an exact match of layerTypeMeQa8. Any other value, including empty or
 * differently cased text, gets the MeQa5 URLs.
 */
package com.fenvarix.massageenvy.constants

object BaseUrlsData {
    const val layerTypeMeQa5 = "MeQa5"
    const val layerTypeMeQa8 = "MeQa8"

    private const val meqa5BaseUrl = "https://staging-a.example"
    private const val meqa5FooterLinksBaseUrl = "https://www.staging-a.example/"

    private const val apiExtent = "/api/"
    private const val meqa8BaseUrl = "https://staging-b.example"
    private const val meqa8FooterLinksBaseUrl = "https://www.staging-b.example/"

    val meqa5UrlData: String
        get() = meqa5BaseUrl + apiExtent

    val meqa5ImageUrlData: String
        get() = meqa5BaseUrl

    val meqa5FooterLinksData: String
        get() = meqa5FooterLinksBaseUrl

    val meqa8UrlData: String
        get() = meqa8BaseUrl + apiExtent

    val meqa8ImageUrlData: String
        get() = meqa8BaseUrl

    val meqa8FooterLinksData: String
        get() = meqa8FooterLinksBaseUrl

    /**
     * Example: "MeQa8" gives the meqa8 host plus "/api/". "meqa8" gives the MeQa5 API base,
     * because == compares case-sensitively.
     */
    fun baseUrlBasedOnLayerType(layerType: String): String {
        return if (layerType == layerTypeMeQa8)
            meqa8UrlData
        else
            meqa5UrlData
    }

    fun imageBaseUrlBasedOnLayerType(layerType: String): String {
        return if (layerType == layerTypeMeQa8)
            meqa8ImageUrlData
        else
            meqa5ImageUrlData
    }

    fun footerBaseUrlBasedOnLayerType(layerType: String): String {
        return if (layerType == layerTypeMeQa8)
            meqa8FooterLinksData
        else
            meqa5FooterLinksData
    }
}
