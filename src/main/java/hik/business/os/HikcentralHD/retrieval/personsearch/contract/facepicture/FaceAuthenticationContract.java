/*
 * Exposes the face comparison groups chosen as a condition for picture search; an empty list
 * stands for all groups.
 */
package hik.business.os.HikcentralHD.retrieval.personsearch.contract.facepicture;

import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;

import java.util.ArrayList;

/**
 * 以图搜的人脸比对组条件（比中图片）
 */
public interface FaceAuthenticationContract {

    interface FaceAuthenticationView {
        /**
         * @return 选中的人脸比对组；未选时为空（全部）
         */
        ArrayList<OSVFacialMatchGroup> getSelectedGroups();
    }
}
