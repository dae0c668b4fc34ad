/*
 * Names the four door control commands; the constants carry no numeric code of their own.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 门禁控制操作：开门、关门、常开、常闭。
 */
public enum DOOR_OPERATION {
    OPEN,
    CLOSE,
    KEEP_OPEN,
    KEEP_CLOSED
}
