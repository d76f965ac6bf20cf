/*
 * Holds a fixed external page address for the location search.
 */
package com.fenvarix.massageenvy.network

object ExternalUrls {
    const val findMassageEnvy = "https://locations.spa-chain.example/search.html"
}
