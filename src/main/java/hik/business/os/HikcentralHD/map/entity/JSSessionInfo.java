/*
 * Plain holder for two strings, a session and a token, both null until assigned.
 */
package hik.business.os.HikcentralHD.map.entity;

public class JSSessionInfo {
    public String session;
    public String token;
}
