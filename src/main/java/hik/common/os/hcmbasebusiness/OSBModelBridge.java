/*
 * Object-returning facade over OSBModelFactory that mirrors each create method one to one; the
 * factory is required at construction, so calls never reach a null.
 */
package hik.common.os.hcmbasebusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSBModelBridge {
    private OSBModelFactory mModelFactory;

    /**
     * Throws a checked plain Exception on null, so callers must handle it.
     */
    public OSBModelBridge(OSBModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    /**
     * Routes through the type registry, so the result is null when no delegate is registered for
     * the type.
     */
    public Object createLogicalResource(int type) {
        return mModelFactory.createLogicalResource(type);
    }

    /**
     * The same registry lookup for message types, which are kept apart from resource types.
     */
    public Object createMessageEntity(int type) {
        return mModelFactory.createMessageEntity(type);
    }

    /**
     * The remaining creates build fresh base objects directly and never return null.
     */
    public Object createAreaEntity() {
        return mModelFactory.createAreaEntity();
    }

    public Object createSiteEntity() {
        return mModelFactory.createSiteEntity();
    }

    public Object createUserEntity() {
        return mModelFactory.createUserEntity();
    }

    public Object createPersonEntity() {
        return mModelFactory.createPersonEntity();
    }

    public Object createPersonGroupEntity() {
        return mModelFactory.createPersonGroupEntity();
    }

    public Object createCustomFieldEntity() {
        return mModelFactory.createCustomFieldEntity();
    }

    public Object createLicenseDetails() {
        return mModelFactory.createLicenseDetails();
    }

    public Object createSessionInfo() {
        return mModelFactory.createSessionInfo();
    }

    public Object createSiteListResult() {
        return mModelFactory.createSiteListResult();
    }

    public Object createAreaListResult() {
        return mModelFactory.createAreaListResult();
    }

    public Object createLogicalResourceListResult() {
        return mModelFactory.createLogicalResourceListResult();
    }
}
