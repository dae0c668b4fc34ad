/*
 * Public float fields for a PTZ position's X and Y, read and written directly.
 */
package hik.common.os.hcmvideobusiness.param;

/**
 * 云台参数 (鱼眼矫正的云台位置)
 */
public class OSVPTZParam {

    public float fPTZPositionX;

    public float fPTZPositionY;
}
