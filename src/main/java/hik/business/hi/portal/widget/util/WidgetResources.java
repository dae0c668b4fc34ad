/*
 * Gives the portal widgets one static release() hook; its body is empty, so calling it has no
 * effect.
 */
package hik.business.hi.portal.widget.util;

/**
 * Resources the portal's widgets share while the "me" screen is open. The widgets here load
 * nothing shared, so there is nothing to let go.
 */
public class WidgetResources {

    public static void release() {
    }
}
