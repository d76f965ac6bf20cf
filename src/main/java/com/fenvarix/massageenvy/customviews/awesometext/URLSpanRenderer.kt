/*
 * Builds a styled TextView for a linked phrase and handles taps on it, serving as both renderer
 * and click listener for AwesomeTextHandler. getView and onClick match the phrase
 * case-insensitively against the same set of phrases: a fixed "cancellation policy" literal, the
 * two terms-of-use string resources and the here_label resource. Taps on "Privacy Policy" or
 * "Terms of Service" start WebViewLoad with a url extra. The other matched phrases go to the
 * optional CancellationPolicyClickListener. Styling and click handling both happen only when a
 * Context is passed.
 */
package com.fenvarix.massageenvy.customviews.awesometext

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.webview.WebViewLoad

/*===================================
To Apply UNDERLINE TO SOME LINKS
===================================*/
class URLSpanRenderer : AwesomeTextHandler.ViewSpanRenderer, AwesomeTextHandler.ViewSpanClickListener {

    /**
     * The phrase is checked against four cases in order and the first match wins. Any other text
     * gets the fallback style: tv_12 size, backgroundResource and textColorResource.
     */
    override fun getView(text: String?, context: Context?): View {

        val view = TextView(context)

        if (context != null) {
            view.text = text

            val textColor = textColorResource

            // This branch sets font, size, background and a -20 px top padding but never calls
            // setTextColor, so the TextView keeps its default color.
            if (text.equals("cancellation policy", true)) {
                view.typeface = ResourcesCompat.getFont(context, R.font.panton_bolditalic)
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.tv_14))
                view.setBackgroundResource(backgroundResource)
                view.setPadding(0, -20, 0, 2)
            } else if (text.equals(context.getString(R.string.termsofuseagre), true)) {
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.tv_13)
                )
                view.setBackgroundResource(TermsOfBackgroundResource)
                view.setPadding(0, 0, 0, 2)
                view.setTextColor(ContextCompat.getColor(context, R.color._2E3543))
                view.typeface =
                    ResourcesCompat.getFont(context, R.font.panton_semibold)
            } else if (text.equals(context.getString(R.string.to_the_termsofuseagre), true)) {
                view.text = context.getString(R.string.termsofuseagre)
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.tv_13)
                )
                view.setBackgroundResource(TermsOfBackgroundResource)
                view.setPadding(0, 0, 0, 2)
                view.setTextColor(ContextCompat.getColor(context, R.color._756DAF))
                view.typeface =
                    ResourcesCompat.getFont(context, R.font.panton_semibold)
            } else if (text.equals(context.getString(R.string.here_label), true)) {
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.tv_13)
                )
                view.setBackgroundResource(TermsOfBackgroundResource)
                view.setPadding(0, 0, 0, 2)
                view.setTextColor(ContextCompat.getColor(context, R.color._756DAF))
                view.typeface =
                    ResourcesCompat.getFont(context, R.font.panton_semibold)
            } else {
                // Fallback style. It is also used for "Privacy Policy" and "Terms of Service",
                // since getView has no branch for those phrases.
                view.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    context.resources.getDimension(R.dimen.tv_12)
                )
                view.setBackgroundResource(backgroundResource)
                view.setPadding(0, 0, 0, 2)
                view.typeface =
                    ResourcesCompat.getFont(context, R.font.panton_semibold)
                view.setTextColor(textColor)
            }
        }

        return view
    }

    /**
     * Unmatched text and a null context both do nothing. A null listener makes the listener-routed
     * phrases do nothing as well.
     */
    override fun onClick(
        text: String?,
        context: Context?,
        cancellationPolicyClickListener: CancellationPolicyClickListener?
    ) {
        if (context != null) {
            if (text.equals(
                    "Privacy Policy",
                    true
                )
            ) {
                val intent =
                    Intent(context, WebViewLoad::class.java)
                // WebViewLoad reads the link from the "url" extra. The key here must match the key
                // that activity reads.
                intent.putExtra("url", Urls.LOGIN_PRIVACY_POLICY)
                context.startActivity(intent)
            } else if (text.equals("Terms of Service", true)) {

                val intent =
                    Intent(context, WebViewLoad::class.java)
                intent.putExtra("url", Urls.LOGIN_TERMS_CONDITIONS)
                context.startActivity(intent)
            } else if (text.equals("cancellation policy", true) ||
                text.equals(context.getString(R.string.termsofuseagre), true) ||
                text.equals(
                    context.resources.getString(R.string.to_the_termsofuseagre),
                    true
                )
            ) {

                // Both terms-of-use phrases also reach this call, so the listener cannot tell them
                // apart from a cancellation-policy tap.
                cancellationPolicyClickListener?.onCancellationPolicyClicked()
            } else if (text.equals(
                    context.resources.getString(R.string.here_label),
                    true
                )
            ) {
                cancellationPolicyClickListener?.onClickingHere()
            }
        }
    }

    /**
     * Callback for phrases whose handling lives outside this class. onClickingHere has an empty
     * default body, so implementers only have to override onCancellationPolicyClicked.
     */
    interface CancellationPolicyClickListener {

        fun onCancellationPolicyClicked()

        fun onClickingHere() {}


    }


    companion object {

        private const val textSizeInDips = 18
        private val backgroundResource = R.drawable.underline_background
        private val cancellationBackgroundResource = R.drawable.underline_cancellation_background
        private val TermsOfBackgroundResource = R.drawable.terms_of_use_bg
        /**
         * Color.parseColor turns the hex string into an ARGB int once, when the companion is
         * initialized, and that int goes straight to setTextColor.
         */
        private val textColorResource = Color.parseColor("#756DAF")
        private val textCancellationColorResource = Color.parseColor("#69717a")

        /**
         * Converts dp to px and rounds to the nearest integer by adding 0.5 before truncating. For
         * example, 18 dips at density 2.75 gives 49.5 + 0.5 = 50.
         */
        fun dipsToPixels(ctx: Context, dips: Float): Int {
            val density = ctx.resources.displayMetrics.density
            return (dips * density + 0.5f).toInt()
        }
    }


}
