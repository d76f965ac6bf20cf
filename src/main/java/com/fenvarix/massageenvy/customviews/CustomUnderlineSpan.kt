/*
 * A line background span that draws a 3-pixel line, 3 pixels below the baseline, under the
 * character range start..end on every line that range overlaps.
 */
package com.fenvarix.massageenvy.customviews

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class CustomUnderlineSpan(
    var color: Int,
    var start: Int,
    var end: Int
) : LineBackgroundSpan {

    var p: Paint

    init {
        this.p = Paint()
        this.p.color = this.color
        this.p.strokeWidth = 3F
        p.style = Paint.Style.FILL_AND_STROKE
    }

    override fun drawBackground(
        c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        lnum: Int
    ) {
        // Lines entirely outside the span range are skipped. The parameters start and end are the
        // current line's bounds, not the span's.
        if (this.end < start) {
            return
        } else if (this.start > end) {
            return
        }

        // Text is measured with the paint parameter p, which shadows the field; only the drawing
        // step uses this.p.
        var offLeft = if (this.start > start)
            p.measureText(text.subSequence(start, this.start).toString()).toInt()
        else
            0

        var offRight =
            p.measureText(text.subSequence(java.lang.Math.max(start, this.start), java.lang.Math.min(end, this.end)).toString()).toInt()
        offRight += offLeft

        c.drawLine(
            offLeft.toFloat(), (baseline + 3).toFloat(), offRight.toFloat(),
            (baseline + 3).toFloat(), this.p
        )
    }
}
