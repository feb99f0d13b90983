package bk.androidreader.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import bk.androidreader.R;

/**
 * Confirmation popup shown over parent: the message, an optional password field and a sure and a
 * cancel button. Each button calls its listener and then closes the popup, unless autoDismiss(false)
 * was set, in which case the listeners decide when to close it. In edit mode the sure button also
 * hands the entered text to the OnClickListenerForEdit.
 */
public class BKDialog extends PopupWindow {

    private final Context context;
    private final View parent;
    private final boolean isEdit;
    private final EditText editText;
    private final Button sureBtn;
    private final Button cancelBtn;

    private View.OnClickListener onSureClickListener;
    private View.OnClickListener onCancelClickListener;
    private OnClickListenerForEdit onClickListenerForEdit;
    private boolean autoDismiss = true;

    public interface OnClickListenerForEdit {
        void onClick(View view, String text);
    }

    public BKDialog(Context context, View parent, String message, boolean isEdit) {
        super(context);
        this.context = context;
        this.parent = parent;
        this.isEdit = isEdit;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bk, null);
        TextView messageView = (TextView) view.findViewById(R.id.tv_dialog_message);
        editText = (EditText) view.findViewById(R.id.et_dialog_edit);
        sureBtn = (Button) view.findViewById(R.id.btn_dialog_sure);
        cancelBtn = (Button) view.findViewById(R.id.btn_dialog_cancel);

        messageView.setText(message);
        editText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        sureBtn.setText(R.string.inc_sure_text);
        cancelBtn.setText(R.string.inc_cancel_text);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSureClickListener != null) {
                    onSureClickListener.onClick(v);
                }
                if (BKDialog.this.isEdit && onClickListenerForEdit != null) {
                    onClickListenerForEdit.onClick(v, editText.getText().toString());
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(v);
                }
                if (autoDismiss) {
                    dismiss();
                }
            }
        });

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the password field takes input and back closes the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * false keeps the popup open after a button press; the caller closes it with dismiss().
     */
    public BKDialog autoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void setBtnText(String sureText, String cancelText) {
        sureBtn.setText(sureText);
        cancelBtn.setText(cancelText);
    }

    public void setOnSureClickListener(View.OnClickListener listener) {
        onSureClickListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        onCancelClickListener = listener;
    }

    public void setOnClickListenerForEdit(OnClickListenerForEdit listener) {
        onClickListenerForEdit = listener;
    }

    public void setOnlyShowSureBtn() {
        sureBtn.setVisibility(View.VISIBLE);
        cancelBtn.setVisibility(View.GONE);
    }

    public void setOnlyShowCancelBtn() {
        sureBtn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Shown centred over parent's window; skipped when the activity is already finishing.
     */
    public void show() {
        if (parent == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
