/*
 * Builds a month grid of "yyyy-MM-dd" strings for a RecyclerView and styles each cell when it is
 * bound. The grid starts on the Sunday before the 1st and runs 42 days. Construction pins the
 * month to day 1 and remembers the calendar's original date as curentDateString, then refreshDays
 * fills the companion list dayString. onBindViewHolder recomputes every cell's text, colors, icon
 * and visibility from that list plus availableDates, unAvailableDates and selectedDateStr. Each
 * setter replaces one of those values and rebinds all cells. Days outside the month are hidden,
 * and taps on a cell's layout go to the registered OnItemClickListener.
 */
package com.fenvarix.massageenvy.customviews.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvarix.massageenvy.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

/**
 * Holders keep no per-cell state; each bind derives the look again from dayString and the date
 * lists, so changing those lists needs a rebind.
 */
class CalendarAdapterRV(c: Context, monthCalendar: GregorianCalendar) :
    RecyclerView.Adapter<CalendarAdapterRV.CalendarAdapterRVHolder>() {

    /**
     * Day strings padded by setItems; refreshDays calls clear on it with !!, so it must stay
     * non-null (init gives an empty list).
     */
    private var items: ArrayList<String>? = null
    /**
     * After getMaxPDay runs, holds day 1 of the month before month.
     */
    var pmonth: GregorianCalendar? = null

    // calendar instance for previous month
    var pmonthmaxset: GregorianCalendar? = null
    /**
     * DAY_OF_WEEK of month's 1st (1 = Sunday to 7 = Saturday); the 1st sits at grid position
     * firstDay - 1.
     */
    var firstDay = 0
    var maxWeeknumber = 0
    /**
     * Length in days of the month before month.
     */
    var maxP = 0
    /**
     * Day of the previous month just before the grid's first cell.
     */
    var calMaxP = 0
    /**
     * Number of grid cells filled by refreshDays.
     */
    var mnthlength = 0
    var itemvalue: String? = null
    /**
     * The constructor calendar's original day as yyyy-MM-dd; the current-date highlight and the 0
     * to 42 day window are measured from it.
     */
    var curentDateString: String
    /**
     * Formatter used by refreshDays; onBindViewHolder shadows it with a local one of the same
     * pattern.
     */
    var df: DateFormat
    /**
     * Displayed month, kept on day 1 by init because refreshDays reads its weekday.
     */
    private var month: Calendar
    private val selectedDate: GregorianCalendar
    private val mContext: Context
    /**
     * Last view passed to setSelected; its background is reset to white when another view is
     * selected.
     */
    private var previousView: View? = null
    /**
     * User's chosen date; a null or empty value is replaced by curentDateString on the next bind.
     */
    private var selectedDateStr: String? = null
    /**
     * Dates that keep the icon; null hides the icon in every cell.
     */
    private var availableDates: List<String>? = ArrayList()
    /**
     * Dates drawn with the unavailable background, matched against full yyyy-MM-dd strings.
     */
    private var unAvailableDates: List<String>? = ArrayList()

    /**
     * Pads single-character entries in place, so "5" becomes "05", then keeps the caller's list
     * itself, which refreshDays later clears.
     */
    fun setItems(items: ArrayList<String>) {
        for (i in items.indices) {
            if (items[i].length == 1) {
                items[i] = "0" + items[i]
            }
        }
        this.items = items
    }

    /**
     * Returns true when validatingDate has the same month number as month, ignoring the year, so
     * 2023-03-10 matches a March 2024 adapter; a parse failure, including of curentDateString,
     * gives false.
     */
    private fun isPreviousOrNextMonthDate(validatingDate: String): Boolean {
        try {
            val validCal = Calendar.getInstance()
            val currentCal = Calendar.getInstance()
            val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            validCal.time = df.parse(validatingDate)
            currentCal.time = df.parse(curentDateString)
            val monthFormat = SimpleDateFormat("MM", Locale.ENGLISH)
            val adapterMonth = monthFormat.format(month.time)
            val validatingMonth = monthFormat.format(validCal.time)
            return adapterMonth.equals(validatingMonth, ignoreCase = true)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Each of these three setters stores the reference without copying and rebinds every cell,
     * since all cells depend on all three values.
     */
    fun setAvailableDates(availableDates: List<String>?) {
        this.availableDates = availableDates
        notifyDataSetChanged()
    }

    fun setUnAvailableDates(unAvailableDates: List<String>?) {
        this.unAvailableDates = unAvailableDates
        notifyDataSetChanged()
    }

    fun setSelectedDate(selectedDateStr: String?) {
        this.selectedDateStr = selectedDateStr
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarAdapterRVHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.calendar_item, parent, false)
        return CalendarAdapterRVHolder(view!!)
    }

    /**
     * Styling is layered: later steps overwrite earlier colors, backgrounds and icon visibility,
     * ending with the month window, current-date and selected-date checks, so their order decides
     * the final look.
     */
    override fun onBindViewHolder(holder: CalendarAdapterRVHolder, pos: Int) {
        // Reads the shared grid by adapterPosition; "2024-03-05" splits into year, month and day
        // parts.
        val day = dayString[holder.adapterPosition]!!.split(("-").toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        var dayNoFirst = day[2]
        // Strips leading zeros so "05" shows as "5".
        dayNoFirst = dayNoFirst.replaceFirst("^0*".toRegex(), "")
        // Leading previous-month cells: every position before firstDay holds a day above 1 except
        // the 1st itself. The colors set here are overwritten further down.
        if (Integer.valueOf(dayNoFirst) > 1 && holder.adapterPosition < firstDay) {
            holder.dayView.setTextColor(Color.parseColor("#6C7584"))
            holder.dayView.isClickable = false
            holder.dayView.isFocusable = false
            val font = ResourcesCompat.getFont(mContext, R.font.panton_regular)
            holder.dayView.typeface = font
        } else if (Integer.valueOf(dayNoFirst) < 7 && holder.adapterPosition > 28) {
            holder.dayView.setTextColor(Color.parseColor("#6C7584"))
            val font = ResourcesCompat.getFont(mContext, R.font.panton_regular)
            holder.dayView.typeface = font
            holder.dayView.isClickable = false
            holder.dayView.isFocusable = false
        } else {
            holder.dayView.setTextColor(Color.parseColor("#2E3543"))
            val font = ResourcesCompat.getFont(mContext, R.font.panton_semibold)
            holder.dayView.typeface = font
        }
        // The constructor date's cell becomes previousView through setSelected; every other cell
        // gets a white item background.
        if (dayString[holder.adapterPosition] == curentDateString) {
            setSelected(holder.itemView)
            val currentDate = curentDateString
            var date: Date? = null
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            try {
                date = fmt.parse(currentDate)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val fmtOBJ = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
            fmtOBJ.format(date)
            previousView = holder.itemView
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        holder.dayView.text = dayNoFirst
        holder.dayView.contentDescription = "Date $dayNoFirst"
        // Full yyyy-MM-dd string; every date list and selectedDateStr is matched against it.
        var mOnDate = dayString[holder.adapterPosition]!!
        if (mOnDate.length == 1) {
            mOnDate = "0$mOnDate"
        }
        var mOnMonth = "" + (month[Calendar.MONTH] + 1)
        if (mOnMonth.length == 1) {
            mOnMonth = "0$mOnMonth"
        }
        // The icon is decided by items and then again by availableDates. The second check
        // overwrites the first, so the availableDates result stands here.
        holder.iw.setVisibility(View.VISIBLE)
        if (mOnDate.length > 0) {
            if (items == null) {
                holder.iw.setVisibility(View.INVISIBLE)
            } else if (items!!.contains(mOnDate)) {
                holder.iw.setVisibility(View.VISIBLE)
            } else {
                holder.iw.setVisibility(View.INVISIBLE)
            }
        } else {
            holder.iw.setVisibility(View.INVISIBLE)
        }
        if (availableDates == null) {
            holder.iw.setVisibility(View.INVISIBLE)
        } else if (availableDates!!.contains(mOnDate)) {
            holder.iw.setVisibility(View.VISIBLE)
        } else {
            holder.iw.setVisibility(View.INVISIBLE)
        }
        // Unavailable dates get their own background and grey text. Other dates get white, and are
        // greyed when their month number differs from month's.
        if (unAvailableDates != null && !unAvailableDates!!.isEmpty() && unAvailableDates!!.contains(
                mOnDate
            )
        ) {
            holder.dayView.setBackgroundResource(R.drawable.calendar_unavailable)
            holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))
        } else {
            holder.dayView.setBackgroundColor(mContext.getResources().getColor(R.color.white))

            if (!isPreviousOrNextMonthDate(mOnDate)) {
                holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))

            } else {
                holder.dayView.setTextColor(mContext.getResources().getColor(R.color._2E3543))

            }
        }

        // The fallback is written back to the field, so selectedDateStr stays curentDateString
        // until setSelectedDate changes it.
        if (TextUtils.isEmpty(selectedDateStr)) {
            selectedDateStr = curentDateString
        }

        ///Disabling dates
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        // Both become true when the cell lies between month's first and last day inclusive; all
        // parsed values are midnights, so equality also works.
        var moreThan = true
        var lessThan = true
        // A parse error here is caught below and only printed, leaving the cell with whatever
        // styling was applied before it.
        try {
            moreThan =
                df.parse(dayString[holder.adapterPosition]).after(df.parse(currentMonthStartDate())) || df.parse(
                    currentMonthStartDate()
                ) == df.parse(dayString[holder.adapterPosition])
            lessThan =
                df.parse(dayString[holder.adapterPosition]).before(df.parse(currentMonthEndDate())) || df.parse(
                    currentMonthEndDate()
                ) == df.parse(
                    dayString[holder.adapterPosition]
                )
            // The text view never takes clicks itself; taps go to itemLyt's listener set below.
            holder.dayView.isClickable = false
            holder.dayView.isFocusable = false
            if (moreThan && lessThan) {

                if (availableDates != null) {
                    if (availableDates!!.contains(mOnDate)) {
                        holder.iw.setVisibility(View.VISIBLE)
                    }
                }

                holder.dayView.visibility = View.VISIBLE
                holder.itemLyt.visibility = View.VISIBLE

                // Date() includes the current time, so today's midnight also counts as before now;
                // the next check restores today's dark text.
                if (df.parse(dayString[holder.adapterPosition]).before(Date())) {
                    holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))
                    if (mOnDate.equals(curentDateString, ignoreCase = true)) {
                        holder.dayView.setTextColor(mContext.getResources().getColor(R.color._2E3543))
                    }
                }
                // Keeps the cell active from 0 to 42 days after the later of curentDateString and
                // today, both ends included. With both on 2024-03-12, 2024-04-23 stays active,
                // while 2024-04-24 and any earlier date are greyed and lose the icon.
                if (getCountOfDays(curentDateString, mOnDate) >= 0 &&
                    getCountOfDays(curentDateString, mOnDate) <= 42
                ) {
                    holder.dayView.alpha = 1.0f
                    if (availableDates != null) {
                        if (availableDates!!.contains(mOnDate)) {
                            holder.dayView.setTextColor(mContext.getResources().getColor(R.color._2E3543))
                        }
                    }
                } else {
                    holder.dayView.setBackgroundColor(mContext.getResources().getColor(R.color.white))
                    holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))
                    Log.i("#####@@@@\$\$\$", "$mOnDate ---curentDateString: ---> $curentDateString")
                    holder.iw.setVisibility(View.INVISIBLE)
                }
                // Runs after the window check, so it overrides the grey from earlier steps; the
                // unavailable variant keeps grey text.
                if (mOnDate.equals(curentDateString, ignoreCase = true)) {
                    Log.i("#####@@@@", "$mOnDate ---curentDateString: ---> $curentDateString")
                    if (unAvailableDates != null && unAvailableDates!!.contains(mOnDate)) {
                        Log.v("#####@@@@", "$mOnDate ---curentDateString: ---> $curentDateString")
                        holder.dayView.setBackgroundResource(R.drawable.current_date_cal_unavailable)
                        holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))
                    } else {
                        holder.dayView.setBackgroundResource(R.drawable.calendar_current_date)
                        holder.dayView.setTextColor(mContext.getResources().getColor(R.color._2E3543))
                    }
                    val font = ResourcesCompat.getFont(mContext, R.font.panton_bold)
                    holder.dayView.setTypeface(font)
                }
                // Applied last, so a selected date that is also the current date ends with the
                // selected background.
                if (mOnDate.equals(selectedDateStr, ignoreCase = true)) {
                    if (unAvailableDates != null && unAvailableDates!!.contains(mOnDate)) {
                        Log.v("#####@@@@", "$mOnDate ---curentDateString: ---> $curentDateString")
                        holder.dayView.setBackgroundResource(R.drawable.current_current_date_cal_unavailable)
                        holder.dayView.setTextColor(mContext.getResources().getColor(R.color.calendar_disabled_gray))
                    } else {
                        holder.dayView.setBackgroundResource(R.drawable.current_date_bg)
                        holder.dayView.setTextColor(mContext.getResources().getColor(R.color.white))
                    }
                    val font = ResourcesCompat.getFont(mContext, R.font.panton_bold)
                    holder.dayView.setTypeface(font)
                }
            } else {
                // INVISIBLE, unlike GONE, keeps the cell's space in the layout.
                holder.iw.setVisibility(View.INVISIBLE)
                holder.dayView.visibility = View.INVISIBLE
                holder.itemLyt.visibility = View.INVISIBLE
                holder.dayView.setBackgroundColor(mContext.getResources().getColor(R.color.white))
            }
            // The listener is dereferenced with !!, so setOnItemClickListener must be called
            // before a visible cell is tapped; the position passed is the one current at tap time.
            holder.itemLyt.setOnClickListener(View.OnClickListener {
                onItemClickListener!!.onItemClick(holder, holder.adapterPosition)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Size of the shared grid list, 42 after refreshDays for a month of up to six weeks.
     */
    override fun getItemCount(): Int {
        return dayString.size
    }

    /**
     * Keeps one highlighted view: resets the old one's background to white, then stores and
     * returns the new one.
     */
    fun setSelected(view: View?): View? {
        if (previousView != null) {
            previousView!!.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        previousView = view
        return view
    }

    interface OnItemClickListener {
        fun onItemClick(holder: CalendarAdapterRVHolder?, pos: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Looks up the date text, the icon and the tappable layout once per inflated cell.
     */
    inner class CalendarAdapterRVHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        val dayView: TextView
        val itemLyt: ConstraintLayout
        val iw: ImageView

        init {
            dayView = itemView.findViewById(R.id.date)
            iw = itemView.findViewById(R.id.date_icon)
            itemLyt = itemView.findViewById(R.id.itemLyt)
        }
    }

    /**
     * Rebuilds dayString for month, which must be on day 1 because firstDay is its DAY_OF_WEEK.
     * Also sets the JVM-wide default locale to US.
     */
    fun refreshDays() {
        // clear items
        items!!.clear()
        // dayString is a companion field, so this clears the list every adapter instance reads.
        dayString.clear()
        Locale.setDefault(Locale.US)
        pmonth = (month.clone()) as GregorianCalendar

        // month start day. ie; sun, mon, etc
        firstDay = month.get(Calendar.DAY_OF_WEEK)

        // finding number of weeks in current month.
        maxWeeknumber = month.getActualMaximum(Calendar.WEEK_OF_MONTH)

        // allocating maximum row number for the gridview.
        mnthlength = if (maxWeeknumber <= 5) 42 else maxWeeknumber * 7

        // For March 2024, firstDay is 6 (Friday) and February has 29 days, so calMaxP = 29 - 5 =
        // 24 and the grid starts on February 25. For a Sunday start, calMaxP equals maxP and day
        // maxP + 1 rolls to the 1st, so no leading days appear.
        maxP = getMaxPDay()
        // previous month maximum day 31,30....
        calMaxP = maxP - (firstDay - 1)
        // calender offday start day.....30,...

        /**
         * Calendar instance for getting a complete gridview including the three
         * month's (previous,current,next) dates.
         */
        pmonthmaxset = pmonth!!.clone() as GregorianCalendar
        /**
         * setting the start date as previous month's required date.
         */
        pmonthmaxset!![Calendar.DAY_OF_MONTH] = calMaxP + 1

        /**
         * filling calendar gridview.
         */
        for (n in 0 until mnthlength) {
            // Formats and then advances one day; the lenient calendar rolls over month and year
            // ends, so 2024-02-29 is followed by 2024-03-01.
            itemvalue = df.format(pmonthmaxset!!.time)
            pmonthmaxset!!.add(Calendar.DATE, 1)
            dayString.add(itemvalue)
        }
    }

    /**
     * Moves pmonth back one month and returns that month's length. January maps to December of the
     * year before, day 1. In the other branch pmonth still has day 1, so changing its month cannot
     * overflow the day.
     */
    private fun getMaxPDay(): Int {
        if (month[Calendar.MONTH] == month.getActualMinimum(Calendar.MONTH)) {
            // year down
            pmonth!![month[Calendar.YEAR] - 1, month.getActualMaximum(Calendar.MONTH)] = 1
        } else {
            // month down
            pmonth!![Calendar.MONTH] = month[Calendar.MONTH] - 1
        }
        // calendar offday end day......
        return pmonth!!.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * Replaces the reference only. The grid is not rebuilt, the day is not reset and
     * curentDateString is unchanged, so pass a day-1 calendar and call refreshDays afterwards.
     */
    fun setMonth(month: GregorianCalendar) {
        this.month = month
    }

    // Counts days to the expire date from the later of the created date and today.
    fun getCountOfDays(createdDateString: String, expireDateString: String): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var createdConvertedDate: Date? = null
        var expireCovertedDate: Date? = null
        var todayWithZeroTime: Date? = null
        try {
            // A parse failure is only printed; the null result then makes the !! or a Calendar
            // setter below throw.
            createdConvertedDate = dateFormat.parse(createdDateString)
            expireCovertedDate = dateFormat.parse(expireDateString)
            val today = Date()
            val todayString = dateFormat.format(today)
            todayWithZeroTime = dateFormat.parse(todayString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val todayWithZeroTimeYear: Int
        val todayWithZeroTimeMonth: Int
        val todayWithZeroTimeDay: Int
        // The start is the created date if it is after today's midnight, otherwise today.
        if (createdConvertedDate!!.after(todayWithZeroTime)) {
            val cCal = Calendar.getInstance()
            cCal.time = createdConvertedDate
            todayWithZeroTimeYear = cCal[Calendar.YEAR]
            todayWithZeroTimeMonth = cCal[Calendar.MONTH]
            todayWithZeroTimeDay = cCal[Calendar.DAY_OF_MONTH]
        } else {
            val cCal = Calendar.getInstance()
            cCal.time = todayWithZeroTime
            todayWithZeroTimeYear = cCal[Calendar.YEAR]
            todayWithZeroTimeMonth = cCal[Calendar.MONTH]
            todayWithZeroTimeDay = cCal[Calendar.DAY_OF_MONTH]
        }
        val eCal = Calendar.getInstance()
        eCal.time = expireCovertedDate
        val post30Year = eCal[Calendar.YEAR]
        val post30Month = eCal[Calendar.MONTH]
        val post30Day = eCal[Calendar.DAY_OF_MONTH]
        // Both ends are rebuilt in UTC from year, month and day alone, so the difference is a
        // whole number of days. For example, a start of 2024-03-12 and an end of 2024-03-20 give
        // 8, and an earlier end gives a negative count.
        val date1 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val date2 = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        date1.clear()
        date1[todayWithZeroTimeYear, todayWithZeroTimeMonth] = todayWithZeroTimeDay
        date2.clear()
        date2[post30Year, post30Month] = post30Day
        val diff = date2.timeInMillis - date1.timeInMillis
        val dayCount = diff.toFloat() / (24 * 60 * 60 * 1000)
        return dayCount.toInt()
    }

    /**
     * Counts days from today's midnight to the given date in the default time zone, truncated
     * toward zero; tomorrow gives 1 and yesterday -1.
     */
    fun getCountOfDaysDiff(expireDateString: String): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        var todayWithZeroTime: Date? = null
        var expireCovertedDate: Date? = null
        try {
            expireCovertedDate = dateFormat.parse(expireDateString)
            val today = Date()
            val todayString = dateFormat.format(today)
            todayWithZeroTime = dateFormat.parse(todayString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val cCal = Calendar.getInstance()
        cCal.time = todayWithZeroTime
        val eCal = Calendar.getInstance()
        eCal.time = expireCovertedDate
        val diff = eCal.timeInMillis - cCal.timeInMillis
        val dayCount = diff.toFloat() / (24 * 60 * 60 * 1000)
        return dayCount.toInt()
    }

    companion object {
        /**
         * One list shared by all instances; each constructor replaces it, so an older adapter then
         * reads the newest grid.
         */
        lateinit var dayString: MutableList<String?>
    }

    /**
     * Runs after the property initializers declared above, then builds the first grid.
     */
    init {
        dayString = ArrayList()
        items = ArrayList()
        Locale.setDefault(Locale.US)
        month = monthCalendar
        // The clone is taken before day 1 is set, so curentDateString keeps the caller's original
        // day.
        selectedDate = monthCalendar.clone() as GregorianCalendar
        mContext = c
        // month is the caller's calendar object itself, so the caller sees this change too.
        month.set(Calendar.DAY_OF_MONTH, 1)
        this.df = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        curentDateString = df.format(selectedDate.time)
        refreshDays()
    }

    /**
     * First day of month as yyyy-MM-dd, such as 2024-02-01.
     */
    private fun currentMonthStartDate(): String {
        val minDate: GregorianCalendar = (month.clone()) as GregorianCalendar
        minDate.set(Calendar.DAY_OF_MONTH, minDate.getActualMinimum(Calendar.DAY_OF_MONTH))
        val minDateString =
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(minDate.time)
        return minDateString
    }

    /**
     * Last day of month from its actual maximum, such as 2024-02-29 for February 2024.
     */
    private fun currentMonthEndDate(): String {
        val maxDate: GregorianCalendar = (month.clone()) as GregorianCalendar
        maxDate.set(Calendar.DAY_OF_MONTH, maxDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        val maxDateString =
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(maxDate.time)
        return maxDateString
    }
}
