/*
 * A character span that swaps in a given typeface and turns on underlining each time the text
 * paint is prepared.
 */
package com.fenvarix.massageenvy.customviews

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class CustomTypefaceAndUnderlineSpan(private val newType: Typeface) : CharacterStyle(),
    UpdateAppearance {

    override fun updateDrawState(tp: TextPaint) {

        applyCustomTypeFace(tp, newType)
        tp.isUnderlineText = true
    }

    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle: Int
        val old = paint.typeface
        oldStyle = old?.style ?: 0
        // Style bits the old typeface had but the new one lacks are simulated. For example, an old
        // BOLD_ITALIC (3) face replaced by a plain face (0) gives 3, which sets both fake bold and
        // a -0.25 skew.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf

    }


}
