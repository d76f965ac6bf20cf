/*
 * Draws a text range in a fixed colour parsed from a hex string, with the panton_bold font and no
 * underline. onClick does nothing, so the span only styles the text.
 */
package com.fenvarix.massageenvy.reviewbook

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.fenvarix.massageenvy.R

class ApptNoLongerPinkBoldSpan(private val activity: ReviewThenBookActivity):ClickableSpan() {
    override fun onClick(widget: View) { }
    override fun updateDrawState(ds: TextPaint) {
        ds.color =  Color.parseColor("#DE5D70")
        ds.isUnderlineText = false
        ds.typeface = ResourcesCompat.getFont(activity, R.font.panton_bold)
    }
}
