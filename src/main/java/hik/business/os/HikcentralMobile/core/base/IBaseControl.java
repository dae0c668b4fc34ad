package hik.business.os.HikcentralMobile.core.base;

/**
 * Contract中Control接口的标记。
 */
public interface IBaseControl {
}
