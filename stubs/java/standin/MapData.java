package standin;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hik.common.os.hcmbasebusiness.domain.OSBSiteEntity;
import hik.common.os.hcmmapbusiness.ModelOSMBridge;

/**
 * Stands in for the server's map data (site-file key "map"): e-maps, the hot spots (resources
 * placed on a map), hot zones (links to other e-maps), labels and the sites' GIS information. The
 * labels change as the e-map page ({@link #page}) creates, edits and deletes them.
 */
public class MapData {

    public List<Emap> emaps = new ArrayList<>();
    public List<Spot> hotSpots = new ArrayList<>();
    public List<Zone> hotZones = new ArrayList<>();
    public List<Label> labels = new ArrayList<>();
    public List<Gis> gis = new ArrayList<>();

    public static class Emap {
        public String id;
        public String name;
        public String site = "0";
        public int x;
        public int y;
        public String file;
        /** Colour (#rrggbb) of the map picture. */
        public String color = "#9ccc65";
    }

    /** A resource on an e-map: resourceType is its logical-resource type (0 camera, 1 alarm input, 2 door, 3 UVSS). */
    public static class Spot {
        public String id;
        public String emap;
        public int resourceType;
        public String resource;
        public String name;
        public String remark;
    }

    public static class Zone {
        public String id;
        public String emap;
        public String target;
        public String name;
        public String remark;
        public String location;
    }

    public static class Label {
        public String id;
        public String emap;
        public String name;
        public String describe;
    }

    public static class Gis {
        public String site;
        public String location;
        public String remark;
    }

    /** The e-map the page shows (as the app told it). */
    public String shown;

    static MapData get() {
        return StandIn.get().site.map;
    }

    static ModelOSMBridge bridge() {
        return (ModelOSMBridge) StandIn.get().bridges.get("map");
    }

    static String siteId(OSBSiteEntity site) {
        Site.SiteRec s = site == null ? null : StandIn.get().rec(site);
        return s == null ? "0" : s.id;
    }

    static <T> T find(List<T> list, String id) {
        for (T t : list) {
            if (id != null && id.equals(idOf(t))) {
                return t;
            }
        }
        return null;
    }

    private static String idOf(Object o) {
        return o instanceof Emap ? ((Emap) o).id : o instanceof Spot ? ((Spot) o).id : o instanceof Zone ? ((Zone) o).id
                : o instanceof Label ? ((Label) o).id : o instanceof Gis ? ((Gis) o).site : null;
    }

    public static Object emap(Emap e) {
        return e == null ? null : StandIn.get().obj("emap:" + e.id, e, () -> bridge().createEmapEntity());
    }

    /**
     * The server's e-map page: what it does with one script the app evaluates in it
     * ("javascript:webinterface.signalX({...})"). It keeps the map shown and the label changes.
     */
    public static synchronized void page(String script) {
        int open = script == null ? -1 : script.indexOf('(');
        if (open < 0) {
            return;
        }
        String fn = script.substring(script.lastIndexOf('.', open) + 1, open);
        String arg = script.substring(open + 1, script.lastIndexOf(')'));
        JsonObject json = arg.startsWith("{") ? new JsonParser().parse(arg).getAsJsonObject() : new JsonObject();
        MapData map = get();
        switch (fn) {
            case "signalMapID":
                map.shown = json.get("mapID").getAsString();
                break;
            case "signalChangeMap":
                map.shown = json.get("ID").getAsString();
                break;
            case "signalAddLabelIcon":
                Label label = new Label();
                int last = 900;
                for (Label l : map.labels) {
                    last = Math.max(last, Integer.parseInt(l.id));
                }
                label.id = String.valueOf(last + 1);
                label.emap = map.shown;
                label.name = json.get("name").getAsString();
                label.describe = json.has("description") ? json.get("description").getAsString() : "";
                map.labels.add(label);
                break;
            case "signalEditLabelIcon":
                Label edited = find(map.labels, json.get("id").getAsString());
                if (edited != null) {
                    edited.name = json.get("name").getAsString();
                    edited.describe = json.get("description").getAsString();
                }
                break;
            case "signalDeleteLabelIcon":
                map.labels.remove(find(map.labels, json.get("id").getAsString()));
                break;
            default:
                break;
        }
    }
}
