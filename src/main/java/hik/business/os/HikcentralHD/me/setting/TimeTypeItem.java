/*
 * Immutable row of the time-type list: the type value that is compared with the selected type, and
 * its display text.
 */
package hik.business.os.HikcentralHD.me.setting;

/**
 * 请求时间类型的一项：1 设备时间，0 客户端时间
 */
public class TimeTypeItem {
    public final int type;
    public final String text;

    public TimeTypeItem(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
