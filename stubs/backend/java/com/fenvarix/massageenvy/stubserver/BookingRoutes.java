// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.fenvarix.massageenvy.stubserver.Catalog.arr;
import static com.fenvarix.massageenvy.stubserver.Catalog.obj;
import static com.fenvarix.massageenvy.stubserver.Catalog.s;

/**
 * The clinic/booking side: providers and free times, booking, the customer's appointments and
 * wait list, favourite providers, and cards on file with a stand-in hosted payment page.
 * Clinic, menu and rule paths are in ClinicRoutes.
 */
final class BookingRoutes {
    private BookingRoutes() {}

    static void register(StubServer s) {
        ClinicRoutes.register(s);
        Store st = s.store;
        s.route("POST", "v2/clinics/([^/]+)/employees/matchmaking", r -> matchmaking(st, r));
        s.route("POST", "v1/check-availability", r -> checkAvailability(st, r));
        s.route("POST", "v1/check-multiple-availability", r -> checkMultiple(st, r));
        s.route("POST", "v1/scan", r -> scan(st, r));
        s.route("POST", "v2/clinics/([^/]+)/customers/([^/]+)/book", r -> book(st, r));
        s.route("GET", "v2/customers/([^/]+)/appointments", r -> appointments(st, r));
        s.route("GET", "dashboard/appointments/([^/]+)", r -> dashboard(st, r));
        s.route("GET", "v2/customers/([^/]+)/waitlist-data", r -> waitlistData(st, r));
        s.route("POST", "customer/v1/addToWaitList", r -> addToWaitList(st, r));
        s.route("POST", "customer/v1/deleteWaitList", r -> deleteWaitList(st, r));
        s.route("POST", "save/personal/preferences", r -> savePersonal(st, r));
        s.route("POST", "personal/preferences/([^/]+)", r -> personal(st, r));
        s.route("POST", "check-valid-employee", r -> checkValidEmployee(st, r));
        s.route("POST", "v2/customers/preferred-providers", r -> preferredProviders(st, r));
        s.route("POST", "v2/customers/add/preferredproviders", r -> favourite(st, r, true));
        s.route("POST", "v2/customers/remove/preferredproviders", r -> favourite(st, r, false));
        s.route("POST", "v1/clinics/([^/]+)/merchantAccount/initTransaction", r -> initTransaction(st, r));
        s.route("GET", "payment/hosted/([^/]+)", r -> hostedPage(st, r));
        s.route("POST", "v1/customers/([^/]+)/clinics/([^/]+)/paymentMethods", r -> paymentMethods(st, r));
        s.route("POST", "v2/customers/([^/]+)/clinics/([^/]+)/clone", r -> cloneCards(st, r));
    }

    // ---- helpers ----

    /** 200 with an empty dataContent and errorContent.errors as one object (how these callers read failures). */
    static Reply failure(String code, String message) {
        JsonObject env = new JsonObject();
        env.add("dataContent", new JsonObject());
        JsonObject err = new JsonObject();
        err.addProperty("anyErrors", true);
        err.add("errors", Reply.errorItem(code, message));
        env.add("errorContent", err);
        env.add("metadata", new JsonObject());
        return Reply.json(200, env);
    }

    /** "2026-12-18T09:00", with optional seconds/fraction or a space instead of 'T'. */
    static LocalDateTime parseTime(String v) {
        return LocalDateTime.parse(v.trim().replace(' ', 'T'));
    }

    static LocalDate parseDay(String v) {
        return LocalDate.parse(v.trim().substring(0, 10));
    }

    static LocalTime parseClock(String v, LocalTime dflt) {
        return v == null || v.isEmpty() ? dflt : LocalTime.parse(v);
    }

    private static boolean isPreferred(Store st, String customerId, String employeeId) {
        for (JsonObject f : Catalog.all(st, "preferredProviders")) {
            if (s(f, "customerId").equals(customerId) && s(f, "employeeId").equalsIgnoreCase(employeeId)) return true;
        }
        return false;
    }

    private static String capitalize(String v) {
        return v.isEmpty() ? v : Character.toUpperCase(v.charAt(0)) + v.substring(1);
    }

    /** Busy periods from priorSelectedTimes [{date "yyyy-MM-dd", startTime and endTime "HH:mm", clinicId}]. */
    private static List<Instant[]> priorTimes(Store st, JsonArray prior) {
        List<Instant[]> out = new ArrayList<>();
        for (JsonElement e : prior) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = Catalog.clinic(st, s(p, "clinicId"));
            if (c == null || s(p, "date").isEmpty() || s(p, "startTime").isEmpty() || s(p, "endTime").isEmpty()) continue;
            LocalDate day = parseDay(s(p, "date"));
            LocalDateTime a = day.atTime(LocalTime.parse(s(p, "startTime")));
            LocalDateTime b = day.atTime(LocalTime.parse(s(p, "endTime")));
            out.add(new Instant[] {a.atZone(Catalog.zone(c)).toInstant(), b.atZone(Catalog.zone(c)).toInstant()});
        }
        return out;
    }

    // ---- E40 providers that fit the preferences ----

    private static Reply matchmaking(Store st, Req r) {
        JsonObject body = r.json();
        String clinicId = r.group(1);
        String code = s(body, "serviceOffering");
        String pressure = s(body, "pressure");
        List<String> enh = Catalog.strings(arr(body, "enhancements"));
        JsonArray out = new JsonArray();
        for (JsonObject p : Catalog.providersAt(st, clinicId)) {
            if (!Catalog.b(p, "bookableOnline", true)) continue;
            if (!code.isEmpty() && !Catalog.containsIgnoreCase(arr(p, "services"), code)) continue;
            if (!pressure.isEmpty() && !Catalog.containsIgnoreCase(arr(p, "pressures"), pressure)) continue;
            if (enh.stream().anyMatch(e -> !Catalog.containsIgnoreCase(arr(p, "enhancements"), e))) continue;
            out.add(matchJson(p));
        }
        JsonObject d = new JsonObject();
        d.add("results", out);
        return Reply.ok(d);
    }

    private static JsonObject matchJson(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("firstName", s(p, "firstName"));
        o.addProperty("lastName", s(p, "lastName"));
        o.addProperty("nickname", s(p, "nickname"));
        o.addProperty("gender", s(p, "gender"));
        o.addProperty("pressureLabel", pressureLabel(p));
        o.addProperty("pressureDisplayValues", pressureValues(p));
        return o;
    }

    private static String pressureValues(JsonObject p) {
        List<String> names = new ArrayList<>();
        for (String v : Catalog.strings(arr(p, "pressures"))) names.add(capitalize(v));
        return String.join(", ", names);
    }

    /** The pressure ids the provider offers, comma-separated: the app matches the chosen pressure's id against them. */
    private static String pressureLabel(JsonObject p) {
        return String.join(",", Catalog.strings(arr(p, "pressures")));
    }

    // ---- E37 days with and without free time ----

    private static Reply checkAvailability(Store st, Req r) {
        JsonObject body = r.json();
        JsonObject service = Catalog.service(st, s(body, "serviceId"));
        JsonArray available = new JsonArray();
        JsonArray unavailable = new JsonArray();
        LocalDate from = parseDay(s(body, "start_date"));
        LocalDate to = parseDay(s(body, "end_date"));
        for (LocalDate d = from; !d.isAfter(to) && !d.isAfter(from.plusDays(62)); d = d.plusDays(1)) {
            boolean free = false;
            for (JsonElement e : arr(body, "clinic")) {
                JsonObject ce = e.getAsJsonObject();
                JsonObject clinic = Catalog.clinic(st, s(ce, "clinic_id"));
                if (clinic == null) continue;
                if (!Availability.freeSlots(st, clinic, d, service, Catalog.strings(arr(ce, "employeeIds")),
                        Catalog.strings(arr(ce, "enhancements")), new ArrayList<>(), LocalTime.MIN, LocalTime.of(23, 59)).isEmpty()) {
                    free = true;
                    break;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", d + "T00:00:00.000");
            if (free) {
                o.addProperty("color", "#2E7D32");
                available.add(o);
            } else {
                o.addProperty("cellCssClass", "unavailable");
                o.addProperty("highlight", "false");
                unavailable.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.add("available", available);
        out.add("unavailable", unavailable);
        return Reply.json(200, out);
    }

    // ---- E38 first free time per provider per day, for several services ----

    private static Reply checkMultiple(Store st, Req r) {
        JsonObject body = r.json();
        String clientId = s(body, "client_id");
        LocalDate from = parseDay(s(body, "start_date"));
        LocalDate to = parseDay(s(body, "end_date"));
        JsonArray offers = new JsonArray();
        for (JsonElement e : arr(body, "clinic")) {
            JsonObject ce = e.getAsJsonObject();
            String clinicId = s(ce, "clinic_id");
            JsonObject clinic = Catalog.clinic(st, clinicId);
            for (JsonElement ee : arr(ce, "employees")) {
                JsonObject want = ee.getAsJsonObject();
                JsonObject service = Catalog.service(st, s(want, "service_id"));
                JsonArray slots = new JsonArray();
                for (LocalDate d = from; clinic != null && !d.isAfter(to) && !d.isAfter(from.plusDays(62)); d = d.plusDays(1)) {
                    List<String> seen = new ArrayList<>();
                    for (Availability.Slot sl : Availability.freeSlots(st, clinic, d, service, Catalog.strings(arr(want, "employeeIds")),
                            Catalog.strings(arr(want, "enhancements")), new ArrayList<>(), LocalTime.MIN, LocalTime.of(23, 59))) {
                        String emp = s(sl.provider, "id");
                        if (seen.contains(emp)) continue;
                        seen.add(emp);
                        slots.add(openingJson(st, clinicId, service, sl, clientId));
                    }
                }
                JsonObject offer = new JsonObject();
                offer.addProperty("service_id", s(want, "service_id"));
                offer.addProperty("clinic_id", clinicId);
                offer.add("slots", slots);
                offers.add(offer);
            }
        }
        JsonArray data = new JsonArray();
        data.add(offers);
        JsonObject out = new JsonObject();
        out.add("noEquipmentClinics", new JsonArray());
        out.add("data", data);
        return Reply.json(200, out);
    }

    private static JsonObject openingJson(Store st, String clinicId, JsonObject service, Availability.Slot sl, String clientId) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.0000000'");
        JsonObject p = sl.provider;
        int[] price = Catalog.price(service, clinicId);
        JsonObject o = new JsonObject();
        o.addProperty("employeeId", s(p, "id"));
        o.addProperty("employeeName", Catalog.providerName(p));
        o.addProperty("employeeDisplayName", s(p, "nickname"));
        o.addProperty("employeeFirstName", s(p, "firstName"));
        o.addProperty("employeeGender", "F".equalsIgnoreCase(s(p, "gender")) ? 2 : 1);
        o.addProperty("openingId", s(p, "id") + "-" + sl.start.format(Catalog.SLOT));
        o.addProperty("locationId", Integer.parseInt(clinicId));
        o.addProperty("startTime", sl.start.format(f));
        o.addProperty("endTime", sl.end.format(f));
        o.addProperty("date", sl.start.toLocalDate() + "T00:00:00.0000000");
        o.addProperty("employeeEndTime", sl.end.format(f));
        o.addProperty("doesNotRequireEmployee", false);
        o.addProperty("serviceShortCut", s(service, "code"));
        o.addProperty("serviceName", s(service, "displayName"));
        o.addProperty("serviceId", s(service, "tid"));
        o.addProperty("is_preferred", isPreferred(st, clientId, s(p, "id")) ? 1 : 0);
        o.addProperty("preferred_time", "");
        o.addProperty("nonRequest", false);
        o.addProperty("serviceBasePrice", price[1]);
        o.addProperty("employeePrice", price[1]);
        o.addProperty("employeePriceLevel", 0);
        o.addProperty("employeePriceLevelDisplay", "");
        o.addProperty("isDepositEnabled", false);
        o.addProperty("depositAmount", 0);
        o.addProperty("isDepositPercent", false);
        o.addProperty("updated_date", "");
        o.addProperty("waitTime", 0);
        o.addProperty("capacityClaimedWithinScanSession", 0);
        o.addProperty("resourcePriority", 0);
        o.addProperty("resourceCapacity", 1);
        o.addProperty("genderPreference", 0);
        o.addProperty("isEmployeeBioEnable", false);
        return o;
    }

    // ---- E39 free times of one day ----

    private static Reply scan(Store st, Req r) {
        JsonObject body = r.json();
        JsonObject service = Catalog.service(st, s(obj(body, "query"), "serviceId"));
        String customerId = s(body, "customerId");
        JsonObject customer = customerId.isEmpty() ? r.customer() : st.customerById(customerId);
        boolean member = Catalog.isMember(customer);
        boolean intro = Catalog.introApplies(st, customer);
        LocalTime from = parseClock(s(body, "restrictFromTime"), LocalTime.MIN);
        LocalTime to = parseClock(s(body, "restrictToTime"), LocalTime.of(23, 59));
        List<Instant[]> blocked = priorTimes(st, arr(body, "priorSelectedTimes"));
        blocked.addAll(Availability.customerBusy(st, customerId));

        JsonArray results = new JsonArray();
        if (!s(body, "fromDate").isEmpty()) {
            LocalDate first = parseDay(s(body, "fromDate"));
            LocalDate last = s(body, "toDate").isEmpty() ? first : parseDay(s(body, "toDate"));
            for (LocalDate d = first; !d.isAfter(last) && !d.isAfter(first.plusDays(31)); d = d.plusDays(1)) {
                for (JsonElement e : arr(body, "employees")) {
                    JsonObject ce = e.getAsJsonObject();
                    String clinicId = s(ce, "clinicId");
                    JsonObject clinic = Catalog.clinic(st, clinicId);
                    if (clinic == null) continue;
                    for (Availability.Slot sl : Availability.freeSlots(st, clinic, d, service, Catalog.strings(arr(ce, "employeeIds")),
                            Catalog.strings(arr(ce, "enhancements")), blocked, from, to)) {
                        int[] price = Catalog.price(service, clinicId);
                        JsonObject o = new JsonObject();
                        o.addProperty("startDateTime", sl.start.format(Catalog.SLOT));
                        o.addProperty("endDateTime", sl.end.format(Catalog.SLOT));
                        o.addProperty("dDate", d.toString());
                        o.addProperty("clinicId", clinicId);
                        o.addProperty("employeeId", s(sl.provider, "id"));
                        o.addProperty("employeeName", s(sl.provider, "nickname"));
                        o.addProperty("resourceId", "room-" + s(sl.provider, "id"));
                        o.addProperty("resourceName", "Room of " + s(sl.provider, "firstName"));
                        o.addProperty("serviceId", s(service, "tid"));
                        o.addProperty("serviceName", s(service, "displayName"));
                        o.addProperty("clientId", customerId);
                        o.addProperty("durationInHours", service.get("minutes").getAsInt() / 60.0);
                        o.addProperty("price", member || intro ? price[0] : price[1]);
                        o.addProperty("nonMemberPrice", price[1]);
                        o.addProperty("isIntroApplies", intro);
                        o.add("enhancementIds", arr(ce, "enhancements").deepCopy());
                        o.add("ranking", JsonNull.INSTANCE);
                        results.add(o);
                    }
                }
            }
        }
        JsonObject d = new JsonObject();
        d.add("results", results);
        return Reply.ok(d);
    }

    // ---- E52 booking ----

    private static Reply book(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String customerId = s(customer, "id");
        if (!customerId.equals(r.group(2))) return Reply.error(403, "FORBIDDEN", "You can only book for yourself.");
        String clinicId = r.group(1);
        JsonObject clinic = Catalog.clinic(st, clinicId);
        if (clinic == null) return failure("LOCATION_NOT_FOUND", "We could not find that location.");
        if (validCards(st, customerId, clinicId).size() == 0) {
            return failure("PAYMENT_METHOD_REQUIRED", "Please add a card on file for this location before booking.");
        }
        JsonObject body = r.json();
        List<Instant[]> blocked = Availability.customerBusy(st, customerId);
        List<JsonObject> created = new ArrayList<>();
        for (JsonElement e : arr(body, "appointmentDetails")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject service = Catalog.service(st, s(item, "primaryServiceId"));
            String emp = s(item, "employeeId");
            if (service == null || emp.isEmpty() || s(item, "startDateTime").isEmpty()) return failToBook();
            LocalDateTime start = parseTime(s(item, "startDateTime"));
            boolean free = false;
            for (Availability.Slot sl : Availability.freeSlots(st, clinic, start.toLocalDate(), service, List.of(emp),
                    List.of(), blocked, LocalTime.MIN, LocalTime.of(23, 59))) {
                if (sl.start.equals(start)) free = true;
            }
            if (!free) return failToBook();
            int minutes = service.get("minutes").getAsInt();
            blocked.add(Availability.period(start, minutes, Catalog.zone(clinic)));
            JsonObject a = new JsonObject();
            a.addProperty("customerId", customerId);
            a.addProperty("clinicId", clinicId);
            a.addProperty("employeeId", s(Catalog.provider(st, emp), "id"));
            a.addProperty("service", s(service, "code"));
            a.addProperty("start", start.format(Catalog.SLOT));
            a.addProperty("minutes", minutes);
            a.addProperty("status", "Booked");
            a.addProperty("checkedIn", false);
            a.addProperty("bookedOnline", true);
            a.add("enhancementIds", arr(item, "enhancementIds").deepCopy());
            a.addProperty("pressure", s(obj(item, "preferences"), "pressure"));
            a.add("preferences", obj(item, "preferences").deepCopy());
            a.addProperty("notes", s(item, "notes"));
            a.add("personalValue", new JsonArray());
            created.add(a);
        }
        if (created.isEmpty()) return failToBook();
        JsonArray ids = new JsonArray();
        for (JsonObject a : created) {
            String id = st.newId();
            a.addProperty("id", id);
            st.list("appointments").add(a);
            ids.add(id);
        }
        JsonObject d = new JsonObject();
        d.addProperty("bookingMessage", created.size() == 1 ? "Your appointment is booked." : "Your appointments are booked.");
        d.add("appointmentId", ids);
        d.addProperty("customerGlobalId", customerId);
        return Reply.ok(d);
    }

    private static Reply failToBook() {
        return failure("FAIL_TO_BOOK", "Sorry, this time is no longer available. Please choose another time.");
    }

    // ---- E25, E13, E26 the customer's appointments ----

    private static List<JsonObject> appointmentsOf(Store st, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Catalog.all(st, "appointments")) {
            if (s(a, "customerId").equals(customerId) && "Booked".equalsIgnoreCase(s(a, "status"))) out.add(a);
        }
        out.sort(Comparator.comparing((JsonObject a) -> s(a, "start")));
        return out;
    }

    private static boolean upcoming(Store st, JsonObject a) {
        JsonObject c = Catalog.clinic(st, s(a, "clinicId"));
        return parseTime(s(a, "start")).isAfter(Catalog.now(c));
    }

    private static Reply appointments(Store st, Req r) {
        r.requireCustomer();
        String id = r.group(1);
        JsonArray results = new JsonArray();
        for (JsonObject a : appointmentsOf(st, id)) results.add(apptJson(st, a));
        JsonArray waits = new JsonArray();
        for (JsonObject w : waitlistOf(st, id)) waits.add(waitJson(st, w));
        JsonObject d = new JsonObject();
        d.add("results", results);
        d.add("wait_list", waits);
        return Reply.ok(d);
    }

    private static Reply dashboard(Store st, Req r) {
        r.requireCustomer();
        String id = r.group(1);
        JsonArray results = new JsonArray();
        JsonObject lastVisit = null;
        boolean acne = false;
        for (JsonObject a : appointmentsOf(st, id)) {
            JsonObject c = Catalog.clinic(st, s(a, "clinicId"));
            JsonObject p = Catalog.provider(st, s(a, "employeeId"));
            JsonObject sv = Catalog.serviceByCode(st, s(a, "service"));
            LocalDateTime start = parseTime(s(a, "start"));
            if (!upcoming(st, a)) {
                if (Catalog.b(a, "checkedIn", false)) lastVisit = a;
                continue;
            }
            if (s(a, "service").toUpperCase(Locale.ROOT).startsWith("ACN")) acne = true;
            JsonObject o = new JsonObject();
            o.addProperty("clinicName", s(c, "name"));
            o.addProperty("serviceName", s(sv, "displayName"));
            o.addProperty("startDate", start.toLocalDate().toString());
            o.addProperty("startDateTime", start.format(Catalog.SPACED));
            o.addProperty("endDateTime", start.plusMinutes(a.get("minutes").getAsInt()).format(Catalog.SPACED));
            o.addProperty("employeeName", s(p, "nickname"));
            o.addProperty("apptType", "A");
            o.addProperty("status", "Booked");
            o.addProperty("displayDate", "");
            results.add(o);
        }
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH);
        for (JsonObject w : waitlistOf(st, id)) {
            JsonObject c = Catalog.clinic(st, s(w, "clinicId"));
            JsonObject sv = Catalog.service(st, s(w, "serviceId"));
            LocalDate from = LocalDate.parse(s(w, "fromDate"));
            LocalDate to = LocalDate.parse(s(w, "toDate"));
            JsonObject o = new JsonObject();
            o.addProperty("clinicName", s(c, "name"));
            o.addProperty("serviceName", s(sv, "displayName"));
            o.addProperty("startDate", from.toString());
            o.addProperty("startDateTime", from + " " + s(w, "restrictFromTime"));
            o.addProperty("endDateTime", to + " " + s(w, "restrictToTime"));
            o.addProperty("employeeName", s(Catalog.provider(st, s(w, "employeeId")), "nickname"));
            o.addProperty("apptType", "W");
            o.addProperty("status", s(w, "status"));
            o.addProperty("displayDate", (from.equals(to) ? from.format(md) : from.format(md) + " - " + to.format(md)) + " at " + s(c, "name"));
            results.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("results", results);
        d.addProperty("isAcneUpcoming", acne ? 1 : 0);
        if (lastVisit != null) d.add("lastVisitAppointment", apptJson(st, lastVisit));
        return Reply.ok(d);
    }

    /** An appointment record as the app's appointment item. */
    static JsonObject apptJson(Store st, JsonObject a) {
        JsonObject c = Catalog.clinic(st, s(a, "clinicId"));
        JsonObject p = Catalog.provider(st, s(a, "employeeId"));
        JsonObject sv = Catalog.serviceByCode(st, s(a, "service"));
        JsonObject cu = st.customerById(s(a, "customerId"));
        LocalDateTime start = parseTime(s(a, "start"));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(a, "id"));
        o.addProperty("appt_type", upcoming(st, a) ? "F" : "P");
        o.addProperty("startDate", start.toLocalDate().toString());
        o.addProperty("startTime", start.format(DateTimeFormatter.ofPattern("HHmm")));
        o.addProperty("date_time", start.format(Catalog.SPACED));
        o.addProperty("durationInMinutes", a.get("minutes").getAsInt());
        o.addProperty("hasCustomerCheckedIn", Catalog.b(a, "checkedIn", false));
        o.addProperty("customerNoShow", false);
        o.addProperty("bookedOnline", Catalog.b(a, "bookedOnline", true));
        double[] rating = Catalog.rating(st, s(c, "id"));
        o.addProperty("clinic_rating", rating[0]);
        o.addProperty("clinic_rating_count", (int) rating[1]);

        JsonObject ps = new JsonObject();
        ps.addProperty("id", s(sv, "tid"));
        ps.addProperty("name", s(sv, "displayName"));
        ps.addProperty("serviceCode", s(sv, "offering"));
        ps.addProperty("serviceOfferingId", s(sv, "code"));
        ps.addProperty("serviceClassKey", s(sv, "offering"));
        ps.addProperty("serviceName", s(sv, "displayName"));
        ps.addProperty("serviceDisplayName", Catalog.menuName(st, s(sv, "tid")));
        ps.addProperty("isOnlineBookingAllowed", !Catalog.b(sv, "hidden", false));
        o.add("primaryService", ps);

        JsonObject emp = new JsonObject();
        emp.addProperty("id", s(p, "id"));
        emp.addProperty("firstName", s(p, "firstName"));
        emp.addProperty("lastName", s(p, "lastName"));
        emp.addProperty("nickname", s(p, "nickname"));
        o.add("assignedEmployee", emp.deepCopy());
        emp.addProperty("isPreffered", String.valueOf(isPreferred(st, s(a, "customerId"), s(p, "id"))));
        o.add("bookingByEmployee", emp);

        JsonObject ci = new JsonObject();
        ci.addProperty("id", s(c, "id"));
        ci.addProperty("name", s(c, "name"));
        ci.addProperty("timeZone", s(c, "timeZone"));
        ci.addProperty("emailAddress", s(arr(c, "emailAddresses").size() > 0 ? arr(c, "emailAddresses").get(0).getAsJsonObject() : null, "address"));
        ci.addProperty("franchiseOwner", s(c, "franchiseOwner"));
        ci.addProperty("isLive", true);
        ci.addProperty("isOnlineBookingAllowed", Catalog.b(c, "isOnlineBookingAllowed", true));
        ci.addProperty("isMeevoClinic", true);
        ci.addProperty("wait_list", Catalog.b(c, "wait_list", true));
        ci.add("address", obj(c, "address").deepCopy());
        JsonObject geo = new JsonObject();
        JsonObject g = obj(c, "geoData");
        geo.addProperty("latitude", s(g, "latitude"));
        geo.addProperty("longitude", s(g, "longitude"));
        geo.addProperty("routableLatitude", s(g, "latitude"));
        geo.addProperty("routableLongitude", s(g, "longitude"));
        ci.add("geoData", geo);
        JsonArray phones = new JsonArray();
        for (JsonElement pe : arr(c, "phoneNumbers")) {
            JsonObject ph = pe.getAsJsonObject().deepCopy();
            obj(ph, "number").addProperty("extn", "");
            phones.add(ph);
        }
        ci.add("phoneNumbers", phones);
        o.add("clinic", ci);

        JsonObject cust = new JsonObject();
        cust.addProperty("id", s(cu, "id"));
        cust.addProperty("firstName", s(cu, "firstName"));
        cust.addProperty("lastName", s(cu, "lastName"));
        cust.addProperty("emailAddress", s(cu, "emailAddress"));
        o.add("customer", cust);

        o.add("linkedEnhancements", linkedEnhancements(st, arr(a, "enhancementIds")));
        JsonObject pm = new JsonObject();
        pm.addProperty("modality_code", s(a, "pressure"));
        pm.addProperty("name", capitalize(s(a, "pressure")));
        pm.addProperty("modalityType", "PRESSURE");
        o.add("pressure_modality", pm);
        o.add("preferences", obj(a, "preferences").deepCopy());
        return o;
    }

    /** Enhancements by their booking id (meevoEnhancementId) or id, in the appointment item's form. */
    private static JsonArray linkedEnhancements(Store st, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (String id : Catalog.strings(ids)) {
            JsonObject e = st.find("enhancements", "meevoEnhancementId", id);
            if (e == null) e = st.find("enhancements", "id", id);
            if (e == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("code", s(e, "id"));
            o.addProperty("display_name", s(e, "name"));
            o.addProperty("description", s(e, "description"));
            o.addProperty("booking_code", s(e, "bookingCode"));
            o.addProperty("meevo_enhancement_id", s(e, "meevoEnhancementId"));
            o.addProperty("image_file_id", s(e, "imageFileId"));
            o.addProperty("price_range", s(e, "priceRange"));
            o.addProperty("enhancement_group", s(e, "groupId"));
            o.addProperty("icon_name", s(e, "icon_image"));
            o.addProperty("icon_complete_path", "/consumer/images/enhancements/" + s(e, "icon_image"));
            out.add(o);
        }
        return out;
    }

    // ---- wait list: E26, E59, E27 ----

    private static List<JsonObject> waitlistOf(Store st, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Catalog.all(st, "waitlist")) if (s(w, "customerId").equals(customerId)) out.add(w);
        return out;
    }

    private static JsonObject waitJson(Store st, JsonObject w) {
        JsonObject c = Catalog.clinic(st, s(w, "clinicId"));
        JsonObject sv = Catalog.service(st, s(w, "serviceId"));
        JsonObject addr = obj(c, "address");
        double[] rating = Catalog.rating(st, s(c, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("appointmentRequestId", s(w, "id"));
        o.addProperty("clinic_id", s(c, "id"));
        o.addProperty("clinic_name", s(c, "name"));
        o.addProperty("clinic_address", s(addr, "address"));
        o.addProperty("clinic_address2", s(addr, "address2"));
        o.addProperty("city", s(addr, "city"));
        o.addProperty("state", s(addr, "state"));
        o.addProperty("postal_code", s(addr, "postalCode"));
        o.addProperty("latitude", s(obj(c, "geoData"), "latitude"));
        o.addProperty("longitude", s(obj(c, "geoData"), "longitude"));
        JsonArray phones = arr(c, "phoneNumbers");
        o.addProperty("clinic_phone", phones.size() > 0 ? s(obj(phones.get(0).getAsJsonObject(), "number"), "number") : "");
        o.addProperty("clientPhoneNumber", s(w, "phone"));
        o.addProperty("customPhoneNumber", s(w, "phone"));
        o.addProperty("serviceDisplayName", s(sv, "displayName"));
        // The wait-list rows read these as "yyyy-MM-dd hh:mm a".
        o.addProperty("startDateTime", s(w, "fromDate") + " " + LocalTime.parse(s(w, "restrictFromTime")).format(Catalog.AMPM));
        o.addProperty("endDateTime", s(w, "toDate") + " " + LocalTime.parse(s(w, "restrictToTime")).format(Catalog.AMPM));
        o.addProperty("status", s(w, "status"));
        o.addProperty("clinic_rating", rating[0]);
        o.addProperty("clinic_rating_count", (int) rating[1]);
        o.add("linkedEnhancements", linkedEnhancements(st, arr(w, "addons")));
        return o;
    }

    private static Reply waitlistData(Store st, Req r) {
        r.requireCustomer();
        JsonArray waits = new JsonArray();
        for (JsonObject w : waitlistOf(st, r.group(1))) waits.add(waitJson(st, w));
        JsonObject d = new JsonObject();
        d.add("wait_list", waits);
        return Reply.ok(d);
    }

    private static Reply addToWaitList(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        JsonObject body = r.json();
        JsonObject clinic = Catalog.clinic(st, s(body, "clinicId"));
        if (clinic == null) return failure("LOCATION_NOT_FOUND", "Please select a location.");
        if (!Catalog.b(clinic, "wait_list", true)) return failure("WAITLIST_NOT_AVAILABLE", "This location does not take wait-list requests.");
        List<String> services = Catalog.strings(arr(body, "services"));
        JsonObject service = services.isEmpty() ? null : Catalog.service(st, services.get(0));
        if (service == null || !Catalog.offers(service, s(clinic, "id"))) {
            return failure("SERVICE_NOT_OFFERED", "This service is not offered at this location.");
        }
        LocalDate from;
        LocalDate to;
        try {
            from = parseDay(s(body, "fromDate"));
            to = parseDay(s(body, "toDate"));
        } catch (RuntimeException e) {
            return failure("INVALID_DATES", "Please choose the dates for your request.");
        }
        if (to.isBefore(from) || to.isBefore(Catalog.now(clinic).toLocalDate())) {
            return failure("INVALID_DATES", "Please choose dates from today on.");
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", st.newId());
        w.addProperty("customerId", s(customer, "id"));
        w.addProperty("clinicId", s(clinic, "id"));
        w.addProperty("employeeId", s(body, "employeeId"));
        w.addProperty("serviceId", s(service, "tid"));
        w.addProperty("fromDate", from.toString());
        w.addProperty("toDate", to.toString());
        w.addProperty("restrictFromTime", s(body, "restrictFromTime").isEmpty() ? "08:00" : s(body, "restrictFromTime"));
        w.addProperty("restrictToTime", s(body, "restrictToTime").isEmpty() ? "23:00" : s(body, "restrictToTime"));
        w.addProperty("phone", s(body, "phone"));
        w.add("addons", arr(body, "addons").deepCopy());
        w.addProperty("note", s(body, "note"));
        w.addProperty("status", "Pending");
        st.list("waitlist").add(w);
        return Reply.ok(w.deepCopy());
    }

    private static Reply deleteWaitList(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String id = s(r.json(), "id");
        JsonArray list = st.list("waitlist");
        for (int i = 0; i < list.size(); i++) {
            JsonObject w = list.get(i).getAsJsonObject();
            if (s(w, "id").equals(id) && s(w, "customerId").equals(s(customer, "id"))) {
                list.remove(i);
                JsonObject d = new JsonObject();
                d.addProperty("success", true);
                return Reply.ok(d);
            }
        }
        return failure("WAITLIST_NOT_FOUND", "This wait-list request was not found.");
    }

    // ---- E56, E57 "music / talk" wishes on booked appointments ----

    private static Reply savePersonal(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        JsonObject body = r.json();
        JsonArray values = new JsonArray();
        for (String v : Catalog.strings(arr(body, "personalValue"))) if (!v.isEmpty()) values.add(v);
        for (String id : Catalog.strings(arr(body, "appointmentIds"))) {
            JsonObject a = st.find("appointments", "id", id);
            if (a != null && s(a, "customerId").equals(s(customer, "id"))) a.add("personalValue", values.deepCopy());
        }
        return ClinicRoutes.results(values);
    }

    private static Reply personal(Store st, Req r) {
        r.requireCustomer();
        for (String id : Catalog.strings(arr(r.json(), "appointmentIds"))) {
            JsonObject a = st.find("appointments", "id", id);
            if (a != null && s(a, "customerId").equals(r.group(1))) return ClinicRoutes.results(arr(a, "personalValue").deepCopy());
        }
        return ClinicRoutes.results(new JsonArray());
    }

    // ---- E28 can the provider of a past appointment still be booked ----

    private static Reply checkValidEmployee(Store st, Req r) {
        JsonObject a = st.find("appointments", "id", s(r.json(), "appointment_id"));
        if (a == null) {
            JsonObject env = new JsonObject();
            env.add("dataContent", new JsonObject());
            JsonObject err = new JsonObject();
            err.addProperty("anyErrors", true);
            JsonArray msgs = new JsonArray();
            msgs.add("We could not find that appointment.");
            err.add("", msgs);
            env.add("errorContent", err);
            env.add("metadata", new JsonObject());
            return Reply.json(200, env);
        }
        JsonObject p = Catalog.provider(st, s(a, "employeeId"));
        JsonObject c = Catalog.clinic(st, s(a, "clinicId"));
        boolean valid = p != null && c != null && Catalog.b(p, "bookableOnline", true)
                && s(p, "clinicId").equals(s(a, "clinicId")) && Catalog.b(c, "isOnlineBookingAllowed", true);
        return ClinicRoutes.results(new com.google.gson.JsonPrimitive(valid));
    }

    // ---- favourite providers: E29, E18, E19 ----

    private static Reply preferredProviders(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String customerId = s(customer, "id");
        // The customer's providers: the ones they have had appointments with, and favourites.
        List<String> providerIds = new ArrayList<>();
        for (JsonObject a : appointmentsOf(st, customerId)) {
            if (!providerIds.contains(s(a, "employeeId"))) providerIds.add(s(a, "employeeId"));
        }
        for (JsonObject f : Catalog.all(st, "preferredProviders")) {
            if (s(f, "customerId").equals(customerId) && !providerIds.contains(s(f, "employeeId"))) providerIds.add(s(f, "employeeId"));
        }
        JsonArray results = new JsonArray();
        for (JsonObject c : Catalog.all(st, "clinics")) {
            JsonArray details = new JsonArray();
            JsonArray statuses = new JsonArray();
            for (String pid : providerIds) {
                JsonObject p = Catalog.provider(st, pid);
                if (p == null || !s(p, "clinicId").equals(s(c, "id"))) continue;
                boolean fav = isPreferred(st, customerId, pid);
                details.add(providerJson(st, p, c, customerId, fav));
                if (fav) {
                    JsonObject ps = new JsonObject();
                    ps.addProperty("preferredStatus", true);
                    ps.addProperty("preferred_provider_id", pid);
                    statuses.add(ps);
                }
            }
            if (details.size() == 0) continue;
            JsonObject g = new JsonObject();
            g.addProperty("name", s(c, "name"));
            g.add("preferredStatus", statuses);
            g.add("employeeDetails", details);
            results.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("results", results);
        return Reply.ok(d);
    }

    private static JsonObject providerJson(Store st, JsonObject p, JsonObject c, String customerId, boolean fav) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
        JsonObject o = new JsonObject();
        o.addProperty("employee_user_tid", s(p, "id"));
        o.addProperty("firstname", s(p, "firstName"));
        o.addProperty("nickname", s(p, "nickname"));
        o.addProperty("displayName", Catalog.providerName(p));
        o.addProperty("preferredStatus", fav);
        o.addProperty("clinic_id", s(c, "id"));
        o.addProperty("clinic_name", s(c, "name"));
        o.addProperty("locationid", s(c, "id"));
        o.addProperty("address", s(obj(c, "address"), "address"));
        o.addProperty("postal_code", s(obj(c, "address"), "postalCode"));
        o.addProperty("is_bookable_online", Catalog.b(p, "bookableOnline", true) ? 1 : 0);
        o.addProperty("online_bookable", Catalog.b(c, "isOnlineBookingAllowed", true) ? 1 : 0);
        o.addProperty("is_live", 1);
        o.addProperty("customer_id", customerId);
        JsonArray visits = new JsonArray();
        String last = "";
        String lastService = "";
        for (JsonObject a : appointmentsOf(st, customerId)) {
            if (!s(a, "employeeId").equalsIgnoreCase(s(p, "id")) || upcoming(st, a)) continue;
            JsonObject sv = Catalog.serviceByCode(st, s(a, "service"));
            JsonObject v = new JsonObject();
            v.addProperty("start_datetime", parseTime(s(a, "start")).format(f));
            v.addProperty("subcategory_displayname", s(sv, "displayName"));
            v.addProperty("service_duration", a.get("minutes").getAsInt());
            visits.add(v);
            last = parseTime(s(a, "start")).format(f);
            lastService = s(sv, "tid");
        }
        o.addProperty("start_datetime", last);
        o.addProperty("service_tid", lastService);
        o.add("meevo_appointment", visits);
        JsonArray geo = new JsonArray();
        geo.add(obj(c, "geoData").deepCopy());
        o.add("geoData", geo);
        o.add("clinicTempClosedText", Catalog.tempClosedText(c));
        JsonArray levels = new JsonArray();
        for (String v : Catalog.strings(arr(p, "pressures"))) {
            JsonObject l = new JsonObject();
            l.addProperty("meevo_id", v);
            l.addProperty("pressure_levels", capitalize(v));
            levels.add(l);
        }
        o.add("pressure_levels", levels);
        o.addProperty("pressureDisplayValues", pressureValues(p));
        return o;
    }

    private static Reply favourite(Store st, Req r, boolean add) {
        JsonObject customer = r.requireCustomer();
        String customerId = s(customer, "id");
        JsonObject p = Catalog.provider(st, s(r.json(), "employee_id"));
        JsonObject out = new JsonObject();
        if (p == null) {
            out.addProperty("status", false);
            out.addProperty("message", "Provider not found.");
            return Reply.json(200, out);
        }
        JsonArray list = st.list("preferredProviders");
        boolean already = isPreferred(st, customerId, s(p, "id"));
        if (add && !already) {
            JsonObject f = new JsonObject();
            f.addProperty("customerId", customerId);
            f.addProperty("employeeId", s(p, "id"));
            list.add(f);
        } else if (!add) {
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject f = list.get(i).getAsJsonObject();
                if (s(f, "customerId").equals(customerId) && s(f, "employeeId").equalsIgnoreCase(s(p, "id"))) list.remove(i);
            }
        }
        out.addProperty("status", true);
        out.addProperty("message", add ? "Provider added to your favorites." : "Provider removed from your favorites.");
        return Reply.json(200, out);
    }

    // ---- payment: cards on file and the stand-in hosted payment page ----

    /** The customer's cards at a clinic, with isExpired worked out from today's date. */
    private static JsonArray validCards(Store st, String customerId, String clinicId) {
        JsonArray out = new JsonArray();
        for (JsonObject card : cards(st, customerId, clinicId)) if (!card.get("isExpired").getAsBoolean()) out.add(card);
        return out;
    }

    private static List<JsonObject> cards(Store st, String customerId, String clinicId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject card : Catalog.all(st, "paymentMethods")) {
            if (!s(card, "customerId").equals(customerId) || !s(card, "clinicId").equals(clinicId)) continue;
            JsonObject o = card.deepCopy();
            o.remove("customerId");
            YearMonth exp = YearMonth.of(Integer.parseInt(s(card, "expirationYear")), Integer.parseInt(s(card, "expirationMonth")));
            o.addProperty("isExpired", exp.isBefore(YearMonth.now()));
            out.add(o);
        }
        return out;
    }

    private static Reply initTransaction(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String clinicId = r.group(1);
        if (Catalog.clinic(st, clinicId) == null) return failure("LOCATION_NOT_FOUND", "Unable to add payment, please contact location.");
        String id = st.newId();
        String host = r.header("Host") == null ? "127.0.0.1" : r.header("Host");
        JsonObject t = new JsonObject();
        t.addProperty("transactionSetupId", "TS" + id);
        t.addProperty("customerId", s(customer, "id"));
        t.addProperty("clinicId", clinicId);
        String name = s(r.json(), "client_name");
        t.addProperty("clientName", name.isEmpty() ? (s(customer, "firstName") + " " + s(customer, "lastName")).trim() : name);
        t.addProperty("status", "Pending");
        t.addProperty("merchant_account_id", "MA" + clinicId);
        t.addProperty("paymentAccountReferenceNumber", "PR" + id);
        t.addProperty("hostedPageUrl", "http://" + host + "/api/payment/hosted/TS" + id);
        st.list("transactions").add(t);
        JsonObject d = new JsonObject();
        for (String k : new String[] {"transactionSetupId", "hostedPageUrl", "merchant_account_id", "paymentAccountReferenceNumber"}) {
            d.add(k, t.get(k));
        }
        return Reply.ok(d);
    }

    /**
     * The billing service's hosted page. This stand-in takes no card: it shows the transaction as
     * pending and reloads itself. Only when the store says the transaction is "Complete" (test code
     * can write that) does it move on to the URL with HostedPaymentStatus=Complete.
     */
    private static Reply hostedPage(Store st, Req r) {
        JsonObject t = st.find("transactions", "transactionSetupId", r.group(1));
        if (t == null) return new Reply(404, "text/html; charset=utf-8", page("Payment", "<p>This payment page has expired.</p>", ""));
        String self = "/api/payment/hosted/" + s(t, "transactionSetupId");
        if ("Complete".equalsIgnoreCase(s(t, "status"))) {
            if (r.query("HostedPaymentStatus") != null) return Reply.html(page("Payment", "<p>Your card has been saved.</p>", ""));
            String next = self + "?HostedPaymentStatus=Complete&TransactionSetupID=" + s(t, "transactionSetupId");
            return Reply.html(page("Payment", "<p>Your card has been saved.</p>",
                    "<meta http-equiv=\"refresh\" content=\"0; url=" + next + "\">"));
        }
        return Reply.html(page("Add a card",
                "<p>Transaction " + s(t, "transactionSetupId") + " is pending.</p>"
                        + "<p>This test billing service does not take card details, so the payment stays unpaid.</p>",
                "<meta http-equiv=\"refresh\" content=\"5\">"));
    }

    private static String page(String title, String body, String head) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + head + "<title>" + title + "</title></head><body style=\"font-family:sans-serif\"><h2>" + title + "</h2>"
                + body + "</body></html>";
    }

    private static Reply paymentMethods(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String customerId = s(customer, "id");
        if (!customerId.equals(r.group(1))) return Reply.error(403, "FORBIDDEN", "These are not your cards.");
        String clinicId = r.group(2);
        if (Catalog.clinic(st, clinicId) == null) return Reply.error(404, "LOCATION_NOT_FOUND", "We could not find that location.");
        // A transaction the billing service has completed becomes a card on file (once).
        JsonObject t = st.find("transactions", "transactionSetupId", s(r.json(), "transactionSetupId"));
        if (t != null && s(t, "customerId").equals(customerId) && "Complete".equalsIgnoreCase(s(t, "status")) && !t.has("cardId")) {
            JsonObject card = new JsonObject();
            card.addProperty("id", "card-" + st.newId());
            card.addProperty("customerId", customerId);
            card.addProperty("clinicId", s(t, "clinicId"));
            card.addProperty("last4", s(t, "last4").isEmpty() ? "1111" : s(t, "last4"));
            card.addProperty("nameOnCard", s(t, "nameOnCard").isEmpty() ? s(t, "clientName") : s(t, "nameOnCard"));
            card.addProperty("expirationMonth", s(t, "expirationMonth").isEmpty() ? "12" : s(t, "expirationMonth"));
            card.addProperty("expirationYear", s(t, "expirationYear").isEmpty()
                    ? String.valueOf(LocalDate.now().getYear() + 3) : s(t, "expirationYear"));
            st.list("paymentMethods").add(card);
            t.addProperty("cardId", s(card, "id"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject card : cards(st, customerId, clinicId)) list.add(card);
        JsonObject d = new JsonObject();
        d.add("creditCards", list);
        return Reply.ok(d);
    }

    /** Copies the customer's cards from another clinic to this one. */
    private static Reply cloneCards(Store st, Req r) {
        JsonObject customer = r.requireCustomer();
        String customerId = s(customer, "id");
        if (!customerId.equals(r.group(1))) return failure("FORBIDDEN", "These are not your cards.");
        String to = r.group(2);
        String from = s(r.json(), "fromClinicId");
        if (Catalog.clinic(st, to) == null || Catalog.clinic(st, from) == null) {
            return failure("LOCATION_NOT_FOUND", "We could not find that location.");
        }
        if (!from.equals(to)) {
            List<JsonObject> there = cards(st, customerId, to);
            for (JsonObject card : cards(st, customerId, from)) {
                boolean dup = there.stream().anyMatch(c -> s(c, "last4").equals(s(card, "last4"))
                        && s(c, "expirationYear").equals(s(card, "expirationYear")) && s(c, "expirationMonth").equals(s(card, "expirationMonth")));
                if (dup) continue;
                JsonObject copy = new JsonObject();
                copy.addProperty("id", "card-" + st.newId());
                copy.addProperty("customerId", customerId);
                copy.addProperty("clinicId", to);
                copy.addProperty("last4", s(card, "last4"));
                copy.addProperty("nameOnCard", s(card, "nameOnCard"));
                copy.addProperty("expirationMonth", s(card, "expirationMonth"));
                copy.addProperty("expirationYear", s(card, "expirationYear"));
                st.list("paymentMethods").add(copy);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }
}
