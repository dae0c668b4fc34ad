/*
 * Requires a factory at construction and keeps it for the bridge's lifetime, so every later create
 * call is answered by that same factory. Each call returns whatever the factory builds on that
 * call, typed only as Object.
 */
package hik.common.os.personanalysisbusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSPModelBridge {
    private OSPModelFactory mModelFactory;

    public OSPModelBridge(OSPModelFactory modelFactory) throws Exception {
        // A missing factory fails here, at construction, rather than later on the first create
        // call.
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    public Object createFaceCaptureRecordEntity() {
        return mModelFactory.createFaceCaptureRecordEntity();
    }

    public Object createFaceMatchRecordEntity() {
        return mModelFactory.createFaceMatchRecordEntity();
    }

    public Object createPersonFileEntity() {
        return mModelFactory.createPersonFileEntity();
    }

    public Object createFaceFrequencyRecordEntity() {
        return mModelFactory.createFaceFrequencyRecordEntity();
    }

    public Object createFaceFrequencyRecordDetailEntity() {
        return mModelFactory.createFaceFrequencyRecordDetailEntity();
    }
}
