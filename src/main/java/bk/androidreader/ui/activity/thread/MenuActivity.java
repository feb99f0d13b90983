/*
 * Pops up a one-item menu whose copy action puts the message from the intent extras onto the
 * system clipboard and then closes. initData reads the extras before any copy click can use them.
 */
package bk.androidreader.ui.activity.thread;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import bk.androidreader.R;
import bk.androidreader.ui.activity.other.BKBaseActivity;

import butterknife.OnClick;

/**
 * 彈跳選單
 */
public class MenuActivity extends BKBaseActivity {
    private String message; // 訊息

    private String from;  // 從哪裡來的，要回哪裡

    @Override
    public void initData() {
        super.initData();
        if (getIntent().getExtras() != null) {
            // Both extras default to an empty string, so a missing key gives an empty value rather
            // than null; with no extras bundle at all the fields stay null.
            message = getIntent().getExtras().getString("message", "");
            from = getIntent().getExtras().getString("from", "");
        }
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.context_menu);
    }

    @Override
    @OnClick({R.id.menu_copy})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.menu_copy:
                // copy
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // finish runs only when the clipboard service is obtained; otherwise the menu
                // stays open.
                if (clipboard != null) {
                    clipboard.setText(message);
                    finish();
                }
                break;
        }
    }
}
