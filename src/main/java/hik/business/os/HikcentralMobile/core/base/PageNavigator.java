/*
 * Page navigation that controls go through: go forward to a class with optional arguments, go
 * back, or show a dialog under a tag.
 */
package hik.business.os.HikcentralMobile.core.base;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

/**
 * 页面栈跳转：Activity、Fragment、DialogFragment的基类都实现它，Control只经由它跳转页面。
 */
public interface PageNavigator {

    void goForward(Class<?> clazz);

    void goForward(Class<?> clazz, Bundle bundle);

    void goBack();

    void showDialog(DialogFragment dialog, String tag);
}
