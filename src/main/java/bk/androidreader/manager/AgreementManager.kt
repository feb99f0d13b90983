/*
 * Decides whether a logged-in user must see the terms agreement dialog, and shows it if so. The
 * chain compares the latest version from StartAppManager's latestAgreement with the locally stored
 * agreed version. Only if the local one is older does it ask the web service, which also saves the
 * server's agreed version and answers through show_status. A true answer fetches latestAgreement
 * again and shows an AgreementDialog on the main thread. mDisposable holds the current check, so
 * each new call cancels the one before it.
 */
package bk.androidreader.manager

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import bk.androidreader.BKApplication
import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.bean.StartAppBean
import bk.androidreader.networking.utils.NetworkingUtils
import bk.androidreader.ui.widget.AgreementDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object AgreementManager {
    private val TAG = AgreementManager::class.java.name
    /**
     * Set by showAgreementIfNeeded and disposed at the start of every call, so at most one check
     * runs at a time.
     */
    private var mDisposable: Disposable? = null

    /**
     * 本地检查【服务器新版本】与【本地保存用户最后同意版本】
     *
     * @return bool true 本地检查有新版本， false 没有新版本
     */
    private fun checkOutdatedByLocal(): Observable<Boolean> {
        // zip pairs the first item from each source, and getAgreedVersion emits only once. For
        // example, a latest version of 3 and an agreed version of 2 give true.
        return Observable.zip(getTncLatestVersion(), getAgreedVersion(), io.reactivex.functions.BiFunction<Int, Int, Boolean> { serviceTncVersion: Int, localTncVersion: Int ->
            // 服务器最新版本高于本地已同意版本时为 true
            localTncVersion < serviceTncVersion
        })
    }

    /**
     * 远程检查【是否显示协议】
     */
    fun checkOutdatedByRemote(): Observable<Boolean>{
        // 检查用户条款
        return NetworkingUtils.bkWebService
                .getLatestAgreement(BKConfig.getUserToken(BKApplication.getInstance()))
                .map {
                    // 记下用户已同意的条款版本号
                    it.agreed_version?.let {
                        // 存储解析出来的已同意版本
                        val sv = it.toInt()
                        // Overwrites the local value, so a later local check can stop before any
                        // network call. For example, a stored 3 against a latest 3 gives false.
                        setAgreedVersion(sv)
                    }
                    // Only the exact string "1" means show; null or any other value gives false.
                    TextUtils.equals(it.show_status, "1")
                }
    }

    /**
     * @return 存储的最后同意版本
     */
    private fun getAgreedVersion(): Observable<Int> {
        // just reads the stored version when this method is called, not at subscription.
        return Observable.just(BKConfig.getAgreementVersion())
    }

    /**
     * 获取最新条款版本号，没有时为 0
     */
    private fun getTncLatestVersion(): Observable<Int> {
        return StartAppManager.getInstance().latestAgreement
                .map {
                    // A missing latestVer becomes 0, which is never greater than a stored version
                    // of 0 or more.
                    it.latestVer?.toInt()?:0
                }
    }

    fun getAgreementForPopup():Observable<StartAppBean.Data.AgreementModel.PopupAgreementModel>{
        return StartAppManager.getInstance().latestAgreement
                .flatMap {
                    // Emits the popup model, or completes with no items when it is absent.
                    it.popup?.let {
                        Observable.just(it)
                    }?:Observable.empty<StartAppBean.Data.AgreementModel.PopupAgreementModel>()
                }
    }

    fun getAgreementForRegister():Observable<StartAppBean.Data.AgreementModel.registerAgreementModel>{
        return StartAppManager.getInstance().latestAgreement.flatMap {
            it.register?.let { Observable.just(it) }?:Observable.empty<StartAppBean.Data.AgreementModel.registerAgreementModel>()
        }
    }

    /**
     * 存储用户操作【同意】条款的版本
     *
     * @param version
     */
    fun setAgreedVersion(version: Int) {
        BKConfig.setAgreementVersion(version)
    }

    fun showAgreementIfNeeded(activity: FragmentActivity) {
        mDisposable?.dispose()
        // The previous chain is already disposed before this early return.
        if (!BKConfig.getIsLogin(BKApplication.getInstance())
                || TextUtils.isEmpty(BKConfig.getUserUid(BKApplication.getInstance()))) {
            return
        }

        mDisposable =
                // 检查本地条款版本
                checkOutdatedByLocal().flatMap {
                        // 若本地版本过旧，检查远程接口看是否要弹窗
                        if (it) checkOutdatedByRemote() else Observable.empty<Boolean>()
                    }
                    // 远程过滤
                    .filter { it }
                    // 获取条款内容
                    .flatMap {
                        // Each item this emits shows one dialog.
                        StartAppManager.getInstance().latestAgreement
                    }
                    // 线程调度
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // 显示条款的UI
                    .subscribe(
                            {
                                val dialog = AgreementDialog()
                                dialog.show(activity.supportFragmentManager, "")
                            },{
                                it.printStackTrace()
                            }
        )
    }

}
