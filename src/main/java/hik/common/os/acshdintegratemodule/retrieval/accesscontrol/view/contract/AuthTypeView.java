/*
 * A view that shows one authentication type and takes the callback that receives type lists.
 */
package hik.common.os.acshdintegratemodule.retrieval.accesscontrol.view.contract;

import hik.business.os.HikcentralMobile.core.constant.AUTH_TYPE;

public interface AuthTypeView {

    void setAuthType(AUTH_TYPE authType);

    void setAuthTypeCallback(AuthTypeListCallback callback);
}
