package com.valtelix.ad

import android.app.Activity
import android.view.ViewGroup
import com.valtelix.config.Config
import com.valtelix.config.getConfig
import com.valtelix.i.ConfigADS
import com.valtelix.i.ConfigCallback
import unnamed.adColonyBanner
import unnamed.adColonyInterstitial
import unnamed.facebookBanner
import unnamed.facebookInterstitial

/**
 * Banners and interstitials as the stored config says: Facebook first, then AdColony unless
 * ads.onlyFB. With ads off nothing shows and the interstitial answers false at once.
 */
class AdManager(private val activity: Activity) {

    val oConfig: Config = activity.getConfig()

    @JvmOverloads
    fun showBanner(adContainer: ViewGroup, size: String = ConfigADS.Size.BANNER) {
        if (!oConfig.app_exists.isShowAds) return
        activity.facebookBanner(oConfig, adContainer, size, object : ConfigCallback {
            override fun onConfigLoaded(isSuccess: Boolean) {
                if (!isSuccess && !oConfig.ads.onlyFB) {
                    activity.adColonyBanner(oConfig, ConfigADS.MAIN, adContainer, size, object : ConfigCallback {
                        override fun onConfigLoaded(isSuccess: Boolean) {}
                    })
                }
            }
        })
    }

    fun showInterstitial(onClosed: ConfigCallback) = showInterstitial(100, onClosed)

    /**
     * onClosed is always answered, true only when an interstitial was shown.
     */
    fun showInterstitial(percent: Int, onClosed: ConfigCallback) {
        if (!oConfig.app_exists.isShowAds) return onClosed.onConfigLoaded(false)
        activity.facebookInterstitial(oConfig, ConfigADS.MAIN, percent, object : ConfigCallback {
            override fun onConfigLoaded(isSuccess: Boolean) {
                if (!isSuccess && !oConfig.ads.onlyFB) activity.adColonyInterstitial(ConfigADS.MAIN, oConfig, percent, onClosed)
                else onClosed.onConfigLoaded(isSuccess)
            }
        })
    }
}
