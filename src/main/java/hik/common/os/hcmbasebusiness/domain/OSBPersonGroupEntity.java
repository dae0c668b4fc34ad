package hik.common.os.hcmbasebusiness.domain;

/**
 * <dl>
 * <dt>OSBPersonGroupEntity</dt>
 * <dd>Description: 人员组 </dd>
 */
public class OSBPersonGroupEntity {
}
