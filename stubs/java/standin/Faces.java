package standin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import hik.common.os.xcfoundation.XCTime;

/**
 * Stands in for the server's face analysis over the site key "faces": people (each with the colour
 * of their face pictures, some with an archive file), face captures and face-match records. A
 * picture's face model is the colour at its centre; the similarity of two faces is how near their
 * colours are (100 the same, 0 black against white). Pictures the server hands out are filled with
 * the person's colour.
 */
public final class Faces {

    public static class Person {
        public String name;
        /** "#rrggbb": the face's colour in every picture of this person. */
        public String color;
        /** Has an archive (person file). */
        public boolean archive;
    }

    public static class Capture {
        public String person;
        public String camera;
        public String start;
        public String end;
    }

    public static class Match {
        public String person;
        public String camera;
        public String time;
    }

    /** A face (facial match) group: the people it holds. */
    public static class Group {
        public String id;
        public String name;
        public List<String> people = new ArrayList<>();
    }

    public List<Person> people = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Capture> captures = new ArrayList<>();
    public List<Match> matches = new ArrayList<>();

    /** A search hit: the record found and its similarity to the face searched with. */
    public static class Hit {
        public final Object record;
        public final int similarity;

        public Hit(Object record, int similarity) {
            this.record = record;
            this.similarity = similarity;
        }
    }

    /** People appearing at least count times on one camera. */
    public static class Frequent {
        public final Person person;
        public final String camera;
        public final List<Capture> captures = new ArrayList<>();

        Frequent(Person person, String camera) {
            this.person = person;
            this.camera = camera;
        }
    }

    private static Faces faces() {
        return StandIn.get().site.faces;
    }

    public static Person person(String name) {
        for (Person p : faces().people) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** The face model of a picture ("#rrggbb"), or null when no face can be read from it. */
    public static String model(byte[] picture) {
        Bitmap bitmap = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null || bitmap.getWidth() == 0) {
            return null;
        }
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.alpha(pixel) == 0 ? null : String.format("#%06x", pixel & 0xffffff);
    }

    public static int similarity(String model, String color) {
        int a = Color.parseColor(model), b = Color.parseColor(color);
        double dr = Color.red(a) - Color.red(b), dg = Color.green(a) - Color.green(b), db = Color.blue(a) - Color.blue(b);
        return (int) Math.round(100 * (1 - Math.sqrt(dr * dr + dg * dg + db * db) / Math.sqrt(3 * 255 * 255)));
    }

    /** A face picture of the person: a JPEG filled with their colour. */
    public static byte[] picture(Person person) {
        if (person == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(64, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor(person.color));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Captures on the cameras (all when none) in the range whose person is at least threshold like the model. */
    public static List<Hit> captures(List<String> cameras, XCTime start, XCTime end, String model, int threshold) {
        List<Hit> out = new ArrayList<>();
        for (Capture c : faces().captures) {
            Person p = person(c.person);
            int similarity = p == null ? 0 : similarity(model, p.color);
            if ((cameras.isEmpty() || cameras.contains(c.camera)) && Investigation.within(c.start, c.end, start, end)
                    && similarity >= threshold) {
                out.add(new Hit(c, similarity));
            }
        }
        return out;
    }

    /** Per person and camera, the captures in the range; those with at least count of them. */
    public static List<Frequent> frequent(List<String> cameras, XCTime start, XCTime end, int count) {
        List<Frequent> all = new ArrayList<>();
        for (Capture c : faces().captures) {
            if ((cameras.isEmpty() || cameras.contains(c.camera)) && Investigation.within(c.start, c.end, start, end)) {
                Frequent f = null;
                for (Frequent x : all) {
                    f = x.person.name.equals(c.person) && x.camera.equals(c.camera) ? x : f;
                }
                if (f == null) {
                    f = new Frequent(person(c.person), c.camera);
                    all.add(f);
                }
                f.captures.add(c);
            }
        }
        List<Frequent> out = new ArrayList<>();
        for (Frequent f : all) {
            if (f.captures.size() >= count) {
                out.add(f);
            }
        }
        return out;
    }

    /** Match records of the groups' people (all when none) on the cameras (all when none) in the range. */
    public static List<Match> matches(List<Group> groups, List<String> cameras, XCTime start, XCTime end) {
        List<Match> out = new ArrayList<>();
        for (Match m : faces().matches) {
            boolean member = groups.isEmpty();
            for (Group g : groups) {
                member |= g.people.contains(m.person);
            }
            if (member && (cameras.isEmpty() || cameras.contains(m.camera)) && Investigation.within(m.time, m.time, start, end)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Archived people (or the people of the groups, when given) at least threshold like the model, most alike first. */
    public static List<Hit> files(String model, int threshold, List<Group> groups) {
        List<Hit> out = new ArrayList<>();
        for (Person p : faces().people) {
            int similarity = similarity(model, p.color);
            boolean member = false;
            for (Group g : groups) {
                member |= g.people.contains(p.name);
            }
            if ((groups.isEmpty() ? p.archive : member) && similarity >= threshold) {
                out.add(new Hit(p, similarity));
            }
        }
        out.sort((a, b) -> b.similarity - a.similarity);
        return out;
    }
}
