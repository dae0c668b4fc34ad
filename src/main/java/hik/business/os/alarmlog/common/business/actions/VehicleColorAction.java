/*
 * Loads the server's vehicle color list on a worker thread and hands it, with the error, to the
 * listener on the main thread. Unlike the category and priority actions, it keeps no shared copy
 * and passes the list on as the service returned it.
 */
package hik.business.os.alarmlog.common.business.actions;

import hik.business.os.alarmlog.common.business.actions.base.BaseInterAction;
import hik.common.os.hcmvehiclebusiness.domain.OSUVehicleColorEntity;
import hik.common.os.hcmvehiclebusiness.service.OSUVehicleService;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * Fetches the vehicle colors the server knows (used to name an ANPR alarm's vehicle).
 */
public class VehicleColorAction extends BaseInterAction {

    private OnFinishListener mListener;
    private ArrayList<OSUVehicleColorEntity> mVehicleColors;

    public VehicleColorAction(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    public XCError run() {
        XCError error = new XCError();
        mVehicleColors = OSUVehicleService.requestVehicleColorList(error);
        return error;
    }

    @Override
    public void onActionFinish(XCError error) {
        super.onActionFinish(error);
        // There is no null check of the list here, so the listener should read it only after the
        // error shows success.
        if (mListener != null) {
            mListener.onRequestColorFinish(error, mVehicleColors);
        }
    }

    public interface OnFinishListener {
        void onRequestColorFinish(XCError error, ArrayList<OSUVehicleColorEntity> vehicleColors);
    }
}
