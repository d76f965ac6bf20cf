package com.fenvarix.massageenvy.utility

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fenvarix.massageenvy.constants.Globals

class Call {
    var c: Context? = null
    var num: String? = null
    //call function handling a call which takes in the calling activity and the mobile number as parameter
    fun call(c1: Context?, phoneNumber: String) {
        // An empty number returns without showing the dialog.
        if(TextUtils.isEmpty(phoneNumber))
            return
        c = c1
        // The number is shown after a plus sign, so 5551234 is displayed as +5551234.
        val msg = "Do you want to call\n+$phoneNumber"
        val builder = AlertDialog.Builder(c)
        builder.setTitle("")
        builder.setMessage(msg)
        builder.setCancelable(false)
        //ok button if pressed starts a calling operation
        builder.setPositiveButton("YES") { _, which ->
            try {

                //contains a preinstalled dialler in the phone to call the dilling number passed in tel format
                val i = Intent(Intent.ACTION_DIAL)
                // NEW_TASK lets the intent start even when c is not an activity context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.setData(Uri.parse("tel:$phoneNumber"))
                // ACTION_DIAL only opens the dialer with the number filled in and places no call;
                // if no dialer exists, this throws and a toast is shown instead.
                c!!.startActivity(i)
            } catch (ex: Exception) {
                //toast message displayed
                c?.let { Globals.showToastTop(it,"Phone call not supported")  }

            }
        }
        //cancel button discards the dialog

        builder.setNegativeButton("NO") { dialog, which -> }
        val alert = builder.create()
        alert.show()

    }
}
