package standin;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import hik.common.os.acsbusiness.OSACModelBridge;
import hik.common.os.hcmbasebusiness.OSBModelBridge;
import hik.common.os.hcmbasebusiness.param.OSBServerInfo;
import hik.common.os.xcfoundation.XCError;

/**
 * Stands in for the maker's native SDK library and the server session it holds: the bridges
 * initSDK hands over, the logged-in user, the push delegate and subscriptions, and the registry of
 * the Java objects it has minted through those bridges (one object per id, each tied to its record
 * in the {@link Site}). The shadows in this package are its JNI entry points.
 */
public final class StandIn {

    /** Module name the server's errors carry (as in PortalErrorParser). */
    public static final String MODULE = "HCProtocolModule";
    public static final int ERR_GENERIC = -1, ERR_NO_PERMISSION = 10, ERR_INVALID_SESSION = 200,
            ERR_USER_NOT_EXIST = 201, ERR_WRONG_PASSWORD = 214, ERR_NOT_FOUND = 404;
    /** Push-message type of a logical resource's state change (ACS factory's second array: 3 card swipe, 4 state). */
    public static final int MSG_STATE_CHANGE = 4;
    /** Door / floor commands; their policy values: 2 remain open, 3 remain closed, 4 controlled. */
    public static final int OPEN = 0, CLOSE = 1, KEEP_OPEN = 2, KEEP_CLOSED = 3;

    private static StandIn sInstance;

    public final Site site;
    public OSBModelBridge baseBridge;
    public OSACModelBridge acsBridge;
    /** The other SDKs' bridges and the alarm-log factory, kept as handed over. */
    public final Map<String, Object> bridges = new HashMap<>();

    /** The server the app last named (setServerInfo). */
    public OSBServerInfo serverInfo;
    public Site.User user;
    /** The last user logged in and the address and port used, for reLogin. */
    public Site.User lastUser;
    public String address;
    public int port;
    /** 0 while the session is live, else the error its calls get (invalid session, kicked off ...). */
    public int sessionError = ERR_INVALID_SESSION;
    public int applicationState;
    public int deviceAccessType;
    public String documentPath;
    public Object loginInvalidDelegate;
    public Object messageDelegate;
    public boolean doorMessages;
    public final Set<String> radarSubscriptions = new HashSet<>();
    /** Players opened for synchronous playback (ShadowOSVPlayer). */
    public final Set<Object> syncGroup = new HashSet<>();

    private final Map<Object, Object> mRecords = new IdentityHashMap<>();
    private final Map<String, Object> mObjects = new HashMap<>();

    private StandIn(Site site) {
        this.site = site;
        List<List<Site.Res>> lists = lists();
        for (int type = 0; type < lists.size(); type++) {
            for (Site.Res r : lists.get(type)) {
                r.type = type;
                for (Site.Floor f : r.floors) {
                    f.elevator = r;
                }
            }
        }
    }

    /** The running stand-in; loads the site file on first use. */
    public static synchronized StandIn get() {
        if (sInstance == null) {
            sInstance = new StandIn(load());
        }
        return sInstance;
    }

    /** A fresh stand-in on the site file, as when the native library starts (base SDK init). */
    public static synchronized StandIn start() {
        sInstance = new StandIn(load());
        return sInstance;
    }

    /** Reads the file named by the system property site.file (default stubs/site.json). */
    private static Site load() {
        String path = System.getProperty("site.file", "stubs/site.json");
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Site.class);
        } catch (Exception e) {
            throw new IllegalStateException("site file " + path, e);
        }
    }

    // ------------------------------------------------------------------ registry

    /** The record a minted object stands for, or null for an object the app made itself. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T rec(Object object) {
        return (T) mRecords.get(object);
    }

    /** The one object for key, minted by make() and tied to record on first use. */
    public synchronized Object obj(String key, Object record, Supplier<Object> make) {
        if (record == null) {
            return null;
        }
        Object object = mObjects.get(key);
        if (object == null) {
            object = make.get();
            if (object == null) {
                return null;
            }
            mObjects.put(key, object);
            mRecords.put(object, record);
        }
        return object;
    }

    /** Ties a fresh object (a result, a message) to its record. */
    public synchronized <T> T bind(T object, Object record) {
        mRecords.put(object, record);
        return object;
    }

    public Object area(Site.Area a) {
        return a == null ? null : obj("area:" + a.id, a, () -> baseBridge.createAreaEntity());
    }

    public Object site(Site.SiteRec s) {
        return s == null ? null : obj("site:" + s.id, s, () -> baseBridge.createSiteEntity());
    }

    public Object user(Site.User u) {
        return u == null ? null : obj("user:" + u.name, u, () -> baseBridge.createUserEntity());
    }

    /** A logical resource, minted through the base bridge so the registered delegate makes it. */
    public Object resource(Site.Res r) {
        return r == null ? null : obj("res:" + r.type + ":" + r.id, r, () -> baseBridge.createLogicalResource(r.type));
    }

    public Object floor(Site.Floor f) {
        return obj("floor:" + f.elevator.id + ":" + f.id, f, () -> acsBridge.createFloorEntity());
    }

    public <T> List<T> resources(List<Site.Res> records) {
        List<T> out = new ArrayList<>();
        for (Site.Res r : records) {
            out.add(cast(resource(r)));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }

    // ------------------------------------------------------------------ lookups

    /** The resource lists, indexed by logical-resource type (0 camera ... 5 elevator, 6 third party). */
    public List<List<Site.Res>> lists() {
        List<List<Site.Res>> l = new ArrayList<>();
        Collections.addAll(l, site.cameras, site.alarmInputs, site.doors, site.uvss, site.radars,
                site.elevators, site.thirdParty);
        return l;
    }

    public Site.Area areaById(String id) {
        for (Site.Area a : site.areas) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    public Site.SiteRec siteById(String id) {
        for (Site.SiteRec s : site.sites) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    public Site.Res resById(int type, String id) {
        for (Site.Res r : lists().get(type)) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    public List<Site.Res> camerasOf(List<String> ids) {
        List<Site.Res> out = new ArrayList<>();
        for (String id : ids) {
            Site.Res r = resById(0, id);
            if (r != null) {
                out.add(r);
            }
        }
        return out;
    }

    public List<Site.Area> subAreas(Site.Area parent) {
        List<Site.Area> out = new ArrayList<>();
        for (Site.Area a : site.areas) {
            if (parent.id.equals(a.parent)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The area and every area below it. */
    public List<Site.Area> areaTree(Site.Area root) {
        List<Site.Area> out = new ArrayList<>();
        out.add(root);
        for (int i = 0; i < out.size(); i++) {
            out.addAll(subAreas(out.get(i)));
        }
        return out;
    }

    /**
     * Resources of the given types (all types when types is null or empty) in the area, or in the
     * area and its sub-areas when deep, whose name contains keyword; in type, then file order.
     */
    public List<Site.Res> searchResources(Site.Area area, boolean deep, int[] types, String keyword) {
        Set<String> areaIds = new HashSet<>();
        if (area != null) {
            for (Site.Area a : deep ? areaTree(area) : Collections.singletonList(area)) {
                areaIds.add(a.id);
            }
        }
        List<Site.Res> out = new ArrayList<>();
        List<List<Site.Res>> lists = lists();
        for (int type = 0; type < lists.size(); type++) {
            if (types != null && types.length > 0 && !contains(types, type)) {
                continue;
            }
            for (Site.Res r : lists.get(type)) {
                if ((area == null || areaIds.contains(r.area)) && matches(r.name, keyword)) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    public List<Site.SiteRec> searchSites(String keyword) {
        List<Site.SiteRec> out = new ArrayList<>();
        for (Site.SiteRec s : site.sites) {
            if (matches(s.name, keyword)) {
                out.add(s);
            }
        }
        return out;
    }

    public static boolean matches(String name, String keyword) {
        return keyword == null || keyword.isEmpty()
                || (name != null && name.toLowerCase().contains(keyword.toLowerCase()));
    }

    private static boolean contains(int[] values, int v) {
        for (int x : values) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    /** Page pageIndex (from 1) of pageSize items; a size below 1 means all. */
    public static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize < 1) {
            return new ArrayList<>(all);
        }
        int from = Math.max(0, pageIndex - 1) * pageSize;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size())));
    }

    public static boolean hasMore(List<?> all, int pageIndex, int pageSize) {
        return pageSize >= 1 && Math.max(1, pageIndex) * pageSize < all.size();
    }

    // ------------------------------------------------------------------ session and errors

    /** Fills error with code (0 = success); returns whether it is a success. */
    public static boolean result(XCError error, int code) {
        if (error != null) {
            error.setErrorCode(code);
            error.setErrorModule(MODULE);
        }
        return code == 0;
    }

    /** Login: the address and port must be the server's, the user known and the password right. */
    public synchronized boolean login(String address, int port, String name, String password, XCError error) {
        if (site.server.host != null && (!site.server.host.equalsIgnoreCase(address) || site.server.port != port)) {
            return result(error, ERR_GENERIC);
        }
        for (Site.User u : site.users) {
            if (u.name.equals(name)) {
                if (!u.password.equals(password)) {
                    return result(error, ERR_WRONG_PASSWORD);
                }
                user = u;
                lastUser = u;
                this.address = address;
                this.port = port;
                sessionError = 0;
                connection(true);
                return result(error, 0);
            }
        }
        return result(error, ERR_USER_NOT_EXIST);
    }

    public synchronized boolean logout(XCError error) {
        user = null;
        sessionError = ERR_INVALID_SESSION;
        doorMessages = false;
        radarSubscriptions.clear();
        connection(false);
        return result(error, 0);
    }

    /** A server call needs a live session. */
    public synchronized boolean online(XCError error) {
        return result(error, user == null ? ERR_INVALID_SESSION : sessionError);
    }

    /** Ends the session as the server would (kicked off, expired) and tells the login-invalid delegate. */
    public void invalidateSession(int code) {
        Object delegate;
        synchronized (this) {
            sessionError = code;
            delegate = loginInvalidDelegate;
            connection(false);
        }
        if (delegate != null) {
            XCError error = new XCError();
            result(error, code);
            post(() -> ShadowOSAUPortalService.fireLoginInvalid(delegate, error));
        }
    }

    public synchronized boolean isFavorite(Site.Res r) {
        return user != null && user.favorites.contains(r.type + ":" + r.id);
    }

    public synchronized boolean setFavorite(Site.Res r, boolean favorite, XCError error) {
        if (!online(error)) {
            return false;
        }
        user.favorites.remove(r.type + ":" + r.id);
        if (favorite) {
            user.favorites.add(r.type + ":" + r.id);
        }
        return true;
    }

    // ------------------------------------------------------------------ commands and pushes

    /**
     * A door command on one direction (0 in, 1 out; a door has one): open and close set the lock
     * under the controlled policy, keep-open and keep-closed set the policy. Pushes the state change.
     */
    public boolean doorCommand(Site.Res door, int command, int direction, XCError error) {
        synchronized (this) {
            if (!online(error)) {
                return false;
            }
            if (!door.online || door.deviceType == 2 || !door.permissions.contains(2)) {
                return result(error, door.online ? ERR_NO_PERMISSION : ERR_GENERIC);
            }
            door.lock = command == OPEN || command == KEEP_OPEN ? 1 : 0;
            int policy = command == KEEP_OPEN ? 2 : command == KEEP_CLOSED ? 3 : 4;
            if (direction == 1) {
                door.policyOut = policy;
            } else {
                door.policyIn = policy;
            }
        }
        if (doorMessages) {
            pushStateChange(door);
        }
        return true;
    }

    public boolean floorCommand(Site.Floor floor, int command, XCError error) {
        synchronized (this) {
            if (!online(error)) {
                return false;
            }
            if (!floor.elevator.online) {
                return result(error, ERR_GENERIC);
            }
            floor.lock = command == OPEN || command == KEEP_OPEN ? 1 : 0;
            floor.policy = command == KEEP_OPEN ? 2 : command == KEEP_CLOSED ? 3 : 4;
        }
        if (doorMessages) {
            pushStateChange(floor.elevator);
        }
        return true;
    }

    public boolean radarArming(Site.Res radar, boolean arm) {
        synchronized (this) {
            if (!online(null) || !radar.online) {
                return false;
            }
            radar.armingStatus = arm ? 1 : 0;
        }
        if (radarSubscriptions.contains(radar.id)) {
            pushStateChange(radar);
        }
        return true;
    }

    /** Pushes a logical-resource state message for r. */
    public void pushStateChange(Site.Res r) {
        push(MSG_STATE_CHANGE, new Message(resource(r), null));
    }

    /** Mints a message of type through the base bridge and hands it to the subscription delegate. */
    public void push(int type, Message message) {
        Object delegate;
        Object entity;
        synchronized (this) {
            delegate = messageDelegate;
            entity = delegate == null ? null : baseBridge.createMessageEntity(type);
            if (entity == null) {
                return;
            }
            bind(entity, message);
        }
        post(() -> ShadowOSBMessageSubscriptionService.deliver(delegate, entity));
    }

    /** Tells the subscription delegate, if any, whether the push channel (web socket) is up. */
    public synchronized void connection(boolean connected) {
        Object delegate = messageDelegate;
        if (delegate != null) {
            post(() -> ShadowOSBMessageSubscriptionService.connection(delegate, connected));
        }
    }

    /** Runs r on the main thread, as the native side's callbacks reach the app. */
    public void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A pushed message: its resource and any payload (e.g. radar trails). */
    public static class Message {
        public final Object resource;
        public final Object payload;

        public Message(Object resource, Object payload) {
            this.resource = resource;
            this.payload = payload;
        }
    }
}
