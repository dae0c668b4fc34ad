/*
 * Central factory for SDK model objects. Base types are built directly, while logical resources
 * and messages are routed through two maps from type to delegate that setDelegate fills. Business
 * SDKs must register before the matching create calls, or those calls return null. Registering a
 * type again replaces the earlier delegate.
 */
package hik.common.os.hcmbasebusiness;

import hik.common.os.hcmbasebusiness.domain.IOSBLogicalResourceEntity;
import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;
import hik.common.os.hcmbasebusiness.domain.OSBAreaEntity;
import hik.common.os.hcmbasebusiness.domain.OSBCustomFieldEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.hcmbasebusiness.domain.OSBPersonGroupEntity;
import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmbasebusiness.domain.OSBUserEntity;
import hik.common.os.hcmbasebusiness.param.OSBAreaListResult;
import hik.common.os.hcmbasebusiness.param.OSBLicenseDetails;
import hik.common.os.hcmbasebusiness.param.OSBLogicalResourceListResult;
import hik.common.os.hcmbasebusiness.param.OSBSessionInfo;
import hik.common.os.hcmbasebusiness.param.OSBSiteListResult;

import java.util.HashMap;
import java.util.Map;

/**
 * <dl>
 * <dt>OSBModelFactory</dt>
 * <dd>Description: 基础业务SDK对象工厂 </dd>
 * </dl>
 * Logical resources and push messages of every business SDK are made here: each is handed to the
 * delegate registered for its type with {@link #setDelegate}.
 */
public class OSBModelFactory {

    /**
     * 业务SDK工厂代理: 创建某些类型的逻辑资源和消息
     */
    public interface IOSBFactoryDelegate {

        IOSBLogicalResourceEntity createLogicalResource(int type);

        IOSBMessageEntity createMessageEntity(int type);
    }

    /**
     * Resource types and message types are kept in separate maps, so the same number can map to a
     * different delegate in each.
     */
    private final Map<Integer, IOSBFactoryDelegate> mResourceDelegates = new HashMap<>();

    private final Map<Integer, IOSBFactoryDelegate> mMessageDelegates = new HashMap<>();

    /**
     * 注册代理
     *
     * @param resourceTypes 逻辑资源类型 {@link hik.common.os.hcmbasebusiness.constant.OSBLogicalResourceType}
     * @param messageTypes  消息类型
     * @param delegate      代理
     */
    public void setDelegate(int[] resourceTypes, int[] messageTypes, IOSBFactoryDelegate delegate) {
        // Null arrays throw NullPointerException, so pass empty arrays to register nothing of a
        // kind. A later registration for a type overwrites the earlier one, e.g. registering
        // ALARMINPUT twice keeps the second delegate.
        for (int type : resourceTypes) {
            mResourceDelegates.put(type, delegate);
        }
        for (int type : messageTypes) {
            mMessageDelegates.put(type, delegate);
        }
    }

    /**
     * @return 该类型的逻辑资源, 没有注册的代理时为null
     */
    public IOSBLogicalResourceEntity createLogicalResource(int type) {
        // Autoboxed lookup; the delegate also receives the type, so one delegate can serve several
        // types, as OSADModelFactory does with a switch.
        IOSBFactoryDelegate delegate = mResourceDelegates.get(type);
        return delegate == null ? null : delegate.createLogicalResource(type);
    }

    /**
     * @return 该类型的消息, 没有注册的代理时为null
     */
    public IOSBMessageEntity createMessageEntity(int type) {
        IOSBFactoryDelegate delegate = mMessageDelegates.get(type);
        // The delegate receives the type too, yet may ignore it, as OSADModelFactory returns a
        // radar trail message for any type.
        return delegate == null ? null : delegate.createMessageEntity(type);
    }

    /**
     * From here on each create returns a new instance on every call, with no caching or registry.
     */
    public OSBAreaEntity createAreaEntity() {
        return new OSBAreaEntity();
    }

    public OSBSiteEntity createSiteEntity() {
        return new OSBSiteEntity();
    }

    public OSBUserEntity createUserEntity() {
        return new OSBUserEntity();
    }

    public OSBPersonEntity createPersonEntity() {
        return new OSBPersonEntity();
    }

    public OSBPersonGroupEntity createPersonGroupEntity() {
        return new OSBPersonGroupEntity();
    }

    public OSBCustomFieldEntity createCustomFieldEntity() {
        return new OSBCustomFieldEntity();
    }

    public OSBLicenseDetails createLicenseDetails() {
        return new OSBLicenseDetails();
    }

    public OSBSessionInfo createSessionInfo() {
        return new OSBSessionInfo();
    }

    public OSBSiteListResult createSiteListResult() {
        return new OSBSiteListResult();
    }

    public OSBAreaListResult createAreaListResult() {
        return new OSBAreaListResult();
    }

    public OSBLogicalResourceListResult createLogicalResourceListResult() {
        return new OSBLogicalResourceListResult();
    }
}
