/*
 * A site, of which only the name is exposed.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A site (the local one or a remote site).
 */
public interface Site {

    String getName();
}
