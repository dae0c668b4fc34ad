package standin;

/**
 * Stands in for the server's persons (site key "persons", issue 13's shape): here only what a
 * card-swipe record's person shows.
 */
public final class Persons {

    private Persons() {
    }

    public static class Person {
        public String id;
        public String fullName;
    }

    public static Person byId(String id) {
        for (Person p : StandIn.get().site.persons) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
