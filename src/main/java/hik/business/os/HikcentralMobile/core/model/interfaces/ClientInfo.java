/*
 * Gives the type and the IP address of the client an alarm came from.
 */
package hik.business.os.HikcentralMobile.core.model.interfaces;

/**
 * The client an alarm came from.
 */
public interface ClientInfo {

    String getClientType();

    String getClientIP();
}
