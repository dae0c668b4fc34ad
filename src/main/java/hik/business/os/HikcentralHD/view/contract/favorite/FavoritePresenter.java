/*
 * Declares what the favourites screen asks of its presenter: switch edit mode, play the selection,
 * and release on teardown.
 */
package hik.business.os.HikcentralHD.view.contract.favorite;

/**
 * 收藏页面的Presenter
 */
public interface FavoritePresenter {

    void onEditModeChanged(boolean isEdit);

    /**
     * 播放编辑模式下选中的全部资源
     */
    void playAll();

    void onDestroy();
}
