// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Free appointment times: the providers' working hours inside the clinic's opening hours, in
 * 30-minute steps, less what is already booked, in the past, or blocked by the caller.
 */
final class Availability {
    static final int STEP_MINUTES = 30;
    /** How far ahead bookings are taken. */
    static final int DAYS_AHEAD = 90;

    private Availability() {}

    /** One free time with one provider. */
    static final class Slot {
        final JsonObject provider;
        final LocalDateTime start;
        final LocalDateTime end;

        Slot(JsonObject provider, LocalDateTime start, LocalDateTime end) {
            this.provider = provider;
            this.start = start;
            this.end = end;
        }
    }

    /** A busy period as instants. */
    static Instant[] period(LocalDateTime start, int minutes, ZoneId zone) {
        return new Instant[] {start.atZone(zone).toInstant(), start.plusMinutes(minutes).atZone(zone).toInstant()};
    }

    private static boolean overlaps(Instant[] a, Instant[] b) {
        return a[0].isBefore(b[1]) && b[0].isBefore(a[1]);
    }

    /** The busy period of a booked appointment record, or null if it is not booked. */
    static Instant[] busy(Store st, JsonObject appt) {
        if (!"Booked".equalsIgnoreCase(Catalog.s(appt, "status"))) return null;
        JsonObject clinic = Catalog.clinic(st, Catalog.s(appt, "clinicId"));
        if (clinic == null) return null;
        return period(LocalDateTime.parse(Catalog.s(appt, "start")), appt.get("minutes").getAsInt(), Catalog.zone(clinic));
    }

    /** The busy periods of a customer's booked appointments. */
    static List<Instant[]> customerBusy(Store st, String customerId) {
        List<Instant[]> out = new ArrayList<>();
        if (customerId == null || customerId.isEmpty()) return out;
        for (JsonObject a : Catalog.all(st, "appointments")) {
            if (!Catalog.s(a, "customerId").equals(customerId)) continue;
            Instant[] p = busy(st, a);
            if (p != null) out.add(p);
        }
        return out;
    }

    /**
     * Free times on a day at a clinic for a service.
     *
     * @param employeeIds  only these providers (case-insensitive); empty = every provider
     * @param enhancements enhancement ids every chosen provider must offer
     * @param blocked      periods the customer is already busy (other services, other bookings)
     */
    static List<Slot> freeSlots(Store st, JsonObject clinic, LocalDate day, JsonObject service,
                                Collection<String> employeeIds, Collection<String> enhancements,
                                List<Instant[]> blocked, LocalTime from, LocalTime to) {
        List<Slot> out = new ArrayList<>();
        String clinicId = Catalog.s(clinic, "id");
        if (service == null || !Catalog.offers(service, clinicId)) return out;
        if (!Catalog.b(clinic, "isOnlineBookingAllowed", true)) return out;
        ZoneId zone = Catalog.zone(clinic);
        LocalDateTime now = Catalog.now(clinic);
        LocalDate today = now.toLocalDate();
        if (day.isBefore(today) || day.isAfter(today.plusDays(DAYS_AHEAD))) return out;
        LocalDate reopen = Catalog.reopenDate(clinic);
        if (reopen != null && day.isBefore(reopen)) return out;
        LocalTime[] open = Catalog.hoursOn(clinic, day);
        if (open == null) return out;
        int minutes = service.get("minutes").getAsInt();

        for (JsonObject p : Catalog.providersAt(st, clinicId)) {
            if (!Catalog.b(p, "bookableOnline", true)) continue;
            if (!Catalog.containsIgnoreCase(Catalog.arr(p, "services"), Catalog.s(service, "code"))) continue;
            if (!employeeIds.isEmpty() && employeeIds.stream().noneMatch(e -> e.equalsIgnoreCase(Catalog.s(p, "id")))) continue;
            if (enhancements.stream().anyMatch(e -> !Catalog.containsIgnoreCase(Catalog.arr(p, "enhancements"), e))) continue;
            LocalTime[] works = Catalog.hoursOn(p, day);
            if (works == null) continue;
            LocalTime first = max(max(open[0], works[0]), from);
            LocalTime last = min(min(open[1], works[1]), to);

            List<Instant[]> taken = new ArrayList<>(blocked);
            for (JsonObject a : Catalog.all(st, "appointments")) {
                if (!Catalog.s(a, "employeeId").equalsIgnoreCase(Catalog.s(p, "id"))) continue;
                Instant[] b = busy(st, a);
                if (b != null) taken.add(b);
            }
            LocalDateTime lastEnd = day.atTime(last);
            for (LocalDateTime t = day.atTime(first); !t.plusMinutes(minutes).isAfter(lastEnd); t = t.plusMinutes(STEP_MINUTES)) {
                if (!t.isAfter(now)) continue;
                Instant[] slot = period(t, minutes, zone);
                if (taken.stream().anyMatch(b -> overlaps(slot, b))) continue;
                out.add(new Slot(p, t, t.plusMinutes(minutes)));
            }
        }
        return out;
    }

    private static LocalTime max(LocalTime a, LocalTime b) {
        return a.isAfter(b) ? a : b;
    }

    private static LocalTime min(LocalTime a, LocalTime b) {
        return a.isBefore(b) ? a : b;
    }
}
