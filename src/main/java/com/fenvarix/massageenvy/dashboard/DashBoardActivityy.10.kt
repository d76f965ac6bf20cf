package com.fenvarix.massageenvy.dashboard

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.my_appointments.activity.ViewRestrictionsActivity
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.APIEnhacementsData
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.reviewbook.adapter.InvalidEnhancementsAdapter
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServiceTermsAccptedNewActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.Locale
import retrofit2.Response

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardNewBinding
    private var minorValue = ""
    private var pregnancyValue = ""
    private var previousEnh: MutableMap<String, EnhancementVO> = LinkedHashMap()



    /**
     * Shows a non-cancellable dialog listing the names in previousEnh. The message depends on
     * pregnancyValue and minorValue and stays empty when both are empty. If previousEnh is empty,
     * no dialog is shown and listener is never called.
     */
    internal fun showCompatibleDialogEhn(
        listener: View.OnClickListener
    ) {
        var message = ""
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            message = resources.getString(R.string.our_records) + " pregnant or a minor. " + resources.getString(R.string.our_records_continue) + " pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            message = resources.getString(R.string.our_records) + " pregnant. " + resources.getString(R.string.our_records_continue) + " pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            message = resources.getString(R.string.our_records) + " a minor. " + resources.getString(R.string.our_records_continue) + " minors."
        }

        // Only the keys are carried over. Each SelectEnchVO gets just a name.
        val aa = ArrayList<SelectEnchVO>()
        for (key in previousEnh.keys) {
            val data = SelectEnchVO()
            data.name = key
            aa.add(data)
        }
        if (aa.isNotEmpty()) {
            val dialog = Dialog(this@DashBoardActivityy)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.invalid_enchacements)
            dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back and outside taps cannot close it. Continue is the only exit, and it dismisses
            // before invoking listener.
            dialog.setCancelable(false)
            dialog.show()
            val tvMsg = dialog.findViewById<TextView>(R.id.tv_message)
            val tvRemove = dialog.findViewById<TextView>(R.id.tvRemove)
            val tvDifferentService = dialog.findViewById<TextView>(R.id.tvDifferentService)
            val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerViewEnh)

            // Only the Continue choice is offered here.
            tvDifferentService.visibility = View.GONE
            tvMsg.text = message
            val enhAdapter = InvalidEnhancementsAdapter()
            recyclerView.adapter = enhAdapter
            enhAdapter.updateItems(aa)
            tvRemove.text = getString(R.string.continue_label)
            tvRemove.setOnClickListener { v ->
                dialog.dismiss()
                listener.onClick(v)
            }
        }
    }

    /**
     * Drops every enhancement whose name is a key of previousEnh, but only when both collections
     * are non-empty. For example, [A, B, C] with previousEnh keys {B} becomes [A, C]. A null
     * selectedDataVO or bookMyApptFlowMapMain throws here.
     */
    private fun moveToNextScreens(apptItem: ResultsItem, bookMyApptFlowMapMain: java.util.HashMap<String, SelectedDataVO>?, selectedDataVO: SelectedDataVO?) {
        val aa = ArrayList<SelectEnchVO>()
        val enhancementList = selectedDataVO!!.enhancementList
        if (enhancementList.isNotEmpty() && previousEnh.isNotEmpty()) {
            for (i in enhancementList.indices) {
                if (!previousEnh.containsKey(enhancementList[i].name)) {
                    aa.add(enhancementList[i])
                }
            }
            selectedDataVO.enhancementList = aa
        }
        var bookMyApptFlowMap = bookMyApptFlowMapMain
        // The entry is keyed by the display name exactly as given. The massage branch below
        // re-keys it in upper case.
        bookMyApptFlowMap!![apptItem.primaryService!!.serviceDisplayName] = selectedDataVO
        AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)

        //Delete
        AppSPManager.saveStringData(this@DashBoardActivityy, "Enh_" + selectedDataVO.servicetid.lowercase(
                Locale.getDefault()), "")

        val oneTimeWorkRequest =
            OneTimeWorkRequest.Builder(APIEnhacementsData::class.java).build()
        WorkManager.getInstance(this).enqueue(oneTimeWorkRequest)

        // Clears any earlier provider choice and the provider-driven booking flags, so the next
        // screens start as a book-again flow.
        AppSPManager.saveStringData(this@DashBoardActivityy, "providerEmpId", "")
        AppSPManager.saveStringData(this@DashBoardActivityy, "providerEmpName", "")
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "providersBookClick", false)
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, "providersBookClickMain", false)
        AppSPManager.saveBooleanValue(this@DashBoardActivityy, AppSPManager.preferenceAPI, true)
        AppSPManager.saveBooleanValue(
            this@DashBoardActivityy,
            "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS",
            true
        )
        AppSPManager.saveStringData(
            this@DashBoardActivityy,
            AppSPManager.obSelectedServices,
            ""
        )

        // There are three routes. Service code "MA" with the "msgAppt" flag set goes to
        // LetsTalkTimeActivity. "MA" without the flag goes to the terms screen. Any other code
        // goes to restrictions.
        var intent: Intent?
        if (apptItem.primaryService!!.serviceCode.equals("MA", ignoreCase = true) && AppSPManager.getBooleanData(
                this@DashBoardActivityy,
                "msgAppt"
            )
        ) {
            ServicesActivity.isMassageService = true
            intent = Intent(this@DashBoardActivityy, LetsTalkTimeActivity::class.java)
        } else if (apptItem.primaryService!!.serviceCode.equals("MA", ignoreCase = true) && !AppSPManager.getBooleanData(
                this@DashBoardActivityy,
                "msgAppt"
            )
        ) {
            // Replaces the flow map with a fresh one, so every other entry is discarded. The empty
            // map is persisted first, then this single upper-case-keyed entry.
            bookMyApptFlowMap = HashMap()
            AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)

            bookMyApptFlowMap[apptItem.primaryService!!.serviceDisplayName.uppercase(Locale.getDefault())] =
                selectedDataVO!!
            AppSPManager.saveBookingFlow(this@DashBoardActivityy, bookMyApptFlowMap)


            intent = Intent(
                this@DashBoardActivityy,
                ServiceTermsAccptedNewActivity::class.java
            )
            ServicesActivity.isMassageService = true
            intent.putExtra("isFromBackAgain", true)
        } else {
            intent = Intent(this@DashBoardActivityy, ViewRestrictionsActivity::class.java)
            intent.putExtra("IS_FROM_BOOK_NOW", true)
            // The appointment reaches ViewRestrictionsActivity through a static field, not an
            // extra, so it must be set before startActivity.
            ViewRestrictionsActivity.appointment = apptItem
        }
        startActivity(intent)
    }

    /**
     * Posts customer_id and employee_id. On a 200 response the server message is always toasted,
     * and the icon and label switch to the non-favourite state only when "status" is true.
     */
    private fun removeFavoriteProviderApiCall(employeeId: String) {
        val removeFavProUrl = Urls.removeFavoriteProviderApi()
        try {
            val json = JsonObject()
            json.addProperty(
                "customer_id",
                AppSPManager.getStringData(this@DashBoardActivityy, AppSPManager.id)
            )
            json.addProperty("employee_id", employeeId)
            getApiManager().postMethod(removeFavProUrl, true, json, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val jsonObject = response.body()
                            Log.e("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                            val message = Globals.parseStringValue(jsonObject, "message")
                            showToast(message)
                            // A missing or non-boolean "status" throws here and is swallowed by
                            // the catch below, leaving the UI unchanged.
                            if (jsonObject.get("status").asBoolean) {
                                dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile)
                                dataBinding.previousLL.addtxt.text =
                                    resources.getString(R.string.add_fav)
                            }
                        } else if (response.code() == 503) {
                            // maintenanceModeFlag ensures only one maintenance prompt is raised
                            // per activity instance. Its reload callback recreates the activity.
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun callReload() {
                                        recreate()
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Transport errors, and status codes other than 200 and 503, leave the screen as
                // it was.
                override fun isError(errorCode: String) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This mirrors the removal call. On a true "status" the starred icon and the remove label are
     * shown, so the next tap can undo it.
     */
    private fun addFavoriteProviderApiCall(employeeId: String) {
        val addFavProUrl = Urls.addFavoriteProviderApi()
        try {
            val json = JsonObject()
            json.addProperty(
                "customer_id",
                AppSPManager.getStringData(this@DashBoardActivityy, AppSPManager.id)
            )
            json.addProperty("employee_id", employeeId)
            getApiManager().postMethod(addFavProUrl, true, json, object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val jsonObject = response.body()
                            Log.i("%%%%%%%%%%", "isSuccess: -----> $jsonObject")
                            val message = Globals.parseStringValue(jsonObject, "message")
                            showToast(message)
                            if (jsonObject.get("status").asBoolean) {
                                dataBinding.previousLL.profileIv.setImageResource(R.drawable.provider_profile_star)
                                dataBinding.previousLL.addtxt.text =
                                    resources.getString(R.string.remove_fav)
                            }
                        } else if (response.code() == 503) {
                            // Uses the same single-shot maintenance guard as the removal call,
                            // shared through maintenanceModeFlag.
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun callReload() {
                                        recreate()
                                    }
                                })
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
