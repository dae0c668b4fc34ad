package hik.common.os.hcmvideobusiness.domian;

/**
 * 热度图数据
 */
public class OSVHeatMapEntity {
}
