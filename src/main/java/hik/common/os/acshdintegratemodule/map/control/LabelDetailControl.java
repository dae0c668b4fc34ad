/*
 * Shows a map label read from SessionStore and lets the user edit or delete it. Editing opens
 * LabelEditDialogFragment with the label's current name and description. The control listens on
 * EditLabelObservable from construction until onDestroy and leaves the page on any notification
 * from it. Deleting publishes on DeleteLabelObservable with no arguments and then goes back.
 */
package hik.common.os.acshdintegratemodule.map.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.model.interfaces.ILabel;
import hik.common.os.acshdintegratemodule.map.business.observable.DeleteLabelObservable;
import hik.common.os.acshdintegratemodule.map.business.observable.EditLabelObservable;
import hik.common.os.acshdintegratemodule.map.contract.LabelDetailContract;
import hik.common.os.acshdintegratemodule.map.view.LabelEditDialogFragment;
import hik.common.os.hcmmapbusiness.domain.OSMMapLabelEntity;

import java.util.Observable;
import java.util.Observer;

/**
 * 标签详情control
 */
public class LabelDetailControl extends BasePresenter implements LabelDetailContract.IControl, Observer {

    private PageNavigator mRouter;

    private LabelDetailContract.IView mViewModule;

    private OSMMapLabelEntity mMapLabel;

    /**
     * @param router       路由
     * @param viewContract viewContract
     */
    public LabelDetailControl(PageNavigator router, LabelDetailContract.IView viewContract) {
        mRouter = router;
        mViewModule = viewContract;

        mViewModule.setControl(this);

        initData();
        addObserver();
    }


    private void addObserver() {
        EditLabelObservable.getInstance().addObserver(this);
    }

    private void deleteObserver() {
        EditLabelObservable.getInstance().deleteObserver(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mMapLabel = (OSMMapLabelEntity) SessionStore.getInstance().get("detail_data");
        if (mMapLabel == null) {
            mRouter.goBack();
            return;
        }
        // 判断是否是异地emap
        boolean isRemoteSite = (Boolean) SessionStore.getInstance().get("is_remote_site");
        mViewModule.updateLabelDetail((ILabel) mMapLabel, isRemoteSite);
    }

    @Override
    public void editLabel() {
        // The dialog receives the label's name and description and a false first argument; the
        // label entity itself is not passed.
        LabelEditDialogFragment labelEdit = LabelEditDialogFragment.newInstance(false, mMapLabel.getName(), mMapLabel.getDescribe());
        mRouter.showDialog(labelEdit, "fragment_label_edit");
    }

    @Override
    public void deleteLabel() {
        DeleteLabelObservable.getInstance().notifyDeleteLabel();
        mRouter.goBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deleteObserver();
    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof EditLabelObservable) {
            // Any edit notification closes this page without looking at arg, so the detail view is
            // not refreshed in place.
            mRouter.goBack();
        }
    }
}
