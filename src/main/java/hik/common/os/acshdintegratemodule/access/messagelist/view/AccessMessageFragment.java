/*
 * Shows the access message list tab. Once the layout is inflated, initData builds the list view
 * module from the root view and the door-control view from the video_door_root child, then hands
 * both to a MessageListPresenter. After that the fragment only relays lifecycle events: first
 * visibility reloads messages, and pause, resume and destroy are forwarded to the presenter.
 */
package hik.common.os.acshdintegratemodule.access.messagelist.view;

import hik.business.os.HikcentralMobile.core.base.BaseTabFragment;
import hik.common.os.acshdintegratemodule.R;
import hik.common.os.acshdintegratemodule.access.messagelist.presenter.MessageListPresenter;
import hik.common.os.acshdintegratemodule.doorcontrol.DoorControlView;
import hik.common.os.acshdintegratemodule.logicalresource.contract.DoorControlContract;

public class AccessMessageFragment extends BaseTabFragment {

    private DoorControlContract.DoorStateListener doorResource;
    private MessageListPresenter presenter;
    private MessageListModule viewFactory;

    @Override
    protected int getResourceId() {
        return R.layout.os_hchd_acs_video_access_message_layout;
    }

    @Override
    protected void initData() {
        // The presenter is built only once, so later initData calls leave the existing views and
        // presenter as they are.
        if (presenter == null) {
            viewFactory = MessageListModule.create(this.getRootView());

            doorResource =  DoorControlView.create(mRootView.getRootView().findViewById(R.id.video_door_root));
            presenter = new MessageListPresenter(getActivity(), viewFactory, doorResource);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // These null checks skip any lifecycle callback that arrives before initData has created
        // the presenter.
        if (presenter != null) {
            presenter.reloadMessages();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

}
