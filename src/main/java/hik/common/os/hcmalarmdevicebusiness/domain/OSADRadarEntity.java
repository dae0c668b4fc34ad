package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;

/**
 * <dl>
 *  <dt>OSADRadarEntity</dt>
 *  <dd>Description: 布撤防逻辑对象 </dd>
 */
public class OSADRadarEntity implements IOSBLogicalResourceEntity {

    /**
     * @return 是否可以获取 获取该雷达逻辑对象的有效信息
     */
    @Override
    public native boolean requestLogicalResourceInfo(XCError error);

    /**
     * @return 当前报警逻辑对象下布撤防摄像机信息列表
     */
    public native ArrayList<OSVCameraEntity> getCameras();

    /**
     * @return 获取当前报警逻辑对象是否有布撤防权限
     */
    public native boolean hasArmTrigger();

    /**
     * 获取布撤防状态
     *
     * @return armStatus 布撤防信息状态 {@link OSBArmingStatusType}
     */
    public native int getArmingStatus();

    /**
     * 布防当前报警逻辑对象
     *
     * @return true 布防成功
     */
    public native boolean arming();

    /**
     * 撤防当前报警逻辑对象
     *
     * @return true 撤防成功
     */
    public native boolean disarm();

    // ----------- Override Methods

    /**
     * @return 逻辑对象ID
     */
    @Override
    public native String getID();

    /**
     * @return 逻辑对象名称
     */
    @Override
    public native String getName();

    /**
     * @return 该逻辑对象所属逻辑资源类型
     */
    @Override
    public native int getLogicalResourceType();

    /**
     * @return true:暂未使用该字段, 默认为在线
     */
    @Override
    public native boolean isOnline();

    /**
     * @return true:暂未使用该字段
     */
    @Override
    public native boolean isAddedToEmap();

    /**
     * @return true:该逻辑对象已被收藏
     */
    @Override
    public native boolean isFavorite();

    /**
     * 修改收藏状态
     *
     * @param status 收藏状态. true:收藏
     * @param error  {@link XCError}
     * @return true:修改收藏状态成功
     */
    @Override
    public native boolean editFavoriteStatus(boolean status, XCError error);

    /**
     * @return 逻辑对象所属资源目录
     */
    @Override
    public native OSBAreaEntity getParentArea();

}
