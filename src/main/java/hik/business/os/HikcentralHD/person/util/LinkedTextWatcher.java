/*
 * Watcher on one name box that keeps its text plus the linked box's text within 31 bytes in GBK.
 * It trims characters from the end of this box until the total fits, then calls back.
 */
package hik.business.os.HikcentralHD.person.util;

import android.text.Editable;
import android.widget.EditText;

import hik.business.os.HikcentralMobile.core.base.SimpleTextWatcher;

import java.io.UnsupportedEncodingException;

/**
 * 两个相连的输入框（名、姓）合起来的长度不超过人员名称上限（GBK 31字节）：
 * 超出时截掉本框刚输入的部分，然后回调
 */
public class LinkedTextWatcher extends SimpleTextWatcher {

    private static final int MAX_BYTES = 31;

    private final EditText linkedText;
    private final TextChangeCallback callback;

    public LinkedTextWatcher(EditText editText, EditText linkedText, TextChangeCallback callback) {
        this.linkedText = linkedText;
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable s) {
        int linkedBytes = bytes(linkedText.getText().toString());
        // Drops the last character until the sum fits. For example, with the linked box at 20
        // bytes and 12 ASCII letters here (1 byte each in GBK), the total is 32, so one letter is
        // removed.
        while (s.length() > 0 && bytes(s.toString()) + linkedBytes > MAX_BYTES) {
            s.delete(s.length() - 1, s.length());
        }
        if (callback != null) {
            callback.onTextChanged();
        }
    }

    private static int bytes(String text) {
        try {
            return text.getBytes("GBK").length;
        } catch (UnsupportedEncodingException e) {
            return text.length();
        }
    }
}
