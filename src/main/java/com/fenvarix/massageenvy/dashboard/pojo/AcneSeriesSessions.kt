/*
 * Wraps the single results object of an acne-series reply.
 */
package com.fenvarix.massageenvy.dashboard.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AcneSeriesSessions {

    /**
     * Starts as an empty result, so a reply without "results" still reads as zero sessions.
     */
    @SerializedName("results")
    @Expose
    var acneSeriesResultObj = AcneSeriesResultObj()

}
