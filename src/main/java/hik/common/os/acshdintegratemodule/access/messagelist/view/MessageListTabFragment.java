/*
 * Shows a tab of access messages. The tab builds its presenter once, from the inflated layout and
 * a door control view, then forwards lifecycle events to it. Every callback checks the presenter
 * for null, so none of them does anything until initData has created it.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.messagelist.presenter.MessageListPresenter;
import hik.common.os.acshdintegratemodule.doorcontrol.DoorControlView;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DoorControlContract;

public class MessageListTabFragment extends BaseTabFragment {
    private DoorControlContract.DoorStateListener doorViewHolder;
    private MessageListPresenter messageListPresenter;
    private MessageListModule viewHolder;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_video_access_message_layout;
    }

    @Override
    protected void initData() {
        // Skips rebuilding if initData runs again, so the first presenter and its view holders
        // stay in use.
        if (this.messageListPresenter == null) {
            this.viewHolder = MessageListModule.create(getRootView());
            // Looks up the door view from the top of the whole view hierarchy rather than this
            // fragment's layout, so the view can sit outside the tab.
            this.doorViewHolder = DoorControlView.create(this.mRootView.getRootView().findViewById(R.id.video_door_root));
            this.messageListPresenter = new MessageListPresenter(getActivity(), this.viewHolder, this.doorViewHolder);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.messageListPresenter != null) {
            this.messageListPresenter.onDestroy();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (this.messageListPresenter != null) {
            // Messages load when the tab is first shown, not when its data is initialized.
            this.messageListPresenter.reloadMessages();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Adds nothing to the base behaviour, so later visibility changes do not reload messages.
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.messageListPresenter != null) {
            this.messageListPresenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.messageListPresenter != null) {
            this.messageListPresenter.onResume();
        }
    }
}
