package standin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server's person records: a person the app builds is a record here from its
 * first set call; the server hands out free person codes and keeps the persons added (site file
 * key "persons").
 */
public final class Persons {

    /** One person: the fields the app sets; id is given when the person is added. */
    public static class Rec {
        public String id;
        public String personCode;
        public String familyName;
        public String givenName;
        public String fullName;
        public int personType;
        public int genderType;
        public String email;
        public String phoneNum;
        public String description;
        /** Size of the uploaded face photo in bytes; 0 for none. */
        public int photo;
    }

    private Persons() {
    }

    /** The record of a person object, made on first use for a person the app created. */
    static Rec of(Object person) {
        StandIn s = StandIn.get();
        Rec r = s.rec(person);
        if (r == null) {
            r = new Rec();
            s.bind(person, r);
        }
        return r;
    }

    /** The next free code: one above the highest numeric code on the server. */
    static synchronized String nextCode(List<Rec> persons) {
        long max = 0;
        for (Rec r : persons) {
            if (r.personCode != null && r.personCode.matches("\\d{1,18}")) {
                max = Math.max(max, Long.parseLong(r.personCode));
            }
        }
        return String.valueOf(max + 1);
    }

    /** Adds a person with a name and a code no other person holds; gives it its id. */
    static synchronized boolean add(List<Rec> persons, Rec r) {
        if (r.id != null || r.personCode == null || r.personCode.isEmpty() || r.fullName == null || r.fullName.trim().isEmpty()) {
            return false;
        }
        for (Rec other : new ArrayList<>(persons)) {
            if (r.personCode.equals(other.personCode)) {
                return false;
            }
        }
        r.id = String.valueOf(1000 + persons.size() + 1);
        persons.add(r);
        return true;
    }
}
