/*
 * Draws link text whose colors follow a pressed flag set by the caller, and sends a tap to a
 * screen chosen by inspecting the URL. URLs with the opento=out marker and non-web schemes go to
 * the system viewer. Links to the app's forum host with one query string are parsed for mod, tid,
 * pid and fid. One helpdesk address opens in the system browser, and all other URLs open in the
 * in-app browser.
 */
package bk.androidreader.domain.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import bk.androidreader.ui.activity.browser.BKAgentBrowserActivity;
import bk.androidreader.ui.activity.thread.ThreadListActivity;
import bk.androidreader.util.IntentFactory;

import com.bk.sdk.hkbk.HkBkActivity;

public class TouchableSpan extends ClickableSpan {

    private boolean mIsPressed;
    private int mPressedBackgroundColor;
    private int mPressedTextColor;
    private int mNormalTextColor;
    private String url = null;
    private boolean underline;
    private Context context;

    public TouchableSpan(Context context, int mNormalTextColor, int mPressedTextColor, int mPressedBackgroundColor, String url) {
        super();
        this.context = context;
        this.mNormalTextColor = mNormalTextColor;
        this.mPressedTextColor = mPressedTextColor;
        this.mPressedBackgroundColor = mPressedBackgroundColor;
        this.url = url;
    }

    /**
     * This constructor leaves the pressed background color at 0, which is fully transparent, so
     * pressing shows no background.
     */
    public TouchableSpan(Context context, int mNormalTextColor, int mPressedTextColor, String url){
        super();
        this.context = context;
        this.mNormalTextColor = mNormalTextColor;
        this.mPressedTextColor = mPressedTextColor;
        this.mIsPressed = false;
        this.url = url;
    }

    /**
     * Only stores the flag; the colors change on the next redraw, which the caller must trigger.
     */
    public void setPressed(boolean isSelected) {
        mIsPressed = isSelected;
    }

    public void setUnderline(boolean underline){
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mIsPressed ? mPressedTextColor : mNormalTextColor);
        // 0x00EEEEEE has zero alpha, so no background shows when the span is not pressed.
        ds.bgColor = mIsPressed ? mPressedBackgroundColor :0x00EEEEEE;
        ds.setUnderlineText(this.underline);
    }

    @Override
    public void onClick(View widget) {
        Log.e("链接跳转", url);



        // indexOf > 0 requires the marker to appear after the first character; the second test
        // catches URLs that have a scheme separator but are not http or https.
        if (url.indexOf("opento=out") > 0
                || (!url.startsWith("http://") && !url.startsWith("https://") && url.matches("^.+(://)+(.*?)"))) {


            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        String array[] = url.split("[?]");
        int arrayLenth = array.length - 1;
        // Requires the forum host and exactly one '?'; a URL with two or more goes to the in-app
        // browser branch.
        if (url.indexOf("forum-site") > 0 && (arrayLenth) == 1) {
            //站內链接：按参数打开对应页面

            String param = array[1];
            String array2[] = param.split("&");
            String mod = "";
            String pid = "";
            String tid = "";
            String fid = "";
            for (int j = 0; j < array2.length; j++) {
                // A pair without '=' gives an empty value, a value that itself contains '=' is cut
                // at that '=', and a repeated key keeps its last value.
                String keyAndValue[] = array2[j].split("=");
                String key = keyAndValue[0];
                String value = "";
                if (keyAndValue.length >= 2) {
                    value = keyAndValue[1];
                }
                if (key.equals("mod")) {
                    mod = value;
                }
                if (key.equals("pid")) {
                    pid = value;
                }
                if (key.equals("tid")) {
                    tid = value;
                }
                if (key.equals("fid")) {
                    fid = value;
                }
            }

            if ("viewthread".equals(mod)) {
                Intent threadGo = IntentFactory.startThreadShowActivity(context, tid, pid);
                context.startActivity(threadGo);
            } else if ("forumdisplay".equals(mod) || (url.indexOf("forumdisplay.php") > 0)) {
                // The in-app branches cast the stored context to HkBkActivity, so the span must be
                // created with such an activity.
                Intent intent = new Intent(context, ThreadListActivity.class);
                intent.putExtra("fid", fid);
                ((HkBkActivity) context).showActivity((Activity) context, intent);
            } else {
                Intent threadShow = new Intent(context, BKAgentBrowserActivity.class);
                threadShow.putExtra("url", url);
                threadShow.putExtra("title", "站內鏈接");
                ((HkBkActivity) context).showActivity((Activity) context, threadShow);
            }

        } else if (("https://www.forum-site.example/helpdesk/upload/open.php").equals(url)) {

            Uri uri = Uri.parse(url);
            // Uses the clicked view's context and tags the intent with the package name, so the
            // browser can reuse one window for this app.
            Context context1 = widget.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context1.getPackageName());
            context1.startActivity(intent);

        } else
            {
            //内链接
            Intent threadShow = new Intent(context, BKAgentBrowserActivity.class);
            threadShow.putExtra("url", url);
            threadShow.putExtra("title", "站內鏈接");
            ((HkBkActivity) context).showActivity((Activity) context, threadShow);
        }
    }
}
