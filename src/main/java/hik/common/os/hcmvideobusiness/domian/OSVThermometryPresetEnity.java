/*
 * Native accessor for a thermometry preset's name, with no Java state.
 */
package hik.common.os.hcmvideobusiness.domian;

/**
 * 测温预置点
 */
public class OSVThermometryPresetEnity {

    public native String getName();
}
