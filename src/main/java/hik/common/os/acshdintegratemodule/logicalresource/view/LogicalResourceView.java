/*
 * Shows logical resources as a three-column pull-to-refresh grid and turns each tile's door
 * buttons into door commands. Callers build it through create(), whose onCreateView call must run
 * initView before initData (which uses recyclerView) and initData before initListener (which uses
 * resourceAdapter). Page requests and tile clicks go to the CardListCallback stored by
 * setCardListCallback. Door commands go to a DoorControlPresenter that this view owns. The results
 * come back through showCards, which fills the grid and toggles the empty layout, and through
 * refresh, which stops the list spinners.
 */
package hik.common.os.acshdintegratemodule.logicalresource.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import hik.business.os.HikcentralMobile.core.base.BasePresenter;
import hik.business.os.HikcentralMobile.core.base.BaseView;
import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;
import hik.business.os.HikcentralMobile.core.constant.PAGE_SERIAL;
import hik.business.os.HikcentralMobile.core.model.interfaces.AlarmResource;
import hik.business.os.HikcentralMobile.core.util.ScreenUtil;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.display.presenter.DoorControlPresenter;
import hik.common.os.acshdintegratemodule.access.display.holder.LogicalResourceAdapter;
import hik.common.os.acshdintegratemodule.logicalresource.contract.CardListContract;
import hik.common.os.acshdintegratemodule.map.contract.DoorOperateContract;
import hik.common.os.hikcentral.widget.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * <pre>
 * desc   : 资源控制视图
 * </pre>
 */

public class LogicalResourceView extends BaseView implements CardListContract.CardListView, DoorOperateContract.IView {
    /**
     * Set only by setCardListCallback, because setPresenter and setControl ignore their arguments.
     * It must be set before the user pulls, scrolls to the end or taps a tile, since the listeners
     * call it without a null check.
     */
    private CardListContract.CardListCallback presenter;
    /**
     * One presenter is shared by every tile, so each door action calls setEntity first to point it
     * at the tapped resource.
     */
    private DoorControlPresenter doorOperator;

    private XRecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private LogicalResourceAdapter resourceAdapter;
    private FrameLayout container;


    private LogicalResourceView(View view) {
        super(view);
    }

    /**
     * The constructor is private, so this is the only way to get an instance whose views and
     * listeners are already set up.
     */
    public static LogicalResourceView create(View view) {
        LogicalResourceView logicalResourceView = new LogicalResourceView(view);
        logicalResourceView.onCreateView();
        return logicalResourceView;
    }

    @Override
    protected void initData() {
        recyclerView.setPullRefreshEnabled(true);
        resourceAdapter = new LogicalResourceAdapter(getContext());
        recyclerView.setAdapter(resourceAdapter);
        doorOperator = new DoorControlPresenter(this);
    }


    @Override
    public void LoadFailedFinish(AlarmResource alarmResource) {
        // Drops the adapter's pending timer for this resource.
        resourceAdapter.removePendingTimer(alarmResource);

    }
    @Override
    protected void initListener() {
        setItemOperateListener();
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull asks for the first page, and reaching the end asks for the next page.
                presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
            }

            @Override
            public void onLoadMore() {
                presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);
            }
        });
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.searched_logical_resource_list);
        // The grid has three columns, and 10 dp is converted to pixels and passed as both spacing
        // arguments of the decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        int spacing = ScreenUtil.dp2px(getContext(), 10.0F);

        recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, spacing));
        emptyLayout = findViewById(R.id.logical_resource_empty_layout);
        container = findViewById(R.id.fragment_searched_logcial_resource);
        container.setBackgroundColor(getContext().getResources().getColor(R.color.primary_background));
    }

    @Override
    public void setControl(DoorOperateContract.IControl presenter) {

    }

    @Override
    public void refresh() {
        // Both indicators are ended because either a pull or a load-more may be waiting on this
        // call.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void scrollTo(AlarmResource alarmResource) {
        // Passes the resource to the adapter's onDoorStateChanged and does not change the scroll
        // position.
        resourceAdapter.onDoorStateChanged(alarmResource);
    }

    @Override
    public void showOrHideDoorInView(boolean b) {

    }

    @Override
    public void showOrHideDoorOutView(boolean b) {

    }

    @Override
    public void setCardListCallback(CardListContract.CardListCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCards(List<AlarmResource> logicalResourceList, boolean hasMore) {
        // hasMore tells the list whether another load-more is allowed. The whole list is then
        // handed to setItems, and the empty layout shows only when that list has no items, for
        // example size 0 gives VISIBLE.
        recyclerView.setHasMore(hasMore);
        resourceAdapter.setItems(logicalResourceList);
        if (logicalResourceList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    public void setItemOperateListener() {
        resourceAdapter.setActionListener(new LogicalResourceAdapter.OnDoorActionListener() {
            @Override
            public void onItemClicked(AlarmResource data) {
                presenter.onCardClick(data);
            }
            @Override
            public void onOpenRequested(int type, AlarmResource data) {
                // The entity must be set before the operate call, or the command would go to the
                // previously tapped resource.
                doorOperator.setEntity(data);
                // A type of 0 selects the door-in command and any other value selects door-out, so
                // type 1 with open gives operateDoorOut(OPEN). Close, hold and release follow the
                // same split with CLOSE, KEEP_OPEN and KEEP_CLOSED.
                if (type == 0) {
                    doorOperator.operateDoorIn(DOOR_OPERATION.OPEN);
                } else {
                    doorOperator.operateDoorOut(DOOR_OPERATION.OPEN);
                }
            }
            @Override
            public void onCloseRequested(int type, AlarmResource data) {
                doorOperator.setEntity(data);
                if (type == 0) {
                    doorOperator.operateDoorIn(DOOR_OPERATION.CLOSE);
                } else {
                    doorOperator.operateDoorOut(DOOR_OPERATION.CLOSE);
                }
            }

            @Override
            public void onHoldRequested(int type, AlarmResource data) {
                doorOperator.setEntity(data);
                if (type == 0) {
                    doorOperator.operateDoorIn(DOOR_OPERATION.KEEP_OPEN);
                } else {
                    doorOperator.operateDoorOut(DOOR_OPERATION.KEEP_OPEN);
                }

            }

            @Override
            public void onReleaseRequested(int type, AlarmResource data) {
                doorOperator.setEntity(data);
                if (type == 0) {
                    doorOperator.operateDoorIn(DOOR_OPERATION.KEEP_CLOSED);
                } else {
                    doorOperator.operateDoorOut(DOOR_OPERATION.KEEP_CLOSED);
                }

            }
        });
    }
    @Override
    public void setPresenter(BasePresenter p) {

    }

}
