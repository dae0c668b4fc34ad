package hik.common.os.hcmvideobusiness.domian;

import android.util.Pair;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.xcfoundation.XCError;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸第三方ATR服务的预定和取消功能
 *
 */
public class OSVFacialSubscriptionService {
    /**
     * 订阅消息
     *
     * @param channels 要订阅的通道信息
     * @return 订阅成功或失败，任务是否开始
     */
    public static native boolean subscribe(List<Pair<IOSBLogicalResourceEntity, XCError>> channels);

    /**
     * 取消订阅
     *
     * @param channels 要取消订阅的通道信息
     * @return 取消订阅成功或失败，任务是否开始
     */
    public static native boolean unsubscribe(List<Pair<IOSBLogicalResourceEntity, XCError>> channels);

    /**
     * 订阅人脸比对组
     *
     * @param groupList 要订阅的比对组
     * @return 订阅成功或失败，任务是否开始
     */
    public static native boolean subscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> groupList);

    /**
     * 取消订阅人脸比对组
     *
     * @param galleryList 取消订阅的比对组
     * @return 取消订阅成功或失败，任务是否开始
     */
    public static native boolean unsubscribeFacialMatchGroups(ArrayList<Pair<OSVFacialMatchGroup, XCError>> galleryList);
}
