/*
 * Lets the authentication screen open a face comparison group picker. The picked groups, each
 * mapped to its comparison devices, come back through a listener that must be set beforehand.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.contract.authentication;

import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人脸比对组选择
 */
public interface FaceGroupSelectContract {

    interface IView {
        void setListener(SelectListener listener);

        /**
         * 弹出人脸比对组选择
         */
        void show();
    }

    interface SelectListener {
        /**
         * @param selected 选中的比对组及其比对设备
         */
        void onFaceGroupSelected(HashMap<OSVFacialMatchGroup, ArrayList<OSVFaceMatchDeviceEntity>> selected);
    }
}
