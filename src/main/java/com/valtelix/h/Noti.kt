/*
 * Posts a notification that opens the given activity class when tapped. The function builds a
 * one-shot, immutable PendingIntent and uses the app name as the channel. It creates that channel
 * first on Android O and later. It posts under the fixed id 0, so each call replaces the earlier
 * notification rather than adding another.
 */
package com.valtelix.h

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valtelix.R

fun Context.sendNotification(c: Class<*>) {
    val intent = Intent(this, c)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    val pendingIntent = PendingIntent.getActivity(
        this,
        0,  /* Request code */
        // From target SDK 31 on, a PendingIntent must say whether it is mutable.
        intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )

    // The app name string is used as the channel id, the channel name and the title, so the
    // builder matches the channel created below.
    val channelId = this.getString(R.string.app_name)
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val notificationBuilder =
        NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(channelId)
            .setColor(resources.getColor(R.color.browser_actions_title_color))
            .setContentText("Click to quick oppen App")
            .setAutoCancel(true)
            .setOngoing(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Channels exist only from API 26 on. Creating a channel whose id already exists does not add
    // a second one, so this runs on every call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }
    notificationManager.notify(0, notificationBuilder.build())
}
