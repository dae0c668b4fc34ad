/*
 * Overrides the access-control SDK's model factory so that each create method returns the app's
 * own class instead of the SDK's entity type. The app classes satisfy the SDK return types, so
 * code using this factory can cast the results back to them.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.CardSwipeRecordItem;
import hik.business.os.HikcentralMobile.core.model.control.Door;
import hik.business.os.HikcentralMobile.core.model.control.DoorControlMessage;
import hik.business.os.HikcentralMobile.core.model.control.ElevatorControl;
import hik.business.os.HikcentralMobile.core.model.control.FloorControl;
import hik.common.os.acsbusiness.OSACModelFactory;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordEntity;
import hik.common.os.acsbusiness.domain.OSACCardSwipeRecordMsgEntity;
import hik.common.os.acsbusiness.domain.OSACDoorEntity;
import hik.common.os.acsbusiness.domain.OSACElevatorEntity;
import hik.common.os.acsbusiness.domain.OSACFloorEntity;

/**
 * The app's objects for the access-control SDK: doors, elevators, floors, card-swipe records and
 * card-swipe messages.
 */
public class AccessControlModelFactory extends OSACModelFactory {

    @Override
    public OSACDoorEntity createDoorEntity() {
        // Every call makes a new object; nothing is cached or shared between calls.
        return new Door();
    }

    @Override
    public OSACElevatorEntity createElevatorEntity() {
        return new ElevatorControl();
    }

    @Override
    public OSACFloorEntity createFloorEntity() {
        return new FloorControl();
    }

    @Override
    public OSACCardSwipeRecordEntity createCardSwipeRecordEntity() {
        return new CardSwipeRecordItem();
    }

    @Override
    public OSACCardSwipeRecordMsgEntity createCardSwipeRecordMsgEntity() {
        return new DoorControlMessage();
    }
}
