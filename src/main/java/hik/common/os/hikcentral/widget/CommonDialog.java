/*
 * Alert dialog assembled by its Builder. The setters only record an icon, a message and up to two
 * buttons, and create() applies them to a new dialog. String resource ids are resolved through the
 * builder's context when the setter is called, not when the dialog is created. The constructor is
 * protected, so other code gets instances through the Builder.
 */
package hik.common.os.hikcentral.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示对话框（图标、提示文字、确定/取消按钮），由Builder构建。
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private int mIconId;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIcon(int iconId) {
            mIconId = iconId;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(mContext.getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getString(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getString(textId);
            mNegativeListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(mContext);
            // An icon id of 0, the unset default, means no icon is applied.
            if (mIconId != 0) {
                dialog.setIcon(mIconId);
            }
            // Applied even when no message was set, in which case null is passed.
            dialog.setMessage(mMessage);
            // A button is added only if its setter was called; its listener may be null.
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            // Touches outside the dialog do not dismiss it; back-key cancelling is left at the
            // dialog's default.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
