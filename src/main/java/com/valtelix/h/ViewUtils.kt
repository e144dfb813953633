/*
 * Holds small view and dialog helpers, mainly a five-icon rating dialog. showRate reads the stored
 * "RATE" counter through getData and then either shows the dialog or reports to the
 * ConfigCallback. The dialog keeps the selected icon's id in a captured variable and shows the
 * selection through zomIcon and zom. When the rate button is pressed with a high enough choice, it
 * raises the counter through setData and calls AppUtils.rateApp.
 */
package com.valtelix.h

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.valtelix.R
import com.valtelix.i.ConfigCallback

fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.enable(isEnabled: Boolean) {
    this.isEnabled = isEnabled
    // A disabled view is drawn at half opacity as well as ignoring input.
    this.alpha = if (isEnabled) 1f else 0.5f
}

fun Context.showPermissionRequestDialog(title: String, body: String, callback: () -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton("Ok") { _, _ -> callback() }
        .create()
        .show()
}

fun Context.showRate(configCallback: ConfigCallback) {
    val dataRate = this.getData("RATE")
    // An empty value, meaning the key was never set, counts as 1.
    val numRate = if (dataRate != "") {
        dataRate.toInt()
    } else {
        1
    }

    // Trace of the counter: while it is empty or holds 1 to 3, the dialog is shown. Each high
    // rating stores empty to 1, then 1 to 2, 2 to 3 and 3 to 4. After that, the callback gets true
    // instead.
    if (numRate < 4) {
        this.showRateDialog()
    } else {
        configCallback.onConfigLoaded(true)
    }
}


fun Context.showRateDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.dialog_rate)
    // checkE holds the id of the selected icon and starts at e3. The click listeners below capture
    // and update this same variable.
    var checkE = dialog.findViewById<ImageView>(R.id.e3).id

    // Back presses and taps outside the dialog do nothing, so only imgClose or the rate button
    // closes it.
    dialog.setCancelable(false)

    dialog.findViewById<ImageView>(R.id.imgClose).setOnClickListener{
        dialog.dismiss()
    }

    dialog.findViewById<View>(R.id.rate).setOnClickListener {
        // Choosing e1 or e2 only closes the dialog. Choosing e3, e4 or e5 also raises the stored
        // counter and starts the rating flow.
        if (checkE == R.id.e1 || checkE == R.id.e2) {
            dialog.dismiss()
        } else {
            dialog.dismiss()
            val dataRate = this.getData("RATE")
            val numRate = if (dataRate != "") {
                dataRate.toInt() + 1
            } else {
                1
            }
            this.setData("RATE", numRate.toString())


            AppUtils.rateApp(this)
        }

    }

    checkE = dialog.findViewById<ImageView>(R.id.e3).id


    var e1: ImageView = dialog.findViewById(R.id.e1)
    var e2: ImageView = dialog.findViewById(R.id.e2)
    var e3: ImageView = dialog.findViewById(R.id.e3)
    var e4: ImageView = dialog.findViewById(R.id.e4)
    var e5: ImageView = dialog.findViewById(R.id.e5)

    // Applies the starting highlight to e3 before any click.
    zomIcon(checkE, e1, e2, e3, e4, e5)

    dialog.findViewById<ImageView>(R.id.e1).setOnClickListener {
        checkE = it.id
        zomIcon(it.id, dialog.findViewById(R.id.e1), dialog.findViewById(R.id.e2), dialog.findViewById(R.id.e3), dialog.findViewById(R.id.e4), dialog.findViewById(R.id.e5))
    }

    dialog.findViewById<ImageView>(R.id.e2).setOnClickListener {
        checkE = it.id
        zomIcon(it.id, dialog.findViewById(R.id.e1), dialog.findViewById(R.id.e2), dialog.findViewById(R.id.e3), dialog.findViewById(R.id.e4), dialog.findViewById(R.id.e5))
    }

    dialog.findViewById<ImageView>(R.id.e3).setOnClickListener {
        checkE = it.id
        zomIcon(it.id, dialog.findViewById(R.id.e1), dialog.findViewById(R.id.e2), dialog.findViewById(R.id.e3), dialog.findViewById(R.id.e4), dialog.findViewById(R.id.e5))
    }

    dialog.findViewById<ImageView>(R.id.e4).setOnClickListener {
        checkE = it.id
        zomIcon(it.id, dialog.findViewById(R.id.e1), dialog.findViewById(R.id.e2), dialog.findViewById(R.id.e3), dialog.findViewById(R.id.e4), dialog.findViewById(R.id.e5))
    }

    dialog.findViewById<ImageView>(R.id.e5).setOnClickListener {
        checkE = it.id
        zomIcon(it.id, dialog.findViewById(R.id.e1), dialog.findViewById(R.id.e2), dialog.findViewById(R.id.e3), dialog.findViewById(R.id.e4), dialog.findViewById(R.id.e5))
    }

    val window = dialog.window
    // The transparent window background lets the layout's own background show instead of the
    // default dialog background.
    window?.setBackgroundDrawableResource(android.R.color.transparent)

    dialog.show()

}

/**
 * Gives the clicked icon weight 0.9 and the other four weight 1, so the chosen icon gets a
 * slightly smaller share of the row. An id that matches none of the five leaves every weight
 * unchanged.
 */
fun zomIcon(
    idClick: Int,
    e1: ImageView,
    e2: ImageView,
    e3: ImageView,
    e4: ImageView,
    e5: ImageView
) {
    if (idClick == e1.id) {
        zom(e1, 0.9f)
        zom(e2, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e2.id) {
        zom(e2, 0.9f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e3.id) {
        zom(e3, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e4, 1f)
        zom(e5, 1f)
    } else if (idClick == e4.id) {
        zom(e4, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e5, 1f)
    } else if (idClick == e5.id) {
        zom(e5, 0.9f)
        zom(e2, 1f)
        zom(e1, 1f)
        zom(e3, 1f)
        zom(e4, 1f)
    }

}

/**
 * The view must sit in a LinearLayout, or this cast throws. Setting the params again makes the new
 * weight take effect.
 */
fun zom(view: View, weight: Float) {
    val params = view.getLayoutParams() as LinearLayout.LayoutParams
    params.weight = weight
    view.setLayoutParams(params)
}
fun Context.toast(text: String?){
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
