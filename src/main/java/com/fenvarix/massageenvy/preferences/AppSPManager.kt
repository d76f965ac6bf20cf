/*
 * Wraps Android SharedPreferences for three separate preference files: one for the layer type and
 * three base URLs, a general one for app data, and one for terms-and-conditions flags. Most
 * methods reopen their file from the passed Context on every call and store the handle in the
 * shared sharedPreferences and editor fields, so there is no setup call to make first. Reads of a
 * missing key return "", false or 0. Map-shaped data is turned into JSON text with Gson or
 * org.json and parsed back; parse errors are printed and the map built so far is returned. The
 * reset helpers either blank values or clear whole files.
 */
package com.fenvarix.massageenvy.preferences

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

object AppSPManager {

    /**
     * General file used by the typed key/value helpers, the map serializers and the reset methods;
     * the string key fields declared below live here.
     */
    private val epgm_sh_pref = "sh_pref_massageenvy"
    /**
     * Holds only layerType and the three URLs, and clearAll leaves this file untouched.
     */
    private val shPrefBaseUrl = "sh_pref_baseUrl"
    /**
     * Holds only terms-and-conditions flags; clearAll empties it through clearAllTermsConditions.
     */
    private val sh_pref_massageenvy_terms_conditions = "sh_pref_massageenvy_terms_conditions"

    /**
     * Reassigned by most methods to whichever file they last opened, so it is meaningful only
     * right after assignment in the same method.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor


    /**
     * Passing null to putString removes the key, so a later loadLayerType returns "" exactly as if
     * it had never been set.
     */
    fun setLayerType(context: Context, value: String?) {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putString("layerType", value)
        editor.apply()
    }

    /**
     * The !! holds because the default passed to getString is non-null.
     */
    fun loadLayerType(context: Context): String {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        return sharedPreferences.getString("layerType", "")!!
    }

    /**
     * apply() writes to disk in the background, but the in-memory value is visible to loadBaseUrl
     * at once.
     */
    fun saveBaseUrl(context: Context, value: String?) {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putString("baseUrl", value)
        editor.apply()
    }

    fun loadBaseUrl(context: Context): String {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        return sharedPreferences.getString("baseUrl", "")!!
    }

    /**
     * Same base-URL file as saveBaseUrl, so both survive clearAll.
     */
    fun saveImageBaseUrl(context: Context, value: String?) {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putString("imageBaseUrl", value)
        editor.apply()
    }

    fun loadImageBaseUrl(context: Context): String {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        return sharedPreferences.getString("imageBaseUrl", "")!!
    }

    fun saveFooterBaseUrl(context: Context, value: String?) {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putString("footerBaseUrl", value)
        editor.apply()
    }

    fun loadFooterBaseUrl(context: Context): String {
        sharedPreferences = context.getSharedPreferences(shPrefBaseUrl, Context.MODE_PRIVATE)
        return sharedPreferences.getString("footerBaseUrl", "")!!
    }

    /**
     * A null key or value follows SharedPreferences semantics; a null value removes the entry.
     */
    fun saveStringData(context: Context, key: String?, value: String?) {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun saveBooleanValue(context: Context, key: String?, isValue: Boolean) {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putBoolean(key, isValue)
        editor.apply()
    }

    /**
     * Returns false both for a stored false and for a missing key, so absence cannot be told from
     * false.
     */
    fun getBooleanData(context: Context, key: String?): Boolean {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(key, false)
    }

    fun getStringData(context: Context, key: String?): String {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        return sharedPreferences.getString(key, "")!!
    }

    /**
     * Because getIntData defaults to 0, storing 0 is indistinguishable from never storing.
     */
    fun saveIntValue(context: Context, key: String?, isValue: Int) {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.putInt(key, isValue)
        editor.apply()
    }

    fun getIntData(context: Context, key: String?): Int {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        return sharedPreferences.getInt(key, 0)
    }

    /**
     * A null context makes the whole chain a no-op. Unlike the other methods, this one does not
     * touch the shared fields.
     */
    fun removeFromSharedPreferences(mContext: Context?, key: String?) {
        mContext?.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)?.edit()?.remove(key)
            ?.apply()
    }

    /**
     * Writes "" instead of removing, so getStringData then returns "" as for a missing key.
     * Because aboutYou is also saveAboutUs's key, getAboutYou then fails to parse "" as JSON and
     * returns an empty map.
     */
    fun removePreference(context: Context) {
        saveStringData(context, aboutYou, "")
        saveStringData(context, focusAreaSelection, "")
        saveStringData(context, healthCondition, "")
        saveStringData(context, healthLifeStyle, "")
        saveStringData(context, reasonForVisit, "")
        saveStringData(context, pressureData, "")
        saveStringData(context, preferGeriatricMassage, "")
    }

    /**
     * Empties the general file first, then the terms file.
     */
    fun clearAll(context: Context) {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()

        clearAllTermsConditions(context)
    }

    //preferred_massage
    var aboutYou: String = "aboutYou"
    /**
     * These key names are vars, so reassigning one at runtime redirects every reader and writer of
     * that entry, removePreference included.
     */
    var preferGeriatricMassage: String = "preferGeriatricMassage"
    @JvmField
    var focusAreaSelection: String = "focusAreaSelection"
    @JvmField
    var reasonForVisit: String = "reasonForVisit"
    @JvmField
    var pressureData: String = "pressureData"
    @JvmField
    var healthCondition: String = "healthCondition"
    @JvmField
    var healthLifeStyle: String = "healthLifeStyle"

    /**
     * The whole map is stored as one Gson JSON string under "book_flow", replacing any earlier
     * value.
     */
    fun saveBookingFlow(context: Context, inputMap: Map<String, SelectedDataVO?>) {
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return
        sharedPreferences = sharedPref
        val hashMapString: String = Gson().toJson(inputMap)
        val editor = sharedPref.edit()
        // The removal is applied on its own; the same editor then stages the new string, so after
        // the next apply the key holds the new JSON.
        editor.remove("book_flow").apply()
        editor.putString("book_flow", hashMapString)
        editor.apply()
    }

    /**
     * With nothing saved, the default "{}" parses to an empty map. Malformed JSON is caught and
     * leaves the empty LinkedHashMap as the result.
     */
    fun getBookingFlow(context: Context): MutableMap<String, SelectedDataVO> {
        var bookingFlow: MutableMap<String, SelectedDataVO> = LinkedHashMap()
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            try {
                val savedString =
                    sharedPreferences.getString("book_flow", JSONObject().toString())!!
                val gson = Gson()
                // The TypeToken keeps the generic value type at runtime; without it Gson would not
                // build SelectedDataVO values for the map.
                val type: Type = object : TypeToken<Map<String?, SelectedDataVO?>?>() {}.type
                bookingFlow = gson.fromJson<MutableMap<String, SelectedDataVO>>(savedString, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bookingFlow
    }

    /**
     * org.json writes the pairs as a JSON object, e.g. {"q1":"yes"}.
     */
    fun saveFinalQuizMap(context: Context, inputMap: Map<String, String>) {
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return
        val hashMapString = JSONObject(inputMap).toString()
        sharedPref.edit().remove("final_quiz_map").putString("final_quiz_map", hashMapString)
            .apply()
    }

    /**
     * getString also turns non-string JSON values into text. A JSONException stops the loop and
     * keeps the entries read before it.
     */
    fun getFinalQuizMap(context: Context): Map<String, String> {
        val hashMap = HashMap<String, String>()
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return hashMap
        try {
            val hashMapString = sharedPref.getString("final_quiz_map", JSONObject().toString())!!
            val jsonObject = JSONObject(hashMapString)
            val keysItr: Iterator<String> = jsonObject.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                val value = jsonObject.getString(key)
                hashMap[key] = value
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return hashMap
    }

    /**
     * Stored under "quiz_map", which bookFlowFlagsClear does not reset.
     */
    fun saveQuizMap(context: Context, inputMap: Map<String, Int>) {
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return
        val hashMapString = JSONObject(inputMap).toString()
        sharedPref.edit().remove("quiz_map").putString("quiz_map", hashMapString).apply()
    }

    fun getQuizMap(context: Context): Map<String, Int> {
        val hashMap = HashMap<String, Int>()
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return hashMap
        try {
            val hashMapString = sharedPref.getString("quiz_map", JSONObject().toString())!!
            val jsonObject = JSONObject(hashMapString)
            val keysItr: Iterator<String> = jsonObject.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                // optInt gives 0 for values it cannot read as a number; a stored "3" yields 3, and
                // 2.7 yields 2.
                val value = jsonObject.optInt(key)
                hashMap[key] = value
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return hashMap
    }

    /**
     * Stored under the aboutYou key name, the same key removePreference blanks.
     */
    fun saveAboutUs(context: Context, inputMap: Map<String, Boolean>) {
        val sharedPref = context.getSharedPreferences(
            epgm_sh_pref,
            Context.MODE_PRIVATE
        ) ?: return
        sharedPreferences = sharedPref
        val hashMapString: String = Gson().toJson(
            inputMap,
            object : TypeToken<Map<String?, Boolean?>?>() {}.type
        )
        val editor = sharedPreferences.edit()
        editor.remove(aboutYou).apply()
        editor.putString(aboutYou, hashMapString)
        // commit() writes to disk before returning, unlike the apply() calls elsewhere.
        editor.commit()
    }

    /**
     * Removes the aboutYou entry; getAboutYou then falls back to "{}" and returns an empty map.
     */
    fun clearAboutUs(context: Context) {
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            editor.remove(aboutYou).apply()
            editor.commit()
        }
    }

    /**
     * getBoolean accepts JSON booleans or the strings "true" and "false"; any other value throws.
     * The catch then returns the entries read so far.
     */
    fun getAboutYou(context: Context): HashMap<String, Boolean> {
        val hashMap = HashMap<String, Boolean>()
        sharedPreferences = context.getSharedPreferences(epgm_sh_pref, Context.MODE_PRIVATE)
        if (sharedPreferences != null) {
            try {
                val hashMapString = sharedPreferences.getString(aboutYou, JSONObject().toString())!!
                val jsonObject = JSONObject(hashMapString)
                val keysItr: Iterator<String> = jsonObject.keys()
                while (keysItr.hasNext()) {
                    val key = keysItr.next()
                    val value = jsonObject.getBoolean(key)
                    hashMap[key] = value
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return hashMap
    }

    /**
     * The stored key is each field's string value, not its name; e.g. promoAlreadyRunning stores
     * under "alreadyRunning". Changing the string makes earlier saved data unreachable.
     */
    @JvmField
    var promoContentData: String = "promoContentData"
    var promoAlreadyRunning: String = "alreadyRunning"
    @JvmField
    var fromMassageSummery: String = "fromMassageSummery"
    @JvmField
    var fromGuestFlow: String = "fromGuestFlow"
    const val msgAppts: String = "msgAppt"
    var topBarSelectionPos: String = "topBarSelectionPos"
    /**
     * The stored key is "clickDashBoard", spelled differently from the field name.
     */
    var clickDashBorad: String = "clickDashBoard"
    var clickMyAppts: String = "clickMyAppts"
    @JvmField
    var clickBook: String = "clickBook"
    var clickAccount: String = "clickAccount"
    @JvmField
    var BOOK_FLOW_COMPLETED_SCREEN: String = "BOOK_FLOW_COMPLETED_SCREEN"

    @JvmField
    var firstName: String = "firstName"
    @JvmField
    var emailAddress: String = "emailAddress"
    @JvmField
    var profileCellNumber: String = "profileCellNumber"
    @JvmField
    var profileHomeNumber: String = "profileHomeNumber"
    @JvmField
    var profileBusinessNumber: String = "profileBusinessNumber"
    @JvmField
    var lastName: String = "lastName"
    @JvmField
    var token: String = "token"
    @JvmField
    var id: String = "id"
    var grantRole: String = "grantRole"
    var X_user_Session_ID: String = "X_user_Session_ID"
    @JvmField
    var joinServiceName: String = "joinServiceName"
    @JvmField
    var joinWaitListDate: String = "joinWaitListDate"
    @JvmField
    var memberLocation: String = "memberLocation"
    @JvmField
    var memberZipCode: String = "memberZipCode"
    @JvmField
    var obSelectLocations: String = "obSelectLocations"
    @JvmField
    var obSelectedServices: String = "obSelectedServices"

    @JvmField
    var memberStatus: String = "memberStatus"

    @JvmField
    var isRestricted: String = "isRestricted"
    /**
     * Stores under "restrictedPhoneNumber".
     */
    @JvmField
    var restrictedPhone: String = "restrictedPhoneNumber"

    @JvmField
    var franchiseOwner: String = "franchiseOwner"
    @JvmField
    var franchisePhoneNumber: String = "franchisePhoneNumber"
    var lastOpenDate: String = "lastOpenDate"
    @JvmField
    var openTab: String = "openTab"

    @JvmField
    var isEnhancements: String = "isEnhancements"
    @JvmField
    var preferenceAPI: String = "preferenceAPI"

    @JvmField
    var fromServiceTerms: String = "fromServiceTerms"

    @JvmField
    var specialConsiderations: String = "specialConsiderations"


    @JvmField
    var mapsView: String = "mapsView"
    var createAccountFrom: String = "createAccountFrom"

    /**
     * Key names only; what is stored under them depends on the caller.
     */
    @JvmField
    var serviceIDs = "serviceIDs"
    @JvmField
    var clinicsIDs = "clinicsIDs"
    @JvmField
    var providerAccountTab = "providerAccountTab"

    /**
     * Uses the terms file, so clearAll clears these flags along with the general file.
     */
    fun saveTermsConditionsBooleanValue(context: Context, key: String?, isValue: Boolean) {
        sharedPreferences = context.getSharedPreferences(
            sh_pref_massageenvy_terms_conditions,
            Context.MODE_PRIVATE
        )
        editor = sharedPreferences.edit()
        editor.putBoolean(key, isValue)
        editor.apply()
    }

    /**
     * Missing keys read as false, so a flag never saved counts the same as one set to false.
     */
    fun getTermsConditionsBooleanData(context: Context, key: String?): Boolean {
        sharedPreferences = context.getSharedPreferences(
            sh_pref_massageenvy_terms_conditions,
            Context.MODE_PRIVATE
        )
        return sharedPreferences.getBoolean(key, false)
    }


    fun clearAllTermsConditions(context: Context) {
        sharedPreferences = context.getSharedPreferences(
            sh_pref_massageenvy_terms_conditions,
            Context.MODE_PRIVATE
        )
        editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    /**
     * Marks clickBook true while resetting the other booking-flow flags to false and blanking
     * provider, location and zip search strings.
     */
    fun bookFlowFlagsClear(context: Context) {
        AppSPManager.saveBooleanValue(context, AppSPManager.clickBook, true)

        AppSPManager.saveBooleanValue(context, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW", false)
        AppSPManager.saveBooleanValue(
            context,
            "IS_WELLNESS_RECOMMEND_BOOK_NOW_CLICKED",
            false
        )
        AppSPManager.saveBooleanValue(context, "IS_MILESTONE_OPTIONS_CLICKED", false)
        saveBooleanValue(context, "providersBookClickMain", false)
        saveBooleanValue(context, "providersBookClick", false)
        AppSPManager.saveStringData(context, "providerEmpId", "")
        AppSPManager.saveStringData(context, "providerEmpName", "")
        AppSPManager.saveStringData(context, "selectedLocationIds", "")
        AppSPManager.saveStringData(context, "lastSearchZipCode", "")
        AppSPManager.saveStringData(context, "lastSearchZipCodeResponse", "")


        // An empty map becomes "{}", which getBookingFlow and getFinalQuizMap both parse back to
        // empty maps.
        saveBookingFlow(context, HashMap<String, SelectedDataVO>())
        saveFinalQuizMap(context, HashMap<String, String>())
    }
}
