/*
 * Wraps an OSACModelFactory and passes each create request to it, returning the new entity typed
 * as Object so that callers need no access-control domain types.
 */
package hik.common.os.acsbusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSACModelBridge {
    private OSACModelFactory mModelFactory;

    public OSACModelBridge(OSACModelFactory modelFactory) throws Exception {
        // Refuses a null factory at construction, so every create method can use mModelFactory
        // without a null check.
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    public Object createDoorEntity() {
        return mModelFactory.createDoorEntity();
    }

    public Object createElevatorEntity() {
        return mModelFactory.createElevatorEntity();
    }

    public Object createFloorEntity() {
        return mModelFactory.createFloorEntity();
    }

    public Object createCardSwipeRecordEntity() {
        return mModelFactory.createCardSwipeRecordEntity();
    }

    public Object createCardSwipeRecordMsgEntity() {
        return mModelFactory.createCardSwipeRecordMsgEntity();
    }

    public Object createLogicalResourceStateChangeMsgEntity() {
        return mModelFactory.createLogicalResourceStateChangeMsgEntity();
    }
}
