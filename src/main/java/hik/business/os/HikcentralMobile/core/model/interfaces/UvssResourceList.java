/*
 * The UVSS units loaded so far as resources, and whether every page is in.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import java.util.List;

/**
 * A paged list of UVSS units as resources.
 */
public interface UvssResourceList {

    List<AlarmResource> getList();

    boolean isLoadAll();
}
