package standin;

import java.util.ArrayList;
import java.util.List;

/** The site file's record tags ("tags"): a camera's named time span; tags added in the app join them. */
public final class Tags {

    private Tags() {
    }

    /** A tag: camera id, name, description, span (ms since 1970, UTC), type (1 other, 2 event, 3 manual), storage. */
    public static class Tag {
        public String camera;
        public String name;
        public String description;
        public long start;
        public long end;
        public int type = 3;
        public int storage;
    }

    /** The tags of the given cameras that overlap the span, of a type (0 any) and a name (empty any), by start. */
    static List<Tag> find(StandIn s, List<String> cameras, long start, long end, int type, String name) {
        List<Tag> found = new ArrayList<>();
        synchronized (s) {
            for (Tag tag : s.site.tags) {
                if (cameras.contains(tag.camera) && tag.start <= end && tag.end >= start
                        && (type == 0 || tag.type == type) && StandIn.matches(tag.name, name)) {
                    found.add(tag);
                }
            }
        }
        found.sort((a, b) -> Long.compare(a.start, b.start));
        return found;
    }
}
