/*
 * Shows each selected service's name and formatted duration in a list, and hides or shows addMore
 * as rl scrolls. The adapter reads selectedServicesItems straight from the enclosing activity. The
 * scroll listener is added in onResume and removed in onPause, so it is active only while the
 * activity is resumed. Touches on rv rerun the same visibility check that the scroll callback
 * uses.
 */
package com.fenvarix.massageenvy.reviewbook

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.calenderselection.CalenderHelper
import com.fenvarix.massageenvy.calenderselection.DateTimeSelectionNew
import com.fenvarix.massageenvy.constants.ServiceIdValues
import com.fenvarix.massageenvy.customviews.awesometext.URLSpanRenderer
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager
import com.fenvarix.massageenvy.services.pojo.PreferencesQuestionsVO
import com.fenvarix.massageenvy.services.pojo.SelectedDataVO

// Not compiled: older variants of members that ReviewThenBookActivity.kt keeps in another form.

class ReviewThenBookActivity : BaseActivity() , ApptSummaryRvAdapter.DeleteServiceListener, URLSpanRenderer.CancellationPolicyClickListener, ViewTreeObserver.OnScrollChangedListener, View.OnTouchListener {

    /**
     * Inner class, so it reads the activity's selectedServicesItems, and its item count is always
     * that list's size.
     */
    inner class ApptNoLongerAdapter : RecyclerView.Adapter<ApptNoLongerAdapter.ViewHolder>() {

        inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvTxt: TextView
            var tvTime:TextView

            init {
                // Views are looked up once per holder, so binding only sets text.
                tvTxt = itemView.findViewById(R.id.tvTxt)
                tvTime = itemView.findViewById(R.id.time)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.no_longer_appt_available_txt, parent, false)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.tvTxt.text = selectedServicesItems[position].serviceName
            // The slot's total minutes become a Float before CalenderHelper.getMinHrDuration
            // formats them into the time label.
            holder.tvTime.text = CalenderHelper.getMinHrDuration(selectedServicesItems[position].selectedSlot.totalTimeInMinutes.toFloat())

        }

        override fun getItemCount(): Int {
            return selectedServicesItems.size
        }
    }

    override fun onScrollChanged() {
        // Example: with addMore.bottom at 200, a scrollY of 120 shows it and a scrollY of 250
        // hides it. The !! throws if addMore is null.
        if (rl.scrollY < addMore!!.bottom){
            addMore!!.visibility = View.VISIBLE
        }else{
            addMore!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        // Each resume adds the listener once, and the removal in onPause keeps it from being added
        // twice over pause and resume cycles.
        rl.viewTreeObserver.addOnScrollChangedListener(this)
        super.onResume()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, p1: MotionEvent?): Boolean {
        // Only touches on rv rerun the visibility check, and any other view is ignored.
        when(view!!.id){
            R.id.rv -> {
                if (rl.scrollY < addMore!!.bottom){
                     addMore!!.visibility = View.VISIBLE
                }else{
                    addMore!!.visibility = View.GONE
                }
            }
        }
        // Returning false leaves the event unconsumed, so rv still handles the touch itself.
        return false
    }

    override fun onPause() {
        super.onPause()
        // Removing the listener here stops scroll callbacks while the activity is paused.
        val observer = rl.viewTreeObserver
        observer.removeOnScrollChangedListener(this)
    }
}
