package com.fenvarix.massageenvy.location

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.databinding.CustomMarkerLayoutBinding

/**
 * Draws the map marker icons. Each one inflates custom_marker_layout, puts the location's number
 * on the pin and renders the view into a bitmap for BitmapDescriptorFactory.fromBitmap.
 */
object CustomViews {

    /**
     * A location that is neither chosen nor selected: white pin, dark number.
     */
    fun createCustomMarkerUnSelection(context: Context, label: String): Bitmap {
        return createMarker(context, label, R.drawable.map_pin_white, true)
    }

    /**
     * The location last tapped on the map, when it is not selected: black pin, white number.
     */
    fun createCustomMarkerChoose(context: Context, label: String): Bitmap {
        return createMarker(context, label, R.drawable.map_pin_black, false)
    }

    /**
     * A selected location on the search map.
     */
    fun createCustomMarkerSelection(context: Context, label: String): Bitmap {
        return createMarker(context, label, R.drawable.select_pin, false)
    }

    /**
     * A selected location on the details map.
     */
    fun createCustomMarkerSelected(context: Context, label: String): Bitmap {
        return createMarker(context, label, R.drawable.select_pin, false)
    }

    /**
     * The plain pin used when there are no locations; an empty label shows no number.
     */
    fun createCustomMarkerZero(context: Context, label: String): Bitmap {
        return createMarker(context, label, R.drawable.pin, true)
    }

    private fun createMarker(context: Context, label: String, pinRes: Int, darkText: Boolean): Bitmap {
        val binding = CustomMarkerLayoutBinding.inflate(LayoutInflater.from(context))
        binding.userDp.setImageResource(pinRes)
        binding.name.text = label
        binding.nameBlack.text = label
        // The dark label sits on light pins and the white label on dark ones; no label when empty.
        binding.layoutMarkerBlack.visibility = if (darkText && !TextUtils.isEmpty(label)) View.VISIBLE else View.GONE
        binding.layoutMarker.visibility = if (!darkText && !TextUtils.isEmpty(label)) View.VISIBLE else View.GONE

        val markerView = binding.customMarkerView
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            Math.max(markerView.measuredWidth, 1),
            Math.max(markerView.measuredHeight, 1),
            Bitmap.Config.ARGB_8888
        )
        markerView.draw(Canvas(bitmap))
        return bitmap
    }
}
