/*
 * Declares the operations the access-control record screen's presenter offers: lifecycle hooks,
 * searching and resetting, paging, loading and exporting records, picking a record's person, and
 * opening the filter.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AccessControlRecord;

public interface AccessControlPresenter {

    void setPageSerial(PAGE_SERIAL tag);

    void selectPerson(AccessControlRecord record);

    void onResume();

    void onDestroy();

    void search();

    void reset();

    void loadMore();

    void loadRecords();

    void exportRecords();

    void showFilter();
}
