/*
 * Native accessor for a queue area's name, with no Java-side state.
 */
package hik.common.os.hcmvideobusiness.domian;

/**
 * 排队区域
 */
public class OSVPersonQueueEntity {

    public native String getName();
}
