/*
 * Keeps emoji face packs in a "face" folder under the app's files directory, where response.txt
 * holds the JSON list of groups and each group's images sit in a subfolder. getFaceList picks the
 * remote API, the in-memory list or the stored JSON depending on the age of response.txt.
 * syncFaceList runs that on an IO thread, falls back to the bundled face.zip asset on error, and
 * hands the list to Glide to fetch missing images. getFindImagePathBy maps a search key to an
 * image file. mFaceListCache is the shared list, written by the remote, local and lookup paths.
 */
package bk.androidreader.domain.face

import android.content.Context
import androidx.annotation.WorkerThread
import bk.androidreader.BKApplication
import bk.androidreader.domain.bean.BKFaceBean
import bk.androidreader.domain.utils.AuthorizeUtil
import bk.androidreader.networking.utils.NetworkingUtils
import com.bk.sdk.common.utils.SystemUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * 表情包的远程缓存逻辑<br/>
 *
 * 若拥有正常的网络连接，将会每24小时重新尝试获取一次新的表情包
 * 其间将会优先返回缓存的数据<br/>
 *
 * 调用方式：[BkFaceRepo.init] 后通过 [BkFaceRepo.getInstance] 获取
 */

class BkFaceRepo(private val ctx: Context) {
    /**
     * getInstance and init call each other; the instance is created only once, so a Context passed
     * to a later init is ignored.
     */
    companion object {
        private val TAG = javaClass.simpleName
        private var mInstance: BkFaceRepo? = null

        /**
         * @return BkFaceRepo 单例，尚未初始化时以 Application 初始化
         */
        @JvmStatic
        fun getInstance(): BkFaceRepo {
            if (mInstance == null) {
                return init(BKApplication.getInstance())
            }
            return mInstance!!
        }

        /**
         * 初始化单例对象<br/>
         * @return BkFaceRepo 单例
         */
        @JvmStatic
        fun init(ctx: Context): BkFaceRepo {
            if (mInstance == null) {
                mInstance = BkFaceRepo(ctx)
            }
            return getInstance()
        }
    }
//=========================================================================

    private var lastRefreshTime: Long = 0
    /**
     * 24 h in milliseconds, 86,400,000; a response.txt older than this counts as outdated.
     */
    private val cacheTime: Long = 24 * 60 * 60 * 1000L


    private val FOLDER_NAME_face = "face"
    private val ASSET_NAME_ZIP_face = "face.zip"
    private val FILE_NAME_response = "response.txt"

    private var mFaceListCache = arrayListOf<BKFaceBean.Data>()

    /**
     * Only successful lookups are stored, and entries are never removed, so a path stays cached
     * even if the list changes.
     */
    private val mFaceFilePathIndexing = hashMapOf<String, String>()

    private var mSyncFaceDisposable: Disposable? = null

    /**
     * Reading this has a side effect: once SystemUtils.isDifferEnough passes for the 60000 ms
     * window, it stamps lastRefreshTime, so a read soon after returns false and cached data is
     * served.
     */
    private val localCacheOutDated: Boolean
        get() {
            // 每隔一分钟才执行后面的代码
            val localTimeMills = System.currentTimeMillis().toString()
            val preTimeMills = lastRefreshTime.toString()
            if (!SystemUtils.isDifferEnough(localTimeMills, preTimeMills, 60000L)) return false
            lastRefreshTime = System.currentTimeMillis()

            val file = responseFile

            val bytes = file.length()
            val lastModifyDate = file.lastModified()
            val modifyingDate = Date().time

            // File.length is 0 for a missing or empty file, so both count as outdated; a file
            // modified 25 h ago gives 90,000,000 > 86,400,000, so true.
            return if (0L == bytes) {
                true
            } else {
                val deltaTime = modifyingDate - lastModifyDate
                val overdue = deltaTime > cacheTime
                overdue
            }
        }

    private val faceFolder: File
        get() {
            return File(ctx.filesDir, FOLDER_NAME_face).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
        }

    private val responseFile: File
        get() {
            return File(faceFolder, FILE_NAME_response)
        }

    private fun isInsideFaceFolder(file: File): Boolean {
        val basePath = faceFolder.canonicalPath
        val path = file.canonicalPath
        // Canonical paths resolve ".." and links, and the separator check stops a sibling such as
        // "face2/x" from matching the "face" prefix.
        return path == basePath || path.startsWith(basePath + File.separator)
    }

    private fun parseLocalJsonResponseSync(): ArrayList<BKFaceBean.Data> {
        // response.txt holds a bare JSON array, so it is wrapped for BKFaceBean; a missing file
        // becomes {"data":null} and an empty list, while malformed JSON throws from Gson.
        val json = "{\"data\":" + readJsonResponse() + "}"
        val faceBean = Gson().fromJson(json, BKFaceBean::class.java)
        return if (faceBean.data != null && faceBean.data.size > 0) {
            faceBean.data
        } else arrayListOf()
    }

    /**
     * Runs only when subscribed. The unzip skips existing files, so an unreadable response.txt is
     * deleted before the second unzip restores the asset copy. A second failure goes to onError,
     * and the result is not stored in mFaceListCache.
     */
    private fun fetchFaceListAsset(): Observable<ArrayList<BKFaceBean.Data>> {
        return Observable.create { emitter ->
            try {
                unzipLocalDefaultFacePackSync()
                val ret = try {
                    parseLocalJsonResponseSync()
                } catch (e: Exception) {
                    deleteFileInFaceDir(FILE_NAME_response)
                    unzipLocalDefaultFacePackSync()
                    parseLocalJsonResponseSync()
                }
                emitter.onNext(ret)
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    private fun fetchFaceListLocal(): Observable<ArrayList<BKFaceBean.Data>> {
        // An empty result is stored too, so getFaceList reads the file again on each call while
        // the list stays empty.
        return Observable.fromCallable { parseLocalJsonResponseSync() }
                         .doOnNext { faceBeanList -> mFaceListCache = faceBeanList }
    }

    /**
     * getAuthorizeCode runs at call time, not at subscription. Saving the response refreshes the
     * file's modification time and so restarts the 24 h window.
     */
    private fun fetchFaceListRemote(): Observable<ArrayList<BKFaceBean.Data>> {
        val access = AuthorizeUtil.getAuthorizeCode()
        val observable = NetworkingUtils.getBApiService().getFace(access)
        return observable.doOnNext { ret ->
            saveJsonResponse(Gson().toJson(ret))
            mFaceListCache = ret
        }
    }

    private fun createImageFile(item: BKFaceBean.Data.Items,
                                directoryName: String): File {
        val faceDirFileInApp = File(faceFolder, directoryName).apply {
            if (!exists()) mkdirs()
        }
        val url = item.replace
        val fileNameOr = url.lastIndexOf("/") + 1
        val fileName = url.substring(fileNameOr)
        return File(faceDirFileInApp, fileName)
    }

    private fun unzipLocalDefaultFacePackSync() {
        val stream = ctx.assets.open(ASSET_NAME_ZIP_face)
        ZipInputStream(stream).use { zis ->
            var ze: ZipEntry? = zis.nextEntry
            while (ze != null) {
                val finalFile = File(faceFolder, ze.name)
                // Existing targets are left alone, so files already on disk are not replaced by
                // the asset copy.
                if (!finalFile.exists()) {
                    if (!ze.isDirectory) {
                        finalFile.outputStream().use { output ->
                            zis.copyTo(output)
                        }
                    } else {
                        finalFile.mkdirs()
                    }
                }
                ze = zis.nextEntry
            }
        }
    }

    @WorkerThread
    private fun saveJsonResponse(jsonResponse: String?): Boolean {
        return try {
            if (null == jsonResponse) {
                deleteFileInFaceDir(FILE_NAME_response)
            } else {
                responseFile.outputStream().use { fos ->
                    jsonResponse.byteInputStream().use { stream ->
                        stream.copyTo(fos)
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    @WorkerThread
    fun readJsonResponse(): String? {
        val file = responseFile
        ByteArrayOutputStream().use { baos ->
            try {
                file.inputStream().use { fis ->
                    fis.copyTo(baos)
                }
            } catch (e: FileNotFoundException) {
                // Only a missing file maps to null; other IO errors reach the caller.
                return null
            }
            return String(baos.toByteArray(), Charsets.UTF_8)
        }
    }

    /**
     * Unlike faceFolder, this does not create the folder, and a missing folder counts as success.
     */
    private fun deleteFileInFaceDir(fileName: String): Boolean {
        val fileDir = File(ctx.filesDir, FOLDER_NAME_face)
        return if (fileDir.exists()) {
            val file = File(fileDir, fileName)
            file.delete()
        } else true
    }

    /**
     * Called on the main thread by syncFaceList; each submit only queues a Glide request that is
     * not awaited.
     */
    private fun downloadFacesAsync(faceListUnCached: ArrayList<BKFaceBean.Data>) {
        for (face in faceListUnCached) {

            val faceFileDir = File(faceFolder, face.directory)
            // Directory and file names come from the JSON, so both are checked to stay inside the
            // face folder before anything is created.
            if (!isInsideFaceFolder(faceFileDir)) continue
            if (!faceFileDir.exists()) faceFileDir.mkdirs()

            for (faceFile in face.items) {
                val url = faceFile.replace
                val fileNameOr = url.lastIndexOf("/") + 1
                val fileName = url.substring(fileNameOr)
                val file = File(faceFileDir, fileName)
                if (!isInsideFaceFolder(file)) continue

                // Existing files are never fetched again, so a server image replaced under the
                // same name keeps the old local copy.
                if (!file.exists()) {
                    val headers = LazyHeaders.Builder().apply {
                        addHeader("accept", "image/gif,image/*,*/*;q=0.8")
                    }.build()

                    val glideUrl = GlideUrl(faceFile.replace, headers)
                    Glide.with(ctx)
                         .download(glideUrl)
                         .priority(Priority.LOW)
                         .listener(object : RequestListener<File> {
                             // Returning true marks the failure handled so the target is not told;
                             // the file stays missing and is tried again on a later sync.
                             override fun onLoadFailed(e: GlideException?,
                                                       model: Any?,
                                                       target: Target<File>?,
                                                       isFirstResource: Boolean): Boolean = true

                             override fun onResourceReady(resource: File?,
                                                          model: Any?,
                                                          target: Target<File>?,
                                                          dataSource: DataSource?,
                                                          isFirstResource: Boolean): Boolean {
                                 // Copies the downloaded file into the face folder, overwriting
                                 // only when isFirstResource; returning false lets the target
                                 // receive it as usual.
                                 resource?.copyTo(file, isFirstResource)
                                 return false
                             }
                         }).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                }
            }
        }
    }

    /**
     * Outdated data goes to the network; otherwise the in-memory list is reused, and the stored
     * JSON is read only when that list is empty.
     */
    fun getFaceList(): Observable<ArrayList<BKFaceBean.Data>> {
        return if (localCacheOutDated) {
            fetchFaceListRemote()
        } else {
            if (mFaceListCache.isNotEmpty()) {
                Observable.just(mFaceListCache)
            } else {
                fetchFaceListLocal()
            }
        }
    }

    /**
     * 按搜索关键字查找表情图片的本地路径，找到的路径会缓存在内存中
     */
    fun getFindImagePathBy(search: String): String? {
        if (mFaceFilePathIndexing.containsKey(search)) {
            return mFaceFilePathIndexing[search]
        }

        // With nothing loaded, response.txt is unpacked from the asset if absent; a parse failure
        // returns null and leaves the list unchanged.
        if (mFaceListCache.isEmpty()) {
            if (!responseFile.exists()) {
                unzipLocalDefaultFacePackSync()
                if (!responseFile.exists()) return null
            }
            mFaceListCache = try {
                parseLocalJsonResponseSync()
            } catch (e: Exception) {
                return null
            }
        }
        if (mFaceListCache.isNotEmpty()) {
            for (face in mFaceListCache) {
                val directoryName = face.directory
                // Only the first group holding the key is used: if its image file is missing, null
                // is returned and later groups are not searched.
                val faceFileItem = face.items.firstOrNull { it.search == search }
                faceFileItem ?: continue

                if (!isInsideFaceFolder(File(faceFolder, directoryName))) return null
                val faceFile = createImageFile(faceFileItem, directoryName)
                return if (isInsideFaceFolder(faceFile) && faceFile.exists()) {
                    mFaceFilePathIndexing[search] = faceFile.absolutePath
                    faceFile.absolutePath
                } else null
            }
        }
        return null
    }

    fun syncFaceList() {
        // Disposing an already disposed handle does nothing; the check keeps a second call from
        // starting a parallel sync.
        if (mSyncFaceDisposable == null || mSyncFaceDisposable!!.isDisposed) {
            mSyncFaceDisposable?.dispose()
            // getFaceList is evaluated here on the calling thread, so the outdated check and the
            // authorisation call run there; subscribeOn moves the fetch to IO, and any error
            // switches to the asset pack before the results reach the main thread.
            mSyncFaceDisposable = getFaceList().onErrorResumeNext(fetchFaceListAsset())
                                               .observeOn(AndroidSchedulers.mainThread())
                                               .subscribeOn(Schedulers.io())
                                               .subscribe(
                                                       { fl -> downloadFacesAsync(fl) },
                                                       { t -> t.printStackTrace() }
                                               )

        }
    }
}
