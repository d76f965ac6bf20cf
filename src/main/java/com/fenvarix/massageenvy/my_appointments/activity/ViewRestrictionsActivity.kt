/*
 * Shows the restrictions for one booked service and lets the user accept them, remove the service,
 * or choose another one. onCreate picks the current SelectedDataVO from the static appointment,
 * the stored booking flow map, or the acne facial series entries, then calls termsAndAcceptApi.
 * That call's success callback fills restrictionResponseArrayList and the two descriptions, then
 * openAcceptDialog builds one block per restriction category. Accepting writes the acceptance flag
 * and the updated booking flow back to AppSPManager and moves on to time selection. Removing edits
 * ServicesActivity.selectedItems, selectedDataVOSList and the stored map, while the static
 * appointment and countAccept are shared by every instance.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.constants.Keys
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.CallBackMethod
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.DashBoardActivityy
import com.fenvarix.massageenvy.databinding.ActivityViewRestrictionsBinding
import com.fenvarix.massageenvy.logins.LoginActivity
import com.fenvarix.massageenvy.my_appointments.pojos.ResultsItem
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.LetsTalkTimeActivity
import com.fenvarix.massageenvy.services.ServicesActivity
import com.fenvarix.massageenvy.services.adapters.TermsAcceptAdapter
import com.fenvarix.massageenvy.services.adapters.TermsListAdapter
import com.fenvarix.massageenvy.services.pojo.RestrictionResponse
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO
import com.fenvarix.massageenvy.services.pojo.TermsApiVO
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ViewRestrictionsActivity : BaseActivity() {
    var selectMassage: String? = null
    private var pregnant = false

    companion object {
        @JvmField
        var appointment: ResultsItem? = null
        /**
         * Reset to zero both in onCreate and when a service is removed.
         */
        var countAccept = 0
    }

    /**
     * Assigned in onCreate and unbound in onDestroy, so onDestroy relies on onCreate having run.
     */
    private lateinit var viewRestrictionsBinding: ActivityViewRestrictionsBinding

    /**
     * Refreshed with selectedDataVOSList after a removal; the safe call skips the refresh while
     * this is null.
     */
    private var termsAcceptAdapter: TermsAcceptAdapter? = null
    private var selectedDataVO: SelectedDataVO? = null

    /**
     * Read from the IS_FROM_BOOK_NOW extra; it makes the accept and choose-another buttons visible
     * and decides whether choose-another reopens ServicesActivity or acts as back.
     */
    private var isFromBookNow = false

    private var under18=false

    private var cancer=false

    private var gasTic=false

    /**
     * Removes the back callback and releases the binding's references to the views.
     */
    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
        viewRestrictionsBinding.unbind()
    }

    /**
     * Enabled from the start; the close, remove and choose-another handlers also call
     * handleOnBackPressed directly, so all of them share this routing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {

            if(AppSPManager.getBooleanData(this@ViewRestrictionsActivity,"IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS")
                || AppSPManager.getBooleanData(this@ViewRestrictionsActivity,"IS_BOOK_ACNE_FACIAL_SERIES_FLOW")){
                // CLEAR_TOP returns to an existing ServicesActivity in the task and drops the
                // activities above it, instead of stacking a new copy on top.
                startActivity(Intent(this@ViewRestrictionsActivity, ServicesActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                finish()

            }else{
                finish()
            }

        }
    }

    /**
     * Maps a service display name to its SelectedDataVO and is loaded from preferences in
     * onCreate; the local of the same name declared later in onCreate shadows it only from that
     * point on, so the accept listener and openAcceptDialog use this property.
     */
    lateinit var bookingFlowMap: MutableMap<String, SelectedDataVO>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceSelection(Keys.serviceProgress)
        countAccept = 0

        // Inflates into the existing contentLayout container with attachToParent true, so the
        // layout sits inside that container instead of replacing the whole content view.
        viewRestrictionsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.activity_view_restrictions,
            findViewById<LinearLayout>(R.id.contentLayout),
            true
        )
        // Passing this activity as lifecycle owner ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        bookingFlowMap = AppSPManager.getBookingFlow(this)

        // A null appointment field or failed lookup lands in the catch; the exception is only
        // printed and selectedDataVO keeps its previous value.
        try {
            if (appointment != null) {
                selectedDataVO =
                    bookingFlowMap[appointment!!.primaryService.serviceDisplayName]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (intent != null && intent.hasExtra("IS_FROM_BOOK_NOW")) {
            isFromBookNow = intent.getBooleanExtra("IS_FROM_BOOK_NOW", false)
        }


        // In the acne series flow the plain series entry wins over the extension entry; when
        // neither key exists the value from the appointment lookup is kept.
        if (AppSPManager.getBooleanData(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW")) {
            if (AppSPManager.getBookingFlow(this)
                    .containsKey("Acne Facial Series")
            ) {
                selectedDataVO =
                    AppSPManager.getBookingFlow(this)["Acne Facial Series"]
            } else if (AppSPManager.getBookingFlow(this)
                    .containsKey("Acne Facial Series Extension")
            ) {
                selectedDataVO =
                    AppSPManager.getBookingFlow(this)["Acne Facial Series Extension"]
            }
        }

        // The accept and choose-another buttons appear only in the book-now, book-again or acne
        // flows; otherwise the base screen is switched with topHide and selectMyAppts.
        if (isFromBookNow || AppSPManager.getBooleanData(this, "IS_BOOK_ACNE_FACIAL_SERIES_FLOW") || AppSPManager.getBooleanData(
                this, "IS_FROM_BOOK_AGAIN_PREVIOUS_APPOINTMENTS")
        ) {
            viewRestrictionsBinding.acceptReview.visibility = View.VISIBLE
            viewRestrictionsBinding.tvChooseAnotherService.visibility = View.VISIBLE

        } else{
            topHide()
            selectMyAppts()
        }


        // Marks the service accepted, stores that per service data code, writes the VO into the
        // booking flow under its name and persists the map before navigating. With an appointment
        // it opens DateTimeSelectionNew in the acne flow or LetsTalkTimeActivity otherwise and
        // finishes; without one only the acne flow navigates, and this screen stays in the back
        // stack.
        viewRestrictionsBinding.acceptReview.setOnClickListener {
            viewRestrictionsBinding.tvAgree.setText(getString(R.string.continu))

            selectedDataVO!!.isTermsAccpt = true

            AppSPManager.saveTermsConditionsBooleanValue(
                this, selectedDataVO!!.serviceDataCode, true
            )

            // The elvis fallback stores an empty SelectedDataVO if the field was cleared in the
            // meantime.
            bookingFlowMap[selectedDataVO!!.name] = selectedDataVO ?: SelectedDataVO()

            AppSPManager.saveBookingFlow(this, bookingFlowMap)

            if (appointment != null) {

                startActivity(
                    if (AppSPManager.getBooleanData(
                            this,
                            "IS_BOOK_ACNE_FACIAL_SERIES_FLOW"
                        )
                    ) {
                        Intent(this, DateTimeSelectionNew::class.java)
                    } else {
                        Intent(this, LetsTalkTimeActivity::class.java)
                    }

                )
                finish()
            } else if (AppSPManager.getBooleanData(
                    this,
                    "IS_BOOK_ACNE_FACIAL_SERIES_FLOW"
                )
            ) {
                startActivity(
                    Intent(this, DateTimeSelectionNew::class.java)
                )
            }
        }

        val bookingFlowMap: MutableMap<String, SelectedDataVO> = hashMapOf()
        // Appointment data overwrites whatever the lookup produced, and terms are marked accepted;
        // for example durationInMinutes 50 gives the serviceName "50 min".
        if (appointment != null) {
            if (selectedDataVO == null) {
                selectedDataVO = SelectedDataVO()
            }
            selectedDataVO!!.pressure = appointment!!.pressureModality.modalityCode
            selectedDataVO!!.isTermsAccpt = true
            selectedDataVO!!.name = appointment!!.primaryService.serviceDisplayName
            selectedDataVO!!.serviceDataCode = appointment!!.primaryService.serviceOfferingId
            selectedDataVO!!.serviceName = "${appointment!!.durationInMinutes} min"
            selectedDataVO!!.serviceOfferingCode = appointment!!.primaryService.serviceCode
            selectedDataVO!!.servicetid = appointment!!.primaryService.id
            selectedDataVO!!.clinicName = appointment!!.clinic.name

            bookingFlowMap[appointment!!.primaryService.serviceDisplayName] = selectedDataVO!!
        }

        // Position 0 is the index that the remove handler later drops from selectedDataVOSList.
        termsAndAcceptApi(selectedDataVO, 0)

        // With zero or one entry in selectedDataVOSList, closing behaves like back; with more, it
        // only hides the restrictions overlay.
        viewRestrictionsBinding.ivClose.setOnClickListener {
            if (selectedDataVOSList.size <= 1) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                viewRestrictionsBinding.layoutAccept.visibility = View.GONE
            }
        }
    }


    var aboutMap: Map<String, Boolean> = HashMap()


    /**
     * Both descriptions come from dataContent in termsAndAcceptApi and are shown by
     * openAcceptDialog.
     */
    private var topDescription = ""
    private var lowerDescription = ""
    /**
     * Entries are removed by index in the remove handler, and its size decides the close and
     * remove outcomes.
     */
    private var selectedDataVOSList: ArrayList<SelectedDataVO> = arrayListOf()

    private var restrictionResponseArrayList = ArrayList<RestrictionResponse>()

    private val termsApiVOArrayList = ArrayList<TermsApiVO>()

    /**
     * Clears both lists before the request, then sends a GET for the service data code, using an
     * empty code when the VO or code is null. On 200 the descriptions are read, but the dialog
     * opens only when results is present and not null. A 503 response hands off to maintenance
     * mode, any other code is ignored, and transport errors show the error code in a toast.
     */
    private fun termsAndAcceptApi(selectedDataVO: SelectedDataVO?, pos: Int) {
        termsApiVOArrayList.clear()
        restrictionResponseArrayList.clear()
        apiManager.getMethod(
            Urls.serviceOfferings(selectedDataVO?.serviceDataCode ?: ""),
            true,
            object : ApiResponseInterface {
                override fun isSuccess(response: Response<JsonObject>) {
                    if (response.code() == 200) {
                        if (response.body() != null && response.body()!!.has("dataContent")
                            && !response.body()!!["dataContent"].isJsonNull
                        ) {
                            val json2 = response.body()!!
                                .getAsJsonObject("dataContent")
                            topDescription = Globals.parseStringValue(
                                json2, "topDescription"
                            )
                            lowerDescription = Globals.parseStringValue(
                                json2, "lowerDescription"
                            )
                            if (json2.has("results") && !json2["results"].isJsonNull) {
                                val typeGroup =
                                    object : TypeToken<List<RestrictionResponse>>() {}.type
                                // The TypeToken keeps the generic element type that Gson needs;
                                // the parsed list replaces the reference cleared at the start of
                                // the request.
                                restrictionResponseArrayList = Gson().fromJson(
                                    json2.getAsJsonArray("results"),
                                    typeGroup
                                )


                                openAcceptDialog(selectedDataVO, pos)
                            }
                        }
                    } else if (response.code() == 503) {
                        onMaintenanceMode(object : CallBackMethod {
                            override fun onCallBack(t: Boolean) {
                                // A stored token sends the user to the dashboard, otherwise to
                                // login, and finishAffinity then closes every activity in this
                                // task.
                                if (!TextUtils.isEmpty(
                                        AppSPManager.getStringData(
                                            this@ViewRestrictionsActivity,
                                            AppSPManager.token
                                        )
                                    )
                                ) {
                                    startActivity(
                                        Intent(this@ViewRestrictionsActivity, DashBoardActivityy::class.java)
                                    )
                                } else {
                                    startActivity(
                                        Intent(this@ViewRestrictionsActivity, LoginActivity::class.java)
                                    )
                                }
                                finishAffinity()
                            }
                        })
                    }
                }

                override fun isError(errorCode: String) {
                    Globals.showToastTop(this@ViewRestrictionsActivity, errorCode)
                }
            })
    }

    @SuppressLint("InflateParams")
    private fun openAcceptDialog(selectedDataVO: SelectedDataVO?, pos: Int) {
        viewRestrictionsBinding.layoutAccept.visibility = View.VISIBLE

        for (i in restrictionResponseArrayList.indices) {
            val restrictions = restrictionResponseArrayList[i].restrictions
            // Copies the restrictions into a new ArrayList that is handed to the adapter.
            val listItem = ArrayList(restrictions)

            // A null parent is passed because the view is attached by addView below; the lint
            // suppression covers that.
            val view =
                LayoutInflater.from(this@ViewRestrictionsActivity)
                    .inflate(R.layout.restrictions_layout_terms, null, false)

            val rvTerms =
                view.findViewById<RecyclerView>(R.id.rvTerms)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvContradiction = view.findViewById<TextView>(R.id.tvContradiction)
            tvTitle.text = restrictionResponseArrayList[i].restrictionCategoryTitle.uppercase(
                Locale.getDefault()
            )


            // Codes other than SR and RE show either the warning (CONTRADICTION) or the title. SR
            // and RE show the warning for contradictions, keep the inflated visibility otherwise
            // and hide the first title when it is "Now". For example, SR with categories Now then
            // a CONTRADICTION category gives no title on the first block and the warning on the
            // second.
            if (!selectedDataVO!!.serviceOfferingCode.equals(
                    "SR",
                    true
                ) && !selectedDataVO.serviceOfferingCode.equals("RE", true)
            ) {
                if (restrictionResponseArrayList[i].type.equals("CONTRADICTION", true)) {
                    tvContradiction.text =
                        "It is NOT recommended that you get this service if any of the following apply:"
                    tvContradiction.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                } else {
                    tvContradiction.visibility = View.GONE
                    tvTitle.visibility = View.VISIBLE
                }
            } else {
                if (restrictionResponseArrayList[i].type.equals("CONTRADICTION", true)) {
                    tvContradiction.text =
                        "It is NOT recommended that you get this service if any of the following apply:"
                    tvContradiction.visibility = View.VISIBLE
                    tvTitle.visibility = View.GONE
                }

                if (i == 0 && restrictionResponseArrayList[i].restrictionCategoryTitle.equals(
                        "Now",
                        true
                    )
                ) {
                    tvTitle.visibility = View.GONE
                }
            }

            val termsListAdapter = TermsListAdapter()
            rvTerms.adapter = termsListAdapter
            termsListAdapter.updateItems(listItem)

            viewRestrictionsBinding.layoutRestrictionsAdd.addView(view)
        }


        viewRestrictionsBinding.tvDes.text = (topDescription)
        viewRestrictionsBinding.tvLowerDes.text = (lowerDescription)
        // A name equal to "stretch" in any case becomes "Total Body Stretch restrictions"; any
        // other name is capitalised per word and given the same suffix.
        if (selectedDataVO!!.name.lowercase(Locale.getDefault())
                .equals("stretch", true)
        ) {
            viewRestrictionsBinding.tvServiceName.text =
                Globals.everyWordFirstLetterUpper("Total Body Stretch") + " restrictions"
        } else {
            viewRestrictionsBinding.tvServiceName.text =
                Globals.everyWordFirstLetterUpper(selectedDataVO.name) + " restrictions"
        }


        // Removes the service from the shared selection, this screen's list and the persisted
        // booking flow. It acts as back when the list becomes empty and the selection is not a
        // massage service, and otherwise hides the overlay and refreshes the adapter.
        viewRestrictionsBinding.tvRemoveContinue.setOnClickListener {
            countAccept = 0
            for (i in 0 until ServicesActivity.selectedItems.size) {
                if (ServicesActivity.selectedItems[i].name.equals(selectedDataVO.name, true)) {
                    ServicesActivity.selectedItems.removeAt(i)
                    // The loop range was fixed before removal, so continuing after removeAt could
                    // read past the shortened list; only the first match is removed.
                    break
                }
            }
            // The index check skips removal when pos is outside the list, for example pos 0 on an
            // empty list.
            if (pos in selectedDataVOSList.indices) selectedDataVOSList.removeAt(pos)
            bookingFlowMap.remove(selectedDataVO.name)
            AppSPManager.saveBookingFlow(this, bookingFlowMap)
            if (selectedDataVOSList.size == 0 && !ServicesActivity.isMassageService) {
                onBackPressedCallback.handleOnBackPressed()
            } else {
                viewRestrictionsBinding.layoutAccept.visibility = View.GONE
                termsAcceptAdapter?.updateItems(selectedDataVOSList)

            }
        }

        viewRestrictionsBinding.tvChooseAnotherService.setOnClickListener {
            // In the book-now flow, stored about-us data and every terms acceptance are cleared
            // before ServicesActivity reopens with IS_FROM_BOOK_NOW; this activity is not finished
            // on that path.
            if (isFromBookNow) {
                AppSPManager.clearAboutUs(this)
                AppSPManager.clearAllTermsConditions(this)
                startActivity(
                    Intent(this, ServicesActivity::class.java).putExtra(
                        "IS_FROM_BOOK_NOW",
                        true
                    )
                )
            } else {
                onBackPressedCallback.handleOnBackPressed()
            }
        }
    }

}
