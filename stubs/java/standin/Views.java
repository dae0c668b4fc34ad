package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's views and favourites: the site file's "views" (public ones for all,
 * private ones for their owner) and each user's favourite resources.
 */
public final class Views {

    /** One view of the site file: cameras in window order. */
    public static class Rec {
        public String id;
        public String name;
        /** 0 public, 1 private. */
        public int type;
        /** A private view's user. */
        public String owner;
        public List<String> cameras = new ArrayList<>();
    }

    private Views() {
    }

    /** The views of one type the logged-in user sees. */
    static List<Rec> of(StandIn s, int type) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : s.site.views) {
            if (r.type == type && (type == 0 || (s.user != null && s.user.name.equals(r.owner)))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The logged-in user's favourites of the given logical-resource types, in the order they were added. */
    static List<Site.Res> favorites(StandIn s, int[] types) {
        List<Site.Res> out = new ArrayList<>();
        for (String key : new ArrayList<>(s.user.favorites)) {
            int colon = key.indexOf(':');
            int type = Integer.parseInt(key.substring(0, colon));
            for (int t : types) {
                Site.Res r = t == type ? s.resById(type, key.substring(colon + 1)) : null;
                if (r != null) {
                    out.add(r);
                }
            }
        }
        return out;
    }
}
