/*
 * Tracks audience segments and page reports through VelrezaReporter, gated by the enable flag that
 * FirebaseManager sets from remote config. Turning enable on, or reading nielsenSegList, calls
 * syncSegment, which requests real-time data at most once per 10 seconds and replaces the list
 * with the comma-split seg field. sendForumLv3PageView reports only while enabled; getNielsenId
 * fetches regardless of the flag.
 */
package bk.androidreader.util

import android.content.Context
import android.text.TextUtils
import bk.androidreader.BKApplication
import bk.androidreader.domain.bean.NielsenRtdModel
import com.velreza.sdk.VelrezaReporter
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object NielsenManager {
    private interface NieParamName {
        companion object {
            const val FID = "fid"
            const val TID = "tid"
            const val TITLE = "title"
        }
    }

    private val ctx: Context = BKApplication.getInstance()
    private var mSyncSegmentDisposable: Disposable? = null

    // Reading the list also triggers a (throttled) refresh of the segments
    var nielsenSegList: ArrayList<String> = arrayListOf()
        get() {
            // Returns the current list even when the refresh is skipped or still running, so a
            // refreshed list appears only on a later read.
            syncSegment()
            return field
        }
    private var mLastRtdRequestTimestamp = 0L
    /**
     * Calls rtd with an empty map on subscription; a null response or any exception becomes
     * onError, otherwise one parsed model is emitted.
     */
    private fun getRealTimeData(): Observable<NielsenRtdModel> = Observable.create { emitter ->
        try {
            val rsp = VelrezaReporter.rtd(ctx, HashMap())
            if (rsp != null) {
                emitter.onNext(Gson().fromJson(rsp, NielsenRtdModel::class.java))
                emitter.onComplete()
            } else
                emitter.onError(Exception("Empty Nielsen RTD response"))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * A seg of "a,b" gives [a, b]; a missing or empty seg gives an empty list.
     */
    private fun getRealTimeSegment(): Observable<ArrayList<String>> = getRealTimeData().map {
        val seg = it.user?.data?.seg
        if (seg != null && !TextUtils.isEmpty(seg)) {
            return@map ArrayList(seg.split(","))
        }
        return@map ArrayList<String>()
    }


    fun sendForumLv3PageView(threadTitle: String?, fID: String?, tID: String?) {
        if (!enable) {
            return
        }
        val triple = HashMap<String, String?>().also {
            it[NieParamName.TITLE] = threadTitle
            it[NieParamName.FID] = fID
            it[NieParamName.TID] = tID
        }
        VelrezaReporter.report(ctx, triple)
    }

    /**
     * Emits xuid, or "" when user or xuid is absent; errors from getRealTimeData pass through.
     */
    fun getNielsenId(): Observable<String> = getRealTimeData().map {
        it.user?.xuid ?: ""
    }

    var enable = false //Firebase AB Test Value
        set(value) {
            if (field == value) return
            field = value
            syncSegment()
        }

    private fun syncSegment() {
        if (!enable) return
        // A value of 0 means no request yet. After a request at time T, calls before T+10 s return
        // early; from T+10 s on, a new request starts and the previous subscription is disposed.
        if (mLastRtdRequestTimestamp > 0 && mLastRtdRequestTimestamp + TimeUnit.SECONDS.toMillis(10) > System.currentTimeMillis()) {
            return
        }
        mLastRtdRequestTimestamp = System.currentTimeMillis()
        mSyncSegmentDisposable?.dispose()
        getRealTimeSegment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ArrayList<String>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        mSyncSegmentDisposable = d
                    }

                    override fun onNext(t: ArrayList<String>) {
                        nielsenSegList = t
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

}
