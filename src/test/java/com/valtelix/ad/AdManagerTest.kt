/*
 * Robolectric tests check how AdManager serves banners and interstitials from the ads config
 * stored on a WallPaperActivity, and when it answers the ConfigCallback. store writes a config
 * that turns ads on, and the dialogs counted by interstitialsTried show how many SDKs were asked.
 * The last test installs shadows that keep each interstitial listener in held, then plays clicks,
 * dismissals and errors through them.
 */
package com.valtelix.ad

import android.widget.RelativeLayout
import bts.messenger.btschatmess.wallpaper.WallPaperActivity
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyInterstitialListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdLoadConfig
import com.facebook.ads.InterstitialAdListener
import com.valtelix.config.getConfig
import com.valtelix.h.setData
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    /**
     * JUnit makes a new test instance per test, so each test gets a fresh activity and an empty
     * answers list.
     */
    private val activity = Robolectric.buildActivity(WallPaperActivity::class.java).setup().get()
    private val answers = mutableListOf<Boolean>()
    private val callback = object : ConfigCallback {
        override fun onConfigLoaded(isSuccess: Boolean) {
            answers.add(isSuccess)
        }
    }

    /**
     * Ads stay off unless isShowAds is set, so every test that expects an ad calls this first. The
     * config is saved as JSON under ConfigADS.CONFIG_ADS, the key getConfig reads back.
     */
    private fun store(onlyFB: Boolean) {
        val config = activity.getConfig()
        config.app_exists.isShowAds = true
        config.ads.onlyFB = onlyFB
        config.ads.c_id = "app"
        activity.setData(ConfigADS.CONFIG_ADS, config.toJSON())
    }

    /** Interstitials shown with the given config: each ad SDK tried shows its loading dialog. */
    private fun interstitialsTried(onlyFB: Boolean): Int {
        store(onlyFB)
        ShadowDialog.reset()
        answers.clear()
        AdManager(activity).showInterstitial(callback)
        // With every SDK answering no fill, the callback gets false exactly once, and every
        // loading dialog is closed again.
        assertEquals(listOf(false), answers)
        ShadowDialog.getShownDialogs().forEach { assertFalse(it.isShowing) }
        return ShadowDialog.getShownDialogs().size
    }

    @Test
    fun adsOffShowNothingAndAnswerFalseAtOnce() {
        val container = RelativeLayout(activity)
        val ads = AdManager(activity)
        ads.showBanner(container)
        // Without store the default config has isShowAds false, so no view is added, no dialog
        // appears and the callback gets false at once.
        ads.showInterstitial(50, callback)
        assertEquals(0, container.childCount)
        assertEquals(listOf(false), answers)
        assertEquals(0, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun bannerAndInterstitialFallBackToAdColonyUnlessOnlyFB() {
        store(false)
        val container = RelativeLayout(activity)
        AdManager(activity).showBanner(container)
        assertEquals(1, container.childCount)

        assertEquals(2, interstitialsTried(false))
        // With onlyFB false a failed Facebook interstitial falls through to AdColony, giving two
        // dialogs; with onlyFB true only one SDK is tried.
        assertEquals(1, interstitialsTried(true))
    }

    /** Both SDKs hold each interstitial request, so that the test can play the ad's events. */
    @Implements(AdLoadConfig::class)
    class HeldLoad {
        @RealObject
        lateinit var config: AdLoadConfig

        /**
         * Replaces the immediate no-fill error, keeping the listener that withAdListener stored so
         * the test can call it later.
         */
        @Implementation
        fun noFill(ad: Ad) {
            held.add(ReflectionHelpers.getField(config, "listener"))
        }
    }

    @Implements(AdColony::class)
    class HeldRequest {
        companion object {
            @JvmStatic
            @Implementation
            fun requestInterstitial(zoneId: String, listener: AdColonyInterstitialListener) {
                // Keeps the listener instead of answering onRequestNotFilled at once.
                held.add(listener)
            }
        }
    }

    @Test
    @Config(shadows = [HeldLoad::class, HeldRequest::class])
    fun anInterstitialClickedThenClosedAnswersOnce() {
        store(false)
        val ads = AdManager(activity)
        ads.showInterstitial(callback)
        val facebook = held.removeAt(0) as InterstitialAdListener
        val ad = object : Ad {}
        facebook.onAdClicked(ad)
        // A click alone adds no answer; only the dismissal brings the single true.
        facebook.onInterstitialDismissed(ad)
        assertEquals(listOf(true), answers)

        ads.showInterstitial(callback)
        (held.removeAt(0) as InterstitialAdListener).onError(ad, AdError("No fill"))
        val adColony = held.removeAt(0) as AdColonyInterstitialListener
        adColony.onClicked(null)
        adColony.onClosed(null)
        assertEquals(listOf(true, true), answers)
    }
}

/**
 * Robolectric creates the shadow instances itself, so the captured listeners go into this
 * file-level list, which the test drains in request order with removeAt(0).
 */
private val held = mutableListOf<Any>()
