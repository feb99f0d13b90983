package bk.androidreader.domain.whatsapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;
import bk.androidreader.ui.activity.whatsapp.StickerDetailsActivity;

import com.bk.sdk.hkbk.Toast;

/**
 * Base of screens that offer a sticker pack to WhatsApp.
 */
public abstract class AddStickerPackActivity extends BKBaseActivity {

    private static final int REQUEST_ADD_PACK = 200;
    private static final String ACTION_ENABLE_STICKER_PACK = "com.whatsapp.intent.action.ENABLE_STICKER_PACK";

    /**
     * Asks WhatsApp to add the pack; the pack's files are served under this app's sticker
     * authority. Shows a message when WhatsApp is not installed.
     */
    protected void addStickerPackToWhatsApp(String identifier, String stickerPackName) {
        Intent intent = new Intent(ACTION_ENABLE_STICKER_PACK);
        intent.putExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_ID, identifier);
        intent.putExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_AUTHORITY, getPackageName() + ".stickercontentprovider");
        intent.putExtra(StickerDetailsActivity.EXTRA_STICKER_PACK_NAME, stickerPackName);
        try {
            startActivityForResult(intent, REQUEST_ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.show(this, R.string.widget_whatsapp_not_installed);
        }
    }
}
