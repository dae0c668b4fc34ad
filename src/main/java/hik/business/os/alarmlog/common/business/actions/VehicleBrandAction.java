/*
 * Loads the server's vehicle brand list on a worker thread and hands it, with the error, to the
 * listener on the main thread. Unlike the category and priority actions, it keeps no shared copy
 * and passes the list on as the service returned it.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleBrandEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the vehicle brands the server knows (used to name an ANPR alarm's vehicle).
 */
public class VehicleBrandAction extends BaseInterAction {

    private OnFinishListener mListener;
    private ArrayList<OSUVehicleBrandEntity> mVehicleBrands;

    public VehicleBrandAction(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        mVehicleBrands = OSUVehicleService.requestVehicleBrandList(error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        // There is no null check of the list here, so the listener should read it only after the
        // error shows success.
        if (mListener != null) {
            mListener.onRequestBrandFinish(error, mVehicleBrands);
        }
    }

    public interface OnFinishListener {
        void onRequestBrandFinish(XCError error, ArrayList<OSUVehicleBrandEntity> vehicleBrands);
    }
}
