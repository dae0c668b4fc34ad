/*
 * Single-method callback invoked when an input box's content changes.
 */
package hik.business.os.HikcentralHD.person.util;

/**
 * 输入框内容变化的回调
 */
public interface TextChangeCallback {
    void onTextChanged();
}
