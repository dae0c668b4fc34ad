/*
 * Declares a single callback through which a person search page reports its current
 * SecondSearchStatus.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.contract;

import hik.business.os.HikcentralHD.retrieval.personsearch.constant.SecondSearchStatus;

/**
 * 人员检索各页面向宿主报告自己的检索方式
 */
public interface SecondSearchContract {

    interface StatusCallback {
        void onStatusChanged(SecondSearchStatus status);
    }
}
