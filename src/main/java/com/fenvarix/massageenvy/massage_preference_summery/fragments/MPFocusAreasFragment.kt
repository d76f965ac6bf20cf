/*
 * Shows the focus areas of the shared list both as rows in FocusOnRvAdapter and as tappable body
 * parts, with the chosen names as text under the body view. onCreate restores the JSON object and
 * appointment id from the arguments, and onCreateView binds the views before setDataRecyclerView
 * fills and shows the list. List taps, body-part taps and showSelection all read and write the
 * same isSelected flags on the activity's list objects, so every view agrees. Save writes the
 * selection to preferences, posts the preferences with the customer and appointment ids, and
 * closes the activity from isSuccess.
 */
package com.fenvarix.massageenvy.massage_preference_summery.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.FragmentFocusAreasMassagePrefBinding
import com.fenvarix.massageenvy.massage_preference_summery.activity.PersonalizeYourMassageActivity
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.adapters.FocusOnRvAdapter
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import retrofit2.Response

/**
 * Focus-areas tab of PersonalizeYourMassageActivity. The areas are the activity's shared
 * areaOfFocusList; they are picked from the list, or by tapping a body part in the body view.
 */
class MPFocusAreasFragment : Fragment() {

    companion object {
        /**
         * The JsonObject travels as its string form, since a Bundle cannot hold it; onCreate
         * parses it back with Gson. A null appointmentId is stored as null.
         */
        fun newInstance(jsonObject: JsonObject, appointmentId: String?): MPFocusAreasFragment {
            val fragment = MPFocusAreasFragment()
            val args = Bundle()
            args.putString("object", jsonObject.toString())
            args.putString("appointmentId", appointmentId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when the fragment has no arguments, so setDataRecyclerView has no fallback list.
     */
    private var objectData: JsonObject? = null
    /**
     * Keeps "" only without arguments; with arguments it takes the stored value, null if none was
     * given.
     */
    private var appointmentId: String? = ""

    private lateinit var focusAreasBinding: FragmentFocusAreasMassagePrefBinding
    /**
     * Created with the fragment rather than the view, and attached to the recycler view again each
     * time setDataRecyclerView runs.
     */
    private val focusOnRvAdapter = FocusOnRvAdapter()

    override fun onResume() {
        super.onResume()
        MassageEnvyApplication.screenName(requireActivity(), "Focus areas")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            appointmentId = requireArguments().getString("appointmentId")
            // Without an "object" string, getString gives null and Gson returns null for it,
            // leaving objectData null.
            objectData = Gson().fromJson(requireArguments().getString("object"), JsonObject::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        focusAreasBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_focus_areas_massage_pref, container, false)

        // Only the selected areas are stored, as a JSON array under focusAreaSelection, which
        // Globals.paramsData sends as areas_of_focus.
        focusAreasBinding.saveBtn.setOnClickListener {
            val selected = PersonalizeYourMassageActivity.areaOfFocusList.filter { it.isSelected }
            AppSPManager.saveStringData(requireContext(), AppSPManager.focusAreaSelection, Gson().toJson(selected))
            // The selection is saved before the request is built, so Globals.paramsData reads the
            // new areas_of_focus and not the earlier one.
            savePreferenceAPI()
        }
        focusAreasBinding.listTv.setOnClickListener { showBody(false) }
        focusAreasBinding.bodyTv.setOnClickListener { showBody(true) }
        // Matching ignores case and works by prefix; both shoulders, arms, legs and feet share
        // their words, so either side toggles the same areas.
        bodyPart(focusAreasBinding.ivhead, "head")
        bodyPart(focusAreasBinding.ivNeck, "neck")
        bodyPart(focusAreasBinding.ivLeftShoulder, "shoulder")
        bodyPart(focusAreasBinding.ivRightShoulder, "shoulder")
        bodyPart(focusAreasBinding.ivLeftArm, "arm")
        bodyPart(focusAreasBinding.ivRightArm, "arm")
        bodyPart(focusAreasBinding.ivBack, "back")
        bodyPart(focusAreasBinding.ivGlutealRegion, "glute")
        bodyPart(focusAreasBinding.ivLeftLeg, "leg")
        bodyPart(focusAreasBinding.ivRightLeg, "leg")
        bodyPart(focusAreasBinding.ivLeftFoot, "feet", "foot")
        bodyPart(focusAreasBinding.ivRightFoot, "feet", "foot")
        setDataRecyclerView()
        return focusAreasBinding.root
    }

    private fun setDataRecyclerView() {
        // The activity fills the shared list before the pager exists; the list in "object" is the
        // fallback, as in ReasonForVisitFragment.
        val results = objectData?.getAsJsonArray("results")
        // The fallback runs only on an empty list, so showing the tab again does not add the areas
        // twice: five areas go in on the first call, and the second call sees five and skips.
        if (PersonalizeYourMassageActivity.areaOfFocusList.isEmpty() && results != null && results.size() > 0) {
            val type = object : TypeToken<List<PreferencesQuestionsVO>>() {}.type
            val list: List<PreferencesQuestionsVO>? =
                Gson().fromJson(results[0].asJsonObject.getAsJsonArray("areasOfFocus"), type)
            if (list != null) PersonalizeYourMassageActivity.areaOfFocusList.addAll(list)
        }
        focusAreasBinding.focusAreasRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        focusAreasBinding.focusAreasRecyclerView.adapter = focusOnRvAdapter
        focusOnRvAdapter.setOnItemClickListener(object : FocusOnRvAdapter.OnItemClickListener {
            override fun onItemClick(preferencesQuestionsVO: PreferencesQuestionsVO, pos: Int) {
                // showSelection follows so the names under the body view match a list tap at once.
                focusOnRvAdapter.updateSelectedItem(preferencesQuestionsVO)
                showSelection()
            }
        })
        focusOnRvAdapter.updateItems(PersonalizeYourMassageActivity.areaOfFocusList)
        showSelection()
    }

    private fun showBody(body: Boolean) {
        focusAreasBinding.bodyIv.visibility = if (body) View.VISIBLE else View.GONE
        focusAreasBinding.focusAreasRecyclerView.visibility = if (body) View.GONE else View.VISIBLE
    }

    /**
     * A body part toggles every area with a word of its id or name starting with one of the part's
     * words (so "shoulder" also takes "Neck and shoulders"): all on if any was off, else all off.
     */
    private fun bodyPart(imageView: ImageView, vararg words: String) {
        imageView.setOnClickListener {
            val areas = PersonalizeYourMassageActivity.areaOfFocusList.filter { area ->
                "${area.id} ${area.name}".split(" ", "_", "-").any { part -> words.any { part.startsWith(it, true) } }
            }
            // Example: of two matching areas one is on, so select is true and both turn on; a
            // second tap sees both on and turns both off. With no matching area nothing changes.
            val select = areas.any { !it.isSelected }
            areas.forEach { it.isSelected = select }
            // The whole list is redrawn because one tap may change several rows.
            focusOnRvAdapter.updateItems(PersonalizeYourMassageActivity.areaOfFocusList)
            showSelection()
        }
    }

    /** The chosen areas, listed under the body view. */
    private fun showSelection() {
        // Names follow list order; with nothing selected the text is empty.
        focusAreasBinding.textView2.text = PersonalizeYourMassageActivity.areaOfFocusList
            .filter { it.isSelected }.joinToString(", ") { it.name }
    }

    private fun savePreferenceAPI() {
        val paramsData = Globals.paramsData(requireContext())
        paramsData.addProperty("customer_id", AppSPManager.getStringData(requireContext(), AppSPManager.id))
        // A null appointmentId is added as JSON null.
        paramsData.addProperty("appointment_id", appointmentId)
        ApiManager(
            requireContext(),
            AppSPManager.loadBaseUrl(requireContext()),
            AppSPManager.getStringData(requireContext(), AppSPManager.token)
        ).postMethod(Urls.saveUpdatePreferences, true, paramsData, object : ApiResponseInterface {
            override fun isSuccess(response: Response<JsonObject>) {
                if (response.body() != null) {
                    Log.d("response", response.body().toString())
                }
                // The activity closes without checking the body or status code.
                requireActivity().finish()
            }

            override fun isError(errorCode: String) {
                // The screen stays open and the selection already written to preferences stays
                // there.
                Log.e("error", "Save Error")
            }
        })
    }
}
