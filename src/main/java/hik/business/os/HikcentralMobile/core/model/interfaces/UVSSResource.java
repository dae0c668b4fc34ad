/*
 * A UVSS unit's area, and its video as an SDK camera entity.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

import hik.common.os.hcmvideobusiness.domian.OSVCameraEntity;

/**
 * An under-vehicle surveillance unit.
 */
public interface UVSSResource {

    IArea getArea();

    OSVCameraEntity getVideoInfo();
}
