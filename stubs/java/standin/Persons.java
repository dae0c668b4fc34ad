package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import hik.common.os.hcmbasebusiness.domain.OSBPersonEntity;
import hik.common.os.xcfoundation.XCError;
import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the server's person list: the persons of the site file (key "persons"), their
 * face pictures, the free person codes handed out for new persons, and the persons added.
 */
public final class Persons {

    /** Error of a person code already taken or a person without a name. */
    public static final int ERR_PERSON_EXISTS = 1002, ERR_PARAM = 17;

    public static class Person {
        public String id;
        public String code;
        public String givenName;
        public String familyName;
        public String fullName;
        public int gender;
        /** 0 staff, 1 visitor. */
        public int personType;
        public String phone;
        public String email;
        public String description;
        /** Colour (#rrggbb) of the made-up face picture; none without. */
        public String photo;
        public transient byte[] photoData;
        public transient XCTime begin;
        public transient XCTime end;

        public String fullName() {
            if (fullName != null && !fullName.isEmpty()) {
                return fullName;
            }
            return ((givenName == null ? "" : givenName) + " " + (familyName == null ? "" : familyName)).trim();
        }
    }

    private Persons() {
    }

    public static Person byId(String id) {
        for (Person p : StandIn.get().site.persons) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public static OSBPersonEntity entity(Person p) {
        StandIn s = StandIn.get();
        return p == null ? null : StandIn.cast(s.obj("person:" + p.id, p, () -> s.baseBridge.createPersonEntity()));
    }

    /** The record of a person object; an object the app made itself gets a draft of its own. */
    public static Person of(Object entity) {
        StandIn s = StandIn.get();
        Person p = s.rec(entity);
        if (p == null) {
            p = new Person();
            s.bind(entity, p);
        }
        return p;
    }

    public static byte[] photo(Person p) {
        if (p.photoData == null && p.photo != null) {
            Bitmap bitmap = Bitmap.createBitmap(50, 70, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor(p.photo));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            p.photoData = out.toByteArray();
        }
        return p.photoData;
    }

    /** A code no person has: one more than the highest numeric code. */
    public static synchronized boolean nextCode(Person p, XCError error) {
        if (!StandIn.get().online(error)) {
            return false;
        }
        long max = 0;
        for (Person o : StandIn.get().site.persons) {
            try {
                max = Math.max(max, Long.parseLong(o.code));
            } catch (NumberFormatException | NullPointerException ignored) {
                // not a numeric code
            }
        }
        p.code = String.valueOf(max + 1);
        return true;
    }

    /** Adds the draft as a new person: it needs a name and a code no other person has. */
    public static synchronized boolean add(Person p, XCError error) {
        StandIn s = StandIn.get();
        if (!s.online(error)) {
            return false;
        }
        if (p.fullName().isEmpty() || p.code == null || p.code.isEmpty()) {
            return StandIn.result(error, ERR_PARAM);
        }
        for (Person o : s.site.persons) {
            if (p.code.equals(o.code)) {
                return StandIn.result(error, ERR_PERSON_EXISTS);
            }
        }
        p.id = String.valueOf(s.site.persons.size() + 1000);
        s.site.persons.add(p);
        return StandIn.result(error, 0);
    }
}
