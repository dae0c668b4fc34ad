package hik.business.os.HikcentralMobile.launch.param;

/**
 * 资源界面的启动参数，由启动方交给资源列表的 presenter 和视图。
 */
public class InitParam {
}
