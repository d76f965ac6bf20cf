/*
 * Lets the user pick one massage pressure from a horizontal list during booking, then stores the
 * choice and moves on to the next booking screen. The pressure options come from questionnaire
 * JSON cached in preferences, or from the API when nothing is cached. Both paths set objectData
 * and then call dataParseQuestionAirData, which fills pressureList and re-selects any earlier
 * saved pressure. onCreate must run before onResume, because onResume uses the binding and
 * rebuilds the adapter. The chosen pressure is saved under AppSPManager.pressureData on every tap
 * and again on Continue; Continue also writes it into the stored booking-flow map.
 */
package com.fenvarix.massageenvy.massagepressure

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.MassagePressureActivityBinding
import com.fenvarix.massageenvy.enhancement.YouTimeMadeBetterActivity
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.massagepressure.adapter.MassageTypeAdapter
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import retrofit2.Response

class MassagePressureChooseActivity : BaseActivity() {
    private lateinit var massagePressureActivityBinding: MassagePressureActivityBinding
    /**
     * Replaced by a new adapter in each onResume, so the later `!!` calls depend on setMassageData
     * having run first.
     */
    private var massageTypeAdapter: MassageTypeAdapter? = null
    /**
     * Either the whole cached questionnaire object or the API's "dataContent" object;
     * dataParseQuestionAirData expects a "results" array inside it.
     */
    var objectData: JsonObject? = null
    /**
     * Shared between the adapter and the click handlers; the tap handler leaves at most one entry
     * selected.
     */
    private var pressureList: ArrayList<PreferencesQuestionsVO> = ArrayList()

    @SuppressLint("SuspiciousIndentation")
    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(this, "Pressure")
        // Runs before any parsing so that massageTypeAdapter exists when dataParseQuestionAirData
        // calls updateItems.
        setMassageData()
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@MassagePressureChooseActivity, "preferencesQuestionnaire"
                )
            )
        ) {
            // The cached string is parsed here on the main thread, so on this path the list
            // appears within this same onResume.
            val jsonType: java.lang.reflect.Type = object : TypeToken<JsonObject>() {}.type
                objectData = Gson().fromJson(
                    AppSPManager.getStringData(
                        this@MassagePressureChooseActivity,
                        "preferencesQuestionnaire"
                    ), jsonType
                )
            dataParseQuestionAirData()
        } else{
            // Asynchronous path; the list stays empty until the response arrives, and this class
            // does not write the result back to the "preferencesQuestionnaire" cache.
            getPreferencesQuestionnaire()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceSelection(Keys.serviceProgress)
        val contentFrameLayout = findViewById<LinearLayout>(R.id.contentLayout)
        // Inflated into the base activity's contentLayout with attachToRoot true, so the pressure
        // UI sits inside the shared frame.
        massagePressureActivityBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.massage_pressure_activity,
            contentFrameLayout, true
        )
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        AppSPManager.BOOK_FLOW_COMPLETED_SCREEN = MassagePressureChooseActivity::class.java.name
        // Continue stays disabled until a tap selects an item or a saved pressure is restored.
        massagePressureActivityBinding.includeBtns.continueBtn.setEnabled(false)
        massagePressureActivityBinding.includeBtns.continueBtn.setOnClickListener {
            // Resets the flag that the back handler sets to true.
            AppSPManager.saveBooleanValue(this@MassagePressureChooseActivity, "flowBackClick", false);
            var isCheck = false
            var pressureSelf:PreferencesQuestionsVO?=null
            // Takes the first selected entry. If nothing is selected, the click does nothing at
            // all.
            for (i in pressureList.indices) {
                if (pressureList[i].isSelected) {
                    isCheck = pressureList[i].isSelected
                    pressureSelf =  pressureList[i]
                    break
                }
            }
            if (isCheck && pressureSelf != null ) {
                val gson = Gson()
                // Saved under the same key that dataParseQuestionAirData reads back to restore the
                // selection.
                val pressureJson: String? = gson.toJson(pressureSelf)
                AppSPManager.saveStringData(
                    this@MassagePressureChooseActivity,
                    AppSPManager.pressureData,
                    pressureJson
                )
                val bookingFlow: MutableMap<String, SelectedDataVO> = AppSPManager.getBookingFlow(
                    this@MassagePressureChooseActivity
                )
                // The massage entry may be stored under either spelling of the key
                var key: String=""
                var selectedDataVO: SelectedDataVO? = null
                // "MASSAGE" is checked first, so if both spellings exist only the upper-case entry
                // gets the pressure.
                if (bookingFlow.containsKey("MASSAGE")) {
                    key = "MASSAGE"
                    selectedDataVO =  bookingFlow.get("MASSAGE")
                } else if (bookingFlow.containsKey("Massage")) {
                    key = "Massage"
                    selectedDataVO =  bookingFlow.get("Massage")
                }
                // With neither key in the map, the booking flow is left unchanged, but navigation
                // still happens.
                if (selectedDataVO != null) {
                    selectedDataVO.pressure = pressureSelf.name
                    bookingFlow[key] = selectedDataVO
                    AppSPManager.saveBookingFlow(
                        this@MassagePressureChooseActivity,
                        bookingFlow
                    )
                }
                // This activity is not finished, so pressing back on the next screen returns here.
                startActivity(Intent(this@MassagePressureChooseActivity, YouTimeMadeBetterActivity::class.java))
            }
        }
        massagePressureActivityBinding.includeBtns.backBtn.setOnClickListener {
            onBackPressedCallback.handleOnBackPressed()
        }
    }

    private fun setMassageData() {
        massageTypeAdapter = MassageTypeAdapter()
        massagePressureActivityBinding.rvMassages.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        massagePressureActivityBinding.rvMassages.setAdapter(massageTypeAdapter)
        massagePressureActivityBinding.rvMassages.setHasFixedSize(false)
        massageTypeAdapter!!.setOnItemClickListener(object : MassageTypeAdapter.OnItemClickListener {
            override fun onItemClick(model: PreferencesQuestionsVO, position: Int) {
                model.setSelected(!model.isSelected)
                massagePressureActivityBinding.includeBtns.continueBtn.setEnabled(true)

                // Only one pressure can be selected at a time
                for (i in pressureList.indices) {
                    if (position == i) {
                        pressureList[i] = model
                    } else {
                        val data: PreferencesQuestionsVO = pressureList[i]
                        data.setSelected(false)
                        pressureList[i] = data
                    }
                }
                // Continue ends up enabled only when the tapped item is now selected.
                massagePressureActivityBinding.includeBtns.continueBtn.setEnabled(model.isSelected)
                massageTypeAdapter!!.updateItems(pressureList)
                // The selection is persisted on every tap, not only on Continue. With nothing
                // selected, the saved pressure is cleared.
                updateData()
            }
        })
    }

    /**
     * Same first-selected lookup as the Continue handler, but it also saves when nothing is
     * selected, so the stored value always follows the list.
     */
    private fun updateData() {
        var isCheck = false
        var pressureSelf:PreferencesQuestionsVO?=null
        for (i in pressureList.indices) {
            if (pressureList[i].isSelected) {
                isCheck = pressureList[i].isSelected
                pressureSelf =  pressureList[i]
                break
            }
        }
        if (isCheck && pressureSelf != null ) {
            val gson = Gson()
            val pressureJson: String? = gson.toJson(pressureSelf)
            AppSPManager.saveStringData(
                this@MassagePressureChooseActivity,
                AppSPManager.pressureData,
                pressureJson
            )
        } else {
            // The empty value is caught on restore by the null check on savedPressure before any
            // id comparison.
            AppSPManager.saveStringData(
                this@MassagePressureChooseActivity,
                AppSPManager.pressureData,
                ""
            )
        }
    }

    companion object {
        /**
         * Convenience launcher that starts this screen from any context without extras.
         */
        fun navigate(context: Context) {
            context.startActivity(Intent(context, MassagePressureChooseActivity::class.java))
        }
    }

    private fun getPreferencesQuestionnaire() {
        // Relative endpoint passed to the base activity's API manager, with results delivered
        // through the callback below.
        getApiManager().getMethod(
            "v1/services/preferencesquestionnaire?",
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    // Only a 200 response with a non-null "dataContent" fills the list. Any other
                    // success-path body leaves the screen empty without a message.
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!
                                .has("dataContent") && !response.body()!!.get("dataContent").isJsonNull
                        ) {
                            objectData = response.body()!!
                                .getAsJsonObject("dataContent")
                            dataParseQuestionAirData()
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(t: Boolean) {
                                if (!TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@MassagePressureChooseActivity, AppSPManager.token
                                        )
                                    )
                                ) {
                                    startActivity(
                                        Intent(
                                            this@MassagePressureChooseActivity,
                                            DashBoardActivityy::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(this@MassagePressureChooseActivity, LoginActivity::class.java)
                                    )
                                }
                                finishAffinity()
                            }
                        })
                    }
                }

                override fun isError(showError: String) {
                   // Network or parse errors are only shown as a toast; the list is not retried.
                   Globals.showToastTop(this@MassagePressureChooseActivity, showError)
                }
            })
    }
    private fun dataParseQuestionAirData() {
        // If "results" is missing or null, pressureList and the adapter keep whatever they held
        // before.
        if (objectData!!.has("results") && !objectData!!.get("results").isJsonNull) {
            val jsonType: java.lang.reflect.Type = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
            // Only the "pressures" array of the first "results" element is used. Each call
            // replaces the whole list, which drops any in-memory selection before the saved one is
            // restored.
            pressureList = Gson().fromJson(
                objectData!!.getAsJsonArray("results")[0].asJsonObject.getAsJsonArray("pressures"),
                jsonType
            )
            // Re-select the pressure that was saved earlier, if any
            val jsonType1: java.lang.reflect.Type = object : TypeToken<PreferencesQuestionsVO>() {}.type
            // Reads the JSON that updateData or the Continue handler stored for the last chosen
            // pressure.
            val savedPressure: PreferencesQuestionsVO? =  Gson().fromJson(
                AppSPManager.getStringData(
                    this@MassagePressureChooseActivity,
                    AppSPManager.pressureData
                ), jsonType1)
            if (savedPressure != null &&  savedPressure.id != null) {
                for (i in pressureList.indices) {
                    // Ids are compared case-insensitively, and only the first matching entry is
                    // marked selected.
                    if (savedPressure.id.equals(
                           pressureList[i].id,
                            ignoreCase = true
                        )
                    ) {
                        val data: PreferencesQuestionsVO =  pressureList[i]
                        data.isSelected = true
                        pressureList[i] = data
                        // Continue is enabled here as well, since a restored choice can be
                        // confirmed without tapping again.
                        massagePressureActivityBinding.includeBtns.continueBtn.setEnabled(true)
                        break
                    }
                }
            }
            // Runs even when no saved pressure matched, so fresh server data is always shown.
            massageTypeAdapter!!.updateItems(pressureList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the back callback, and unbind releases the binding's references to views and
        // listeners.
        onBackPressedCallback.remove()
        massagePressureActivityBinding.unbind()
    }
    /**
     * Enabled from creation, so it handles both the system back gesture and the on-screen back
     * button.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When "seqFlow" is true, back just closes this screen and returns to the previous
            // one.
            if (AppSPManager.getBooleanData(this@MassagePressureChooseActivity, "seqFlow")) {
                finish()
            } else {
                // Otherwise it flags a backward move and records the duration-selection screen as
                // "lastScreen". It then opens LetsTalkTimeActivity and finishes this screen.
                AppSPManager.saveBooleanValue(this@MassagePressureChooseActivity, "flowBackClick", true)
                AppSPManager.saveIntValue(this@MassagePressureChooseActivity, "lastScreen", Keys.durationSelectionScreen)
                startActivity(Intent(this@MassagePressureChooseActivity, LetsTalkTimeActivity::class.java))
                finish()
            }
        }
    }
}
