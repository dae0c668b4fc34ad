package hik.business.os.HikcentralMobile.core.base;

/**
 * 播放页面的基类。
 */
public abstract class BasePlayActivity extends BaseActivity {
}
