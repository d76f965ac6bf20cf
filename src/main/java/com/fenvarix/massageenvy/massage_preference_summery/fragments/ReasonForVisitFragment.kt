/*
 * Lists the reasons for a visit, lets the user toggle them, and saves the selection locally and to
 * the server. The list comes from the JSON object passed in the arguments. onCreate parses the
 * arguments, and onCreateView shows the reasons from the static
 * PersonalizeYourMassageActivity.listData, which this fragment shares with other code. storeData
 * then re-marks reasons saved earlier and sets up the privacy text. The save button stores the
 * selected items in shared preferences, posts to the save-preferences endpoint and, on success,
 * closes the host activity.
 */
package com.fenvarix.massageenvy.massage_preference_summery.fragments

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.PrivacyPolicyBySharingTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRendererPrivacy
import com.fenvarix.massageenvy.databinding.FragmentReasonForVisitBinding
import com.fenvarix.massageenvy.massage_preference_summery.activity.PersonalizeYourMassageActivity
import com.fenvarix.massageenvy.massage_preference_summery.adapter.HowCanWeHelpRvAdapter
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import retrofit2.Response

class ReasonForVisitFragment : Fragment() {
    private lateinit var reasonForVisitBinding : FragmentReasonForVisitBinding
    private var howCanWeHelpRvAdapter: HowCanWeHelpRvAdapter?=null
    /**
     * Holds the parsed arguments JSON, and stays null when the fragment has no arguments, in which
     * case setDataRecyclerView shows nothing.
     */
    private var objectData : JsonObject?=null
    /**
     * Replaced in onCreate by the bundle value, which is null if newInstance was given null.
     */
    var appointmentId : String? = ""

    override fun onResume() {
        super.onResume()
        Log.d("onResume", "ReasonForVisitFragment")
        MassageEnvyApplication.screenName(requireActivity(),"Reason for visit")
        // Scrolls to the bottom on every resume. scrollUp on pause returns to the top.
        scrollDown()
    }

    override fun onPause() {
        super.onPause()
        Log.d("onPause", "ReasonForVisitFragment")
        scrollUp()
        MassageEnvyApplication.screenName(requireActivity(),"Reason for visit")
    }
    private fun scrollUp() {
        // The scroll is posted to run 500 ms later on the view's queue, not at once. scrollDown
        // uses the same delay.
        reasonForVisitBinding.layoutScroll.postDelayed(Runnable {
            reasonForVisitBinding.layoutScroll.fullScroll(View.FOCUS_UP)
        }, 500)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments!=null){
            appointmentId = requireArguments().getString("appointmentId")
            val data = requireArguments().getString("object")
            // newInstance stored the object as a string, so it is parsed back into a JsonObject
            // here.
            objectData = Gson().fromJson(data, JsonObject::class.java)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        reasonForVisitBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reason_for_visit,container,false)

        reasonForVisitBinding.saveBtn.setOnClickListener {
            // Copies only the selected entries of the shared list, in list order. With four
            // entries where indices 0 and 2 are selected, a two-element JSON array is saved.
            var listData = ArrayList<PreferencesQuestionsVO>()
            for (i in PersonalizeYourMassageActivity.listData.indices) {
                if (PersonalizeYourMassageActivity.listData[i].isSelected){
                    listData.add(PersonalizeYourMassageActivity.listData[i])
                }
            }
            val data = Gson().toJson(listData)
            // The local copy is written before the request, so storeData can restore the selection
            // even if the request fails.
            AppSPManager.saveStringData(requireContext(), AppSPManager.reasonForVisit, data)
            savePreferenceAPI()
        }
        setDataRecyclerView()
        return reasonForVisitBinding.root
    }
    private fun setSpannableString(){
        val byPrivacyStr = getString(R.string.by_sharing_privacy_policy)
        val spannablePrivacy = SpannableString(byPrivacyStr)
        val privacyIndex = byPrivacyStr.indexOf("Privacy Policy")
        reasonForVisitBinding.tvBySharingPrivacyPolicy.text = spannablePrivacy
        reasonForVisitBinding.tvBySharingPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The handler applies URLSpanRendererPrivacy to the parts of the text matching
        // Globals.privacyPolicyPattern in the view set on the next line.
        val handlerPrivacy = PrivacyPolicyBySharingTextHandler()
            .addViewSpanRenderer(Globals.privacyPolicyPattern.pattern(), URLSpanRendererPrivacy())
        handlerPrivacy.setView(reasonForVisitBinding.tvBySharingPrivacyPolicy)
        scrollDown()
    }
    private fun scrollDown() {
        reasonForVisitBinding.layoutScroll.postDelayed(Runnable {
            reasonForVisitBinding.layoutScroll.fullScroll(View.FOCUS_DOWN)
        }, 500)

    }
    private fun setDataRecyclerView() {
        if (objectData != null) {
            // Continues only when "results" is present and not JSON null. It reads
            // "reasonsForVisit" from the first element of that array.
            if (objectData?.has("results") == true && !objectData?.get("results") !!.isJsonNull) {
                val type = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
                val list = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
                    objectData!!.getAsJsonArray("results").get(0).getAsJsonObject().getAsJsonArray("reasonsForVisit"), type)
                // The shared list is filled only while empty, so on later visits the existing
                // entries and their isSelected flags are kept instead of the server list.
                if (PersonalizeYourMassageActivity.listData.size<=0){
                    PersonalizeYourMassageActivity.listData.addAll(list)
                }
                howCanWeHelpRvAdapter =  HowCanWeHelpRvAdapter()
                reasonForVisitBinding.reasonForVisitRecyclerView.layoutManager = (LinearLayoutManager(requireContext()))
                reasonForVisitBinding.reasonForVisitRecyclerView.adapter = howCanWeHelpRvAdapter
                howCanWeHelpRvAdapter !!.setOnItemClickListener(object : HowCanWeHelpRvAdapter.OnItemClickListener {
                    override fun onItemClick(obj: PreferencesQuestionsVO,pos: Int) {
                        // Toggles the flag on the clicked object and writes it back at the same
                        // position, so adapter positions must match indices in the shared list.
                        obj.isSelected = !obj.isSelected
                        PersonalizeYourMassageActivity.listData.set(pos,obj)
                        howCanWeHelpRvAdapter!!.updateItems(PersonalizeYourMassageActivity.listData)

                    }
                })
                howCanWeHelpRvAdapter!!.updateItems(PersonalizeYourMassageActivity.listData)
                // storeData runs after the adapter is set, because it refreshes the adapter with
                // the restored selection.
                storeData()
            }
        }
    }
    // Re-selects the reasons that were saved earlier
    private fun storeData(){
        val type1 = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
        // Parses the JSON saved by the save button. When nothing parses, the selection is left as
        // is, but setSpannableString still runs.
        val listData1 = Gson().fromJson<ArrayList<PreferencesQuestionsVO>>(
            AppSPManager.getStringData(
                requireContext(), AppSPManager.reasonForVisit), type1)
        if (listData1!=null) {
                var j=0
                while (j < listData1.size) {
                    var i=0
                    while (i < PersonalizeYourMassageActivity.listData.size) {
                        // Matches by id ignoring case, and skips saved entries with empty ids. A
                        // saved "abc" marks the first entry with id "ABC" and then breaks, so
                        // later duplicates stay unchanged. This pass only sets flags and never
                        // clears them.
                        if (!TextUtils.isEmpty(listData1[j].id) && listData1[j].id.equals(
                                PersonalizeYourMassageActivity.listData[i].id, true)) {
                            val obj = PersonalizeYourMassageActivity.listData[i]
                            obj.isSelected = true
                            PersonalizeYourMassageActivity.listData.set(i, obj)
                            break
                        }
                        i++
                    }
                    j++
                }
                howCanWeHelpRvAdapter !!.updateItems(PersonalizeYourMassageActivity.listData)
            }
        // Sets up the privacy text on every path through storeData, and then schedules a scroll to
        // the bottom.
        setSpannableString()
        }

    companion object {
        /**
         * Stores the JSON as a string under "object" and the id under "appointmentId". These are
         * the keys onCreate reads.
         */
        fun newInstance(data: JsonObject, appointmentId: String?): ReasonForVisitFragment {
            val fragment = ReasonForVisitFragment()
            val bundle = Bundle()
            bundle.putString("object", data.toString())
            bundle.putString("appointmentId",appointmentId)
            fragment.arguments = bundle
            return fragment
        }
    }
    private fun savePreferenceAPI() {
        // Builds the request from Globals.paramsData plus the stored customer id and this
        // fragment's appointment id, using the saved base URL and token.
        val paramsData: JsonObject = Globals.paramsData(requireContext())
        paramsData.addProperty("customer_id", AppSPManager.getStringData(requireContext(),AppSPManager.id))
        paramsData.addProperty("appointment_id", appointmentId)
        val baseUrl = AppSPManager.loadBaseUrl(requireContext())
        val token = AppSPManager.getStringData(requireContext(),AppSPManager.token)
        val apiManager = ApiManager(requireContext(), baseUrl, token)
        apiManager.postMethod(Urls.saveUpdatePreferences, true,paramsData
            , object : ApiResponseInterface {
                // On error the failure is only logged and the screen stays open.
                override fun isError(errorCode: String) {                    Log.e("error", "Save Error")                }
                override fun isSuccess(response: Response<JsonObject>) {                    try {
                        if (response.body() != null) {
                            Log.d("response", response.body().toString())
                        }
                    }catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs after any successful response, with or without a body, and closes the
                    // host activity.
                    requireActivity().finish()
                }
            })

    }
}
