package hik.business.os.alarmlog.hd.alarm.base;

/**
 * @description 所有ViewModule都应实现该接口
 */
public interface IHDBaseViewModule {

    /**
     * 显示正在加载
     */
    void showLoading();

    /**
     * 关闭正在加载
     */
    void dismissLoading();

    /**
     * @param messageResId 消息内容Rid
     */
    void showToast(int messageResId);

    /**
     * @param message 消息内容
     */
    void showToast(String message);

    /**
     * Lifecycle callbacks that the owning screen passes on to the view module.
     */
    void onPause();

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();

}
