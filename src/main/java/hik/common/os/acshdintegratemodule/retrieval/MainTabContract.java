/*
 * Lets a main-tab view hold its presenter and pass Me taps to it.
 */
package hik.common.os.acshdintegratemodule.retrieval;

/**
 * @Description: 主子Tab页面Contract
 */
public interface MainTabContract {

    interface MainTabView {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void onMeClick();
    }
}
