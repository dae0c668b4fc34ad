package hik.common.os.hcmvehiclebusiness.domain;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.xcfoundation.XCError;

/**
 * <dl>
 *  <dt>OSUCarCheckUnitEntity</dt>
 *  <dd>Description: 卡口逻辑对象 </dd>
 */
public class OSUCarCheckUnitEntity implements IOSBLogicalResourceEntity {

    /**
     * @return 是否有查看车辆实况的权限
     */
    public native boolean hasLivePermission();

    /**
     * @return 是否可以获取该卡口事件检索参数信息
     */
    public native boolean hasLogSearchPermission();

    /**
     * @return 该卡口上的摄像机逻辑对象
     */
    public native IOSBLogicalResourceEntity getCamera();

    /**
     * @return 是否可以获取该卡口逻辑对象的有效信息
     */
    @Override
    public native boolean requestLogicalResourceInfo(XCError error);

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
     * @return 该逻辑对象所属逻辑资源类型{@link hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType}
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
     * @param status 收藏状态 true:收藏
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
