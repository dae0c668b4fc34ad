package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * Detail of a frequently appearing person.
 */
public interface FrequentlyDetailData {
}
