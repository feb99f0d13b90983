/*
 * Helpers for the agreement widget: one makes HTML links report their url and link text to a
 * callback, the other converts dp to pixels.
 */
@file:JvmName("BkAgreementViewKt")

package bk.androidreader.ui.widget

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

// Replaces each URL span with a clickable span that reports the url and the link text
internal fun AppCompatTextView.handleUrlClicks(onClicked: ((url:String, title:String) -> Unit)? = null) {
    val spannableText = SpannableStringBuilder.valueOf(text)
    // Each URLSpan's start and end are read before the span is removed, and the new clickable span
    // covers the same range.
    spannableText.getSpans(0, spannableText.length, URLSpan::class.java).forEach { urlSpan ->
        val url = urlSpan.url
        val title = spannableText.subSequence(spannableText.getSpanStart(urlSpan), spannableText.getSpanEnd(urlSpan)).toString()
        spannableText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked?.invoke(url, title)
            }
        }, spannableText.getSpanStart(urlSpan), spannableText.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableText.removeSpan(urlSpan)
    }
    text = spannableText
    // Without LinkMovementMethod the clickable spans would not receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Rounds to the nearest pixel using the system density; for example, 12 at density 2.625 gives
 * 31.5 + 0.5, which truncates to 32.
 */
internal fun Int.toDP(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
