/*
 * Holds one OSTModelFactory and exposes its single create method typed as Object.
 */
package hik.common.os.hcmthirdpartybusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSTModelBridge {
    private OSTModelFactory mModelFactory;

    /**
     * Throws a checked Exception on null, so createThirdPartyEntity never calls through a null
     * factory.
     */
    public OSTModelBridge(OSTModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    public Object createThirdPartyEntity() {
        return mModelFactory.createThirdPartyEntity();
    }
}
