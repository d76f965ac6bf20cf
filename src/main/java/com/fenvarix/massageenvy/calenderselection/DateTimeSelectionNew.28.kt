package com.fenvarix.massageenvy.calenderselection

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.pojo.ResultsItem
import com.fenvarix.massageenvy.customviews.CustomCalendarView
import com.fenvarix.massageenvy.location.model.LocationsVO
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Comparator
import java.util.Locale

class DateTimeSelectionNew : BaseActivity(), CustomCalendarView.NextPreviousMonthClicked, CustomCalendarView.OnDateChangeListener, SelectedFilterAdapter.CellClickListener {
    /**
     * Orders date strings in "dd-MM-yyyy" form chronologically.
     */
    inner class StringDateComparator : Comparator<String?>{

        @SuppressLint("SimpleDateFormat")
        var dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        override fun compare(lhs: String?, rhs: String?): Int {
            return try {
                // Dates are compared after parsing, because plain string order on "dd-MM-yyyy"
                // would rank by day before month and year.
                dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs))
            } catch (e: ParseException) {
                e.printStackTrace()
                // An unparseable date compares as equal to the other value instead of aborting the
                // sort.
                0
            }
        }

    }
    private var clinicId: String? = null
    private var selectedSlot: ResultsItem? = null
    private val selectedSlotsList = ArrayList<String>()
    private val selectedSlotsListForLocationValidation = ArrayList<ResultsItem>()
    private val selectedLocationsMap: MutableMap<String, LocationsVO> = HashMap()
    private val selectedTimeSlotMap: MutableMap<String, ResultsItem> = HashMap()

    inner class ProvidersViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        var providerTimeTv: TextView? = null
        var providerNameTv: TextView? = null
        var locationTv: TextView? = null
        var providerIv: ImageView? = null
        var separatorView: View? = null
        var tvMessagePressure: TextView? = null
        var favProviderTitleTv: TextView? = null
        var favProviderIv: ImageView? = null
        var viewMoreLyt: RelativeLayout? = null

        init {
            // Button rows bind only viewMoreLyt, so their provider views stay null. That is why
            // callers reach them with safe calls.
            if (viewType == CONTENT_TYPE) {
                providerTimeTv = itemView.findViewById(R.id.providerTimeTv)
                providerNameTv = itemView.findViewById(R.id.providerNameTv)
                locationTv = itemView.findViewById(R.id.locationNameTv)
                providerIv = itemView.findViewById(R.id.providerIv)
                separatorView = itemView.findViewById(R.id.separatorView)
                tvMessagePressure = itemView.findViewById(R.id.tvMessagePressure)
                favProviderTitleTv = itemView.findViewById(R.id.favProviderTitleTv)
                favProviderIv = itemView.findViewById(R.id.favProviderIv)
            } else {
                viewMoreLyt = itemView.findViewById(R.id.viewMoreLyt)
            }
        }
    }

    inner class ProviderLocationTimesAdapter : RecyclerView.Adapter<ProvidersViewHolder>() {
        /**
         * show popup for warning when therapist pressure and our selected pressure are different
         */
        private fun pressureWarningPopup(
            slotPressureName: String,
            employeeName: String,
            employeePressures: String,
            holder: ProvidersViewHolder,
            position: Int,
            empClinicSDT: String
        ) {

            val dialog = Dialog(this@DateTimeSelectionNew)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.pressure_warning_dialog)
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog cannot be cancelled by back or outside touch, so the user must pick one
            // of the two buttons.
            dialog.setCancelable(false)
            val tvTitle = dialog.findViewById(R.id.tv_title) as TextView
            val tvMessage = dialog.findViewById(R.id.tv_message) as TextView
            val tvPositive = dialog.findViewById(R.id.tvPositive) as TextView
            val tvNegative = dialog.findViewById(R.id.tvNegative) as TextView

            tvMessage.text = "You chose "+"\"$slotPressureName\""+" for your requested pressure. $employeeName does not perform that pressure but does perform $employeePressures. Would you like to continue with booking?"
            tvNegative.setOnClickListener {
                if (dialog.isShowing) dialog.cancel()
            }
            tvPositive.setOnClickListener {
                dialog.dismiss()
                // Clearing first keeps at most one entry in selectedSlotsList.
                selectedSlotsList.clear()
                holder.providerIv?.setImageResource(R.drawable.pressure_check)
                selectedSlotsList.add(empClinicSDT)
                selectedSlot = lshowingSlotsList[position]
                selectedSlotsListForLocationValidation.add(selectedSlot!!)
                selectedSlot!!.locationName = selectedLocationsMap[lshowingSlotsList[position].clinicId]?.locationName ?: ""
                // The map is keyed by locationId, so a later pick at the same location replaces
                // the earlier slot. This line requires the slot's clinicId to be present in
                // selectedLocationsMap.
                selectedTimeSlotMap.put(selectedLocationsMap[lshowingSlotsList[position].clinicId]!!.locationId, lshowingSlotsList[position])
                // The whole list is redrawn so check marks on other rows reflect the new selection
                // before the continue button is re-evaluated.
                notifyDataSetChanged()
                enableDisableContinueButton()
            }
            dialog.show()
        }

        override fun getItemViewType(position: Int): Int {
            // Positions 0 to size-1 map to slots; any later position is the single button row.
            return if (position <= lshowingSlotsList.size - 1) {
                CONTENT_TYPE
            } else BUTTON_TYPE
        }

        override fun getItemCount(): Int {
            // One extra row beyond the slots is the trailing "view more" row. For example, 3 slots
            // give 4 rows, and position 3 is the button.
            return lshowingSlotsList.size + 1
        }

    }
}
