/*
 * Overrides the video SDK's factory so that cameras, face match groups and messages, record
 * positions and tags are created as new objects of the app's own classes, one per call.
 */
package hik.business.os.HikcentralMobile.core;

import hik.business.os.HikcentralMobile.core.model.control.Camera;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchGroup;
import hik.business.os.HikcentralMobile.core.model.control.FacialMatchMsgControl;
import hik.business.os.HikcentralMobile.core.model.control.RecordPosition;
import hik.business.os.HikcentralMobile.core.model.control.TagControl;
import hik.common.os.hcmvideobusiness.OSVModelFactory;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;

/**
 * The app's objects for the video SDK: cameras, face groups, record positions, tags and face
 * match messages.
 */
public class VideoModelFactory extends OSVModelFactory {

    @Override
    public OSVCameraEntity createCameraEntity() {
        return new Camera();
    }

    @Override
    public OSVFacialMatchGroup createFacialMatchGroup() {
        return new FacialMatchGroup();
    }

    @Override
    public OSVRecordPositionEntity createRecordPositionEntity() {
        return new RecordPosition();
    }

    @Override
    public OSVTagEntity createTagEntity() {
        return new TagControl();
    }

    @Override
    public OSVFacialMatchMsgEntity createFacialMatchMsgEntity() {
        return new FacialMatchMsgControl();
    }
}
