/*
 * Does the same job as the certification presenter, but for a person-name input. It builds a
 * NameInputView on the root and registers itself as its text callback. Each selected string is
 * published to the PersonNameObservable singleton before it goes to the optional listener.
 * showText writes a string back into the view.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.presenter;

import android.content.Context;
import android.view.View;

import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.business.observable.PersonNameObservable;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.NameInputView;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.TextCallback;
import hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract.TextCallbackView;

public class TextPresenter implements TextCallback {
    private TextCallbackView view;
    private TextSelectListener listener;

    public TextPresenter(Context mContext, View root) {
        view = NameInputView.create(mContext, root);
        view.setTextCallback(this);
    }

    /**
     * 设置回调
     */
    public void setListener(TextSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Runs for each text the view reports. With no listener set, only the observable is notified.
     */
    @Override
    public void onTextSelected(String str) {
        PersonNameObservable.getInstance().notifyChanged(str);
        if (listener != null) {
            listener.onTextSelected(str);
        }
    }

    /**
     * 显示选择结果
     */
    public void showText(String str) {
        if (view != null) {
            view.showText(str);
        }
    }

    public interface TextSelectListener {
        void onTextSelected(String str);
    }
}
