/*
 * Loads Facebook banner and interstitial ads from Context extensions and reports each result to a
 * ConfigCallback as true or false. Both functions store their ad objects and the progress dialog
 * in the file-level vars. The interstitial listener reads those vars when its callbacks fire
 * rather than capturing them. The banner is placed in a centered wrapper and attached before
 * loading. The interstitial is gated by a percent draw, shows a non-cancellable dialog while
 * loading, and shows itself as soon as it loads.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import com.valtelix.config.Config
import java.util.Random

/**
 * These are shared across all calls, so each new facebookBanner or facebookInterstitial call
 * replaces the previous ad and dialog.
 */
var interstitialAd: InterstitialAd? = null
var adView: AdView? = null
var dialog: ProgressDialog? = null
fun Context.facebookBanner(
    config: Config,
    viewGroup: ViewGroup,
    size: String,
    onloadAds: ConfigCallback
) {

    // A size equal to ConfigADS.Size.MEDIUM_RECTANGLE picks fb_banner at height 250. Any other
    // value, including ConfigADS.Size.BANNER, picks fb_banner_main at height 50.
    adView = AdView(
        this,
        if (size == ConfigADS.Size.MEDIUM_RECTANGLE) config.ads.fb_banner else config.ads.fb_banner_main,
        if (size == ConfigADS.Size.MEDIUM_RECTANGLE) AdSize.RECTANGLE_HEIGHT_250 else AdSize.BANNER_HEIGHT_50
    )
    val layoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
    val ll = LinearLayout(this)
    ll.gravity = Gravity.CENTER
    // The wrapper is attached before the load starts, so a failed load still leaves the empty
    // wrapper in viewGroup.
    ll.addView(adView)
    // Add the banner ad view to your activity layout
    viewGroup.addView(ll, layoutParams)

    // Request an ad
    adView!!.loadAd(

        // Set callbacks for banner ad events
        adView!!.buildLoadAdConfig().withAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                onloadAds.onConfigLoaded(false)
                Log.e("onError", adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {

                // viewGroup is made visible only after a banner loads; onError leaves its
                // visibility unchanged.
                viewGroup.visibility = View.VISIBLE
                onloadAds.onConfigLoaded(true)
            }

            override fun onAdClicked(ad: Ad) {

            }

            override fun onLoggingImpression(ad: Ad) {

            }
        }).build()
    )
}

/**
 * This is a separate generator from the one in AdColonyAds.kt, since each is private to its file.
 * It uses the same 0 to 99 draw: percent 50 lets draws 0 through 49 pass.
 */
private val random = Random()

fun Context.facebookInterstitial(
    config: Config,
    key: String?,
    percent: Int,
    onloadAds: ConfigCallback
) {
    // Show the ad only for about percent% of calls
    if (random.nextInt(100) < percent) {
        dialog = ProgressDialog(this)
        dialog!!.setMessage("Loadding...")
        dialog!!.setCancelable(false)
        dialog!!.show()
        // A null key never equals ConfigADS.SETTING, so it picks fb_inter_main like any other key.
        interstitialAd = InterstitialAd(
            this,
            if (key == ConfigADS.SETTING) config.ads.fb_inter else config.ads.fb_inter_main
        )
        val listener: InterstitialAdListener = object : InterstitialAdListener {
            private val TAG = "KISSAdsFB"
            // The flag is reset with each new listener, so the one-true limit applies per call.
            // onError reports false without consulting it.
            private var answered = false
            override fun onInterstitialDisplayed(ad: Ad) {
                // Reads the shared dialog at callback time, so a later facebookInterstitial call
                // would make this dismiss the newer dialog.
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                if (!answered) onloadAds.onConfigLoaded(true)
                answered = true
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            override fun onError(ad: Ad, adError: AdError) {
                onloadAds.onConfigLoaded(false)
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // This reads the shared interstitialAd at callback time, so it shows whichever ad
                // the latest call stored.
                interstitialAd!!.show()
            }

            override fun onAdClicked(ad: Ad) {
                // A click and then the dismissal each report true; only the first of them answers.
                if (!answered) onloadAds.onConfigLoaded(true)
                answered = true
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override fun onLoggingImpression(ad: Ad) {

                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        // The load config is built from the instance just assigned, which binds this call's
        // listener to it.
        interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build()
        )
    } else {
        // Losing the draw reports false at once, without creating a dialog or an ad.
        onloadAds.onConfigLoaded(false)
    }
}
