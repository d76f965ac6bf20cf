/*
 * Renders and handles taps for the Privacy Policy link in text managed by
 * PrivacyPolicyBySharingTextHandler. getView styles every phrase the same way: tv_14 size,
 * underline_background, -25 px top padding, semibold font and the purple color. onClick reacts
 * only to "Privacy Policy", compared case-insensitively, and opens a browser on the footer base
 * URL from AppSPManager joined with the BY_SHARING_PRIVACY_POLICY path.
 */
package com.fenvarix.massageenvy.customviews.awesometext

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.constants.Globals
import com.fenvarix.massageenvy.network.Urls
import com.fenvarix.massageenvy.preferences.AppSPManager

class URLSpanRendererPrivacy : PrivacyPolicyBySharingTextHandler.ViewSpanRenderer,
    PrivacyPolicyBySharingTextHandler.ViewSpanClickListener {

    override fun getView(text: String?, context: Context?): View {


        val view = TextView(context)
        // The text is set before the null check. Only the styling depends on a context.
        view.text = text
        if (context != null) {


            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.tv_14))
            view.setBackgroundResource(backgroundResource)
            view.setPadding(0, -25, 0, 2)
            view.typeface =
                ResourcesCompat.getFont(context, R.font.panton_semibold)
            view.setTextColor(textColorResource)
        }

        return view


    }


    /**
     * Any other text is ignored. The URL is built by plain concatenation, with no separator added
     * between base and path.
     */
    override fun onClick(text: String?, context: Context?) {


        if (text.equals("Privacy Policy", ignoreCase = true)) {

            if (context != null)
                Globals.openBrowser(
                    context,
                    AppSPManager.loadFooterBaseUrl(context) + Urls.BY_SHARING_PRIVACY_POLICY
                )

        }

    }


    companion object {

        private val backgroundResource = R.drawable.underline_background
        private val textColorResource = Color.parseColor("#756DAF")
    }


}
