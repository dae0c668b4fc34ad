/*
 * Rewrites a JSON site file so its relative times become absolute. Each quoted "@HH:mm" or "@-N
 * HH:mm" string is replaced by the epoch milliseconds of that minute, today or N days earlier, in
 * the default time zone. The rewritten text goes to a new temp file, and that file's path is
 * returned.
 */
package hik.business.os.HikcentralHD.retrieval;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A test site file whose "@HH:mm" / "@-N HH:mm" times become epoch ms of that time today / N days before. */
final class TodaySite {

    private TodaySite() {
    }

    static String of(String file) {
        try {
            String json = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            // Group 1 is the optional "-N " day offset and groups 2 and 3 are hour and minute; the
            // quotes are part of the match, so the replacement becomes a bare JSON number.
            Matcher m = Pattern.compile("\"@(-\\d+ )?(\\d\\d):(\\d\\d)\"").matcher(json);
            StringBuffer out = new StringBuffer();
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                // With no offset zero days are added; "-2 " trims to -2, so "@-2 08:30" becomes
                // two days ago at 08:30:00.000.
                c.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : Integer.parseInt(m.group(1).trim()));
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
                c.set(Calendar.MINUTE, Integer.parseInt(m.group(3)));
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                m.appendReplacement(out, String.valueOf(c.getTimeInMillis()));
            }
            m.appendTail(out);
            Path today = Files.createTempFile("site", ".json");
            Files.write(today, out.toString().getBytes(StandardCharsets.UTF_8));
            return today.toString();
        } catch (java.io.IOException e) {
            // A failed read or write fails the calling test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
