/*
 * Robolectric tests of finding clinics: by zip, by city and by device position, plus the map
 * screen's list and markers, a clinic's details, the last-visited shortcut and the tablet map.
 * mapReady builds a GoogleMap over a java.lang.reflect.Proxy made by standIn and hands it to the
 * activity's own map-ready callbacks, so the search started from them runs. standIn records each
 * MarkerOptions passed to addMarker in markers. search and openMaps run in that order: search
 * starts the search screen and returns the intent it starts, and openMaps checks that intent
 * targets MapsActivity, starts it and calls mapReady.
 */
package com.fenvarix.massageenvy

import android.app.Activity
import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.location.MapsActivity
import com.fenvarix.massageenvy.location.MapsActivityTablet
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.ServicesActivity
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.time.LocalDate

class LocationTest : AppTest() {

    /** MarkerOptions the screen put on the stand-in map. */
    private val markers = ArrayList<MarkerOptions>()

    /**
     * Robolectric has no Google Play services app, so SupportMapFragment never calls back and the
     * search (started from onMapReady) would never run. This stands in for that app: a map whose
     * calls do nothing but record the markers, handed to the screen's own ready callbacks.
     */
    private fun mapReady(maps: Activity) {
        val factories = listOf(CameraUpdateFactory::class.java, BitmapDescriptorFactory::class.java)
        for (factory in factories) {
            // Each factory class is expected to have one public method named zza taking a single
            // interface. It is called statically with a proxy of that interface, and single fails
            // the test on no match or several.
            val init = factory.methods.single { it.name == "zza" && it.parameterTypes.size == 1 && it.parameterTypes[0].isInterface }
            init.invoke(null, standIn(init.parameterTypes[0]))
        }
        // The map wraps a proxy of its delegate interface, so each map call returns a default
        // value.
        val map = GoogleMap(standIn(IGoogleMapDelegate::class.java))
        // Every zero-argument method whose name is onMapReadyCallback followed by one digit is
        // called to obtain a callback, which then receives the map.
        for (ready in maps.javaClass.declaredMethods.filter { it.name.matches(Regex("onMapReadyCallback\\d")) && it.parameterCount == 0 }) {
            // Needed because declaredMethods also returns private methods.
            ready.isAccessible = true
            (ready.invoke(maps) as OnMapReadyCallback).onMapReady(map)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> standIn(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
        if (m.name == "addMarker") markers.add(args[0] as MarkerOptions)
        when (m.returnType) {
            // IObjectWrapper results wrap a fresh object, so callers that unwrap the result get a
            // non-null value.
            IObjectWrapper::class.java -> ObjectWrapper.wrap(Any())
            // Primitive return types get a zero or false, because a proxy returning null for a
            // primitive would throw a NullPointerException.
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    } as T

    private fun search(place: String): Intent {
        val search = start(LocationSearchActivity::class.java).get()
        // The zip field takes either a zip or a city name.
        search.findViewById<TextView>(R.id.etZipcode)!!.text = place
        search.findViewById<View>(R.id.btnFindLocation)!!.performClick()
        // Returns the intent for whichever screen the search opens.
        return nextStarted()
    }

    private fun openMaps(next: Intent): MapsActivity {
        assertEquals(MapsActivity::class.java.name, next.component!!.className)
        val maps = start(MapsActivity::class.java, next).get()
        mapReady(maps)
        return maps
    }

    private fun rows(maps: Activity): RecyclerView {
        val rv = maps.findViewById<RecyclerView>(R.id.rvLocations)!!
        // Waits for both adapter items and laid-out children, so getChildAt calls that follow find
        // rows.
        waitUntil { (rv.adapter?.itemCount ?: 0) > 0 && rv.childCount > 0 }
        return rv
    }

    @Test
    fun aZipListsTheNearestClinicsFirstAndTheChosenOnesGoOnToServices() {
        val maps = openMaps(search("85251"))
        val rv = rows(maps)
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLocatioName).text.toString() }
        val miles = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLocationMi).text.toString() }
        // The list is ordered nearest first, and each row shows its distance in miles to one
        // decimal.
        assertEquals(listOf("Scottsdale Old Town", "Tempe Mill Avenue", "Scottsdale North"), names)
        assertEquals(listOf("0.6 mi", "4.9 mi", "9.4 mi"), miles)
        // Markers are added in the same order as the list rows.
        assertEquals(listOf("Scottsdale Old Town", "Tempe Mill Avenue", "Scottsdale North"), markers.take(3).map { it.title })

        rv.getChildAt(0).findViewById<View>(R.id.imgSelect).performClick()
        // The second row is awaited again before it is tapped, after the first selection.
        waitUntil { rv.getChildAt(1) != null }
        rv.getChildAt(1).findViewById<View>(R.id.imgSelect).performClick()
        // Idles the main looper so the selection updates run before continue is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        maps.findViewById<View>(R.id.continueBtn)!!.performClick()

        assertEquals(ServicesActivity::class.java.name, nextStarted().component!!.className)
        val chosen: List<LocationsVO> = Gson().fromJson(
            AppSPManager.getStringData(app, AppSPManager.obSelectLocations),
            object : TypeToken<List<LocationsVO>>() {}.type
        )
        // The chosen clinics are stored both as a JSON list of LocationsVO and as comma-separated
        // ids.
        assertEquals(listOf("101", "102"), chosen.map { it.locationId })
        assertEquals("101,102", AppSPManager.getStringData(app, "selectedLocationIds"))
    }

    @Test
    fun useMyLocationSearchesTheGeocodersPostalCode() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A device position; the shadow geocoder below returns an address with postal code 85251
        // for it.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 33.4942; longitude = -111.9261 }
        val search = start(LocationSearchActivity::class.java).get()
        shadowOf(search.geocoder).setFromLocation(listOf(Address(Locale.US).apply { postalCode = "85251" }))
        val locationManager = search.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Robolectric has no Google Play services app behind the fused location client; this one
        // hands the device's position to the screen's callback as that app would.
        search.fusedLocationProviderClient = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { _, m, args ->
            if (m.name == "requestLocationUpdates" && args.getOrNull(1) is LocationCallback) {
                (args[1] as LocationCallback).onLocationResult(LocationResult.create(listOf(here)))
            }
            Tasks.forResult(null)
        } as FusedLocationProviderClient
        search.findViewById<View>(R.id.btnUseMyLocation)!!.performClick()
        val next = nextStarted()
        assertEquals(MapsActivity::class.java.name, next.component!!.className)
        // The geocoded postal code fills the zip field before the map screen opens.
        assertEquals("85251", search.findViewById<TextView>(R.id.etZipcode)!!.text.toString())
    }

    @Test
    fun locationDetailsShowHoursPricesAndReviewsAndBuildCallAndDirections() {
        val maps = openMaps(search("85251"))
        val rv = rows(maps)
        // Tapping a clinic's name opens its details.
        rv.getChildAt(0).findViewById<View>(R.id.tvLocatioName).performClick()
        val rating = maps.findViewById<TextView>(R.id.tvRating)!!
        // The rating reads 0 until the details load.
        waitUntil { rating.text.toString() != "0" }
        val tabs = maps.findViewById<RecyclerView>(R.id.rvTabsData)!!
        shadowOf(Looper.getMainLooper()).idle()
        // texts collects the text of the views under tabs. The default tab lists opening hours per
        // day.
        assertTrue(texts(tabs).containsAll(listOf("Monday", "9:00a - 9:00p", "Sunday", "10:00a - 6:00p")))
        assertEquals("4.7", rating.text.toString())
        assertEquals("(3)", maps.findViewById<TextView>(R.id.tvRatingUsers)!!.text.toString())

        maps.findViewById<View>(R.id.layoutPricing)!!.performClick()
        val spinner = maps.findViewById<Spinner>(R.id.spinnerPrices)!!
        waitUntil { spinner.adapter != null && tabs.childCount > 0 }
        // The first price tier offered is Members.
        assertEquals("Members", spinner.adapter.getItem(0))
        assertTrue(texts(tabs).containsAll(listOf("Customized Massage 60", "60 min", "\$79", "Assisted Stretch 60", "\$79")))

        maps.findViewById<View>(R.id.layoutReviews)!!.performClick()
        waitUntil { tabs.childCount > 0 }
        assertTrue(texts(tabs).contains("Great massage, easy booking."))

        maps.findViewById<View>(R.id.ivCall)!!.performClick()
        val dial = nextStarted()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent is built from the clinic's phone number.
        assertEquals("tel:4805550101", dial.dataString)

        // Directions open the maps app, a device program; Robolectric is told one is installed.
        val mapsApp = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(mapsApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mapsApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http")
        })
        maps.findViewById<View>(R.id.navigation)!!.performClick()
        val directions = nextStarted()
        assertEquals("com.google.android.apps.maps", directions.`package`)
        // The destination is the clinic's address with spaces encoded as %20, plus zoom level 15.
        assertEquals("http://maps.google.com/maps?q=7014%20E%20Camelback%20Rd%20Suite%20110%20Scottsdale%20AZ%2085251&z=15", directions.dataString)
    }

    @Test
    fun aCityListsItsClinicsAnUnknownPlaceShowsNoLocationsAndAnEmptyFieldIsRefused() {
        val empty = start(LocationSearchActivity::class.java).get()
        // An empty field shows a toast and starts no activity.
        empty.findViewById<View>(R.id.btnFindLocation)!!.performClick()
        assertEquals("Please enter zipcode or city", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // A city name lists that city's two clinics.
        val austin = rows(openMaps(search("Austin")))
        val names = (0 until austin.childCount).map { austin.getChildAt(it).findViewById<TextView>(R.id.tvLocatioName).text.toString() }
        assertEquals(listOf("Austin Downtown", "Austin North"), names)

        val nowhere = openMaps(search("Nowhereville"))
        // An unknown place shows a dialog whose text includes the oops string, and the list stays
        // empty.
        waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(nowhere.getString(R.string.oops)) } }
        assertEquals(0, nowhere.findViewById<RecyclerView>(R.id.rvLocations)!!.adapter!!.itemCount)
    }

    @Test
    fun aSignedInCustomersLastVisitedClinicIsOfferedAndChoosingItGoesOnToServices() {
        // A checked-in visit at clinic 202 twenty days ago makes it the customer's last visited
        // clinic.
        withVisit("799103", "1002", "202", "emp-202-a", "MSCUS60", "${LocalDate.now().minusDays(20)}T10:00", 60, checkedIn = true) {
            signIn("nina.nonmember@example.com")
            val search = start(LocationSearchActivity::class.java).get()
            waitUntil { search.findViewById<View>(R.id.lastVisitedLyt)!!.isShown }
            assertEquals("Austin North", search.findViewById<TextView>(R.id.lastVisitedLocationTv)!!.text.toString())
            // Clears intents started so far, so nextStarted returns the one from this click.
            shadowOf(app).clearNextStartedActivities()
            search.findViewById<View>(R.id.selectLastVisitedLocBtn)!!.performClick()
            assertEquals(ServicesActivity::class.java.name, nextStarted().component!!.className)
            assertEquals("202", AppSPManager.getStringData(app, "selectedLocationIds"))
        }
    }

    @Test
    fun theTabletMapListsTheSameClinicsWhenStartedDirectly() {
        // Both the saved zip and the zipOrCity extra are set before the tablet screen starts.
        AppSPManager.saveStringData(app, "zip", "85251")
        val tablet = start(MapsActivityTablet::class.java, Intent(app, MapsActivityTablet::class.java).putExtra("zipOrCity", "85251")).get()
        // The tablet screen's map callbacks follow the same naming, so mapReady drives its search
        // too.
        mapReady(tablet)
        val rv = rows(tablet)
        val names = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvLocatioName).text.toString() }
        assertEquals(listOf("Scottsdale Old Town", "Tempe Mill Avenue", "Scottsdale North"), names)
    }
}
