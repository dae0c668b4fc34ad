/*
 * Runs a keyword search for areas and pages the results into a device list view. It listens to
 * AreaChangeNotifier. When a notice carries this list's resource code, it saves the keyword and
 * shows the cached results of that keyword's search model, or requests the first page when the
 * cache is empty. Page requests from the view and the PageLoadTask callback both go through the
 * same model. Selecting an area stores it in SessionStore under "logical_group" and opens the
 * detail activity. The observer added in the constructor is removed in onDestroy.
 */
package hik.common.os.acshdintegratemodule.logicalresource.control;

import hik.business.os.HikcentralMobile.core.SessionStore;
import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.PageNavigator;
import hik.business.os.HikcentralMobile.core.business.interaction.PageLoadTask;
import hik.business.os.HikcentralMobile.core.business.interaction.executor.InteractionExecutor;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.error.XCResultChecker;
import hik.business.os.HikcentralMobile.core.model.impl.AreaSearchModel;
import hik.business.os.HikcentralMobile.core.model.impl.ResourceModelManager;
import hik.business.os.HikcentralMobile.core.model.interfaces.IArea;
import hik.business.os.HikcentralMobile.core.util.ListUtil;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DeviceListContract;
import hik.common.os.acshdintegratemodule.logicalresource.event.subject.AreaChangeNotifier;
import hik.common.os.acshdintegratemodule.logicalresource.model.CodeLabel;
import hik.common.os.acshdintegratemodule.logicalresource.view.SearchedAreaDetailActivity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 按关键字搜索到的区域列表
 */
public class AreaSearchControl extends BasePresenter implements PageLoadTask.Callback,
        DeviceListContract.DeviceSelectListener, Observer {

    private PageNavigator mContext;
    private DeviceListContract.DeviceListView mView;

    /**
     * Resource code this list answers to; update ignores notices that carry any other code.
     */
    private int mResourceType;

    /**
     * Null until a matching notice arrives; onPageChanged passes it on, so paging reuses the last
     * accepted search.
     */
    private String mKeyword;

    /**
     * Model of the latest load; onAreaRequestFinish reads its list and hasMore, so loadAreas must
     * set it before a request completes.
     */
    private AreaSearchModel mAreaResult;

    public AreaSearchControl(PageNavigator context, DeviceListContract.DeviceListView view, int code) {
        mContext = context;
        mResourceType = code;
        mView = view;

        // Registers this presenter for the view's page-change and selection callbacks.
        view.setDeviceSelectListener(this);

        AreaChangeNotifier.getInstance().addObserver(this);
    }

    private void loadAreas(String keyword, PAGE_SERIAL type) {
        // The model is looked up by keyword on every load; a null model ends the load with nothing
        // shown and nothing requested.
        mAreaResult = ResourceModelManager.getInstance().getAreaSearchModel(keyword);
        if (mAreaResult == null) {
            return;
        }

        // 优先使用缓存，缓存为空时请求第一页
        if (type == PAGE_SERIAL.PAGE_CACHE) {
            // Every cached entry is cast to IArea, so an entry that does not implement it
            // throws ClassCastException.
            List<IArea> results = new ArrayList<>();
            List<OSBAreaEntity> data = mAreaResult.getList();
            for (OSBAreaEntity entity : data) {
                results.add((IArea) entity);
            }

            if (!ListUtil.isEmpty(results)) {
                mView.showDevices(results, mAreaResult.hasMore());
                return;
            }

            // Example: a keyword with an empty cache switches to PAGE_FIRST, so the task below
            // fetches page one instead of returning nothing.
            type = PAGE_SERIAL.PAGE_FIRST;
        }

        PageLoadTask interaction = new PageLoadTask(mAreaResult, type, this);
        new InteractionExecutor(interaction).execute();
    }

    @Override
    public void onPageChanged(PAGE_SERIAL type) {
        loadAreas(mKeyword, type);
    }

    @Override
    public void onDeviceSelected(IArea entity) {
        // AreaDetailControl reads the area back from this key when it is built.
        SessionStore.getInstance().put("logical_group", entity);

        mContext.goForward(SearchedAreaDetailActivity.class);
    }

    @Override
    public void onAreaRequestFinish(XCError error) {
        // Refresh runs before the result is checked, so it happens on both success and error.
        mView.refresh();

        // ACCEPTED counts as success alongside SUCCESS; the cards are rebuilt from every entry in
        // the model's list, together with the model's hasMore.
        if (XCResultChecker.matches(error, XCResultChecker.ACCEPTED) || XCResultChecker.matches(error, XCResultChecker.SUCCESS)) {
            List<IArea> results = new ArrayList<>();
            for (Object target : mAreaResult.getList()) {
                results.add((IArea) (OSBAreaEntity) target);
            }
            boolean hasMore = mAreaResult.hasMore();

            mView.showDevices(results, hasMore);

            return;
        }

        // Every other result goes to BasePresenter's error handling.
        handleError(error);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaching from the singleton notifier stops search notices from reaching a destroyed
        // presenter.
        AreaChangeNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!(o instanceof AreaChangeNotifier)) {
            return;
        }

        // 只处理与本列表资源类型一致的搜索
        CodeLabel codeLabel = (CodeLabel) arg;
        int type = codeLabel.getCode();
        if (type != mResourceType) {
            return;
        }
        // The keyword is stored only for this list's type, so later paging searches for it.
        mKeyword = codeLabel.getLabel();

        loadAreas(codeLabel.getLabel(), PAGE_SERIAL.PAGE_CACHE);
    }
}
