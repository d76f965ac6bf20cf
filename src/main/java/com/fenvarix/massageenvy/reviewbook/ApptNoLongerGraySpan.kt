/*
 * Styles a text range in the _69717A colour resource with the panton_regular font and no
 * underline. onClick is empty, so this ClickableSpan changes only how the text is drawn.
 */
package com.fenvarix.massageenvy.reviewbook

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.fenvarix.massageenvy.R

class ApptNoLongerGraySpan(private val activity: ReviewThenBookActivity) : ClickableSpan() {
    override fun onClick(widget: View) { }
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(activity, R.color._69717A)
        ds.isUnderlineText = false
        ds.typeface = ResourcesCompat.getFont(activity, R.font.panton_regular)
    }
}
