package hik.common.os.personanalysisbusiness.domian;

/**
 * <dl>
 * <dt>OSPPersonFileEntity</dt>
 * <dd>Description: 人员档案 </dd>
 */
public class OSPPersonFileEntity {
}
