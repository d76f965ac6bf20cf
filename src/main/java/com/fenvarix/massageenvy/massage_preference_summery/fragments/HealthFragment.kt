/*
 * Shows a massage-preferences step with three selectable lists (health conditions, lifestyles and
 * guest types) built from a JSON payload handed in through the fragment arguments. The lists live
 * in the companion of PersonalizeYourMassageActivity, so selections are shared with that activity
 * and survive this fragment being recreated. onCreate parses the arguments, onCreateView fills the
 * shared lists and builds the adapters, and storedData then re-marks choices saved in shared
 * preferences. Tapping save writes the current selections back to preferences and posts them to
 * the server, closing the activity once a response arrives.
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
import android.widget.ScrollView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.customviews.awesometext.PrivacyPolicyBySharingTextHandler
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRendererPrivacy
import com.fenvarix.massageenvy.databinding.FragmentHealthBinding
import com.fenvarix.massageenvy.massage_preference_summery.activity.PersonalizeYourMassageActivity
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.HealthConditionsRvAdapter
import com.fenvarix.massageenvy.services.adapters.LifestylesRvAdapter
import com.fenvarix.massageenvy.services.adapters.SpecialConsiderationsRvAdapter
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO

import retrofit2.Response

class HealthFragment : Fragment() {

    companion object {
        /**
         * Serializes the JsonObject to a string because a Bundle cannot hold it directly; onCreate
         * parses it back.
         */
        fun newInstance(jsonObject: JsonObject, appointmentId: String?): HealthFragment {
            val fragment = HealthFragment()
            val args = Bundle()
            args.putString("object", jsonObject.toString())
            args.putString("appointmentId", appointmentId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Parsed argument payload, or null when the fragment was created without arguments.
     */
    private var objectData: JsonObject? = null
    /**
     * Stays "" only without arguments; otherwise it takes the bundled value, which may be null.
     */
    private var appointmentId: String? = ""

    private lateinit var healthBinding: FragmentHealthBinding
    /**
     * Adapters are created in the setup methods, and storedData dereferences them with !!, so they
     * must exist before it runs.
     */
    private var healthConditionsRvAdapter: HealthConditionsRvAdapter? = null
    private var lifestylesRvAdapter: LifestylesRvAdapter? = null
    private var specialConsiderationsRvAdapter: SpecialConsiderationsRvAdapter? = null


    override fun onResume() {
        super.onResume()
        // Reports this screen's name on resume; onPause switches the reported name to "Reason for
        // visit".
        MassageEnvyApplication.screenName(requireActivity(), "Health and Life style")
        Log.d("onResume", "HealthFragment")
        // Scrolls to the bottom 500 ms after resume, and onPause scrolls back to the top the same
        // way.
        scrollDown()
    }

    override fun onPause() {
        super.onPause()
        Log.d("onPause", "HealthFragment")
        scrollUp()
        MassageEnvyApplication.screenName(requireActivity(), "Reason for visit")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // appointmentId is later sent as appointment_id in savePreferenceAPI.
            appointmentId = requireArguments().getString("appointmentId")
            val string = requireArguments().getString("object")
            objectData = Gson().fromJson(string, JsonObject::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        healthBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_health, container, false)
        val root = healthBinding.root
        // Snapshots only the selected items of each shared list into shared preferences, then
        // calls the save API.
        healthBinding.saveBtn.setOnClickListener { v ->
            val tempList1 = ArrayList<PreferencesQuestionsVO>()
            // healthList is iterated rather than healthListSub, so selected pregnancy or cancer
            // entries, which are hidden from the list, are saved too.
            for (i in PersonalizeYourMassageActivity.Companion.healthList) {
                if (i.isSelected) {
                    tempList1.add(i)
                }
            }
            Gson().also {
                AppSPManager.saveStringData(requireContext(), AppSPManager.healthCondition, it.toJson(tempList1))
            }


            val tempList2 = ArrayList<PreferencesQuestionsVO>()
            for (i in PersonalizeYourMassageActivity.Companion.lifeStyleList) {
                if (i.isSelected) {
                    tempList2.add(i)
                }
            }

            Gson().also {
                AppSPManager.saveStringData(requireContext(), AppSPManager.healthLifeStyle, it.toJson(tempList2))
            }

            // Guest types are single-select, so only the first selected item is stored, as one
            // JSON object rather than a list. If none is selected, nothing is written and any
            // earlier value stays.
            for (i in PersonalizeYourMassageActivity.Companion.guestTypes) {
                if (i.isSelected) {
                    Gson().also {
                        AppSPManager.saveStringData(requireContext(), AppSPManager.specialConsiderations, it.toJson(i))
                    }
                    break
                }
            }

            savePreferenceAPI()
        }
        // Runs on every view creation. Because the shared lists are filled only when empty, a
        // recreated view keeps earlier selections.
        setDataRecyclerView()
        return root
    }


    private fun setSpannableString() {
        val resonForVisitSpannable = getString(R.string.by_sharing_privacy_policy)
        val spannable = SpannableString(resonForVisitSpannable)
        resonForVisitSpannable.indexOf("Privacy Policy")
        healthBinding.tvBySharingPrivacyPolicy.setText(spannable)
        healthBinding.tvBySharingPrivacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        // Attaches the privacy renderer to each text match of Globals.privacyPolicyPattern so that
        // text becomes a link; LinkMovementMethod, set just above, makes the link respond to taps.
        PrivacyPolicyBySharingTextHandler().addViewSpanRenderer(
            Globals.privacyPolicyPattern.pattern(),
            URLSpanRendererPrivacy()
        ).setView(
            healthBinding.tvBySharingPrivacyPolicy
        )
    }

    private fun scrollUp() {
        // Posting with a delay lets layout finish before fullScroll measures the content.
        healthBinding.layoutScroll.postDelayed({
            healthBinding.layoutScroll.fullScroll(ScrollView.FOCUS_UP)
        }, 500)
    }

    private fun scrollDown() {
        healthBinding.layoutScroll.postDelayed({
            healthBinding.layoutScroll.fullScroll(ScrollView.FOCUS_DOWN)
        }, 500)
    }

    private fun setDataRecyclerView() {
        // Cleared up front so storedData appends to an empty subset and no duplicates build up
        // across view recreations.
        PersonalizeYourMassageActivity.healthListSub.clear()

        val tempList1 = ArrayList<PreferencesQuestionsVO>()
        val tempList2 = ArrayList<PreferencesQuestionsVO>()

        // Without a non-null "results" entry, no adapter is created and storedData is skipped,
        // leaving the lists empty on screen.
        if (objectData != null) {
            val mjobject = objectData
            if (mjobject!!.has("results")) {
                if (!mjobject["results"].isJsonNull) {
                    val type = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
                    // Reads only the first element of "results", so that array must hold at least
                    // one object, or get(0) throws.
                    val tempList: List<PreferencesQuestionsVO> = Gson().fromJson(
                        mjobject.getAsJsonArray("results")
                            .get(0).asJsonObject.getAsJsonArray("specialConsiderations"), type
                    )

                    // Replaced on every call, unlike the lists below, which keep their existing
                    // contents.
                    PersonalizeYourMassageActivity.Companion.totalHealthList = tempList

                    val tempItems: ArrayList<PreferencesQuestionsVO> = Gson().fromJson(
                        mjobject.getAsJsonArray("results")
                            .get(0).asJsonObject.getAsJsonArray("guestTypes"), type
                    )

                    // Guest types are copied in only when the shared list is empty, so a selection
                    // made earlier is not overwritten by a fresh copy.
                    if(PersonalizeYourMassageActivity.Companion.guestTypes.size<=0)
                        PersonalizeYourMassageActivity.Companion.guestTypes.addAll(tempItems)

                    // Splits by category, ignoring case. An item whose category is neither HEALTH
                    // nor LIFESTYLE ends up in neither list.
                    for (pref in PersonalizeYourMassageActivity.Companion.totalHealthList) {
                        if ("HEALTH".equals(pref.category, ignoreCase = true)) {
                            tempList1.add(pref)
                        } else if ("LIFESTYLE".equals(pref.category, ignoreCase = true)) {
                            tempList2.add(pref)
                        }
                    }


                    if (PersonalizeYourMassageActivity.Companion.healthList.size <= 0) {
                        PersonalizeYourMassageActivity.Companion.healthList.addAll(tempList1)
                    }

                    if (PersonalizeYourMassageActivity.Companion.lifeStyleList.size <= 0) {
                        PersonalizeYourMassageActivity.Companion.lifeStyleList.addAll(tempList2)
                    }

                    // Adapters must be set up before storedData, which pushes the restored lists
                    // into them.
                    setupHealthConditionsRv()
                    setupLifestylesRv()
                    setupSpecialConsiderationsRv()

                    storedData()


                }
            }
        }
    }


    /**
     * Restores saved choices by marking matching items, with ids compared case-insensitively.
     * Items with an empty id never match. It only sets isSelected to true and never clears it.
     * When nothing is stored or the saved JSON parses to null, no item is marked.
     */
    private fun storedData() {
        var ar: ArrayList<PreferencesQuestionsVO>? = ArrayList<PreferencesQuestionsVO>()

        Gson().also {
            val typeToken = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
            ar = it.fromJson(AppSPManager.getStringData(requireContext(),AppSPManager.healthCondition), typeToken)
        }

        (ar ?: ArrayList()).also {
            // For each stored item, marks the first list entry with the same id. For example,
            // stored "abc" matches "ABC", and the break stops at that first match.
            for(i in it.indices) {
                for(j in PersonalizeYourMassageActivity.Companion.healthList.indices) {
                    if(!TextUtils.isEmpty(it[i].id) && it[i].id.equals(
                            PersonalizeYourMassageActivity.Companion.healthList[j].id, ignoreCase = true
                        )) {
                        PersonalizeYourMassageActivity.Companion.healthList[j].isSelected = true
                        break
                    }
                }
            }
            // Pregnancy and cancer are not shown in the health conditions list
            for(j in PersonalizeYourMassageActivity.Companion.healthList.indices) {
                if(!TextUtils.isEmpty(
                        PersonalizeYourMassageActivity.Companion.healthList[j].id) && !"pregnancy".equals(
                        PersonalizeYourMassageActivity.Companion.healthList[j].id, ignoreCase = true) && !"cancer".equals(
                        PersonalizeYourMassageActivity.Companion.healthList[j].id, ignoreCase = true))
                    PersonalizeYourMassageActivity.Companion.healthListSub.add(PersonalizeYourMassageActivity.Companion.healthList[j])
            }
            // Runs even when nothing was stored, because setupHealthConditionsRv never hands the
            // adapter any items itself.
            healthConditionsRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.healthListSub)
        }

        Gson().also {
            val typeToken = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {}.type
            ar = it.fromJson(AppSPManager.getStringData(requireContext(), AppSPManager.healthLifeStyle), typeToken)
        }

        // When the saved lifestyle JSON is null the adapter is not refreshed here, but
        // setupLifestylesRv has already given it the full list.
        ar?.also {
            for(i in it.indices) {
                for(j in PersonalizeYourMassageActivity.Companion.lifeStyleList.indices) {
                    if(!TextUtils.isEmpty(it[i].id) && it[i].id.equals(
                            PersonalizeYourMassageActivity.Companion.lifeStyleList[j].id, ignoreCase = true)) {
                        PersonalizeYourMassageActivity.Companion.lifeStyleList[j].isSelected = true
                        break
                    }
                }
            }
            lifestylesRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.lifeStyleList)
        }


    }



    private fun setupHealthConditionsRv() {
        // Clears the subset that storedData rebuilds, so this must run before storedData.
        PersonalizeYourMassageActivity.Companion.healthListSub.clear()

        healthBinding.rvHealthConditions.layoutManager = LinearLayoutManager(requireContext())
        healthConditionsRvAdapter = HealthConditionsRvAdapter()
        healthBinding.rvHealthConditions.adapter = healthConditionsRvAdapter
        healthConditionsRvAdapter?.setOnItemClickListener(object : HealthConditionsRvAdapter.OnItemClickListener {
            override fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int) {
                // Toggles the tapped item. Since pos indexes healthListSub, the matching
                // healthList entry is found by id, ignoring case, so the save handler sees the
                // change.
                preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected
                for (i in PersonalizeYourMassageActivity.Companion.healthList.indices) {
                    if (!TextUtils.isEmpty(PersonalizeYourMassageActivity.Companion.healthList[i].id) &&
                        PersonalizeYourMassageActivity.Companion.healthList[i].id.equals(
                            preferencesQuestionsVO.id,
                            ignoreCase = true
                        )
                    ) {
                        PersonalizeYourMassageActivity.Companion.healthList[i] = preferencesQuestionsVO
                        break
                    }
                }
                // Writes the item back at the adapter position and redraws the visible subset.
                PersonalizeYourMassageActivity.Companion.healthListSub[pos] = preferencesQuestionsVO
                healthConditionsRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.healthListSub)
            }
        })
    }


    private fun setupLifestylesRv() {
        healthBinding.rvLifestyles.layoutManager = LinearLayoutManager(requireContext())
        lifestylesRvAdapter = LifestylesRvAdapter()
        healthBinding.rvLifestyles.adapter = lifestylesRvAdapter
        // The adapter shows the whole lifeStyleList, so a click position indexes it directly,
        // unlike the health list.
        lifestylesRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.lifeStyleList)
        lifestylesRvAdapter?.setOnItemClickListener(object : LifestylesRvAdapter.OnItemClickListener {
            override fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int) {
                preferencesQuestionsVO.isSelected = !preferencesQuestionsVO.isSelected
                // Position pos maps one-to-one to lifeStyleList because the adapter was given that
                // exact list.
                PersonalizeYourMassageActivity.Companion.lifeStyleList[pos] = preferencesQuestionsVO
                lifestylesRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.lifeStyleList)
            }
        })

        // The privacy-policy text is set up here, so it is only linked when the lifestyle list is
        // built.
        setSpannableString()
    }

    private fun setupSpecialConsiderationsRv() {
        healthBinding.rvSpecialConsiderations.layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        healthBinding.rvSpecialConsiderations.addItemDecoration(dividerItemDecoration)
        specialConsiderationsRvAdapter = SpecialConsiderationsRvAdapter()
        healthBinding.rvSpecialConsiderations.adapter = specialConsiderationsRvAdapter
        // The adapter is handed the shared guestTypes list, so the isSelected flags changed below
        // are the ones the save handler reads.
        specialConsiderationsRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.guestTypes)
        specialConsiderationsRvAdapter!!.onItemClickListener = object : SpecialConsiderationsRvAdapter.OnItemClickListener {
            override fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO?, position: Int) {
                // Single selection. Tapping position 2 of four items leaves only index 2 selected,
                // and tapping the selected item keeps it selected rather than toggling it off.
                for (i in PersonalizeYourMassageActivity.Companion.guestTypes.indices) {
                    PersonalizeYourMassageActivity.Companion.guestTypes[i].isSelected = i == position
                }
                specialConsiderationsRvAdapter!!.updateItems(PersonalizeYourMassageActivity.Companion.guestTypes)
            }
        }
    }


    private fun savePreferenceAPI() {
        // Starts from the common request parameters and adds the customer id kept in preferences.
        val paramsData = Globals.paramsData(requireContext())
        paramsData.addProperty("customer_id", AppSPManager.getStringData(requireContext(), AppSPManager.id))
        // Gson's JsonObject stores a null appointmentId as JSON null.
        paramsData.addProperty("appointment_id", appointmentId)


        // Uses the base URL and auth token stored in preferences for this request.
        ApiManager(
            requireContext(),
            AppSPManager.loadBaseUrl(requireContext()),
            AppSPManager.getStringData(requireContext(), AppSPManager.token)
        ).postMethod(
            Urls.saveUpdatePreferences,
            true,
            paramsData,
            object : ApiResponseInterface {
                // Closes the activity after any successful response, whether or not it has a body;
                // the body is only logged.
                override fun isSuccess(response: Response<JsonObject>) {
                    // Exceptions from reading the body are only printed, so they never stop the
                    // finish call below.
                    try {
                        if (response.body() != null) {
                            Log.d("response", response.body().toString())

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    requireActivity().finish()
                }

                // On error it only logs, leaving the activity open.
                override fun isError(errorCode: String) {
                    Log.e("error", "Save Error")

                }

            })
    }
}
