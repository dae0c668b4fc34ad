/*
 * Implements every TextWatcher callback as a no-op, so a subclass overrides only the callbacks it
 * needs and inherits empty bodies for the rest.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的TextWatcher，子类只覆写需要的回调。
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
