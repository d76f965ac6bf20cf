/*
 * Text span that dials clientPhoneNo through Globals.callPhoneNumber when tapped. It draws the
 * linked text in the panton_extrabold font without an underline, overriding ClickableSpan's
 * default link styling.
 */
package com.fenvarix.massageenvy.my_appointments.activity

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals

internal class PhoneNumberClickableSpan(
    private val clientPhoneNo: String,
    private val activity: MyAppointmentsActivity
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // An empty number makes the tap do nothing.
        if (!TextUtils.isEmpty(clientPhoneNo))
            try {
                Globals.callPhoneNumber(
                    activity,
                    clientPhoneNo
                )
            } catch (e: Exception) {
                // Any failure while dialing is only printed, so a tap never crashes the screen.
                e.printStackTrace()
            }

    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.isUnderlineText = false
        // The font is loaded from resources on every redraw of the span.
        val face = ResourcesCompat.getFont(activity, R.font.panton_extrabold)
        textPaint.typeface = face
    }
}
