/*
 * Requests AdColony banner and interstitial ads from Activity extensions and reports each outcome
 * to a ConfigCallback as true or false. The zone comes from the ads section of Config, chosen by
 * whether key equals ConfigADS.SETTING. A blank c_id makes either function report false without
 * calling the SDK. The interstitial shows a progress dialog while it loads, shows the ad as soon
 * as it fills, and uses a one-shot flag so each listener reports true at most once.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyInterstitialListener
import com.adcolony.sdk.AdColonyZone
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import com.valtelix.config.Config
import java.util.Random

var TAG = "CADS"

fun Activity.adColonyBanner(
    oConfig: Config,
    key: String,
    adContainer: ViewGroup,
    size: String,
    onloadAds: ConfigCallback
) {
    // A blank c_id skips the request entirely and reports false at once.
    if (oConfig.ads.c_id != "") {

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val ll = LinearLayout(this)
        ll.gravity = Gravity.CENTER
        val listener: AdColonyAdViewListener = object : AdColonyAdViewListener() {

            override fun onRequestFilled(ad: AdColonyAdView) {
                Log.d(TAG, "onRequestFilled")
                // The wrapper joins adContainer only on fill, so an unfilled request leaves the
                // container untouched.
                ll.addView(ad)
                adContainer.addView(ll, layoutParams)
                onloadAds.onConfigLoaded(true)
            }

            override fun onRequestNotFilled(zone: AdColonyZone) {
                super.onRequestNotFilled(zone)
                onloadAds.onConfigLoaded(false)
                Log.d(TAG, "onRequestNotFilled" + zone.zoneID)
            }

        }
        // key SETTING picks c_banner_setting and any other key picks c_banner_main; size
        // ConfigADS.Size.BANNER picks BANNER, and any other string, including an unknown one,
        // picks MEDIUM_RECTANGLE.
        AdColony.requestAdView(
            if (key == ConfigADS.SETTING) oConfig.ads.c_banner_setting else oConfig.ads.c_banner_main,
            listener,
            if (size == ConfigADS.Size.BANNER) AdColonyAdSize.BANNER else AdColonyAdSize.MEDIUM_RECTANGLE
        )
    } else {
        onloadAds.onConfigLoaded(false)
    }
}

/**
 * Shared by every interstitial call. nextInt(100) yields 0 to 99, so with percent 30 the draws 0
 * through 29 pass, 30 in 100. Percent 0 never passes and 100 or more always does.
 */
private val random = Random()

fun Activity.adColonyInterstitial(
    key: String,
    oConfig: Config,
    percent: Int,
    onloadAds: ConfigCallback
) {
    if (oConfig.ads.c_id != "") {

        // Show the ad only for about percent% of calls
        if (random.nextInt(100) < percent) {

            // The user cannot cancel this dialog, so it stays up until onOpened or
            // onRequestNotFilled dismisses it.
            val dialog = ProgressDialog(this)
            dialog.setMessage("Loadding...")
            dialog.setCancelable(false)
            dialog.show()

            val listener: AdColonyInterstitialListener =
                object : AdColonyInterstitialListener() {
                    // This flag belongs to the listener, so it carries over into the re-request in
                    // onExpiring, which reuses this same object.
                    private var answered = false

                    override fun onRequestFilled(ad: AdColonyInterstitial) {

                        ad.show()
                        Log.d(TAG, "onRequestFilled")
                    }

                    override fun onOpened(ad: AdColonyInterstitial) {
                        dialog.dismiss()
                        Log.d(TAG, "onOpened")
                    }

                    // onClicked also reports true; after a click and a close only the first of
                    // them answers.
                    override fun onClosed(ad: AdColonyInterstitial?) {
                        super.onClosed(ad)

                        if (!answered) onloadAds.onConfigLoaded(true)
                        answered = true
                    }

                    override fun onClicked(ad: AdColonyInterstitial?) {
                        super.onClicked(ad)
                        if (!answered) onloadAds.onConfigLoaded(true)
                        answered = true
                    }

                    override fun onExpiring(ad: AdColonyInterstitial) {
                        // Passing this re-registers the same listener, so a new fill again reaches
                        // onRequestFilled and shows the ad.
                        AdColony.requestInterstitial(
                            if (key == ConfigADS.SETTING) oConfig.ads.c_inter_setting else oConfig.ads.c_inter_main,
                            this
                        )
                        Log.d(TAG, "onExpiring")
                    }

                    // Reports false without checking answered or the earlier outcome.
                    override fun onRequestNotFilled(zone: AdColonyZone) {
                        dialog.dismiss()
                        onloadAds.onConfigLoaded(false)
                        Log.d(TAG, "onRequestNotFilled" + zone.zoneID)
                    }
                }
            AdColony.requestInterstitial(
                if (key == ConfigADS.SETTING) oConfig.ads.c_inter_setting else oConfig.ads.c_inter_main,
                listener
            )
        } else {
            // Losing the percent draw reports false at once, with no dialog and no SDK call.
            onloadAds.onConfigLoaded(false)
        }
    } else {
        onloadAds.onConfigLoaded(false)
    }
}
