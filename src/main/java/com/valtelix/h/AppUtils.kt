package com.valtelix.h

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {

    /**
     * Opens the store page of packageName. Callers may pass the application context, hence the
     * new task.
     */
    @JvmStatic
    fun moreApp(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun rateApp(context: Context) = moreApp(context, context.packageName)
}
