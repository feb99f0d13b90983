package bk.androidreader.domain.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import bk.androidreader.networking.SharingBroadcastReceiver;

/**
 * Opens the system share sheet.
 */
public class ShareUtil {

    private static volatile ShareUtil instance;

    private ShareUtil() {
    }

    public static ShareUtil getInstance() {
        if (instance == null) {
            synchronized (ShareUtil.class) {
                if (instance == null) {
                    instance = new ShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Shares a link as plain text, written like the article share: the title, a newline, then the
     * URL (only the URL when the title is empty). The title is also the subject and the heading
     * shown in the share sheet.
     */
    public void openShareSheet(Activity activity, String url, String title) {
        String text = TextUtils.isEmpty(title) ? url : title + "\n" + url;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // The chooser reports the picked app to SharingBroadcastReceiver (EXTRA_CHOSEN_COMPONENT).
        PendingIntent callback = PendingIntent.getBroadcast(activity, 0, new Intent(activity, SharingBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        activity.startActivity(Intent.createChooser(intent, null, callback.getIntentSender()));
    }

    /**
     * Shares the content text, with the image at uri attached when uri is not null (the
     * receiving app is granted read access to it). The title is the subject and the heading of
     * the chooser.
     */
    public void shareToSystem(Activity activity, String title, String content, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        if (uri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
