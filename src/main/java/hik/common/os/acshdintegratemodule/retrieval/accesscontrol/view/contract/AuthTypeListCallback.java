/*
 * Callback that receives a list of authentication types once they are loaded.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

import java.util.List;

public interface AuthTypeListCallback {

    void onAuthTypesLoaded(List<AUTH_TYPE> authTypes);

}
