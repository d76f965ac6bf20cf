package com.fenvarix.massageenvy.dashboard

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.dashboard.adapter.CategoryAdapter
import com.fenvarix.massageenvy.dashboard.adapter.RecommendEnhancements
import com.fenvarix.massageenvy.dashboard.adapter.RecommendFocusArea
import com.fenvarix.massageenvy.dashboard.pojo.RecommendedNextServices
import com.fenvarix.massageenvy.dashboard.pojo.WellnessPlanResponse
import com.fenvarix.massageenvy.databinding.DashboardNewBinding
import java.util.Locale

class DashBoardActivityy : BaseActivity(), CategoryAdapter.CellClickListener {

    private lateinit var dataBinding: DashboardNewBinding

    /**
     * Holds the services list from the latest call; it is empty when that response had no
     * dataContent.
     */
    private var skinCareWellnessNextServicesList: List<RecommendedNextServices> = ArrayList()

    // Skin care wellness Plan
    private fun setSkinCareWellnessData(skinCareWellnessResp: WellnessPlanResponse) {

        planRecommandText()

        dataBinding.middleLLogin.arrowSkinCare.setOnClickListener(View.OnClickListener {
            // The arrow's rotation is the only expand/collapse state. 0 means collapsed and
            // tapping expands; any other angle collapses.
            if (dataBinding.middleLLogin.arrowSkinCare.rotation.toInt() == 0) {
                dataBinding.middleLLogin.arrowSkinCare.setRotation(180f)

                // On expand, enhancements and focus areas appear only when their lists are
                // non-empty. The products panel is always shown.
                if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.enhancements.isNotEmpty()
                ) {
                    dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE
                } else {
                    dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
                }

                if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.focusAreas.isNotEmpty()
                ) {
                    dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE
                } else {
                    dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
                }

                dataBinding.middleLLogin.layoutProducts.visibility = View.VISIBLE

            } else {
                dataBinding.middleLLogin.arrowSkinCare.setRotation(0f)
                dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
                dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
                dataBinding.middleLLogin.layoutProducts.visibility = View.GONE
            }

        })

        // Service rows are rebuilt from scratch, so calling this again does not stack duplicate
        // rows.
        dataBinding.middleLLogin.layoutSkinCareWellness.removeAllViews()

        // A null dataContent gives an empty list, so no service rows are added.
        skinCareWellnessNextServicesList = if (skinCareWellnessResp.dataContent != null) {
            skinCareWellnessResp.dataContent!!.recommendedNextServices
        } else {
            ArrayList()
        }
        for (i in 0 until skinCareWellnessNextServicesList.size) {
            val childViewHome = LayoutInflater.from(this).inflate(
                R.layout.wellness_service_cell, null, false
            )
            val timetxt = childViewHome.findViewById<TextView>(R.id.timetxt)
            val titletxt = childViewHome.findViewById<TextView>(R.id.titletxt)
            val frequencyTv = childViewHome.findViewById<TextView>(R.id.frequencyTv)
            val profilePic = childViewHome.findViewById<ImageView>(R.id.profilePic)

            val viewSepaWell = childViewHome.findViewById<View>(R.id.viewSepaWell)
            // The separator is hidden on the last row only. With 3 services, rows 0 and 1 show it
            // and row 2 does not.
            if ((skinCareWellnessNextServicesList.size - 1) == i) {
                viewSepaWell.visibility = View.GONE
            } else {
                viewSepaWell.visibility = View.VISIBLE
            }

            titletxt.text = skinCareWellnessNextServicesList[i].serviceGroupName
            timetxt.text = skinCareWellnessNextServicesList[i].serviceDuration.uppercase(Locale.getDefault())

            var freInfo = ""
            // A repeat above 1 adds a plural "s" after the period. A repeat of 3 gives "3
            // <Period>s From <date>", while 1 or less gives "1 <Period> From <date>".
            // lastUpdatedDate is passed with the pattern "yyyy-MM-dd HH:mm:ss.SSSSSS".
            if (skinCareWellnessResp.dataContent!!.frequency.repeat > 1) {
                freInfo =
                    skinCareWellnessResp.dataContent!!.frequency.repeat.toString() + " " + Globals.everyWordFirstLetterUpper(
                        skinCareWellnessResp.dataContent!!.frequency.timePeriod
                    ) + "s From " + Globals.getMMMD(
                        skinCareWellnessResp.dataContent!!.lastUpdatedDate,
                        "yyyy-MM-dd HH:mm:ss.SSSSSS"
                    )

            } else {
                freInfo =
                    skinCareWellnessResp.dataContent!!.frequency.repeat.toString() + " " + Globals.everyWordFirstLetterUpper(
                        skinCareWellnessResp.dataContent!!.frequency.timePeriod
                    ) + " From " + Globals.getMMMD(
                        skinCareWellnessResp.dataContent!!.lastUpdatedDate,
                        "yyyy-MM-dd HH:mm:ss.SSSSSS"
                    )
            }

            frequencyTv.text = freInfo

            dataBinding.middleLLogin.layoutSkinCareWellness.addView(childViewHome)

            // Image loading is skipped once the activity is destroyed; the row text is still set.
            if (!isDestroyed)
                Glide.with(applicationContext)
                    .load(skinCareWellnessNextServicesList[i].serviceImage)
                    .placeholder(R.drawable.logo)
                    .into(profilePic)

        }

        if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.enhancements.isNotEmpty()
        ) {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.VISIBLE

            // A row-direction flexbox lets the chips run left to right and wrap onto new lines.
            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvEnhSkinCare.layoutManager = flexboxLayoutManager
            val nextReservations = RecommendEnhancements(
                this,
                skinCareWellnessResp.dataContent!!.enhancements
            )
            dataBinding.middleLLogin.rvEnhSkinCare.adapter = nextReservations
        } else {
            dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        }

        if ((skinCareWellnessResp.dataContent != null) && skinCareWellnessResp.dataContent!!.focusAreas.isNotEmpty()
        ) {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.VISIBLE

            val flexboxLayoutManager = FlexboxLayoutManager(this)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            dataBinding.middleLLogin.rvFocusAreaSkinCare.layoutManager = flexboxLayoutManager
            val focusArea = RecommendFocusArea(
                this,
                skinCareWellnessResp.dataContent!!.focusAreas
            )
            dataBinding.middleLLogin.rvFocusAreaSkinCare.adapter = focusArea
        } else {
            dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        }


        if (!skinCareWellnessResp.dataContent!!.products.isJsonNull) {
            // This array fixes both which product keys are read and the order their sections
            // appear. Keys must match the JSON names exactly, because has() is case-sensitive.
            // Keys missing from products are skipped, and extra keys in products are never shown.
            val productTypes = arrayOf<String>(
                "Eyes and Lips",
                "Masks and Exfoliators",
                "Moisturizers",
                "Regimens and Kits",
                "Serums and Treatments",
                "Skin Cleansers and Toners",
                "Sun"
            )

            val jsonObj = skinCareWellnessResp.dataContent!!.products
            for (p in productTypes.indices) {

                if (jsonObj.has(productTypes[p])) {
                    val childViewHome = LayoutInflater.from(this).inflate(
                        R.layout.skin_care_well_ness_layout, null, false
                    )

                    val tvProductTitle = childViewHome.findViewById<TextView>(R.id.tvProductTitle)
                    val layoutProductsEach =
                        childViewHome.findViewById<LinearLayout>(R.id.layoutProductsEach)

                    tvProductTitle.text = productTypes[p]

                    // Each matching key is read as an array of objects, each carrying "name" and
                    // "period".
                    val eachProductsObjArray = jsonObj.getAsJsonArray(productTypes[p])
                    for (l in 0 until eachProductsObjArray.size()) {

                        val childViewProduct = LayoutInflater.from(this).inflate(
                            R.layout.products_names, null, false
                        )

                        val tvNameOfProduct =
                            childViewProduct.findViewById<TextView>(R.id.tvNameOfProduct)
                        val viewBottim = childViewProduct.findViewById<View>(R.id.viewBottim)
                        val imgAmPM = childViewProduct.findViewById<ImageView>(R.id.imgAmPM)

                        tvNameOfProduct.text = Globals.htmlDataTextView(
                            Globals.parseStringValue(
                                eachProductsObjArray[l].asJsonObject, "name"
                            )
                        )
                        // "AM" shows the sun icon and "PM" the moon icon, ignoring case. Any other
                        // period leaves the layout's own image.
                        if (Globals.parseStringValue(eachProductsObjArray[l].asJsonObject, "period")
                                .equals("AM", ignoreCase = true)
                        ) {
                            imgAmPM.setImageResource(R.drawable.brightness_svgrepo)
                        } else if (Globals.parseStringValue(
                                eachProductsObjArray[l].asJsonObject,
                                "period"
                            ).equals("PM", ignoreCase = true)
                        ) {
                            imgAmPM.setImageResource(R.drawable.half_moon_svgrepo)
                        }

                        // The divider is hidden under the last product of each category.
                        if (l == (eachProductsObjArray.size() - 1)) {
                            viewBottim.visibility = View.GONE
                        } else {
                            viewBottim.visibility = View.VISIBLE
                        }

                        layoutProductsEach.addView(childViewProduct)

                    }
                    dataBinding.middleLLogin.layoutProducts.addView(childViewHome)
                }

            }

        }

        // The skin-care plan label shows only while planRL is hidden.
        if (dataBinding.middleLLogin.planRL.visibility == View.GONE) {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.VISIBLE
        } else {
            dataBinding.middleLLogin.tvSkinPlanLy.visibility = View.GONE
        }

        // Every build ends collapsed with the arrow at 0 degrees, whatever visibility was set
        // above. The click listener treats rotation 0 as collapsed, so this reset must stay in
        // step with the panels it hides.
        dataBinding.middleLLogin.arrowSkinCare.setRotation(0f)
        dataBinding.middleLLogin.layoutSkinCareEnh.visibility = View.GONE
        dataBinding.middleLLogin.layoutFocusSkinCare.visibility = View.GONE
        dataBinding.middleLLogin.layoutProducts.visibility = View.GONE

    }

}
