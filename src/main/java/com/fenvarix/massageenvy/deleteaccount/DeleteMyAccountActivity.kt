/*
 * Shows a fixed list of consequences in a RecyclerView and offers three buttons. Close and back
 * both finish the activity through the same back callback, and continue calls deleteAccount.
 * deleteAccount logs an event, reads the stored customer id and sends the request through the base
 * activity's API manager. The response handler then branches on the HTTP code: it signs out,
 * enters maintenance handling and retries, or shows an error toast.
 */
package com.fenvarix.massageenvy.deleteaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityDeleteMyAccountBinding
import com.fenvarix.massageenvy.databinding.DeleteListPointsLayoutBinding
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.provider_specific_booking.activity.MyAccountProfileProviderActivity
import org.json.JSONObject
import retrofit2.Response

/**
 * Opened from the "Delete My Account" row of the account screen. It lists what deleting means;
 * "continue and delete" removes the signed-in customer's account and then signs out.
 */
class DeleteMyAccountActivity : BaseActivity() {
    private lateinit var binding: ActivityDeleteMyAccountBinding

    /**
     * The adapter reads this list by position, so its four entries are the whole content of
     * rvData, and adding a string adds a row.
     */
    private val points = listOf(
        "You will no longer be able to sign in with this email address.",
        "Your profile and saved massage preferences are removed.",
        "Your appointment history and wellness plans will no longer be shown in the app.",
        "Appointments already booked are not cancelled. Please call your location to change them."
    )

    /**
     * Enabled from the start, so the system back gesture, imClose and btnBack all end in finish()
     * with no confirmation step.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        // Inflates into contentLayout with attachToRoot true, so the current content view must
        // already contain that id. The binding's root then becomes a child of that container.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this), R.layout.activity_delete_my_account,
            findViewById<LinearLayout>(R.id.contentLayout), true
        )
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.rvData.adapter = PointsAdapter()
        binding.imClose.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
        binding.btnBack.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
        binding.btnContinueDelete.setOnClickListener { deleteAccount() }
    }

    override fun onResume() {
        super.onResume()
        selectAccount()
        // Runs on every resume, so coming back to this screen logs the screen name again.
        MassageEnvyApplication.screenName(this, "DeleteMyAccount")
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        binding.unbind()
    }

    /**
     * DELETE v2/customers/{id}, sent with the stored token. Only a 200 signs out; any other answer
     * shows the server's first userErrorMessage and leaves the account screen as it was.
     */
    private fun deleteAccount() {
        MassageEnvyApplication.addEvent("id_delete_account", "Continue and delete selected")
        // The id is read on each call rather than cached, so a retry after maintenance uses
        // whatever id is stored at that moment.
        val customerId = AppSPManager.getStringData(this, AppSPManager.id)
        getApiManager().deleteMethod(Urls.getDeleteAccountApi(customerId), true, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.code() == 200) {
                    MassageEnvyApplication.addEvent("id_delete_account_success", "Account deleted")
                    // Cleared as the Log Out button does, so the next sign-in does not show this
                    // customer's cached profile.
                    MyAccountProfileProviderActivity.getProfileResponse = null
                    Globals.logout(this@DeleteMyAccountActivity)
                } else if (response.code() == 503) {
                    // The callback's flag is ignored. Whenever onMaintenanceMode calls back,
                    // deleteAccount runs again from the start, logs another id_delete_account
                    // event and sends a new request.
                    onMaintenanceMode(object : CallBackMethod {
                        override fun onCallBack(t: Boolean) {
                            deleteAccount()
                        }
                    })
                } else {
                    var message = "We couldn't delete your account. Please try again."
                    try {
                        // Expects errorContent.errors[0].userErrorMessage in the error body. A
                        // null body, non-JSON text or an empty errors array throws and is caught,
                        // leaving the default message. For example, a 400 response with body {}
                        // fails at errorContent and shows the generic text.
                        message = JSONObject(response.errorBody()!!.string()).getJSONObject("errorContent")
                            .getJSONArray("errors").getJSONObject(0).getString("userErrorMessage")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Globals.showToastTop(this@DeleteMyAccountActivity, message)
                }
            }

            override fun isError(errorCode: String) {
                // errorCode itself becomes the toast text, and nothing is retried.
                Globals.showToastTop(this@DeleteMyAccountActivity, errorCode)
            }
        })
    }

    private inner class PointsAdapter : RecyclerView.Adapter<PointsAdapter.PointViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointViewHolder {
            // attachToRoot is false because RecyclerView adds the item view itself; parent only
            // supplies layout params.
            return PointViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context), R.layout.delete_list_points_layout, parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
            // position runs from 0 to points.size - 1, so position 3 shows the last entry, the one
            // about appointments already booked.
            holder.itemBinding.tvDes.text = points[position]
        }

        override fun getItemCount(): Int = points.size

        inner class PointViewHolder(val itemBinding: DeleteListPointsLayoutBinding) :
            RecyclerView.ViewHolder(itemBinding.root)
    }
}
