/*
 * Loads the server's vehicle type list on a worker thread and hands it, with the error, to the
 * listener on the main thread. Unlike the category and priority actions, it keeps no shared copy
 * and passes the list on as the service returned it.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleTypeEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the vehicle types the server knows (used to name an ANPR alarm's vehicle).
 */
public class VehicleTypeAction extends BaseInterAction {

    private OnFinishListener mListener;
    private ArrayList<OSUVehicleTypeEntity> mVehicleTypes;

    public VehicleTypeAction(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        mVehicleTypes = OSUVehicleService.requestVehicleTypeList(error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        // There is no null check of the list here, so the listener should read it only after the
        // error shows success.
        if (mListener != null) {
            mListener.onRequestTypeFinish(error, mVehicleTypes);
        }
    }

    public interface OnFinishListener {
        void onRequestTypeFinish(XCError error, ArrayList<OSUVehicleTypeEntity> vehicleTypes);
    }
}
