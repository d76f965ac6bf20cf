/*
 * A text view in the panton_semibold font that makes every case-insensitive match of "Terms of
 * Service" and "Privacy Policy" in HTML text clickable and draws its own underline beneath those
 * phrases. gatherLinksForText must run first. It parses the HTML, fills listOfLinks, attaches
 * InternalURLSpan instances and sets the text. onDraw then reads linkableText to position the
 * underlines. Taps are forwarded to the listener given to setOnTextLinkClickListener.
 */
package com.fenvarix.massageenvy.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenvarix.massageenvy.R
import java.util.regex.Pattern

class FontHyperLinkTextView : AppCompatTextView {

    var mListener: TextLinkClickListener? = null
    /**
     * Holds the parsed text from the last gatherLinksForText call. onDraw indexes it with layout
     * offsets, so it has to match the text on screen.
     */
    private var linkableText: SpannableString? = null
    private var lineBoundsRect: Rect? = null
    private var underlinePaint: Paint? = null

    constructor(context: Context) : this(context, null) {
        typeface = ResourcesCompat.getFont(context, R.font.panton_semibold)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        typeface = ResourcesCompat.getFont(context, R.font.panton_semibold)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val font = ResourcesCompat.getFont(context, R.font.panton_semibold)

        init(context, attrs, defStyle)

        typeface = font
    }

    private
    fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Underline colour and width come from the UnderlinedTextView styleable. The colour
        // defaults to _756daf and the width to 2dp in pixels, so a density of 3 gives 6px.
        val density = context.resources.displayMetrics.density
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, defStyle, 0)
        val underlineColor = attributes.getColor(
            R.styleable.UnderlinedTextView_underlineColor,
            ContextCompat.getColor(context, R.color._756daf)
        )
        val lineWidth = attributes.getDimension(R.styleable.UnderlinedTextView_underlineWidth, (2 * density))
        attributes.recycle()
        lineBoundsRect = Rect()


        underlinePaint = Paint()
        underlinePaint!!.style = Paint.Style.STROKE
        underlinePaint!!.color = underlineColor
        underlinePaint!!.strokeWidth = lineWidth

    }

    /**
     * The underlines are drawn first, and super.onDraw at the end paints the text over them.
     */
    override fun onDraw(canvas: Canvas) {
        // get # of actual text lines
        val realLines = lineCount
        val layout = layout

        Log.v("##############-- ", "----> : " + linkableText)

        for (i in 0 until realLines) {
            val baseline = getLineBounds(i, lineBoundsRect)


            // Walks each character offset of the line and builds string from linkableText. Offsets
            // outside linkableText are skipped rather than read.
            var linestart = layout.getLineStart(i)
            var linestart2 = layout.getLineEnd(i)

            linestart2 = layout.getLineEnd(i)

            var string = ""
            while (linestart < linestart2) {

                // linkableText!! throws if gatherLinksForText was never called and the line has
                // characters.
                if (linestart < 0 || linestart >= linkableText!!.length) {
                    linestart++
                    continue
                }

                string += linkableText!![linestart].toString()

                // This match is case-sensitive, unlike the link patterns, so only exact-case
                // phrases get a drawn underline. Once the phrase is in string, the check stays
                // true for every later character, so the same line is drawn again for each of
                // them.
                if (string.contains("Terms of Service")) {
                    Log.d("##############-- " + string.indexOf("Terms of Service"), "----> : " + string)

                    // For example, if the line starts at offset 40 and the phrase begins 6
                    // characters in, indestart is 46 and indexend is 61. The line then runs from
                    // the x of offset 47 to the x of offset 61 plus the width of offset 47.
                    val indestart = layout.getLineStart(i) + string.indexOf("Terms of Service")
                    val indexend = indestart + 15


                    val strstartpos = layout.getPrimaryHorizontal(indestart + 1)
                    val advancepos = layout.getPrimaryHorizontal(indestart + 2) - strstartpos
                    val finalpos = layout.getPrimaryHorizontal(indexend) + advancepos

                    canvas.drawLine(
                        strstartpos,
                        (baseline + 10).toFloat(),
                        finalpos,
                        (baseline + 10).toFloat(),
                        underlinePaint!!
                    ) // underline text


                } else if (string.contains("Privacy Policy") && !string.contains("Terms of Service")) {

                    // This branch is reached only when string lacks "Terms of Service", so a line
                    // holding both phrases gets only the "Terms of Service" underline.
                    Log.i("##############-- $i", "----> : " + string)

                    // Here indexend is the offset just past the 14-character phrase, and the line
                    // starts at the phrase's first character. For example, a phrase at 52 ends at
                    // the x of 66 plus the width of character 52.
                    val indestart = layout.getLineStart(i) + string.indexOf("Privacy Policy")
                    val indexend = indestart + 14


                    val strstartpos = layout.getPrimaryHorizontal(indestart)
                    val advancepos = layout.getPrimaryHorizontal(indestart + 1) - strstartpos
                    val finalpos = layout.getPrimaryHorizontal(indexend) + advancepos

                    canvas.drawLine(
                        strstartpos,
                        (baseline + 10).toFloat(),
                        finalpos,
                        (baseline + 10).toFloat(),
                        underlinePaint!!
                    ) // underline text

                }
                linestart++
            }


        }
        super.onDraw(canvas)
    }

    /**
     * Adds one Hyperlink for each match of pattern in s. Each holds its start and end offsets and
     * uses the matched text, in its original case, as the click string.
     */
    private fun gatherLinks(links: ArrayList<Hyperlink>, s: Spannable, pattern: Pattern) {
        // Matcher matching the pattern
        val m = pattern.matcher(s)

        while (m.find()) {
            val start = m.start()
            val end = m.end()

            val spec = Hyperlink()
            spec.textSpan = s.subSequence(start, end)
            spec.span = InternalURLSpan(spec.textSpan.toString())
            spec.start = start
            spec.end = end
            links.add(spec)
        }
    }

    fun gatherLinksForText(text: String?) {

        // Html.fromHtml strips the markup, so the stored offsets refer to the plain text. Clearing
        // listOfLinks stops links from earlier calls being applied again.
        linkableText = SpannableString(Html.fromHtml(text))
        listOfLinks.clear()
        gatherLinks(listOfLinks, linkableText!!, termsOfServicePattern)

        gatherLinks(listOfLinks, linkableText!!, privacyPolicyPattern)


        for (i in 0 until listOfLinks.size) {
            val linkSpec = listOfLinks[i]

            Log.v(
                "listOfLinks :: " + linkSpec.textSpan,
                "listOfLinks :: " + linkSpec.textSpan
            )
            linkableText!!.setSpan(linkSpec.span, linkSpec.start, linkSpec.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        setText(linkableText)
    }

    // ArrayList of linkspecs
    private val listOfLinks = ArrayList<Hyperlink>()

    fun setOnTextLinkClickListener(newListener: TextLinkClickListener?) {
        mListener = newListener
    }

    inner class InternalURLSpan(private val clickedSpan: String) : ClickableSpan() {
        override fun onClick(textView: View) {
            // Passes the matched phrase to the listener. The !! throws if no non-null listener was
            // set before the tap.
            mListener!!.onTextLinkClick(textView, clickedSpan)
        }
    }

    interface TextLinkClickListener {
        fun onTextLinkClick(textView: View, clickedString: String)
    }

    companion object {
        var termsOfServicePattern: Pattern = Pattern.compile(
            Pattern.quote("Terms of Service"),
            Pattern.CASE_INSENSITIVE
        )

        var privacyPolicyPattern: Pattern = Pattern.compile(
            Pattern.quote("Privacy Policy"),
            Pattern.CASE_INSENSITIVE
        )

        var cancellationPolicyPattern: Pattern = Pattern.compile(
            Pattern.quote("cancellation policy"),
            Pattern.CASE_INSENSITIVE
        )
    }

    // Class for hyperlinks
    inner class Hyperlink {
        var textSpan: CharSequence? = null
        var span: InternalURLSpan? = null
        var start: Int = 0
        var end: Int = 0
    }
}
