// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lookups in the clinic-side collections (clinics, services, providers, reviews, ...) and the
 * Location object the app reads for a clinic.
 */
final class Catalog {
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");
    static final DateTimeFormatter DAY = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter SPACED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter AMPM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private Catalog() {}

    // ---- small JSON helpers ----

    /** The field as a string, or "" when missing or null. */
    static String s(JsonObject o, String k) {
        if (o == null) return "";
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String k, boolean dflt) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? dflt : e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The strings of an array (other elements skipped). */
    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    static boolean containsIgnoreCase(JsonArray a, String v) {
        for (String x : strings(a)) if (x.equalsIgnoreCase(v)) return true;
        return false;
    }

    static JsonArray jsonArray(List<String> values) {
        JsonArray a = new JsonArray();
        for (String v : values) a.add(v);
        return a;
    }

    static List<JsonObject> all(Store st, String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list(list)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    // ---- lookups ----

    static JsonObject clinic(Store st, String id) {
        return st.find("clinics", "id", id);
    }

    /** A service by its id ("tid"), case-insensitively. */
    static JsonObject service(Store st, String tid) {
        return st.find("services", "tid", tid);
    }

    static JsonObject serviceByCode(Store st, String code) {
        return st.find("services", "code", code);
    }

    /** The name of the menu entry that lists the service ("Massage", "Customized Facial"): the app keys a booking by it. */
    static String menuName(Store st, String tid) {
        for (JsonObject m : all(st, "menu")) {
            if (!tid.equalsIgnoreCase(s(obj(m, "details"), "servicetid"))) continue;
            JsonObject entry = st.find("menu", "dataGroupId", m.get("dataGroupParentId").getAsString());
            return entry == null ? "" : s(obj(entry, "details"), "name");
        }
        return "";
    }

    static JsonObject provider(Store st, String id) {
        return st.find("providers", "id", id);
    }

    static List<JsonObject> providersAt(Store st, String clinicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all(st, "providers")) if (s(p, "clinicId").equals(clinicId)) out.add(p);
        return out;
    }

    static String providerName(JsonObject p) {
        return (s(p, "firstName") + " " + s(p, "lastName")).trim();
    }

    /** Whether the clinic lists a price for the service, i.e. offers it. */
    static boolean offers(JsonObject service, String clinicId) {
        return service != null && obj(service, "prices").has(clinicId);
    }

    /** [member price, non-member price] at the clinic, or [0, 0]. */
    static int[] price(JsonObject service, String clinicId) {
        JsonArray p = arr(obj(service, "prices"), clinicId);
        if (p.size() < 2) return new int[] {0, 0};
        return new int[] {p.get(0).getAsInt(), p.get(1).getAsInt()};
    }

    /** Whether some provider at the clinic does the service (by its code). */
    static boolean someoneDoes(Store st, String clinicId, JsonObject service) {
        for (JsonObject p : providersAt(st, clinicId)) {
            if (containsIgnoreCase(arr(p, "services"), s(service, "code"))) return true;
        }
        return false;
    }

    static boolean isMember(JsonObject customer) {
        return customer != null && "Active".equalsIgnoreCase(s(customer, "membershipType"));
    }

    /** A first visit: a signed-up non-member with no appointments yet gets the introductory price. */
    static boolean introApplies(Store st, JsonObject customer) {
        if (customer == null || isMember(customer)) return false;
        return st.find("appointments", "customerId", s(customer, "id")) == null;
    }

    // ---- time ----

    static ZoneId zone(JsonObject clinic) {
        String z = s(clinic, "timeZone");
        return z.isEmpty() ? ZoneId.of("America/Phoenix") : ZoneId.of(z);
    }

    static LocalDateTime now(JsonObject clinic) {
        return LocalDateTime.now(zone(clinic)).truncatedTo(ChronoUnit.MINUTES);
    }

    static String dayName(LocalDate d) {
        return d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    /** [open, close] of a "hours" map (day name → ["HH:mm","HH:mm"]) on that date, or null. */
    static LocalTime[] hoursOn(JsonObject withHours, LocalDate d) {
        JsonArray h = arr(obj(withHours, "hours"), dayName(d));
        if (h.size() < 2) return null;
        return new LocalTime[] {LocalTime.parse(h.get(0).getAsString()), LocalTime.parse(h.get(1).getAsString())};
    }

    /**
     * The day a temporarily closed clinic reopens, or null when it is open. "reopensInDays" in
     * the seed is turned into a fixed "reopenDate" the first time it is read.
     */
    static LocalDate reopenDate(JsonObject clinic) {
        if (clinic.has("reopensInDays") && !clinic.has("reopenDate")) {
            LocalDate d = LocalDate.now(zone(clinic)).plusDays(clinic.get("reopensInDays").getAsInt());
            clinic.addProperty("reopenDate", d.toString());
        }
        String r = s(clinic, "reopenDate");
        if (r.isEmpty()) return null;
        LocalDate d = LocalDate.parse(r);
        return LocalDate.now(zone(clinic)).isBefore(d) ? d : null;
    }

    // ---- the app's Location object ----

    private static String ampm(LocalTime t) {
        return t.format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH)).toLowerCase(Locale.ENGLISH);
    }

    static double[] rating(Store st, String clinicId) {
        double sum = 0;
        int n = 0;
        for (JsonObject r : all(st, "reviews")) {
            if (s(r, "clinicId").equals(clinicId)) {
                sum += r.get("rating").getAsDouble();
                n++;
            }
        }
        return new double[] {n == 0 ? 0 : Math.round(sum / n * 10) / 10.0, n};
    }

    static JsonObject tempClosedText(JsonObject clinic) {
        JsonObject t = new JsonObject();
        LocalDate reopen = reopenDate(clinic);
        if (reopen == null) {
            t.addProperty("availableInWeeks", 0);
            t.addProperty("message", "");
            t.addProperty("message1", "");
            t.addProperty("dateFormat", "");
            return t;
        }
        long days = ChronoUnit.DAYS.between(LocalDate.now(zone(clinic)), reopen);
        t.addProperty("availableInWeeks", (long) Math.ceil(days / 7.0));
        t.addProperty("message", "This location is temporarily closed.");
        t.addProperty("message1", "It is set to reopen on");
        t.addProperty("dateFormat", reopen.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH)));
        return t;
    }

    /** The clinic as the app's Location; distance in miles, or null for none. */
    static JsonObject location(Store st, JsonObject c, Double distance) {
        JsonObject l = new JsonObject();
        String id = s(c, "id");
        l.addProperty("id", id);
        l.addProperty("name", s(c, "name"));
        l.addProperty("description", "");
        l.addProperty("locationName", s(c, "name"));
        l.addProperty("locationId", id);
        l.addProperty("upstreamLocationId", id);
        l.addProperty("franchiseOwner", s(c, "franchiseOwner"));
        l.addProperty("timeZone", s(c, "timeZone"));
        JsonObject addr = obj(c, "address").deepCopy();
        addr.addProperty("displayAddress", s(addr, "address") + ", " + s(addr, "city") + ", "
                + s(addr, "state") + " " + s(addr, "postalCode"));
        l.add("address", addr);
        l.add("geoData", obj(c, "geoData").deepCopy());
        l.add("phoneNumbers", arr(c, "phoneNumbers").deepCopy());
        l.add("emailAddresses", arr(c, "emailAddresses").deepCopy());
        l.add("urls", new JsonArray());
        l.add("categories", new JsonArray());
        l.add("services", new JsonArray());

        JsonArray hours = new JsonArray();
        JsonArray multi = new JsonArray();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        for (int i = 0; i < 7; i++) {
            LocalDate d = monday.plusDays(i);
            LocalTime[] oc = hoursOn(c, d);
            JsonObject h = new JsonObject();
            h.addProperty("day", dayName(d));
            JsonArray intervals = new JsonArray();
            String text = "CLOSED";
            if (oc != null) {
                JsonObject iv = new JsonObject();
                iv.addProperty("start", oc[0].toString());
                iv.addProperty("end", oc[1].toString());
                intervals.add(iv);
                text = ampm(oc[0]) + "-" + ampm(oc[1]);
            }
            h.addProperty("operationalHours", text);
            h.add("intervals", intervals);
            hours.add(h);
            multi.add(dayName(d) + ": " + text);
        }
        l.add("hours", hours);
        JsonObject hoursText = new JsonObject();
        hoursText.addProperty("displaySingleLine", String.join(", ", strings(multi)));
        hoursText.add("displayMultiLine", multi);
        l.add("hoursText", hoursText);

        l.addProperty("isOnlineBookingAllowed", b(c, "isOnlineBookingAllowed", true));
        l.addProperty("onlineBookingDisabledText", s(c, "onlineBookingDisabledText"));
        l.addProperty("isMeevoClinic", true);
        l.addProperty("closed", "");
        LocalDate reopen = reopenDate(c);
        l.addProperty("isClinicTempClosed", reopen != null ? "true" : "false");
        l.add("clinicTempClosedText", tempClosedText(c));
        l.addProperty("reopenDate", reopen != null ? reopen.toString() : "");
        JsonObject dist = new JsonObject();
        dist.addProperty("distance", distance == null ? 0 : Math.round(distance * 100) / 100.0);
        dist.addProperty("units", "mi");
        l.add("distanceToSearchLocation", dist);
        l.addProperty("wait_list", b(c, "wait_list", true));
        return l;
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double r = 3958.8;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
