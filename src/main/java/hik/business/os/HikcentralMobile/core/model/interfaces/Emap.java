/*
 * An e-map, of which only the name is exposed here.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * An e-map.
 */
public interface Emap {

    String getName();
}
