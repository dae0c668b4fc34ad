/*
 * Gives a map label's name and the text content it shows.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * A text label on an e-map.
 */
public interface ILabel {

    String getName();

    String getContent();
}
