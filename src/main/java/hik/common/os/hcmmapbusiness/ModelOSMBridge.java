/*
 * Wraps a ModelOSMFactory and hands each newly built map object back typed as Object. Every create
 * method is a one-line delegation, so the bridge holds no state beyond the factory it was given.
 */
package hik.common.os.hcmmapbusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class ModelOSMBridge {
    private ModelOSMFactory mModelFactory;

    /**
     * Rejects a null factory up front with a checked Exception, so every create method can call
     * through mModelFactory without its own null check.
     */
    public ModelOSMBridge(ModelOSMFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    public Object createEmapEntity() {
        return mModelFactory.createEmapEntity();
    }

    public Object createMapHotSpotEntity() {
        return mModelFactory.createMapHotSpotEntity();
    }

    public Object createMapHotZoneEntity() {
        return mModelFactory.createMapHotZoneEntity();
    }

    public Object createMapLabelEntity() {
        return mModelFactory.createMapLabelEntity();
    }

    public Object createGISInfoEntity() {
        return mModelFactory.createGISInfoEntity();
    }

    public Object createElementLocationResult() {
        return mModelFactory.createElementLocationResult();
    }

    public Object createEmapEntityListResult() {
        return mModelFactory.createEmapEntityListResult();
    }
}
