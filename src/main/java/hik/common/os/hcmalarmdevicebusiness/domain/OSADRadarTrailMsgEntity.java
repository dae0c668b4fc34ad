/*
 * Radar trail push message, made by OSADModelFactory for any message type, that exposes the radar
 * and its trails through native calls.
 */
package hik.common.os.hcmalarmdevicebusiness.domain;

import hik.common.os.hcmalarmdevicebusiness.params.OSADRadarTrail;
import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

import java.util.List;

/**
 * <dl>
 * <dt>OSADRadarTrailMsgEntity</dt>
 * <dd>Description: 雷达轨迹消息 </dd>
 */
public class OSADRadarTrailMsgEntity implements IOSBMessageEntity {

    /**
     * @return 雷达
     */
    @Override
    public native IOSBLogicalResourceEntity getLogicalResource();

    /**
     * The list elements are OSADRadarTrail holders.
     */
    public native List<OSADRadarTrail> getRadarTrails();
}
