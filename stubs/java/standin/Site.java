package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's database: the in-memory site the native SDK would read from the
 * server, loaded with Gson from the site file (see stubs/site.json). Mutable: door, floor and radar
 * commands and favourites change it.
 */
public class Site {

    public Server server = new Server();
    public List<User> users = new ArrayList<>();
    public List<SiteRec> sites = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Res> cameras = new ArrayList<>();
    public List<Res> alarmInputs = new ArrayList<>();
    public List<Res> doors = new ArrayList<>();
    public List<Res> uvss = new ArrayList<>();
    public List<Res> radars = new ArrayList<>();
    public List<Res> elevators = new ArrayList<>();
    public List<Res> thirdParty = new ArrayList<>();
    public List<Tags.Tag> tags = new ArrayList<>();

    public static class Server {
        public String host;
        public int port;
        public String productName;
        public int productType;
        public String softwareVersion;
        public int softwareType;
        public String protocolVersion;
        public int serverType;
        public int accessType;
        public boolean thirdPartyEnable;
        /** Licence flags by name (acs, anpr, archive, carCheckUnit, elevator, facialMatch, gis, monitor, radar, rsm, visitor). */
        public java.util.Map<String, Boolean> license = new java.util.HashMap<>();
    }

    public static class User {
        public String name;
        public String password;
        public String rootArea;
        public String session;
        public String token;
        public List<String> favorites = new ArrayList<>();
    }

    public static class SiteRec {
        public String id;
        public String name;
        public String version;
        public boolean remote;
        public boolean online = true;
        public String rootArea;
    }

    public static class Area {
        public String id;
        public String name;
        public String site;
        public String parent;
    }

    /** One logical resource of any type; each type reads the fields it has. */
    public static class Res {
        public transient int type;
        public String id;
        public String name;
        public String area;
        public boolean online = true;
        public boolean addedToEmap;
        public List<Integer> permissions = new ArrayList<>();
        public List<String> cameras = new ArrayList<>();
        /** Door: 0 door, 1 barrier, 2 not controllable; alarm input: device type. */
        public int deviceType;
        /** Door: 0 locked, 1 unlocked. */
        public int lock;
        /** Door: 0 closed, 1 open. */
        public int magnet;
        public int policyIn;
        public int policyOut;
        public int zoneType;
        /** Radar: 0 disarmed, 1 armed. */
        public int armingStatus;
        public boolean armTrigger;
        /** UVSS: its camera. */
        public String camera;
        public boolean live;
        public boolean logSearch;
        public List<Floor> floors = new ArrayList<>();
    }

    public static class Floor {
        public transient Res elevator;
        public String id;
        public String name;
        /** 0 locked, 1 unlocked. */
        public int lock;
        /** 2 free, 3 forbidden, 4 credential / temporary. */
        public int policy = 4;
    }
}
