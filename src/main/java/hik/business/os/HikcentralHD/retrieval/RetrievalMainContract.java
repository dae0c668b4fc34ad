/*
 * Pairs the grid view with its presenter: the view receives the presenter, which handles me taps.
 */
package hik.business.os.HikcentralHD.retrieval;

/**
 * 调查主页面（检索类型宫格）的Contract
 */
public interface RetrievalMainContract {

    interface ContractView {
        void setPresenter(ContractPresenter presenter);
    }

    interface ContractPresenter {
        void onMeClick();
    }
}
