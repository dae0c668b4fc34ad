package hik.common.os.acshdintegratemodule.map.entity;

/**
 * Holds a session string and a token string as public fields, without logic.
 */
public class JSSessionInfo {
    public String session;
    public String token;
}
