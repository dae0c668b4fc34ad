/*
 * BasePresenter bound to a context, adding no behaviour of its own.
 */
package hik.common.os.acshdintegratemodule.me.addperson.presenter;

import android.content.Context;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;

public class ContextPresenter extends BasePresenter {

    public ContextPresenter(Context context) {
        super(context);
    }
}
