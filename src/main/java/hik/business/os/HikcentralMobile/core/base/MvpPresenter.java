package hik.business.os.HikcentralMobile.core.base;

/**
 * Presenter接口的标记。
 */
public interface MvpPresenter {
}
