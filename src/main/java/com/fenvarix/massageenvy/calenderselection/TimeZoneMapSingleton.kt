/*
 * Lazily builds a worldwide time-zone map on the IO dispatcher and caches it behind a
 * SoftReference, so the garbage collector may drop it under memory pressure and the next call
 * rebuilds it. If building runs out of memory, the result is null, which callers must handle.
 */
package com.fenvarix.massageenvy.calenderselection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import us.dustinj.timezonemap.TimeZoneMap
import java.lang.ref.SoftReference

object TimeZoneMapSingleton {

    private var timeZoneMap: SoftReference<TimeZoneMap?> = SoftReference(null)

    suspend fun getInstance(): TimeZoneMap? {
        return withContext(Dispatchers.IO) {
            var map = timeZoneMap.get()
            if (map == null) {
                try {
                    map = TimeZoneMap.forEverywhere()
                    timeZoneMap = SoftReference(map)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                    map = null
                }
            }
            map
        }
    }
}
