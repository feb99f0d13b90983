/*
 * Lazily creates and caches one Retrofit service proxy per API interface. AdsService, BApiService
 * and BkWebService are built from BApiAdapter's Retrofit instance, and RApiService from
 * RApiAdapter's. Each accessor builds its proxy on first use and returns the cached one
 * afterwards. notifyRApiDomainChanged informs RApiAdapter and then drops the cached RApiService,
 * so the next getRApiService call creates a fresh proxy from whatever RApiAdapter.instance then
 * returns.
 */
package bk.androidreader.networking.utils

import bk.androidreader.networking.adapter.BApiAdapter
import bk.androidreader.networking.adapter.RApiAdapter
import bk.androidreader.networking.api.ApiService

object NetworkingUtils {

    private var mAdsServiceInstance: ApiService.AdsService? = null
    private var mRApiServiceInstance: ApiService.RApiService? = null
    private var mBApiServiceInstance: ApiService.BApiService? = null
    private var mBkWebServiceInstance: ApiService.BkWebService? = null

    val adsService: ApiService.AdsService
        get() {
            if (mAdsServiceInstance == null)
                mAdsServiceInstance = BApiAdapter.instance.create(ApiService.AdsService::class.java)
            return mAdsServiceInstance as ApiService.AdsService
        }

    fun getRApiService(): ApiService.RApiService {
            if (mRApiServiceInstance == null)
                mRApiServiceInstance = RApiAdapter.instance.create(ApiService.RApiService::class.java)
            return mRApiServiceInstance as ApiService.RApiService
        }

    fun getBApiService(): ApiService.BApiService {
            if (mBApiServiceInstance == null)
                mBApiServiceInstance = BApiAdapter.instance.create(ApiService.BApiService::class.java)
            return mBApiServiceInstance as ApiService.BApiService
        }

    val bkWebService: ApiService.BkWebService
        get() {
            if (mBkWebServiceInstance == null)
                mBkWebServiceInstance = BApiAdapter.instance.create(ApiService.BkWebService::class.java)
            return mBkWebServiceInstance as ApiService.BkWebService
        }

    fun notifyRApiDomainChanged() {
        RApiAdapter.notifyDomainChanged()
        // Only the R service is dropped; the three services built from BApiAdapter keep their
        // cached proxies.
        mRApiServiceInstance = null
    }

}
