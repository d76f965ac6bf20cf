/*
 * Shows a list of providers received in the launching intent under "employee_list", sorted by
 * nickname, with the provider recorded in DateTimeSelectionNew.selectedObj shown as preselected.
 * ProviderAdapter reports each tap through onClickedCellListener, which stores the tapped item.
 * The select button returns that item's id, nickname and clinicId as RESULT_OK extras and
 * finishes. The back gesture and the close icon both return RESULT_CANCELED. Because the stored
 * item is set only by a tap, the select button does nothing until a row is tapped, even when a row
 * is preselected.
 */
package com.fenvarix.massageenvy.calenderselection

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.adapters.ProviderAdapter
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.constants.Keys
import com.fenvarix.massageenvy.databinding.ActivitySpecificProviderBinding
import java.util.Locale

class SpecificProviders : BaseActivity(), ProviderAdapter.CellClickListener {

    private lateinit var binding: ActivitySpecificProviderBinding
    private var providersList: ArrayList<ResultsItemMatchingResponse>? = null
    /**
     * Set only in onClickedCellListener, and stays null until the user taps a row.
     */
    private var resultsItemMatchingResponse: ResultsItemMatchingResponse? = null


    /**
     * Registered enabled, so back always finishes here with an empty RESULT_CANCELED intent
     * instead of using default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val returnIntent = Intent()
            setResult(RESULT_CANCELED, returnIntent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topHide()
        apptsSelection(Keys.apptProgress)
        // The layout is attached to the base activity's contentLayout, so these views live inside
        // the BaseActivity screen rather than replacing it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_specific_provider,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.handler = this

        // API 33 and above use the class-typed overload; older releases only have the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            providersList = intent.getParcelableArrayListExtra(
                "employee_list",
                ResultsItemMatchingResponse::class.java
            )
        } else {
            providersList = intent.getParcelableArrayListExtra(
                "employee_list"
            )
        }

        val layoutManager = LinearLayoutManager(this)
        binding.rvProviders.layoutManager = layoutManager
        // Sorting has to come before the preselect search, so that pos indexes the sorted order,
        // which is also the order the adapter shows.
        if (providersList != null)
            providersList?.sortWith(CustomComparator())

        // Preselect the previously chosen provider, or -1 when there is none
        val pos = if (providersList != null && providersList?.size!! > 0 && DateTimeSelectionNew.selectedObj != null) {
            (if (DateTimeSelectionNew.selectedObj?.selectedProvider.isNullOrEmpty()) -1 else {
                // Ids are compared ignoring case; for example, with sorted nicknames [Ann, Bo, Cy]
                // and a stored provider equal to Bo's id, pos is 1, and with no match pos is -1.
                providersList!!.let {
                    (0 until it.size).firstOrNull { i ->
                        providersList!![i].id.equals(
                            DateTimeSelectionNew.selectedObj?.selectedProvider,
                            true
                        )
                    } ?: -1
                }
            })
        } else -1

        binding.rvProviders.adapter =
            ProviderAdapter(this@SpecificProviders, providersList, pos, this)

        // Going through the dispatcher makes the close icon behave exactly like back.
        binding.ivProvidersClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnSelectProvider.setOnClickListener {
            if (resultsItemMatchingResponse != null) {
                val intent = Intent()
                intent.putExtra("ID", resultsItemMatchingResponse!!.id)
                intent.putExtra("NAME", resultsItemMatchingResponse!!.nickname)
                intent.putExtra("Location", resultsItemMatchingResponse!!.clinicId)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    }

    /**
     * pos is the tapped row's adapter position, and employeeList is the adapter's list, the same
     * instance as providersList.
     */
    override fun onClickedCellListener(
        pos: Int,
        employeeList: ArrayList<ResultsItemMatchingResponse>?
    ) {
        Log.d("VRV", "employeeList!!!!!!!    " + (employeeList?.get(pos)?.firstName ?: ""))
        resultsItemMatchingResponse = employeeList?.get(pos)
    }

    /**
     * Orders by nickname case-insensitively by lowercasing both nicknames with the default locale;
     * equal nicknames compare as 0.
     */
    private inner class CustomComparator : Comparator<ResultsItemMatchingResponse> {
        override fun compare(id1: ResultsItemMatchingResponse, id2: ResultsItemMatchingResponse): Int {
            return id1.nickname.lowercase(Locale.getDefault())
                .compareTo(id2.nickname.lowercase(Locale.getDefault()))
        }
    }
}
