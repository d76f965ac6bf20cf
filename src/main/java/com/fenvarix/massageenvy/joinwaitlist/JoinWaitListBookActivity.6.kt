package com.fenvarix.massageenvy.joinwaitlist

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.calenderselection.pojo.match_making_response.ResultsItemMatchingResponse
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.databinding.ActivityJoinWaitListBookBinding
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class JoinWaitListBookActivity : BaseActivity(), TextWatcher, URLSpanRenderer.CancellationPolicyClickListener {
    private lateinit var waitListBookBinding: ActivityJoinWaitListBookBinding

    private var employeeId = ""

    private var matchMakingEmployeesList = ArrayList<ResultsItemMatchingResponse>()



    /**
     * Orders providers by display name: the nickname, or else first name plus last name with no
     * space. String.compareTo is case-sensitive, so "Zoe" sorts before "amy".
     */
    inner class ProviderNickNameComparator : Comparator<ResultsItemMatchingResponse> {

        override fun compare(na1: ResultsItemMatchingResponse, na2: ResultsItemMatchingResponse): Int {
            // TextUtils.isEmpty is true for null, so the !! only runs on a non-empty nickname.
            val s1 = if (TextUtils.isEmpty(na1.nickname)) na1.firstName + na1.lastName else na1.nickname!!
            val s2 = if (TextUtils.isEmpty(na2.nickname)) na2.firstName + na2.lastName else na2.nickname!!
            return s1.compareTo(s2)
        }
    }

    private fun loadEmployeesSpinner() {
        var selectedItemPosition = 0

        // The first three rows are fixed choices, and employees start at index 3. For two
        // employees the array has 5 entries.
        val list = arrayOfNulls<String>(3 + matchMakingEmployeesList.size)
        list[0] = "No preference"
        list[1] = "Any female provider"
        list[2] = "Any male provider"
        if (matchMakingEmployeesList.size > 0) {
            // Sorting happens before the rows are built, so row i (i >= 3) is
            // matchMakingEmployeesList[i - 3]. The selection listener depends on that same order.
            Collections.sort(matchMakingEmployeesList, ProviderNickNameComparator())


            for (item in 3 until 3 + matchMakingEmployeesList.size) {
                val employeeModel = matchMakingEmployeesList[item - 3]
                list[item] = if (TextUtils.isEmpty(employeeModel.nickname)) employeeModel.firstName + " " + employeeModel.lastName else employeeModel.nickname

                Log.d("********---" + list.size, item.toString() + " ----loadEmployeesSpinner: ---> " + list[item])

                // A provider of "all" or "0" means no specific provider was chosen, so the gender
                // decides the row. An unrecognised gender leaves the row at its earlier value.
                if (DateTimeSelectionNew.selectedObj?.selectedProvider.equals("all", ignoreCase = true)
                    || DateTimeSelectionNew.selectedObj?.selectedProvider == "0") {

                    val gender = DateTimeSelectionNew.selectedObj?.gender
                    if (gender == "") {
                        selectedItemPosition = 0
                    } else if (gender.equals("F", ignoreCase = true)) {
                        selectedItemPosition = 1
                    } else if (gender.equals("M", ignoreCase = true)) {
                        selectedItemPosition = 2
                    }

                } else if (employeeModel.id.equals(DateTimeSelectionNew.selectedObj?.selectedProvider, ignoreCase = true)) {
                    selectedItemPosition = item
                }
            }
        } else {
            // With no employees, only the three fixed rows exist, so the choice can come from
            // gender alone.
            val gender = DateTimeSelectionNew.selectedObj?.gender
            if (gender.equals("F", ignoreCase = true)) {
                selectedItemPosition = 1
            } else if (gender.equals("M", ignoreCase = true)) {
                selectedItemPosition = 2
            }
        }

        val dataAdapter =
            ArrayAdapter(this, R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        waitListBookBinding.spinnerEmployees.adapter = dataAdapter
        waitListBookBinding.spinnerEmployees.setSelection(selectedItemPosition)
        waitListBookBinding.spinnerEmployees.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    employeeId = "no_preference"
                } else if (position == 1) {
                    employeeId = "any_female"
                } else if (position == 2) {
                    employeeId = "any_male"
                } else {
                    // A position of 3 or more exists only when employees were listed. The check
                    // keeps position - 3 inside the list.
                    if (matchMakingEmployeesList.size > 0)
                        employeeId = matchMakingEmployeesList[position - 3].id
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private var popupWindow: PopupWindow? = null

    private fun showInfoDialogue() {
        // The filled icon shows while the popup is open. Every dismiss path sets the outline icon
        // back.
        waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_filled_black))
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val popupView: View = layoutInflater!!.inflate(R.layout.activity_geriatic_massageview, null)
        val tvMessage: TextView = popupView.findViewById(R.id.tvMessage)
        tvMessage.text = String.format(
            Locale.ENGLISH,
            "Even though your preferred date is booked, you may still have options. Sign up for our waitlist and if a spot opens up, we'll notify you."
        )

        // The last argument makes the popup focusable, so touches outside it can close it.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        val width: Int = waitListBookBinding.joinWaitIv.getWidth()
        val height: Int = waitListBookBinding.joinWaitIv.getHeight()

        val location = IntArray(2)
        waitListBookBinding.joinWaitIv.getLocationOnScreen(location)

        val y : Int = waitListBookBinding.joinWaitIv.y.toInt() / 2


        // Example: icon y = 200 and height = 40 give 200 / 2 + 80 = 180. With a screen Y of 600,
        // offsetY is 420, and the popup is shown at vertical offset -440.
        val offsetX = y.toInt()+  waitListBookBinding.joinWaitIv.height* 2


        val width1: Int = popupWindow!!.getContentView().getMeasuredWidth()
        val height1: Int = popupWindow!!.getContentView().getMeasuredHeight()

        val popupSize = Size(width1, height1)

        val locationX = location[0]
        val locationY = location[1]

        val halfWidth = waitListBookBinding.joinWaitIv.width / 2
        val offsetY = locationY - offsetX


         // The popup is placed 20 px past the icon's width from the start edge, centred
         // vertically, then moved by -offsetY - 20.
         popupWindow!!.showAtLocation(waitListBookBinding.joinWaitIv, Gravity.START or Gravity.CENTER_VERTICAL, waitListBookBinding.joinWaitIv.width + 20, -offsetY - 20)

        popupView.setOnTouchListener { view, motionEvent ->
            waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_black))
            val window = popupWindow
            if (window != null) {
                if (window.isShowing) {
                    popupWindow?.dismiss()
                    // The field is cleared so that later touches and dismiss callbacks do not
                    // dismiss the popup again.
                    popupWindow = null
                }
            }
            true
        }

        popupWindow!!.setOnDismissListener {
            waitListBookBinding.joinWaitIv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.question_black))
            val window = popupWindow
            if (window != null) {
                if (window.isShowing) {
                    popupWindow?.dismiss()
                    popupWindow = null
                }
            }
        }
    }


    /**
     * Any touch in the activity closes the popup first. The event is still passed on as normal
     * afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val window = popupWindow
        if (window != null) {
            if (window.isShowing) {
                popupWindow?.dismiss()
                popupWindow = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun setText(text: String) {
        /*
         *   Replaces the text inside the editable while this watcher is
         *   detached, then attaches the watcher again.
         */
        waitListBookBinding.etPhone.removeTextChangedListener(this)
        val editable: Editable = waitListBookBinding.etPhone.editableText
        // The whole current text is replaced, and the cursor then goes to the end.
        editable.replace(0, waitListBookBinding.etPhone.text.toString().length, text)

        waitListBookBinding.etPhone.setSelection(text.length)
        waitListBookBinding.etPhone.addTextChangedListener(this)
    }

}
