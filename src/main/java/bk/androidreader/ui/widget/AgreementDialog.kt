/*
 * Shows a non-cancelable agreement popup. It loads the popup model in the background, fills
 * BkAgreementView, labels the accept button and keeps that button disabled until the content is
 * scrolled to its end. Pressing accept either warns about the first mandatory option left
 * unselected or posts the selected options and records the agreed version. Both requests share one
 * CompositeDisposable, which onDestroyView clears before the views are unbound, and any load or
 * submit error just dismisses the dialog.
 */
package bk.androidreader.ui.widget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView

import bk.androidreader.R
import bk.androidreader.domain.BKConfig
import bk.androidreader.domain.bean.StartAppBean
import bk.androidreader.manager.AgreementManager
import bk.androidreader.manager.StartAppManager
import bk.androidreader.networking.utils.NetworkingUtils
import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class AgreementDialog : AppCompatDialogFragment() {
    @BindView(R.id.agreementView)
    lateinit var agreementView: BkAgreementView

    @BindView(R.id.btn_accept)
    lateinit var btnAccept: AppCompatButton

    @BindView(R.id.loading_progress)
    lateinit var loadingView: ContentLoadingProgressBar

    @BindView(R.id.sv_root)
    lateinit var scrollView: NestedScrollView

    private var unbinder: Unbinder? = null
    /**
     * Holds the popup load and the submit request; onDestroyView clears it rather than disposing
     * it, so the same container can still be used if the view is created again.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the no-title style and
        // AgreementDialog theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.AgreementDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_agreement, container)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close the dialog, so it ends only through the accept
        // flow or an error.
        isCancelable = false
        scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int -> checkIfScrolledBottom() }
        disposables.add(AgreementManager.getAgreementForPopup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { popupAgreementModel: StartAppBean.Data.AgreementModel.PopupAgreementModel ->
                agreementView.initWidget(
                    popupAgreementModel.message_header,
                    popupAgreementModel.message_body,
                    popupAgreementModel.options
                )
                agreementView.setOnUrlClickListener { url: String, title: String ->
                    openWebBrowser(
                        url,
                        title
                    )
                }
                btnAccept.text = popupAgreementModel.submitButton
                // Checked once right after the content is filled, because text shorter than the
                // viewport never scrolls and the scroll listener would never enable the button.
                checkIfScrolledBottom()
            }, Consumer { t: Throwable ->
                t.printStackTrace()
                // If the popup content cannot be loaded there is nothing to agree to, so the
                // dialog closes.
                dismiss()
            }))
    }

    // Accept button is enabled only once the content has been scrolled to the bottom
    private fun checkIfScrolledBottom() {
        // The last child is taken as the content, and diff is how far its bottom lies below the
        // visible window. For example, a child bottom of 2000 with height 800 and scrollY 1200
        // gives 0, which enables the button; scrollY 1000 gives 200 and keeps it disabled.
        val childView = scrollView.getChildAt(scrollView.childCount - 1)
        val diff = childView.bottom - (scrollView.height + scrollView.scrollY)
        btnAccept.isEnabled = diff <= 0
    }

    private fun openWebBrowser(url: String, title: String) {
        val intent = Intent(activity, BKAgentBrowserActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Cleared first so that a pending load or submit cannot update views that are about to be
        // unbound.
        disposables.clear()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    @OnClick(R.id.btn_accept)
    fun widgetClick(v: View) {
        if (v.id == R.id.btn_accept) {
            if (agreementView.isAllMandatoryFieldsAgreed()) {
                submitAgreement()
            } else {
                popupMandatoryStatementIfNotAccepted()
            }
        }
    }

    private fun popupMandatoryStatementIfNotAccepted() {
        // Walks the selection map and alerts for the first mandatory option whose value is false;
        // the break keeps it to one alert per tap.
        for ((key, value) in agreementView.getOptionSelections()) {
            val option = key as StartAppBean.Data.AgreementModel.AgreementOptionModel
            val selected = value as Boolean
            if (option.mandatory.toBoolean() && !selected) {
                AlertDialog.Builder(context!!)
                    .setMessage(option.mandatory_message)
                    .setPositiveButton(context!!.getString(android.R.string.ok), null)
                    .show()
                break
            }
        }
    }

    private fun submitAgreement() {
        // Set inside flatMapCompletable and read in the completion action, so it stays null when
        // there is no popup or submit URL, and no version is stored in that case.
        var agreementVersion: String? = null
        val agreementManager = StartAppManager.getInstance()
        // The doOnSubscribe below swaps the accept button for the progress bar as soon as the
        // request starts, so the agreement cannot be submitted twice.
        disposables.add(agreementManager.latestAgreement
            .flatMapCompletable { agreementModel: StartAppBean.Data.AgreementModel ->
                val popupAgreementModel = agreementModel.popup
                val submitUrl = popupAgreementModel?.submitUrl
                if (popupAgreementModel != null && submitUrl != null) {
                    val userToken = BKConfig.getUserUid(context)
                    val selectedOptions = HashMap<String, String>()
                    // Builds name-to-value pairs for selected options only; options with a null
                    // name or value are skipped.
                    for ((key, value) in agreementView.getOptionSelections()) {
                        val option = key as StartAppBean.Data.AgreementModel.AgreementOptionModel
                        val selected = value as Boolean
                        if (selected) {
                            if (option.name != null && option.value != null) {
                                selectedOptions[option.name!!] = option.value!!
                            }
                        }
                    }
                    agreementVersion = agreementModel.latestVer
                    // A null result from the service is treated as an already finished submission.
                    return@flatMapCompletable NetworkingUtils.bkWebService
                        .submitAgreement(
                            submitUrl,
                            "android",
                            userToken,
                            selectedOptions
                        ) ?: Completable.complete()
                } else {
                    // Without popup data or a submit URL, the chain completes at once, so the
                    // dialog still dismisses without sending a request.
                    return@flatMapCompletable Completable.complete() as Completable
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { disposable: Disposable? ->
                btnAccept.visibility = View.GONE
                loadingView.visibility = View.VISIBLE
            })
            .subscribe(Action {
                // The agreed version is stored as an Int, so latestVer must be numeric text.
                if (null != agreementVersion) AgreementManager.setAgreedVersion(
                    agreementVersion!!.toInt()
                )
                dismiss()
            }, Consumer { throwable: Throwable ->
                throwable.printStackTrace()
                // A failed submit also closes the dialog and leaves the stored agreed version
                // unchanged.
                dismiss()
            }))
    }
}
