/*
 * Gives the area an alarm input belongs to, as an IArea.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * An alarm input.
 */
public interface AlarmInput {

    IArea getArea();
}
