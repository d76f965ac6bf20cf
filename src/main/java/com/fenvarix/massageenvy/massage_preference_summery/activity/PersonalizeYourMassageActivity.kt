/*
 * Loads the massage preferences questionnaire from the server, fills shared static lists from it,
 * marks the items chosen earlier, and shows them in three tabs. onCreate resets the lists, reads
 * the appointment id and starts the fetch. A 200 reply with a "dataContent" object fills each
 * empty list, restores stored selections from AppSPManager, and only then builds the ViewPager and
 * tabs. The save button writes each list's selected items back to AppSPManager as JSON, then posts
 * to the save endpoint; a successful post closes the screen.
 */
package com.fenvarix.massageenvy.massage_preference_summery.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.databinding.ActivityPersonalizeYourMassageBinding
import com.fenvarix.massageenvy.massage_preference_summery.adapter.PersonalizeMassageTabsAdapter
import com.fenvarix.massageenvy.massage_preference_summery.fragments.HealthFragment
import com.fenvarix.massageenvy.massage_preference_summery.fragments.MPFocusAreasFragment
import com.fenvarix.massageenvy.massage_preference_summery.fragments.ReasonForVisitFragment
import com.fenvarix.massageenvy.network.ApiManager
import com.fenvarix.massageenvy.network.ApiResponseInterface
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import retrofit2.Response

class PersonalizeYourMassageActivity : BaseActivity() {
	private lateinit var personalizeYourMassageBinding: ActivityPersonalizeYourMassageBinding
	/**
	 * Holds the "dataContent" object of the questionnaire reply; it stays an empty JsonObject
	 * until a reply with that key arrives, and it is passed to the tabs adapter.
	 */
	private var objectData = JsonObject()

	/**
	 * May hold several ids joined by commas (see savePreferenceAPI); stays empty when the intent
	 * has no "appointmentId" extra.
	 */
	private var appointmentId: String = ""

	/**
	 * These fields are static, so they outlive any single activity instance. set_inital_object
	 * replaces the lists with empty ones on every onCreate, but it does not reset the three
	 * selection flags.
	 */
	companion object {
		@JvmField
		var listData: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var areaOfFocusList: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var healthList: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var healthListSub: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var lifeStyleList: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var guestTypes: ArrayList<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var totalHealthList: List<PreferencesQuestionsVO> = ArrayList()
		@JvmField
		var isFocusAreaSelected: Boolean = false
		@JvmField
		var isHealthSelected: Boolean = false
		@JvmField
		var isReasonForVisitSelected: Boolean = false
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		topHide()
		selectBook()
		onBackPressedDispatcher.addCallback(this,onBackPressedCallback)
		val layoutInflater = LayoutInflater.from(this)
		val linearLayout = findViewById<LinearLayout>(R.id.contentLayout)
		personalizeYourMassageBinding =
			DataBindingUtil.inflate(layoutInflater, R.layout.activity_personalize_your_massage, linearLayout, true)
		set_inital_object()
		personalizeYourMassageBinding.closeIv.setOnClickListener { onBackPressedCallback.handleOnBackPressed() }
		if (intent != null) {
			// The !! throws if the extra key exists but holds a null string.
			if (intent.hasExtra("appointmentId")) appointmentId =
				intent.getStringExtra("appointmentId")!!
		}
		preferencesQuestionnaire()
		// Each list is filtered to its selected items and stored as a JSON array under its own
		// key. Preferences are written before the network call, so they are kept even if the save
		// request fails.
		personalizeYourMassageBinding.saveBtn.setOnClickListener {
			val gson = Gson()
			val selectedReasons = listData.filter { it.isSelected }
			val json1 = gson.toJson(selectedReasons)
			AppSPManager.saveStringData(this, AppSPManager.reasonForVisit, json1)

			val selectedHealth = healthList.filter { it.isSelected }
			val json2 = gson.toJson(selectedHealth)
			AppSPManager.saveStringData(this, AppSPManager.healthCondition, json2)
			val selectedLifestyle = lifeStyleList.filter { it.isSelected }
			val json3 = gson.toJson(selectedLifestyle)
			AppSPManager.saveStringData(this, AppSPManager.healthLifeStyle, json3)

			// Only the first selected guest type is stored, as a single object rather than an
			// array. If none is selected, the key keeps whatever value it held before.
			val selectedGuestType = guestTypes.find { it.isSelected }
			selectedGuestType?.let { guestType ->
				val json4 = gson.toJson(guestType)
				AppSPManager.saveStringData(this, AppSPManager.specialConsiderations, json4)
			}


			val selectedFocus = areaOfFocusList.filter { it.isSelected }
			val json5 = gson.toJson(selectedFocus)
			AppSPManager.saveStringData(this, AppSPManager.focusAreaSelection, json5)

			savePreferenceAPI()
		}
	}

	private fun set_inital_object() {
		// Fresh empty lists make the "size <= 0" guards in preferencesQuestionnaire pass on the
		// first reply, so each launch reloads from the server.
		listData = ArrayList<PreferencesQuestionsVO>()
		areaOfFocusList = ArrayList<PreferencesQuestionsVO>()
		healthList = ArrayList<PreferencesQuestionsVO>()
		healthListSub = ArrayList<PreferencesQuestionsVO>()
		lifeStyleList = ArrayList<PreferencesQuestionsVO>()
		guestTypes = ArrayList<PreferencesQuestionsVO>()
		totalHealthList = ArrayList<PreferencesQuestionsVO>()

	}


	private fun setViewPagerAdapter() {
		val tabsAdapter = PersonalizeMassageTabsAdapter(this, supportFragmentManager, objectData, appointmentId)
		personalizeYourMassageBinding.viewPager.setAdapter(tabsAdapter)
		personalizeYourMassageBinding.tabs.setupWithViewPager(personalizeYourMassageBinding.viewPager)
		// Chooses the opening page from the static flags: focus areas (2) wins over health (1),
		// otherwise reasons for visit (0).
		if (isFocusAreaSelected) personalizeYourMassageBinding.viewPager.setCurrentItem(2) else if (isHealthSelected) personalizeYourMassageBinding.viewPager.setCurrentItem(
			1) else personalizeYourMassageBinding.viewPager.setCurrentItem(0)
		// setupTabIcons throws if a tab is missing for a title; the catch lets the pager still
		// show, but then tabs may lack custom views.
		try {
			setupTabIcons()
		} catch (e: Exception) {
			e.printStackTrace()
		}
		personalizeYourMassageBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(i: Int, v: Float, i1: Int) {
			}

			override fun onPageSelected(i: Int) {
				// The fragment for the current page is created but not used further
				var fragment: Fragment? = null
				when (personalizeYourMassageBinding.viewPager.getCurrentItem()) {
					0 -> fragment = ReasonForVisitFragment.newInstance(
						objectData, appointmentId
					)

					1 -> fragment = HealthFragment.newInstance(
						objectData, appointmentId
					)

					else -> fragment = MPFocusAreasFragment.newInstance(
						objectData, appointmentId
					)
				}
			}

			override fun onPageScrollStateChanged(i: Int) {
			}
		})
		personalizeYourMassageBinding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				// The !! needs the custom view from setupTabIcons; a tab without one throws here
				// when it is selected.
				val tabSelected: View = tab.getCustomView()!!
				val tv_title: TextView = tabSelected.findViewById<TextView>(R.id.tv_title)
				tv_title.setTextColor(ContextCompat.getColor(this@PersonalizeYourMassageActivity, R.color._2E3543))
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {
				val tabUnselected: View = tab.getCustomView()!!
				val tv_title: TextView = tabUnselected.findViewById<TextView>(R.id.tv_title)
				tv_title.setTextColor(ContextCompat.getColor(this@PersonalizeYourMassageActivity, R.color._69717A))
			}

			override fun onTabReselected(tab: TabLayout.Tab) {
			}
		})
	}

	private fun setupTabIcons() {
		for (i in PersonalizeMassageTabsAdapter.TAB_TITLES.indices) {
			// The !! expects the TabLayout, filled from the adapter by setupWithViewPager, to have
			// a tab for every entry of TAB_TITLES.
			val tabAt = personalizeYourMassageBinding.tabs.getTabAt(i)!!
			val tabView = prepareTabView(i)
			tabAt.setCustomView(tabView)
		}
	}

	private fun prepareTabView(pos: Int): View {
		val view = layoutInflater.inflate(R.layout.personalize_your_massage_tab_item, null)
		val tv_title = view.findViewById<TextView>(R.id.tv_title)
		tv_title.typeface = ResourcesCompat.getFont(this, R.font.panton_bold)

		// Colours the title from the tab selected at setup time. Later changes are handled by the
		// tab listener added in setViewPagerAdapter.
		if (pos == personalizeYourMassageBinding.tabs.getSelectedTabPosition()) {
			tv_title.setTextColor(ContextCompat.getColor(this, R.color._2E3543))
		} else {
			tv_title.setTextColor(ContextCompat.getColor(this, R.color._69717A))
		}
		tv_title.setText(PersonalizeMassageTabsAdapter.TAB_TITLES[pos])
		return view
	}

	private fun preferencesQuestionnaire() {
		apiManager.getMethod("v1/services/preferencesquestionnaire?", true, object : ApiResponseInterface {
			override fun isSuccess(response: Response<JsonObject>) {
				if (response.code() == 200) {
					val type = object : TypeToken<List<PreferencesQuestionsVO?>?>() {
					}.getType()
					// These locals shadow the companion healthList, so the code below uses the
					// qualified name to reach the shared list.
					var healthList: ArrayList<PreferencesQuestionsVO> = ArrayList()
					var subHealthList: ArrayList<PreferencesQuestionsVO> = ArrayList()
					if (response.body() != null && response.body()!!.has("dataContent") && !response.body()!!
							.get("dataContent").isJsonNull()
					) {
						objectData = response.body()!!.getAsJsonObject("dataContent")
						// Only the first element of "results" is read; an empty or null array
						// skips all list filling but still builds the pager.
						if (objectData.has("results") && !objectData.get("results").isJsonNull() && objectData.getAsJsonArray("results").size() > 0) {
							var tempList: ArrayList<PreferencesQuestionsVO> = Gson().fromJson(
								objectData.getAsJsonArray("results")
									.get(0).asJsonObject.getAsJsonArray("reasonsForVisit"),
								type
							)
							// Lists are filled only while empty, so entries are not added twice.
							// Stored selections are restored right after filling, before the pager
							// shows them.
							if (listData.size <= 0) {
								listData.addAll(tempList)
								getStoreReasonForVisitData()
							}
							tempList = Gson().fromJson(
								objectData.getAsJsonArray("results")
									.get(0).asJsonObject.getAsJsonArray("areasOfFocus"),
								type
							)
							if (areaOfFocusList.size <= 0) {
								areaOfFocusList.addAll(tempList)
								storeAreaOfFocusData()
							}
							// totalHealthList is replaced on every reply, unlike the guarded
							// lists, and is then split by category.
							totalHealthList = Gson().fromJson(
								objectData.getAsJsonArray("results")
									.get(0).asJsonObject.getAsJsonArray("specialConsiderations"),
								type
							)
							tempList = Gson().fromJson(
								objectData.getAsJsonArray("results")
									.get(0).asJsonObject.getAsJsonArray("guestTypes"),
								type
							)
							if (guestTypes.size <= 0) {
								guestTypes.addAll(tempList)
							}
							// The category match ignores case, so "Health" goes to health and
							// "lifestyle" to lifestyle. Items of any other category appear in
							// neither list.
							for (vo in totalHealthList) {
								if (vo.category.equals("HEALTH", ignoreCase = true)) {
									healthList.add(vo)
								} else if (vo.category.equals("LIFESTYLE", ignoreCase = true)) {
									subHealthList.add(vo)
								}
							}
							if (PersonalizeYourMassageActivity.healthList.size <= 0) {
								PersonalizeYourMassageActivity.healthList.addAll(healthList)
							}
							if (lifeStyleList.size <= 0) {
								lifeStyleList.addAll(subHealthList)
							}
							storedHealthData()
						}
						// Runs whenever "dataContent" is present, even when no results were
						// parsed; with a null or missing "dataContent" no tabs are built.
						setViewPagerAdapter()
					}
				}
			}

			override fun isError(errorCode: String) {
				Globals.showToastTop(this@PersonalizeYourMassageActivity, errorCode)
			}
		})
	}

	/**
	 * Turns each string into a JSON string element, e.g. ["12","34"] becomes a JsonArray of two
	 * strings.
	 */
	private fun getJsonArrayFromCommaString(jsonArrayStr: Array<String>): JsonArray {
		// Convert the string array to a JSON array using Gson
		val gson = Gson()
		return gson.toJsonTree(jsonArrayStr).getAsJsonArray()
	}

	private fun savePreferenceAPI() {
		val `object` = Globals.paramsData(this)
		`object`.addProperty("customer_id", AppSPManager.getStringData(this, AppSPManager.id))
		`object`.addProperty("appointment_id", appointmentId)
		// "12,34" is sent as ["12","34"] and "12" as ["12"]. An empty id is sent as [""] alongside
		// an empty "appointment_id".
		if (appointmentId.contains(",")) `object`.add(
			"appointmentIds",
			getJsonArrayFromCommaString(appointmentId.split(",").toTypedArray())
		)
		else `object`.add("appointmentIds", getJsonArrayFromCommaString(arrayOf<String>(appointmentId)))
		// A separate ApiManager is built with the stored base URL and token, rather than using the
		// apiManager that the fetch uses.
		ApiManager(this, AppSPManager.loadBaseUrl(this), AppSPManager.getStringData(this, AppSPManager.token)).postMethod(
			Urls.saveUpdatePreferences, true, `object`, object : ApiResponseInterface {
				override fun isSuccess(response: Response<JsonObject>) {
					try {
						if (response.body() != null) {
							Log.d("response", response.body().toString())
						}
					} catch (e: Exception) {
						e.printStackTrace()
					}
					// Any reply that reaches isSuccess closes the screen, whatever its status
					// code. isError only logs and leaves the screen open.
					onBackPressedCallback.handleOnBackPressed()
				}

				override fun isError(errorCode: String) {
					Log.e("error", "Save Error")
				}
			})
	}

	/**
	 * Enabled from creation, so both the system back action and the close icon only finish the
	 * activity.
	 */
	private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			finish()
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// The callback is removed and the binding released here; both were set up in onCreate.
		onBackPressedCallback.remove()
		personalizeYourMassageBinding.unbind()
	}

	/**
	 * For each stored item with a non-empty id, the first entry in areaOfFocusList with the same
	 * id (ignoring case) is marked selected. For example, stored ids ["a1","B2"] mark list entries
	 * "A1" and "b2". A missing or unparsable-to-null preference leaves every item as it came from
	 * the server.
	 */
	private fun storeAreaOfFocusData() {
		val type = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {
		}.getType()
		val json = AppSPManager.getStringData(this, AppSPManager.focusAreaSelection)
		val list: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(json, type)
		if (list != null) {
			var i = 0
			while (i < list.size) {
				for (a in areaOfFocusList.indices) {
					if (!TextUtils.isEmpty(list.get(i).id) && list.get(i).id.equals(
							areaOfFocusList.get(
								a
							).id, ignoreCase = true
						)
					) {
						val preferencesQuestionsVO = areaOfFocusList.get(a)
						preferencesQuestionsVO.isSelected = true
						// The item was changed in place, so this writes the same reference back
						// into its slot.
						areaOfFocusList.set(a, preferencesQuestionsVO)
						break
					}
				}
				i++
			}
		}

	}

	/**
	 * Does the same id matching as storeAreaOfFocusData twice: first the stored health conditions
	 * against healthList, then the stored lifestyle items against lifeStyleList. It must run after
	 * both lists are filled, so preferencesQuestionnaire calls it last.
	 */
	fun storedHealthData() {
		val type = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {
		}.getType()
		var json = Gson().fromJson<Any>(
			AppSPManager.getStringData(this, AppSPManager.healthCondition),
			type
		) as ArrayList<PreferencesQuestionsVO>?
		var i: Int
		if (json != null) {
			i = 0
			while (i < json.size) {
				for (a in healthList.indices) {
					if (!TextUtils.isEmpty(json.get(i).id) && json.get(i).id
							.equals(healthList.get(a).id, ignoreCase = true)
					) {
						val preferencesQuestionsVO = healthList.get(a)
						preferencesQuestionsVO.isSelected = true
						healthList.set(a, preferencesQuestionsVO)
						break
					}
				}
				i++
			}
		}
		// The same type token is reused, and json is reassigned, so the health result is no longer
		// needed past this point.
		json = Gson().fromJson<Any>(
			AppSPManager.getStringData(this, AppSPManager.healthLifeStyle),
			type
		) as ArrayList<PreferencesQuestionsVO>?
		if (json != null) {
			i = 0
			while (i < json.size) {
				for (a in lifeStyleList.indices) {
					if (!TextUtils.isEmpty(json.get(i).id) && json.get(i).id
							.equals(lifeStyleList.get(a).id, ignoreCase = true)
					) {
						val preferencesQuestionsVO = lifeStyleList.get(a)
						preferencesQuestionsVO.isSelected = true
						lifeStyleList.set(a, preferencesQuestionsVO)
						break
					}
				}
				i++
			}
		}
	}

	/**
	 * Marks reasons for visit stored at the last save as selected in listData, matching ids while
	 * ignoring case and skipping stored items with empty ids.
	 */
	private fun getStoreReasonForVisitData() {
		val json = AppSPManager.getStringData(this, AppSPManager.reasonForVisit)
		val type = object : TypeToken<ArrayList<PreferencesQuestionsVO>>() {
		}.getType()
		val list: ArrayList<PreferencesQuestionsVO>? = Gson().fromJson(json, type)
		if (list != null) {
			var i = 0
			while (i < list.size) {
				for (a in listData.indices) {
					if (!TextUtils.isEmpty(list.get(i).id) && list.get(i).id.equals(
							listData.get(a).id, ignoreCase = true
						)
					) {
						val preferencesQuestionsVO = listData.get(a)
						preferencesQuestionsVO.isSelected = true
						listData.set(a, preferencesQuestionsVO)
						break
					}
				}
				i++
			}
		}
	}
}
