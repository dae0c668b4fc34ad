/*
 * Builds the concrete video-business objects, with each create method returning a new instance
 * from its no-argument constructor, so no object is shared between calls. As an
 * IOSBFactoryDelegate it also answers the base SDK's generic requests for logical resources and
 * message entities. OSVModelBridge delegates to this same factory after
 * HCMVideoBusinessSDK.initSDK wraps it. The factory keeps no fields, so several bridges can wrap
 * one instance without sharing any state through it.
 */
package hik.common.os.hcmvideobusiness;

import hik.common.os.hcmbasebusiness.OSBModelFactory;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateHeatMap;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePath;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePeopleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplatePersonQueue;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateThermometry;
import hik.common.os.hcmvideobusiness.domian.OSVBITemplateVehicleCount;
import hik.common.os.hcmvideobusiness.domian.OSVBiService;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraService;
import hik.common.os.hcmvideobusiness.domian.OSVFaceMatchDeviceEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroup;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchGroupService;
import hik.common.os.hcmvideobusiness.domian.OSVFacialMatchMsgEntity;
import hik.common.os.hcmvideobusiness.domian.OSVFacialSubscriptionService;
import hik.common.os.hcmvideobusiness.domian.OSVHeatMapEntity;
import hik.common.os.hcmvideobusiness.domian.OSVPTZService;
import hik.common.os.hcmvideobusiness.domian.OSVPersonQueueEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordPositionEntity;
import hik.common.os.hcmvideobusiness.domian.OSVRecordSegmentEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagEntity;
import hik.common.os.hcmvideobusiness.domian.OSVTagService;
import hik.common.os.hcmvideobusiness.domian.OSVThermometryPresetEnity;
import hik.common.os.hcmvideobusiness.domian.OSVTimeZoneTemplateEntity;
import hik.common.os.hcmvideobusiness.param.OSVAudioCodecParam;
import hik.common.os.hcmvideobusiness.param.OSVCameraListReult;
import hik.common.os.hcmvideobusiness.param.OSVElementLocation;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupByP4Result;
import hik.common.os.hcmvideobusiness.param.OSVFacialMatchGroupResult;
import hik.common.os.hcmvideobusiness.param.OSVPTZParam;
import hik.common.os.hcmvideobusiness.param.OSVPlayConvertAbility;
import hik.common.os.hcmvideobusiness.param.OSVSrTransElement;
import hik.common.os.hcmvideobusiness.param.OSVSrTransParam;
import hik.common.os.hcmvideobusiness.param.OSVTagResult;
import hik.common.os.hcmvideobusiness.param.OSVVideoBitrate;
import hik.common.os.hcmvideobusiness.param.OSVVideoFrameRate;
import hik.common.os.hcmvideobusiness.param.OSVVideoResolutionEntry;
import hik.common.os.xcfoundation.XCPoint;
import hik.common.os.xcfoundation.XCRect;
import hik.common.os.xcfoundation.XCSize;

/**
 * <dl>
 * <dt>OSVModelFactory</dt>
 * <dd>Description: 视频业务SDK列别对象工厂 </dd>
 */
public class OSVModelFactory implements OSBModelFactory.IOSBFactoryDelegate {

    // 任何类型均创建摄像机逻辑对象
    @Override
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        // The type argument is ignored: a request with OSBLogicalResourceType.RADAR (4) or DOOR
        // (2) still gets an OSVCameraEntity, so the result is a camera whatever the type code.
        return createCameraEntity();
    }

    // 任何类型均创建人脸比对消息
    @Override
    public IOSBMessageEntity createMessageEntity(int type) {
        // Also ignores type; every call yields a new OSVFacialMatchMsgEntity, the same object that
        // createFacialMatchMsgEntity returns.
        return createFacialMatchMsgEntity();
    }

    /**
     * Each create method below takes no arguments and does nothing but allocate, so the returned
     * object holds only what its constructor sets.
     */
    public OSVAudioCodecParam createAudioCodecParam() {
        return new OSVAudioCodecParam();
    }

    public OSVBITemplateHeatMap createBITemplateHeatMap() {
        return new OSVBITemplateHeatMap();
    }

    public OSVBITemplatePath createBITemplatePath() {
        return new OSVBITemplatePath();
    }

    public OSVBITemplatePeopleCount createBITemplatePeopleCount() {
        return new OSVBITemplatePeopleCount();
    }

    public OSVBITemplatePersonQueue createBITemplatePersonQueue() {
        return new OSVBITemplatePersonQueue();
    }

    public OSVBITemplateThermometry createBITemplateThermometry() {
        return new OSVBITemplateThermometry();
    }

    public OSVBITemplateVehicleCount createBITemplateVehicleCount() {
        return new OSVBITemplateVehicleCount();
    }

    public OSVBiService createBiService() {
        return new OSVBiService();
    }

    /**
     * Also reached through createLogicalResource, so camera entities are built both on the base
     * SDK's delegate path and by direct bridge calls.
     */
    public OSVCameraEntity createCameraEntity() {
        return new OSVCameraEntity();
    }

    public OSVCameraListReult createCameraListReult() {
        return new OSVCameraListReult();
    }

    public OSVPTZService createPTZService() {
        return new OSVPTZService();
    }

    public OSVCameraService createCameraService() {
        return new OSVCameraService();
    }

    public OSVElementLocation createElementLocation() {
        return new OSVElementLocation();
    }

    /**
     * Builds an OSVFacialMatchGroupByP4Result, and this is what
     * OSVModelBridge.createFaceMatchDeviceResult hands back.
     */
    public OSVFacialMatchGroupByP4Result createFaceMatchDeviceResult() {
        return new OSVFacialMatchGroupByP4Result();
    }

    public OSVFacialMatchGroup createFacialMatchGroup() {
        return new OSVFacialMatchGroup();
    }

    public OSVFacialMatchGroupResult createFacialMatchGroupResult() {
        return new OSVFacialMatchGroupResult();
    }

    public OSVFacialMatchGroupService createFacialMatchGroupService() {
        return new OSVFacialMatchGroupService();
    }

    /**
     * Shared target of createMessageEntity here and in OSVModelBridge, so every message-entity
     * request ends in this constructor.
     */
    public OSVFacialMatchMsgEntity createFacialMatchMsgEntity() {
        return new OSVFacialMatchMsgEntity();
    }

    /**
     * Returns an OSVFaceMatchDeviceEntity, the device entity type, under the name
     * createFacialMatchDevice.
     */
    public OSVFaceMatchDeviceEntity createFacialMatchDevice() {
        return new OSVFaceMatchDeviceEntity();
    }

    public OSVFacialSubscriptionService createFacialSubscriptionService() {
        return new OSVFacialSubscriptionService();
    }

    public OSVHeatMapEntity createHeatMapEntity() {
        return new OSVHeatMapEntity();
    }

    /**
     * Builds the same OSVPersonQueueEntity type as createPersonQueueEntity, and each call makes a
     * distinct object.
     */
    public OSVPersonQueueEntity createPersonQueue() {
        return new OSVPersonQueueEntity();
    }

    public OSVPlayConvertAbility createPlayConvertAbility() {
        return new OSVPlayConvertAbility();
    }

    /**
     * Point, size and rect types come from xcfoundation, so geometry holders are built through the
     * same factory as the video objects.
     */
    public XCPoint createPoint() {
        return new XCPoint();
    }

    public XCSize createSize() {
        return new XCSize();
    }

    public XCRect createRect(){return new XCRect();}

    public OSVRecordPositionEntity createRecordPositionEntity() {
        return new OSVRecordPositionEntity();
    }

    public OSVRecordSegmentEntity createRecordSegmentEntity() {
        return new OSVRecordSegmentEntity();
    }

    public OSVSrTransElement createSrTransElement() {
        return new OSVSrTransElement();
    }

    public OSVSrTransParam createSrTransParam() {
        return new OSVSrTransParam();
    }

    public OSVTagResult createTagResult() {
        return new OSVTagResult();
    }

    public OSVTagEntity createTagEntity() {
        return new OSVTagEntity();
    }
    public OSVTagService createTagService(){
        return new OSVTagService();
    }

    /**
     * Same OSVThermometryPresetEnity type as createThermometryPreset; both names yield a new
     * instance on each call.
     */
    public OSVThermometryPresetEnity createThermometryPresetEnity() {
        return new OSVThermometryPresetEnity();
    }
    public OSVTimeZoneTemplateEntity createTimeZoneTemplateEntity(){
        return new OSVTimeZoneTemplateEntity();
    }
    public OSVVideoBitrate createVideoBitrate() {
        return new OSVVideoBitrate();
    }

    public OSVVideoFrameRate createVideoFrameRate() {
        return new OSVVideoFrameRate();
    }

    public OSVVideoResolutionEntry createVideoResolutionEntry() {
        return new OSVVideoResolutionEntry();
    }

    /**
     * Second route to OSVPersonQueueEntity, matching the bridge's createPersonQueueEntity.
     */
    public OSVPersonQueueEntity createPersonQueueEntity(){
        return new OSVPersonQueueEntity();
    }

    /**
     * OSVPTZParam comes from the param package, while createPTZService above builds the service
     * object from the domain package.
     */
    public OSVPTZParam createPTZParam(){
        return new OSVPTZParam();
    }

    /**
     * Last of the creators; OSVModelBridge.createThermometryPreset delegates here.
     */
    public OSVThermometryPresetEnity createThermometryPreset(){
        return new OSVThermometryPresetEnity();
    }

}
