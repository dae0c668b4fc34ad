/*
 * Wraps OSADModelFactory so that callers get untyped Objects; a null factory is rejected at
 * construction, so every method can call it without checks.
 */
package hik.common.os.hcmalarmdevicebusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSADModelBridge {
    private OSADModelFactory mModelFactory;

    public OSADModelBridge(OSADModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    /**
     * Each create returns a new entity from the factory.
     */
    public Object createAlarmInputEntity() {
        return mModelFactory.createAlarmInputEntity();
    }

    public Object createRadarEntity() {
        return mModelFactory.createRadarEntity();
    }

    public Object createRadarTrailMsgEntity() {
        return mModelFactory.createRadarTrailMsgEntity();
    }
}
