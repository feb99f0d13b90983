/*
 * Builds a vertical agreement form from an optional HTML title, an optional HTML message and
 * checkbox option rows. initWidget resets the view, adds the title, message and option rows, and
 * seeds optionsMap with each option's default. Checkbox listeners update optionsMap, which
 * getOptionSelections exposes and isAllMandatoryFieldsAgreed checks. Link taps are forwarded to
 * the callback stored by setOnUrlClickListener.
 */
package bk.androidreader.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import bk.androidreader.R
import bk.androidreader.domain.bean.StartAppBean.Data.AgreementModel.AgreementOptionModel

class BkAgreementView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0)
    : LinearLayout(context, attrs, defStyleAttr){

    /**
     * Holds the checked state of each option. initWidget fills it and each checkbox listener
     * updates it; options that are equal under the model's equals share one entry.
     */
    private var optionsMap = HashMap<AgreementOptionModel, Boolean>()
    /**
     * Read only when a link is tapped, so it may be set before or after initWidget; while it is
     * null, link taps do nothing.
     */
    private var urlOnClickCallback: ((url: String, title: String)->Unit)? = null

    init {
        this.orientation = LinearLayout.VERTICAL
    }

    private fun genContentView(message: String)
        = AppCompatTextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.START
        setTextColor(ContextCompat.getColor(context, R.color.inc_black_color_5))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setLinkTextColor(ContextCompat.getColor(context, R.color.inc_style))
        text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Must run after text is assigned, because it rewrites the spans of the text the view
        // currently holds.
        handleUrlClicks { url, title ->
            urlOnClickCallback?.invoke(url, title)
        }
    }

    private fun genHeaderView(title: String)
        = AppCompatTextView(context).apply {
        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(ContextCompat.getColor(context, R.color.inc_black_color_5))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        text = HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun genOptionView(option: AgreementOptionModel, isFirstItem: Boolean=false): ViewGroup {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // The first option row gets a 12 dp top margin and later rows get 8 dp.
                topMargin = if (isFirstItem)
                    12.toDP()
                else
                    8.toDP()
            }
            this.orientation = HORIZONTAL
            val checkbox = AppCompatCheckBox(this.context).apply {
                layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                background = null
                buttonDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_register_bg)
                // A null default_checked counts as unchecked; a row starts checked only when
                // toBoolean reads the value as true.
                isChecked = option.default_checked?.toBoolean()==true
                setOnCheckedChangeListener { _, isChecked ->
                    optionsMap[option] = isChecked
                }
            }
            addView(checkbox)
            addView(
                    AppCompatTextView(this.context).apply {
                        layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        setTextColor(ContextCompat.getColor(context, R.color.inc_black_color_5))
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                        setLinkTextColor(ContextCompat.getColor(context, R.color.inc_style))
                        text = HtmlCompat.fromHtml(option.text?:"", HtmlCompat.FROM_HTML_MODE_COMPACT)
                        // Tapping the label toggles the checkbox, which fires its listener and so
                        // updates optionsMap as well.
                        setOnClickListener {
                            checkbox.isChecked = !checkbox.isChecked
                        }
                        handleUrlClicks { url, title ->
                            urlOnClickCallback?.invoke(url, title)
                        }
                    }
            )
        }
    }

    fun initWidget(title: String?, message: String?, options: List<AgreementOptionModel>?) {
        // Clearing both the views and the map lets initWidget be called again without leftover
        // rows or stale selections.
        this.removeAllViews()
        optionsMap.clear()

        if (!title.isNullOrEmpty())
            addView(genHeaderView(title))

        if (!message.isNullOrEmpty())
            addView(genContentView(message))

        options?.forEach {
            addView(genOptionView(it, options.indexOf(it)==0))
            // The listener is attached after isChecked is set, so it does not record the default;
            // this line stores it instead.
            optionsMap[it] = it.default_checked?.toBoolean()==true
        }
    }

    /**
     * Returns the live map rather than a copy, so later checkbox changes show up in it.
     */
    fun getOptionSelections() = optionsMap

    /**
     * Returns false at the first mandatory option left unchecked; with no options, or no mandatory
     * ones, it returns true.
     */
    fun isAllMandatoryFieldsAgreed(): Boolean {
        optionsMap.filter {it.key.mandatory?.toBoolean()==true }.forEach {
            if (!it.value) return false
        }
        return true
    }

    fun setOnUrlClickListener(callback: (url: String, title: String) -> Unit) {
        urlOnClickCallback = callback
    }

}
