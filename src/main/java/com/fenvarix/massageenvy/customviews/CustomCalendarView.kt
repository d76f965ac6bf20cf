package com.fenvarix.massageenvy.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.customviews.adapter.CalendarAdapterRV
import com.fenvarix.massageenvy.databinding.CustomCalenderLytBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Month calendar of the date and time screen. It shows one month as a grid of days, with arrows
 * to the previous and next month, and marks available and unavailable dates. Only days from today
 * to 42 days ahead can be picked. Dates are "yyyy-MM-dd" strings.
 */
class CustomCalendarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface NextPreviousMonthClicked {
        fun onNextOrPreviousMonthClicked()
    }

    interface OnDateChangeListener {
        fun onDateChanged(selectedGridDate: String)
    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    private val binding: CustomCalenderLytBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_calender_lyt, this, true)

    // The adapter moves this calendar to day 1 and keeps it, so it always holds the shown month.
    private val shownMonth = GregorianCalendar()
    private val calendarAdapter: CalendarAdapterRV
    private var nextPreviousMonthClicked: NextPreviousMonthClicked? = null
    private var onDateChangeListener: OnDateChangeListener? = null

    var selectedGridDate: String = dateFormat.format(Calendar.getInstance().time)
        private set
    var monthStartDate: String = ""
        private set
    var monthEndDate: String = ""
        private set

    init {
        calendarAdapter = CalendarAdapterRV(context, shownMonth)
        calendarAdapter.setSelectedDate(selectedGridDate)
        binding.gridview.visibility = View.GONE
        binding.idDateRV.layoutManager = GridLayoutManager(context, 7)
        binding.idDateRV.adapter = calendarAdapter
        calendarAdapter.setOnItemClickListener(object : CalendarAdapterRV.OnItemClickListener {
            override fun onItemClick(holder: CalendarAdapterRV.CalendarAdapterRVHolder?, pos: Int) {
                val date = CalendarAdapterRV.dayString[pos] ?: return
                // Past days and days beyond the booking window are shown greyed and ignore taps.
                val daysAhead = calendarAdapter.getCountOfDays(calendarAdapter.curentDateString, date)
                if (daysAhead < 0 || daysAhead > 42) {
                    return
                }
                selectedGridDate = date
                calendarAdapter.setSelectedDate(date)
                onDateChangeListener?.onDateChanged(date)
            }
        })
        binding.previous.setOnClickListener {
            if (!isCurrentMonth()) {
                changeMonth(-1)
            }
        }
        binding.next.setOnClickListener {
            val lastBookable = Calendar.getInstance()
            lastBookable.add(Calendar.DATE, 42)
            if (shownMonth[Calendar.YEAR] * 12 + shownMonth[Calendar.MONTH] <
                lastBookable[Calendar.YEAR] * 12 + lastBookable[Calendar.MONTH]) {
                changeMonth(1)
            }
        }
        updateMonthTexts()
    }

    fun setNextPreviousMonthClickListener(listener: NextPreviousMonthClicked) {
        nextPreviousMonthClicked = listener
    }

    fun setOnDateChangeListener(listener: OnDateChangeListener) {
        onDateChangeListener = listener
    }

    /**
     * The shown month, on its first day.
     */
    fun getMonth(): GregorianCalendar {
        return shownMonth
    }

    /**
     * Selects a date of the shown month from code; the date-change listener is not called.
     */
    fun setSelectedDate(date: String) {
        selectedGridDate = date
        calendarAdapter.setSelectedDate(date)
    }

    fun setAvailableDates(availableDates: List<String>) {
        calendarAdapter.setAvailableDates(availableDates)
    }

    fun setUnAvailableDates(unAvailableDates: List<String>) {
        calendarAdapter.setUnAvailableDates(unAvailableDates)
    }

    private fun isCurrentMonth(): Boolean {
        val today = Calendar.getInstance()
        return shownMonth[Calendar.YEAR] == today[Calendar.YEAR] && shownMonth[Calendar.MONTH] == today[Calendar.MONTH]
    }

    /**
     * Moves the grid by the given number of months. The selection becomes today in the current
     * month and the 1st in any other month.
     */
    private fun changeMonth(step: Int) {
        shownMonth.add(Calendar.MONTH, step)
        calendarAdapter.setMonth(shownMonth)
        calendarAdapter.refreshDays()
        selectedGridDate = if (isCurrentMonth()) dateFormat.format(Calendar.getInstance().time) else dateFormat.format(shownMonth.time)
        calendarAdapter.setSelectedDate(selectedGridDate)
        updateMonthTexts()
        nextPreviousMonthClicked?.onNextOrPreviousMonthClicked()
    }

    private fun updateMonthTexts() {
        binding.ctitle.text = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(shownMonth.time)
        monthStartDate = dateFormat.format(shownMonth.time)
        val last = shownMonth.clone() as Calendar
        last[Calendar.DAY_OF_MONTH] = last.getActualMaximum(Calendar.DAY_OF_MONTH)
        monthEndDate = dateFormat.format(last.time)
    }
}
