/*
 * Selects which camera picture to read; the loaders shown here always ask for BIG.
 */
package hik.business.os.HikcentralMobile.core.constant;

/**
 * 监控点图片：大图（抓图）和小图（缩略图）。
 */
public enum CAMERA_IMAGE_TYPE {
    CAMERA_IMAGE_TYPE_SMALL,
    CAMERA_IMAGE_TYPE_BIG
}
