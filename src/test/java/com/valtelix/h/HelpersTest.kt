/*
 * Robolectric tests call this package's extension helpers on a WallPaperActivity: the rate dialog
 * and its stored RATE count, the notification, the permission dialog, view visibility and
 * enabling, toasts, and key-value storage with the JSON ads config. RATE is written with setData
 * before each rate call, because its value decides whether the dialog appears and what gets stored
 * after a choice.
 */
package com.valtelix.h

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import bts.messenger.btschatmess.listcall.ListCallActivity
import bts.messenger.btschatmess.wallpaper.WallPaperActivity
import com.valtelix.R
import com.valtelix.config.Config
import com.valtelix.config.getConfig
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val activity = Robolectric.buildActivity(WallPaperActivity::class.java).setup().get()

    /**
     * Reads the layout weight of one face in the newest dialog; the selected face is drawn at 0.9
     * and the others at 1.
     */
    private fun weight(id: Int) = (ShadowDialog.getLatestDialog().findViewById<View>(id).layoutParams as LinearLayout.LayoutParams).weight

    private fun rateWith(face: Int) {
        activity.showRateDialog()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(face).performClick()
        assertEquals(0.9f, weight(face))
        // e3 is not the tapped face in either call, so it must stay at 1 rather than 0.9.
        assertEquals(1f, weight(R.id.e3))
        dialog.findViewById<View>(R.id.rate).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rateDialogShowsBelowFourAndAnswersTrueFromFour() {
        var answer: Boolean? = null
        val callback = object : ConfigCallback {
            override fun onConfigLoaded(isSuccess: Boolean) {
                answer = isSuccess
            }
        }
        activity.setData("RATE", "3")
        // With RATE at 3 the dialog opens and the callback is left unanswered until the user acts.
        activity.showRate(callback)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0.9f, weight(R.id.e3))
        assertNull(answer)

        ShadowDialog.reset()
        activity.setData("RATE", "4")
        // With RATE at 4 no dialog is shown and the callback gets true straight away.
        activity.showRate(callback)
        assertEquals(true, answer)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun lowFaceOnlyClosesHighFaceCountsAndOpensStore() {
        val app = shadowOf(activity.application)
        activity.setData("RATE", "2")
        // Face e2 only closes the dialog: RATE stays 2 and nothing is started.
        rateWith(R.id.e2)
        assertEquals("2", activity.getData("RATE"))
        assertNull(app.nextStartedActivity)

        // Face e4 raises RATE from 2 to 3 and opens the store page for this package.
        rateWith(R.id.e4)
        assertEquals("3", activity.getData("RATE"))
        assertEquals("market://details?id=" + activity.packageName, app.nextStartedActivity.dataString)
    }

    @Test
    fun notificationOpensTheGivenScreen() {
        activity.sendNotification(ListCallActivity::class.java)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        val name = activity.getString(R.string.app_name)
        assertEquals(name, notification.channelId)
        assertEquals(name, shadowOf(notification).contentTitle)
        assertEquals(ListCallActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // target SDK 34 refuses a PendingIntent that does not say whether it is mutable
        assertTrue(shadowOf(notification.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)
    }

    @Test
    fun smallHelpers() {
        var allowed = false
        activity.showPermissionRequestDialog("Storage", "Allow?") { allowed = true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The test idles the main looper before asserting, so any action the click queued has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(allowed)

        val view = View(activity)
        view.visible(false)
        assertEquals(View.GONE, view.visibility)
        view.visible(true)
        assertEquals(View.VISIBLE, view.visibility)
        // enable(false) both disables the view and lowers its alpha to 0.5; enable(true) brings
        // the alpha back to 1.
        view.enable(false)
        assertFalse(view.isEnabled)
        assertEquals(0.5f, view.alpha)
        view.enable(true)
        assertEquals(1f, view.alpha)

        activity.toast("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storedConfigSurvivesAndDefaultsWhenAbsent() {
        // getData gives an empty string for a key that was never stored, not null.
        assertEquals("", activity.getData("missing"))
        val default = activity.getConfig()
        assertTrue(default.app_exists.is_exists)
        assertFalse(default.app_exists.isShowAds)
        assertNull(default.apps)

        default.app_exists.isShowAds = true
        default.ads.fb_banner = "banner"
        val json = default.toJSON()
        // Serialising, parsing back and serialising again gives the same text, so the round trip
        // loses or changes no field.
        assertEquals(json, json.toObject<Config>().toJSON())
        activity.setData(ConfigADS.CONFIG_ADS, json)
        assertEquals(json, activity.getData(ConfigADS.CONFIG_ADS))
        // getConfig reads the stored JSON back, so the changed fields survive the save.
        assertTrue(activity.getConfig().app_exists.isShowAds)
        assertEquals("banner", activity.getConfig().ads.fb_banner)
    }
}
