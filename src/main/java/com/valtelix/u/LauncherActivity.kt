/*
 * A launcher screen that loads the remote config and then either starts the main screen, plays an
 * ads-and-progress intro, or blocks the app with an update prompt. onCreate runs init, builds the
 * AdManager in its callback and passes the AdManager's config to ok, which picks the path from the
 * app_exists flags. The intro path runs a Timer that drives the progress bar and later reveals the
 * close button, whose click shows an interstitial before calling onMain. Subclasses supply onMain.
 */
package com.valtelix.u

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.flurry.android.FlurryAgent
import com.jgabrielfreitas.core.BlurImageView
import com.valtelix.R
import com.valtelix.ad.AdManager
import com.valtelix.config.Config
import com.valtelix.h.AppUtils
import com.valtelix.i.ConfigCallback
import com.valtelix.i.init
import java.util.Timer
import java.util.TimerTask

abstract class LauncherActivity : Activity() {

    /**
     * Assigned only inside the config callback, so ok and cickClose rely on init having reported
     * back first.
     */
    lateinit var ads: AdManager
    /**
     * Progress value in steps of 3, reset to 0 while the config keeps isLoading set.
     */
    var i = 0
    /**
     * One timer per activity; a cancelled java.util.Timer cannot be scheduled again.
     */
    var timer = Timer()

    private fun isNetworkConnected(): Boolean {
        var cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo skips the block and yields false.
        cm.activeNetworkInfo?.run {
            if (isConnected) return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.ac_lanucher)

        (findViewById(R.id.bg) as BlurImageView).setBlur(20)

        // Hidden at start; only the delayed runnable in ok makes it visible again.
        var imgClose = findViewById<ImageView>(R.id.imgClose);
        imgClose.visibility = View.INVISIBLE

        init(object : ConfigCallback {
            override fun onConfigLoaded(loaded: Boolean) {
                // The AdManager is created here, not before init, so the banner and interstitial
                // use the loaded config.
                ads = AdManager(this@LauncherActivity)
                ok(ads.oConfig)
            }
        })
    }

    /**
     * Shows an interstitial and goes to onMain once its callback fires.
     */
    fun cickClose(v: View) {
        ads.showInterstitial(object : ConfigCallback {
            override fun onConfigLoaded(loaded: Boolean) {
                onMain()
            }
        })
    }

    abstract fun onMain()

    override fun onDestroy() {
        // Stops any pending progress ticks before the activity goes away.
        timer.cancel()
        super.onDestroy()
    }

    fun ok(oConfig: Config) {
        // A false is_exists means the installed version is not accepted, so the update dialog
        // replaces the intro.
        if (oConfig.app_exists.is_exists) {
            if (isNetworkConnected() && oConfig.app_exists.isShowAds) {
                // Flurry starts only when both ids are non-empty; the banner is shown either way.
                if (oConfig.ads.id_app != "" && oConfig.ads.flury_id != "") {
                    FlurryAgent.Builder()
                        .withLogEnabled(true)
                        .build(this, oConfig.ads.flury_id)
                }
                var rlAds = findViewById<RelativeLayout>(R.id.rlAds)
                ads.showBanner(rlAds)
                // Advances the progress bar every 100 ms; once past 100 it either stops or restarts while loading
                timer.scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        i += 3
                        if (i > 100) {
                            runOnUiThread(object : Runnable {
                                override fun run() {

                                    // Without isLoading the intro ends; with it the bar starts
                                    // again from 0 and repeats.
                                    if (!oConfig.app_exists.isLoading) {
                                        timer.cancel()
                                        val progress = findViewById<ProgressBar>(R.id.progress)
                                        progress.visibility = View.GONE
                                    } else i = 0
                                    // After 2 s the close button stays hidden while loading and
                                    // appears otherwise.
                                    Handler().postDelayed(object : Runnable {
                                        override fun run() {
                                            if (oConfig.app_exists.isLoading) {
                                                var imgClose = findViewById<ImageView>(R.id.imgClose);
                                                imgClose.visibility = View.INVISIBLE
                                            } else {
                                                var imgClose = findViewById<ImageView>(R.id.imgClose);
                                                imgClose.visibility = View.VISIBLE
                                            }
                                        }
                                    }, 2000)
                                }
                            })

                        }
                        val progress = findViewById<ProgressBar>(R.id.progress)
                        progress.setProgress(i)
                    }
                }, 0, 100)
            } else {
                // Without network or with isShowAds off, the intro is skipped.
                onMain()
            }
        } else {
            val startDialog = AlertDialog.Builder(this)
            startDialog.setTitle("Your application is out of date")
            startDialog.setMessage("Update version now ?")
            // Not cancelable, so the only way out is UPDATE, which opens the app id and closes
            // every activity of this task.
            startDialog.setCancelable(false)
            startDialog.setPositiveButton("UPDATE", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    AppUtils.moreApp(applicationContext, oConfig.app_exists.id)
                    dialog.dismiss()
                    ActivityCompat.finishAffinity(this@LauncherActivity)
                }
            })
            startDialog.show()

        }

    }
}
