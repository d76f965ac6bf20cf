package com.fenvarix.massageenvy.location

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.app.MassageEnvyApplication

class MapsActivity : BaseActivity() {
    /**
     * Stays null until the ready callback has run.
     */
    private var mMapDetails: GoogleMap? = null

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this,"LocationResults")
    }

    // Keeps the loaded map once it is ready
    private fun onMapReadyCallback2(): OnMapReadyCallback {
        // The !! throws if the callback gets a null map, instead of storing null.
        return OnMapReadyCallback { googleMap ->
            mMapDetails = googleMap!!
        }
    }

}
