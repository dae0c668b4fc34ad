/*
 * Non-cancellable dialog that shows a loading layout with one message line. The message may be set
 * before or after the dialog is created.
 */
package hik.common.os.hikcentral.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import hik.business.os.HikcentralMobile.core.R;

/**
 * 加载中对话框：转圈和一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private TextView mMessageView;

    private String mMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.os_hcm_LoadingDialog);
        // Neither the back key nor an outside touch closes it, so the owner must dismiss it in
        // code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.os_hcm_loading_dialog);
        mMessageView = (TextView) findViewById(R.id.os_hcm_loading_text);
        // Applies a message stored by setMessage before the view existed.
        mMessageView.setText(mMessage);
    }

    public void setMessage(String message) {
        mMessage = message;
        // Before onCreate the view is still null, so only the stored value is kept.
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setLoadingText(String text) {
        setMessage(text);
    }
}
