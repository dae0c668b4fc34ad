/*
 * Callback carrying the media page's newly chosen category.
 */
package hik.business.hi.portal.media.view;

/**
 * Told when the media page switches its category (0 pictures, 1 videos).
 */
public interface MediaSelectionListener {
    void onSelectionChanged(int category);
}
