/*
 * Holds one OSUModelFactory and hands each vehicle object it builds back typed as Object. Every
 * create method is a one-line delegation, so the bridge holds no state beyond the factory.
 */
package hik.common.os.hcmvehiclebusiness;

/**
 * Forwards every create call to the factory and returns the result as Object, for native code.
 */
public class OSUModelBridge {
    private OSUModelFactory mModelFactory;

    /**
     * Rejects a null factory with a checked Exception, so no create method needs its own null
     * check.
     */
    public OSUModelBridge(OSUModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    public Object createCarCheckUnitEntity() {
        return mModelFactory.createCarCheckUnitEntity();
    }

    public Object createVehicleBrandEntity() {
        return mModelFactory.createVehicleBrandEntity();
    }

    public Object createVehicleColorEntity() {
        return mModelFactory.createVehicleColorEntity();
    }

    public Object createVehicleTypeEntity() {
        return mModelFactory.createVehicleTypeEntity();
    }

    public Object createVehicleListEntity() {
        return mModelFactory.createVehicleListEntity();
    }

    public Object createVehicleLogEntity() {
        return mModelFactory.createVehicleLogEntity();
    }
}
