package com.fenvarix.massageenvy.dashboard

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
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
import com.fenvarix.massageenvy.databinding.DashboardTabUiBinding
import com.fenvarix.massageenvy.enhancement.pojo.EnhancementVO
import com.fenvarix.massageenvy.enhancement.pojo.SelectEnchVO
import com.fenvarix.massageenvy.logins.LoginActivity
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
import retrofit2.Response
import java.util.Locale

class DashBoardActivityTab : BaseActivity(), CategoryAdapter.CellClickListener {
    private lateinit var dataBinding: DashboardTabUiBinding

    private var previousEnh: MutableMap<String, EnhancementVO> = HashMap()

    private var pregnancyValue = ""
    private var minorValue = ""

    /**
     * The dialog only appears when previousEnh has entries. When it is empty, nothing is shown and
     * listener is never called.
     */
    private fun showCompatibleDialogEhn(listener: View.OnClickListener) {
        var msg = ""

        // If neither value is set, msg stays empty and the dialog shows only the list of
        // enhancement names.
        if (!TextUtils.isEmpty(pregnancyValue) && !TextUtils.isEmpty(minorValue)) {
            msg = "${getString(R.string.our_records)} pregnant or a minor. ${getString(R.string.our_records_continue)} pregnant or minors."
        } else if (!TextUtils.isEmpty(pregnancyValue)) {
            msg = "${getString(R.string.our_records)} pregnant. ${getString(R.string.our_records_continue)} pregnant."
        } else if (!TextUtils.isEmpty(minorValue)) {
            msg = "${getString(R.string.our_records)} a minor. ${getString(R.string.our_records_continue)} minors."
        }

        val previousEnhList = ArrayList<SelectEnchVO>()
        previousEnh.keys.forEach {
            val vo = SelectEnchVO()
            vo.name = it
            previousEnhList.add(vo)
        }

        if (previousEnhList.size > 0) {
            val dialog1 = Dialog(this)

            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog1.setContentView(R.layout.invalid_enchacements)
            dialog1.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog1.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is not cancelable, so the Continue button is the only way out, and it
            // always runs listener.
            dialog1.setCancelable(false)
            dialog1.show()

            val tvMessage = dialog1.findViewById<TextView>(R.id.tv_message)
            val tvRemove = dialog1.findViewById<TextView>(R.id.tvRemove)
            val recyclerViewEnh = dialog1.findViewById<RecyclerView>(R.id.recyclerViewEnh)
            dialog1.findViewById<TextView>(R.id.tvDifferentService).visibility = View.GONE
            tvMessage.text = msg

            val invalidEnhancementsAdapter = InvalidEnhancementsAdapter()
            recyclerViewEnh.adapter = invalidEnhancementsAdapter
            invalidEnhancementsAdapter.updateItems(previousEnhList)

            tvRemove.text = getString(R.string.continue_label)

            // The dialog is dismissed before listener runs, so it is already closed if listener
            // starts another activity.
            tvRemove.setOnClickListener {
                dialog1.dismiss()
                listener.onClick(it)
            }
        }
    }

    private fun moveToNextScreens(appointment: ResultsItem, srvList: HashMap<String, SelectedDataVO>, item: SelectedDataVO) {
        val enhancementList = item.enhancementList

        val filterEnhlst = ArrayList<SelectEnchVO>()
        // Enhancements whose names are keys in previousEnh are dropped. For example, [A, B, C]
        // with key B becomes [A, C]. If either collection is empty, the list is left unchanged.
        if (enhancementList != null && enhancementList.isNotEmpty() && previousEnh.isNotEmpty()) {
            enhancementList.indices.forEach {
                if (!previousEnh.containsKey(enhancementList[it].name)) {
                    filterEnhlst.add(enhancementList[it])
                }
            }
            item.enhancementList = filterEnhlst
        }
        // The key here is the display name as given. The massage branch below uses the uppercased
        // name instead.
        srvList[appointment.primaryService.serviceDisplayName] = item
        AppSPManager.saveBookingFlow(this, srvList)


        // The cached entry under "Enh_" plus the lowercased servicetid is emptied, then a one-time
        // APIEnhacementsData request is queued. WorkManager runs it in the background, so the
        // entry may still be empty when the next screen opens.
        AppSPManager.saveStringData(this, "Enh_" + item.servicetid.lowercase(Locale.getDefault()), "")
        val refreshEnh = OneTimeWorkRequest.Builder(APIEnhacementsData::class.java).build()
        WorkManager.getInstance(this).enqueue(refreshEnh)

        // Provider choices from an earlier booking are cleared so they do not carry into this one.
        AppSPManager.saveStringData(this, "providerEmpId", "")
        AppSPManager.saveStringData(this, "providerEmpName", "")
        AppSPManager.saveBooleanValue(this, "providersBookClick", false)
        AppSPManager.saveBooleanValue(this, "providersBookClickMain", false)

        AppSPManager.saveBooleanValue(this, AppSPManager.preferenceAPI, true)

        AppSPManager.saveBooleanValue(this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS", true)
        AppSPManager.saveStringData(this, AppSPManager.obSelectedServices, "")

        val intent: Intent

        // The "MA" match ignores case. The stored msgAppt flag decides between
        // LetsTalkTimeActivity and the terms screen.
        if (appointment.primaryService.serviceCode.equals("MA", true) && AppSPManager.getBooleanData(
                this, "msgAppt"
            )
        ) {
            ServicesActivity.isMassageService = true
            intent = Intent(this, LetsTalkTimeActivity::class.java)
        } else if (appointment.primaryService.serviceCode.equals("MA", true) && !AppSPManager.getBooleanData(
                this, "msgAppt"
            )
        ) {
            val selectedServicesMap = HashMap<String, SelectedDataVO>()
            // This overwrites the booking flow saved above with an empty map, and then with a map
            // holding only this service. The earlier srvList entries are dropped.
            AppSPManager.saveBookingFlow(this, selectedServicesMap)
            selectedServicesMap[appointment.primaryService.serviceDisplayName.uppercase(Locale.getDefault())] =
                item

            AppSPManager.saveBookingFlow(this, selectedServicesMap)
            intent = Intent(this, ServiceTermsAccptedNewActivity::class.java)
            ServicesActivity.isMassageService = true
            intent.putExtra("isFromBackAgain", true)
        } else {
            intent = Intent(this, ViewRestrictionsActivity::class.java)
            intent.putExtra("IS_FROM_BOOK_NOW", true)
            // The appointment is handed over through a static field, so it must be set before
            // startActivity.
            ViewRestrictionsActivity.appointment = appointment
        }
        startActivity(intent)
    }


    private fun removeFavoriteProviderApiCall(employeeId: String) {
        val url = Urls.removeFavoriteProviderApi()
        try {
            val obj = JsonObject()
            obj.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
            obj.addProperty("employee_id", employeeId)
            // If apiManager is null this throws, and the outer catch only logs it.
            apiManager!!.postMethod(url, true, obj, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            Log.e("%%%%%%%%%%", "isSuccess: -----> $responseObj")

                            showToast(Globals.parseStringValue(responseObj, "message"))
                            // A body without a "status" field, or with an empty body, throws here;
                            // the catch below only logs it, and the toast above has already been
                            // shown.
                            if (responseObj!!.get("status").asBoolean) {
                                dataBinding.profileIv.setImageResource(R.drawable.provider_profile)
                                dataBinding.addtxt.text = resources.getString(R.string.add_fav)

                            }
                        } else if (response.code() == 503) {
                            // maintenanceModeFlag lets only the first 503 open the maintenance
                            // prompt when several calls fail together. It is never reset in this
                            // class, so later 503s from this screen show nothing.
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                onMaintenanceMode(object : CallBackMethod {
                                    override fun onCallBack(t: Boolean) {
                                        // Restart on the dashboard when logged in, otherwise on the login screen
                                        if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))) {
                                            startActivity(Intent(this@DashBoardActivityTab, DashBoardActivityTab::class.java))
                                        } else {
                                            startActivity(Intent(this@DashBoardActivityTab, LoginActivity::class.java))
                                        }
                                        // finishAffinity clears the whole task, so the restarted
                                        // dashboard or login screen is the only one left and the
                                        // back button cannot return to stale screens.
                                        finishAffinity()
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
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun addFavoriteProviderApiCall(employeeId: String) {
        val url = Urls.addFavoriteProviderApi()
        try {
            val obj = JsonObject()
            obj.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
            obj.addProperty("employee_id", employeeId)
            apiManager!!.postMethod(url, true, obj, object : ApiResponseInterface {

                override fun isSuccess(response: Response<JsonObject>) {
                    try {
                        if (response.code() == 200) {
                            val responseObj = response.body()
                            Log.i("%%%%%%%%%%", "isSuccess: -----> $responseObj")

                            showToast(Globals.parseStringValue(responseObj, "message"))
                            if (responseObj!!.get("status").asBoolean) {
                                dataBinding.profileIv.setImageResource(R.drawable.provider_profile_star)
                                dataBinding.addtxt.text = resources.getString(R.string.remove_fav)

                            }
                        } else if (response.code() == 503) {
                            if (!maintenanceModeFlag) {
                                maintenanceModeFlag = true
                                // This gives the same restart as removeFavoriteProviderApiCall,
                                // through getOnMaintenanceMode.
                                getOnMaintenanceMode()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun isError(errorCode: String) {
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the maintenance prompt calls back, the app restarts on the dashboard if a token is
     * stored, and on the login screen otherwise.
     */
    private fun getOnMaintenanceMode() {
        onMaintenanceMode(object : CallBackMethod {
            override fun onCallBack(t: Boolean) {
                if (!TextUtils.isEmpty(AppSPManager.getStringData(this@DashBoardActivityTab, AppSPManager.token))) {
                    startActivity(Intent(this@DashBoardActivityTab, DashBoardActivityTab::class.java))
                } else {
                    startActivity(Intent(this@DashBoardActivityTab, LoginActivity::class.java))
                }
                finishAffinity()
            }
        })
    }
}
