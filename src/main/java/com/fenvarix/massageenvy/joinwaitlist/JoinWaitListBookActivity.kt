package com.fenvarix.massageenvy.joinwaitlist

import android.content.Intent
import android.text.TextWatcher
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import com.fenvarix.massageenvy.location.model.LocationsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import java.util.ArrayList
import java.util.HashMap

class JoinWaitListBookActivity : BaseActivity(), TextWatcher,
    URLSpanRenderer.CancellationPolicyClickListener {

    /**
     * Declared lateinit, so reading it before the binding is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding

    private var employeeId = ""
    private var clinicId = ""
    private var fromDate = ""
    private var toDate = ""
    private var accptCond: Boolean = false
    /**
     * Values are nullable, so a key can be present and still hold no selection.
     */
    private var bookingFlowMap: MutableMap<String, SelectedDataVO?> = HashMap()
    private var locationList = ArrayList<LocationsVO>()
    private var chooseDate = ""
    private var transactionId = ""

    /**
     * Starts as an empty list, but the nullable type allows it to be replaced with null, so
     * readers must null-check it.
     */
    private var matchMakingEmployeesList: ArrayList<ResultsItemMatchingResponse>? = ArrayList()

    private val selectedLocationList = ArrayList<String>()

    private var selectedDataVO: SelectedDataVO? = null

    private var flexDateView: Boolean = false

    private var paymentAdd: Boolean = false

    private var cancellationPolicyClickListener: URLSpanRenderer.CancellationPolicyClickListener? =
        null

    private var phoneNumberValid: Boolean = false

    /**
     * Enabled from construction, so once registered a back press only calls finish() and skips any
     * other back handling.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    // Repeats the clone call once the add-card screen returns successfully.
    private var paymentAddCardScreenLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                cloneAPICall()
            }
        }

    /**
     * Null until a popup is created.
     */
    private var popupWindow: PopupWindow? = null

    override fun onDestroy() {
        super.onDestroy()
    }
}
