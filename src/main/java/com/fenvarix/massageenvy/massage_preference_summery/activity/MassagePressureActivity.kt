/*
 * Lets the user pick a single massage pressure and stores the pick as JSON in AppSPManager under
 * pressureData. The questionnaire is taken from the cached "preferencesQuestionnaire" string when
 * one exists, otherwise from a GET request; both paths put it in objectData and call
 * dataParseQuestionAirData. That method takes the pressures of the first result, marks the earlier
 * saved pressure as selected and pushes the list to the adapter. The adapter must therefore be
 * built before the load starts, which onCreate does by calling setRecyclerViewData first.
 */
package com.fenvarix.massageenvy.massage_preference_summery.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityMassagePressureBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.PressureRvAdapter
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import retrofit2.Response
import java.lang.reflect.Type

class MassagePressureActivity : BaseActivity() {

    /**
     * Shared by the row click handler, the Save button and the parser; parsing replaces it, while
     * selection changes edit its items in place.
     */
    private var pressureList: ArrayList<PreferencesQuestionsVO> = ArrayList()
    private lateinit var pressureRvAdapter: PressureRvAdapter
    /**
     * Set by either load path before dataParseQuestionAirData runs, since that method dereferences
     * it.
     */
    var objectData: JsonObject? = null


    private lateinit var massagePressureBinding: ActivityMassagePressureBinding

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(
            this@MassagePressureActivity,
            "Pressure"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attaches the layout inside the base screen's contentLayout, so this content sits within
        // the BaseActivity frame.
        massagePressureBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_massage_pressure,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // The shared top bar is hidden; closeIv and saveBtn close this screen instead.
        baseBinding.topLayout.topBarLyt.visibility = View.GONE

        massagePressureBinding.saveBtn.setOnClickListener {

            // Save takes the first selected row; because a row click clears every other flag, that
            // row is the user's choice.
            val dataList = pressureList.size
            var isDataSelected = false

            var pressuresVo: PreferencesQuestionsVO? = null
            for (i in 0 until dataList) {
                if (pressureList[i].isSelected) {
                    isDataSelected = pressureList[i].isSelected
                    pressuresVo = pressureList[i]
                    break
                }
            }

            // With nothing selected, Save does nothing and the screen stays open.
            if (isDataSelected && pressuresVo != null) {

                val gson = Gson()
                val jsonString = gson.toJson(pressuresVo)
                AppSPManager.saveStringData(
                    this@MassagePressureActivity,
                    AppSPManager.pressureData,
                    jsonString
                )
                // Called directly, so the screen finishes the same way as a system back press.
                onBackPressedCallback.handleOnBackPressed()
            }

        }

        massagePressureBinding.closeIv.setOnClickListener {

            onBackPressedCallback.handleOnBackPressed()
        }

        // The adapter must exist before the data load, because the cached path parses right away
        // and calls pressureRvAdapter.
        setRecyclerViewData()
        preferencesQuestionAirAPI()
    }

    private fun setRecyclerViewData() {

        pressureRvAdapter = PressureRvAdapter()
        massagePressureBinding.rvPressure.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        massagePressureBinding.rvPressure.adapter = pressureRvAdapter

        pressureRvAdapter.setOnItemClickListener(object : PressureRvAdapter.OnItemClickListener {
            override fun onItemClick(
                preferencesQuestionsVO: PreferencesQuestionsVO,
                position: Int
            ) {

                val dataList = pressureList.size
                for (i in 0 until dataList) {
                    val pressureVo = pressureList[i]
                    // Tapping position 2 in a list of four sets the flags to false, false, true,
                    // false, so exactly one row stays selected.
                    pressureVo.isSelected = position == i
                    pressureList[i] = pressureVo
                }

                pressureRvAdapter.updateItems(pressureList)

            }
        })
    }

    private fun preferencesQuestionAirAPI() {

        // The cached questionnaire takes priority, and the network is asked only when that string
        // is empty.
        if (!TextUtils.isEmpty(
                AppSPManager.getStringData(
                    this@MassagePressureActivity,
                    "preferencesQuestionnaire"
                )
            )
        ) {
            val gson1 = Gson()
            val type1 = object : TypeToken<JsonObject?>() {}.type
            objectData = gson1.fromJson<JsonObject>(
                AppSPManager.getStringData(
                    this@MassagePressureActivity,
                    "preferencesQuestionnaire"
                ), type1
            )

            dataParseQuestionAirData()

        } else {

            // Errors appear as a top toast showing the error string. The list is filled only on
            // HTTP 200 with a body whose dataContent is present and non-null; any other reply
            // leaves it empty.
            apiManager!!.getMethod(
                "v1/services/preferencesquestionnaire?",
                true,
                object : ApiResponseInterface {
                    override fun isError(errorCode: String) {
                        Globals.showToastTop(
                            this@MassagePressureActivity,
                            errorCode
                        )
                    }

                    override fun isSuccess(response: Response<JsonObject>) {
                        val jsonObject = response.body()

                        if (response.code() == 200 && jsonObject != null) {
                            if (jsonObject.has("dataContent")) {
                                if (!jsonObject["dataContent"].isJsonNull) {
                                    objectData = jsonObject.getAsJsonObject("dataContent")
                                    dataParseQuestionAirData()
                                }

                            }
                        }
                    }
                })
        }
    }


    private fun dataParseQuestionAirData() {
        // Pressures are read only from the first element of results.
        if (objectData!!.has("results") && !objectData!!["results"].isJsonNull) {
            if (objectData!!.has("results") && !objectData!!["results"].isJsonNull) {
                val typeAddressListType: Type =
                    object : TypeToken<List<PreferencesQuestionsVO?>?>() {}.type
                val dataList =
                    Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
                        objectData!!.getAsJsonArray("results")[0].asJsonObject.getAsJsonArray("pressures"),
                        typeAddressListType
                    )
                // Replacing the list drops any selection made before this load.
                pressureList = dataList

                val typeAddressListType1: Type =
                    object : TypeToken<PreferencesQuestionsVO?>() {}.type
                // Reads back the JSON that Save wrote, so a returning user sees the earlier
                // choice; a null result leaves every row unselected.
                val dataList1 =
                    Gson().fromJson<PreferencesQuestionsVO>(
                        AppSPManager.getStringData(
                            this@MassagePressureActivity,
                            AppSPManager.pressureData
                        ),
                        typeAddressListType1
                    )

                // Mark the previously saved pressure as selected
                if (dataList1 != null) {
                    val size = pressureList.size
                    for (i in 0 until size) {
                        // Ids match without regard to case, an empty saved id never matches, and
                        // only the first match is marked.
                        if (!TextUtils.isEmpty(dataList1.id) && dataList1.id.equals(
                                pressureList[i].id,
                                true
                            )
                        ) {
                            pressureList[i].isSelected = true
                            break
                        }
                    }
                }

                pressureRvAdapter.updateItems(pressureList)

            }
        }
    }


    /**
     * Enabled from the start; it only finishes, so the choice reaches other screens through
     * AppSPManager and not through a result.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            finish()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback and releases the binding when the activity is destroyed.
        onBackPressedCallback.remove()
        massagePressureBinding.unbind()

    }
}
