/*
 * Builds modal progress dialogs without showing them. Callers must call show() and later
 * dismiss(), since neither dialog can be cancelled with the back button.
 */
package com.fenvarix.massageenvy.network

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.fenvarix.massageenvy.R

object ProgressDialogUtil {
    fun setProgressDialog(context: Context): AlertDialog {
        val builder = AlertDialog.Builder(context,R.style.DialogTheme)
        builder.setCancelable(false)
        // Passing null as the parent means the layout root's own layout params are dropped when it
        // is inflated.
        builder.setView(LayoutInflater.from(context).inflate(R.layout.activity_force_update, null))
        return builder.create()
    }


    @JvmStatic
    fun setProgressDialog(context: Context, message: String?): Dialog {
        val dialog = Dialog(context)
        // The no-title feature must be requested before setContentView, or Android throws an
        // exception.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.custom_progress_dialog)
        // A transparent window background leaves only the custom layout visible, and the window is
        // wrapped to its content size.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

}
