package hik.common.os.acshdintegratemodule.retrieval;

/**
 * 主子菜单页面Contract
 */
public interface TabContract {

    /**
     * View side of the tab page. The presenter links itself through setPresenter after creating
     * the view.
     */
    interface TabView {
        void setPresenter(Presenter presenter);
    }

    /**
     * Actions the view forwards from user input.
     */
    interface Presenter {
        void onMeClick();
    }
}
