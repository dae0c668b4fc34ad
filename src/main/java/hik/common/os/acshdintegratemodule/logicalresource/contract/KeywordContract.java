/*
 * Declares a keyword display, which unlike the other views here does not extend MvpView, and the
 * callback it sends keyword clearing to.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

/**
 * 关键字控件协议
 */
public interface KeywordContract {

    interface KeywordCallback {

        void onKeywordClear();
    }

    interface KeywordView {

        // 展示当前关键字
        void showKeyword(String keyword);

        // 设置监听器
        void setPresenter(KeywordContract.KeywordCallback callback);

    }
}
