package standin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stands in for a door's card reader: a swipe at a door of the site file reaches the app as the
 * server's card-swipe push (message type 3) to the subscription delegate. A run or test calls swipe.
 */
public final class CardSwipes {

    public static final int MSG_CARD_SWIPE = 3;

    private CardSwipes() {
    }

    /** A pushed swipe: who swiped (a person of the site file, or null), what happened, when (server time text) and its description. */
    public static class Swipe {
        public final Persons.Person person;
        public final String eventName;
        public final String time;
        public final String description;

        Swipe(Persons.Person person, String eventName, String time, String description) {
            this.person = person;
            this.eventName = eventName;
            this.time = time;
            this.description = description;
        }
    }

    /** A card of the person with that id (null: a card the site doesn't know) swiped at the door with that id now, pushed to the app. */
    public static void swipe(String doorId, String personId, String eventName, String description) {
        StandIn s = StandIn.get();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        s.push(MSG_CARD_SWIPE, new StandIn.Message(s.resource(s.resById(2, doorId)),
                new Swipe(personId == null ? null : Persons.byId(personId), eventName, time, description)));
    }
}
