/*
 * Fetches the WhatsApp sticker list, pack details and pack files as RxJava observables. The list
 * path checks an in-memory cache first and only then the network, and the remote call fills that
 * cache. Later list requests on the same instance are then served from memory. Details and
 * downloads build their URLs from ApiAddressManager's configured addresses, falling back to
 * EnvConfig.host defaults when those are empty. Downloaded packs live under the app cache
 * directory and are reused when already present, and getInstance hands out one lazily created
 * instance bound to the application.
 */
package bk.androidreader.networking.utils

import android.content.Context
import android.text.TextUtils

import bk.androidreader.BKApplication
import bk.androidreader.domain.EnvConfig
import bk.androidreader.domain.api.ApiAddressManager
import bk.androidreader.domain.utils.LogUtil
import bk.androidreader.domain.whatsapp.StickerDetailsBean
import bk.androidreader.domain.whatsapp.StickerListBean
import bk.androidreader.util.SaveFileUtil

import io.reactivex.Observable

import java.io.File

class WhatsAppStickerRepo(private val ctx : Context) {

    /**
     * Written only by the remote list call; stays null until a remote list is emitted.
     */
    private var mCache : ArrayList<StickerListBean.Data>? = null

    private fun getStickerListLocal(): Observable<ArrayList<StickerListBean.Data>>{

        // A null cache and an empty cache are both a miss, and the empty observable lets concat
        // move on to the remote source.
        if (mCache?.isNotEmpty() == true)
            return Observable.just(mCache)

        return Observable.empty()
    }


    private fun getStickerListRemote(): Observable<ArrayList<StickerListBean.Data>>{

        val service = NetworkingUtils.bkWebService

        val address = ApiAddressManager.newInstance();
        var apiUrl : String? = address.apiAddressBean?.sticker_apiurl

        if (TextUtils.isEmpty(apiUrl)){
            apiUrl = EnvConfig.host("https://www.forum.example/BAPI/sticker/StickerList.php")
        }

        // doOnNext stores every emitted list, even an empty one, but the local source still treats
        // an empty cache as a miss.
        return service.getWhatsAppStickerList(apiUrl!!).doOnNext {

            mCache = it
        }
    }

    /**
     * concat subscribes to the remote source only after the local one completes. The filter drops
     * empty lists, and take(1) stops at the first non-empty one, so a cache hit never reaches the
     * network. If the remote call emits only empty lists, the stream completes with no items.
     */
    fun getStickerList() : Observable<ArrayList<StickerListBean.Data>> =

        Observable.concat(getStickerListLocal(),getStickerListRemote()).filter {
            it.isNotEmpty()
        }.take(1)



   /**
    * stickerId is appended as the id query parameter to either the configured or the default
    * address.
    */
   fun getStickerDetail(stickerId : String): Observable<StickerDetailsBean.Data> {
        val address = ApiAddressManager.newInstance()

        val str = address.apiAddressBean?.stickerpack_apiurl
        val url : String
        if (TextUtils.isEmpty(str)){
            url = EnvConfig.host("https://www.forum.example/BAPI/sticker/StickerPack.php") + "?id=" + stickerId
        }
        else {
            url = str + "?id=" + stickerId
        }

        val apiService = NetworkingUtils.getBApiService()

        return apiService.getWhatsAppSticker(url)

    }

    fun downloadStickerPack(detailsBean: StickerDetailsBean.Data) : Observable<File> {


        val directory = detailsBean.directory

        // The slash is kept, so "x/y/p.zip" gives "/p.zip", which File(dir, fileName) still places
        // inside dir.
        val fileName = directory.substring(directory.lastIndexOf("/"))

        LogUtil.e(" 下载的贴纸包-"+fileName)

        val dir = File(ctx.cacheDir,"/whatsapp/sticker/")

        if (!dir.exists()){
            dir.mkdirs()
        }

        val targetFile = File(dir,fileName)

        // A file with that name is returned with no network call.
        if (targetFile.exists()){
            return Observable.just(targetFile)
        }

        return  NetworkingUtils.getBApiService().downloadWhatsAppSticker(detailsBean.directory)
                .flatMap {
                    // The saved File is emitted by the observable that SaveFileUtil returns.
                    SaveFileUtil.writeResponseBodyToDisk(it,dir.absolutePath,fileName)
                }

    }

    companion object {

        @JvmStatic
        fun getInstance(): WhatsAppStickerRepo {
            // The first call builds the instance with the application object, and every later call
            // returns that same object.
            sInstant = if (sInstant == null) {
                WhatsAppStickerRepo(BKApplication.getInstance())
            } else sInstant
            return sInstant!!
        }

        private var sInstant: WhatsAppStickerRepo? = null
    }

}
