/*
 * Uses a keyword view as a plain title: setTitle shows the given text as the keyword, and clearing
 * the keyword navigates back.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.common.os.acshdintegratemodule.logicalresource.contract.KeywordContract;

public class TitleBarControl implements KeywordContract.KeywordCallback {

    private PageNavigator mContext;
    private KeywordContract.KeywordView mView;

    public TitleBarControl(PageNavigator context, KeywordContract.KeywordView view) {
        mContext = context;
        mView = view;

        // Registration makes the view call onKeywordClear on this controller when its keyword is
        // cleared.
        mView.setPresenter(this);
    }

    @Override
    public void onKeywordClear() {
        mContext.goBack();
    }

    public void setTitle(String title) {
        mView.showKeyword(title);
    }
}
