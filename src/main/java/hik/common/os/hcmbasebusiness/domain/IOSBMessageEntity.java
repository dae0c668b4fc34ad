package hik.common.os.hcmbasebusiness.domain;

/**
 * <dl>
 * <dt>IOSBMessageEntity</dt>
 * <dd>Description: 推送消息 </dd>
 */
public interface IOSBMessageEntity {

    /**
     * @return 消息所属逻辑资源
     */
    IOSBLogicalResourceEntity getLogicalResource();
}
