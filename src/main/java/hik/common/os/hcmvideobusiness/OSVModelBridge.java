/*
 * Wraps an OSVModelFactory so that each create call hands back a newly built video-business object
 * typed as Object. HCMVideoBusinessSDK.initSDK builds one bridge around the caller's factory and
 * passes it to the native init, so the bridge is the handle that side receives. The constructor
 * rejects a null factory, which lets every create method call the factory without a null check.
 * All methods simply delegate and keep no state beyond the factory reference.
 */
package hik.common.os.hcmvideobusiness;

public class OSVModelBridge {
    /**
     * Set once in the constructor and never reassigned, so all create calls on one bridge use the
     * same factory.
     */
    private OSVModelFactory mModelFactory;

    /**
     * Throws a checked Exception, which is why initSDK declares throws Exception; a null argument
     * stops the SDK before it reaches native init.
     */
    public OSVModelBridge(OSVModelFactory modelFactory) throws Exception {
        if (modelFactory == null) {
            throw new Exception("Factory is null!");
        }
        mModelFactory = modelFactory;
    }

    /**
     * Returning Object erases the concrete type, so a caller must cast; the factory's declared
     * return types show what each method actually yields.
     */
    public Object createAudioCodecParam() {
        return mModelFactory.createAudioCodecParam();
    }

    public Object createBITemplateHeatMap() {
        return mModelFactory.createBITemplateHeatMap();
    }

    public Object createBITemplatePath() {
        return mModelFactory.createBITemplatePath();
    }

    public Object createBITemplatePeopleCount() {
        return mModelFactory.createBITemplatePeopleCount();
    }

    public Object createBITemplatePersonQueue() {
        return mModelFactory.createBITemplatePersonQueue();
    }

    public Object createBITemplateThermometry() {
        return mModelFactory.createBITemplateThermometry();
    }

    public Object createBITemplateVehicleCount() {
        return mModelFactory.createBITemplateVehicleCount();
    }

    public Object createBiService() {
        return mModelFactory.createBiService();
    }

    public Object createCameraEntity() {
        return mModelFactory.createCameraEntity();
    }

    public Object createCameraListReult() {
        return mModelFactory.createCameraListReult();
    }

    public Object createCameraService() {
        return mModelFactory.createCameraService();
    }

    public Object createElementLocation() {
        return mModelFactory.createElementLocation();
    }

    /**
     * The factory builds an OSVFacialMatchGroupByP4Result here, so a cast must target that type.
     */
    public Object createFaceMatchDeviceResult() {
        return mModelFactory.createFaceMatchDeviceResult();
    }

    public Object createFacialMatchGroup() {
        return mModelFactory.createFacialMatchGroup();
    }

    public Object createFacialMatchGroupResult() {
        return mModelFactory.createFacialMatchGroupResult();
    }

    public Object createFacialMatchGroupService() {
        return mModelFactory.createFacialMatchGroupService();
    }

    public Object createFacialMatchMsgEntity() {
        return mModelFactory.createFacialMatchMsgEntity();
    }

    public Object createFacialMatchDevice() {
        return mModelFactory.createFacialMatchDevice();
    }

    public Object createFacialSubscriptionService() {
        return mModelFactory.createFacialSubscriptionService();
    }

    public Object createHeatMapEntity() {
        return mModelFactory.createHeatMapEntity();
    }

    /**
     * Delegates to createFacialMatchMsgEntity, so it yields the same OSVFacialMatchMsgEntity type
     * as createFacialMatchMsgEntity above.
     */
    public Object createMessageEntity() {
        return mModelFactory.createFacialMatchMsgEntity();
    }

    public Object createPTZService() {
        return mModelFactory.createPTZService();
    }

    /**
     * Returns the same type, OSVPersonQueueEntity, as createPersonQueueEntity below; both build a
     * new instance on each call.
     */
    public Object createPersonQueue() {
        return mModelFactory.createPersonQueue();
    }

    public Object createPlayConvertAbility() {
        return mModelFactory.createPlayConvertAbility();
    }

    /**
     * Point, size and rect come from the shared xcfoundation types, not from video-business
     * classes.
     */
    public Object createPoint() {
        return mModelFactory.createPoint();
    }

    public Object createSize() {
        return mModelFactory.createSize();
    }

    public Object createRect() {
        return mModelFactory.createRect();
    }

    public Object createRecordPositionEntity() {
        return mModelFactory.createRecordPositionEntity();
    }

    public Object createRecordSegmentEntity() {
        return mModelFactory.createRecordSegmentEntity();
    }

    public Object createSrTransElement() {
        return mModelFactory.createSrTransElement();
    }

    public Object createSrTransParam() {
        return mModelFactory.createSrTransParam();
    }

    public Object createTagResult() {
        return mModelFactory.createTagResult();
    }

    public Object createTagEntity() {
        return mModelFactory.createTagEntity();
    }
    public Object createTagService() {
        return mModelFactory.createTagService();
    }

    /**
     * Yields the same OSVThermometryPresetEnity type as createThermometryPreset at the end of the
     * class.
     */
    public Object createThermometryPresetEnity() {
        return mModelFactory.createThermometryPresetEnity();
    }
    public Object createTimeZoneTemplateEntity() {
        return mModelFactory.createTimeZoneTemplateEntity();
    }
    public Object createVideoBitrate() {
        return mModelFactory.createVideoBitrate();
    }

    public Object createVideoFrameRate() {
        return mModelFactory.createVideoFrameRate();
    }

    public Object createVideoResolutionEntry() {
        return mModelFactory.createVideoResolutionEntry();
    }

    public Object createPersonQueueEntity(){
        return mModelFactory.createPersonQueueEntity();
    }

    public Object createPTZParam(){
        return mModelFactory.createPTZParam();
    }

    public Object createThermometryPreset(){
        return mModelFactory.createThermometryPreset();
    }
}
