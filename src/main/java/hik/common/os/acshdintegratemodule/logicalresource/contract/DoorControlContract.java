/*
 * Pairs a door state view that is given an operation listener with that listener, which is told an
 * operation and a position and reports its own index.
 */
package hik.common.os.acshdintegratemodule.logicalresource.contract;

import hik.business.os.HikcentralMobile.core.constant.DOOR_OPERATION;

/**
 * 逻辑资源列表
 */
public interface DoorControlContract {

    interface DoorOperationListener {

        void operate(DOOR_OPERATION operation, int position);

        int getIndex();
    }

    interface DoorStateListener {

        void setListener(DoorOperationListener listener);

        void setEnabled(boolean changeTimeProvision);

    }
}
