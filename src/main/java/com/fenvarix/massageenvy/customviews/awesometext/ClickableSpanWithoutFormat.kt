/*
 * A clickable span base whose empty draw-state override leaves the text's paint unchanged.
 */
package com.fenvarix.massageenvy.customviews.awesometext

import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class ClickableSpanWithoutFormat : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {}
}
