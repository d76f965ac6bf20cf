// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.fenvarix.massageenvy.stubserver.Catalog.arr;
import static com.fenvarix.massageenvy.stubserver.Catalog.obj;
import static com.fenvarix.massageenvy.stubserver.Catalog.s;

/** Locations, the service menu and its rules (restrictions, enhancements, prices, texts). */
final class ClinicRoutes {
    private ClinicRoutes() {}

    static void register(StubServer s) {
        Store st = s.store;
        s.route("GET", "v3/clinics/location/search", r -> search(st, r));
        s.route("GET", "v2/clinics/location/([^/]+)", r -> {
            JsonObject c = Catalog.clinic(st, r.group(1));
            return c == null ? Reply.error(404, "LOCATION_NOT_FOUND", "We could not find that location.")
                    : Reply.ok(Catalog.location(st, c, null));
        });
        s.route("GET", "v1/clinics/location/([^/]+)/reviews", r -> reviews(st, r.group(1)));
        s.route("GET", "v2/clinics/location/([^/]+)/pricing", r -> pricing(st, r.group(1)));
        s.route("POST", "v1/menu/prices", r -> menu(st, r));
        s.route("GET", "massage_service_codes", r -> serviceCodes(st));
        s.route("POST", "get/clinic/service/status", r -> durationStatus(st, r));
        s.route("POST", "check/service/status", r -> clinicsWithout(st, r));
        s.route("GET", "v3/restrictionCategories/serviceOfferings/([^/]+)", r -> restrictions(st, r.group(1)));
        s.route("POST", "v1/services/early_pricing_client", r -> earlyPricing(st, r));
        s.route("POST", "v1/services/([^/]+)/enhancements(?:/([^/]+))?", r -> enhancements(st, r.group(1), r.group(2)));
        s.route("GET", "customer/([^/]+)/pregnancy-health-history", r -> pregnancy(st, r));
        s.route("GET", "customer/([^/]+)/acne-review-disclaimers", r -> acneDisclaimers(st, r));
        s.route("GET", "acne-package-prices/([^/]+)/([^/]+)", r -> acnePrice(st, r.group(1), r.group(2)));
        s.route("GET", "v1/appointment/cancel-appointment-text", r -> results(new com.google.gson.JsonPrimitive(CANCEL_POLICY)));
        s.route("GET", "v1/appointment/what-to-expect", r -> results(st.list("whatToExpect").deepCopy()));
    }

    static final String CANCEL_POLICY = "<p>Plans change. Please cancel or reschedule at least 24 hours before your "
            + "appointment by calling the location. Appointments cancelled later, or missed, may be charged "
            + "a fee.</p>";

    /** dataContent {results: value}. */
    static Reply results(JsonElement value) {
        JsonObject d = new JsonObject();
        d.add("results", value);
        return Reply.ok(d);
    }

    // ---- E20 location search ----

    private static Reply search(Store st, Req r) {
        String where = r.query("location") == null ? "" : r.query("location").trim();
        double radius = parse(r.query("radius"), 50);
        int limit = (int) parse(r.query("limit"), 50);
        JsonObject place = geocode(st, where);
        JsonArray results = new JsonArray();
        if (place != null) {
            double lat = place.get("latitude").getAsDouble();
            double lon = place.get("longitude").getAsDouble();
            List<Object[]> found = new ArrayList<>();
            for (JsonObject c : Catalog.all(st, "clinics")) {
                JsonObject g = obj(c, "geoData");
                double d = Catalog.miles(lat, lon, g.get("latitude").getAsDouble(), g.get("longitude").getAsDouble());
                if (d <= radius) found.add(new Object[] {d, c});
            }
            found.sort(Comparator.comparingDouble(o -> (Double) o[0]));
            for (int i = 0; i < found.size() && i < limit; i++) {
                results.add(Catalog.location(st, (JsonObject) found.get(i)[1], (Double) found.get(i)[0]));
            }
        }
        JsonObject d = new JsonObject();
        d.add("results", results);
        return Reply.ok(d);
    }

    private static double parse(String v, double dflt) {
        try {
            return v == null || v.isEmpty() ? dflt : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A zip code, or a town with an optional state ("Austin", "Austin, TX", "Austin TX"); null if unknown. */
    static JsonObject geocode(Store st, String where) {
        if (where.isEmpty()) return null;
        JsonObject byZip = st.find("places", "zip", where);
        if (byZip != null) return byZip;
        String town = where.split(",")[0].trim();
        for (JsonObject p : Catalog.all(st, "places")) {
            String city = s(p, "city");
            if (town.equalsIgnoreCase(city) || town.equalsIgnoreCase(city + " " + s(p, "state"))) return p;
        }
        return null;
    }

    // ---- E23 reviews, E24 pricing ----

    private static Reply reviews(Store st, String clinicId) {
        if (Catalog.clinic(st, clinicId) == null) return Reply.error(404, "LOCATION_NOT_FOUND", "We could not find that location.");
        JsonArray list = new JsonArray();
        List<JsonObject> rs = new ArrayList<>();
        for (JsonObject rv : Catalog.all(st, "reviews")) if (s(rv, "clinicId").equals(clinicId)) rs.add(rv);
        rs.sort(Comparator.comparing((JsonObject o) -> s(o, "publisherDate")).reversed());
        for (JsonObject rv : rs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", rv.get("id").getAsLong());
            o.addProperty("rating", s(rv, "rating"));
            o.addProperty("content", s(rv, "content"));
            o.addProperty("authorName", s(rv, "authorName"));
            o.addProperty("publisherDate", s(rv, "publisherDate"));
            o.addProperty("reviewLanguage", "en");
            list.add(o);
        }
        double[] rating = Catalog.rating(st, clinicId);
        JsonObject d = new JsonObject();
        d.addProperty("averageRating", rating[0]);
        d.addProperty("count", (int) rating[1]);
        d.addProperty("locationId", clinicId);
        d.add("locationCustomerReviews", list);
        return Reply.ok(d);
    }

    private static Reply pricing(Store st, String clinicId) {
        if (Catalog.clinic(st, clinicId) == null) return Reply.error(404, "LOCATION_NOT_FOUND", "We could not find that location.");
        JsonArray out = new JsonArray();
        String[] titles = {"Members", "Non-members"};
        for (int which = 0; which < 2; which++) {
            JsonArray groups = new JsonArray();
            for (JsonObject sv : Catalog.all(st, "services")) {
                if (Catalog.b(sv, "hidden", false) || !Catalog.offers(sv, clinicId)) continue;
                JsonObject group = null;
                for (JsonElement g : groups) if (s(g.getAsJsonObject(), "name").equals(s(sv, "group"))) group = g.getAsJsonObject();
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("name", s(sv, "group"));
                    group.add("serviceItems", new JsonArray());
                    groups.add(group);
                }
                JsonObject item = new JsonObject();
                item.addProperty("serviceType", s(sv, "displayName"));
                item.addProperty("minutes", sv.get("minutes").getAsInt() + " min");
                item.addProperty("price", String.valueOf(Catalog.price(sv, clinicId)[which]));
                group.getAsJsonArray("serviceItems").add(item);
            }
            JsonObject t = new JsonObject();
            t.addProperty("groupTitle", titles[which]);
            t.add("groupItems", groups);
            out.add(t);
        }
        return Reply.ok(out);
    }

    // ---- E30 menu ----

    private static Reply menu(Store st, Req r) {
        JsonObject body = r.json();
        List<String> clinics = Catalog.strings(arr(body, "clinics"));
        String employeeId = s(body, "employeeId");
        JsonObject employee = employeeId.isEmpty() ? null : Catalog.provider(st, employeeId);
        JsonObject customer = r.customer();
        if (customer == null && r.query("customerId") != null) customer = st.customerById(r.query("customerId"));
        boolean member = Catalog.isMember(customer);
        boolean intro = Catalog.introApplies(st, customer);

        List<JsonObject> menu = Catalog.all(st, "menu");
        JsonArray groups = new JsonArray();
        for (JsonObject m : menu) {
            String type = s(m, "dataGroupType");
            JsonObject g = new JsonObject();
            int id = m.get("dataGroupId").getAsInt();
            g.addProperty("id", id);
            g.addProperty("dataGroupId", id);
            g.addProperty("dataGroupParentId", m.get("dataGroupParentId").getAsInt());
            g.addProperty("dataGroupType", type);
            g.addProperty("dataCode", s(m, "dataCode"));
            g.addProperty("sortOrder", m.get("sortOrder").getAsInt());
            JsonObject details = obj(m, "details").deepCopy();
            if (m.has("disclaimer")) g.add("disclaimer", priceTerms(obj(m, "disclaimer").deepCopy(), member, intro));
            boolean employeeService = false;
            if (type.endsWith("_SERVICE")) {
                JsonObject sv = Catalog.service(st, s(details, "servicetid"));
                if (sv == null) continue;
                g.addProperty("dataCode", s(sv, "code"));
                details.addProperty("serviceGroupName", s(sv, "group"));
                details.addProperty("serviceOfferingCode", s(sv, "offering"));
                JsonArray prices = new JsonArray();
                for (String cid : clinics) {
                    if (!Catalog.offers(sv, cid)) continue;
                    int[] p = Catalog.price(sv, cid);
                    JsonObject po = new JsonObject();
                    po.addProperty("clinic_id", cid);
                    po.addProperty("price", String.valueOf(member || intro ? p[0] : p[1]));
                    po.addProperty("nonMemberPrice", String.valueOf(p[1]));
                    po.addProperty("isIntroApplies", intro);
                    prices.add(po);
                }
                g.add("prices", prices);
                employeeService = employee != null && Catalog.containsIgnoreCase(arr(employee, "services"), s(sv, "code"));
            } else if (type.endsWith("_GROUP")) {
                // GROUP and SUB_GROUP: the asked clinics that offer none of its services.
                List<JsonObject> services = servicesUnder(st, menu, id);
                JsonArray inactive = new JsonArray();
                for (String cid : clinics) {
                    if (services.stream().anyMatch(sv -> Catalog.offers(sv, cid))) continue;
                    JsonObject c = Catalog.clinic(st, cid);
                    JsonObject ic = new JsonObject();
                    ic.addProperty("clinic_id", Integer.parseInt(cid));
                    ic.addProperty("name", s(c, "name"));
                    inactive.add(ic);
                }
                g.add("inActiveClinics", inactive);
            }
            g.addProperty("employee_service", employeeService);
            g.add("details", details);
            groups.add(g);
        }
        JsonObject d = new JsonObject();
        d.add("dataGroups", groups);
        return Reply.ok(d);
    }

    /** The services below a menu entry. */
    private static List<JsonObject> servicesUnder(Store st, List<JsonObject> menu, int parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : menu) {
            if (m.get("dataGroupParentId").getAsInt() != parentId) continue;
            if (s(m, "dataGroupType").endsWith("_SERVICE")) {
                JsonObject sv = Catalog.service(st, s(obj(m, "details"), "servicetid"));
                if (sv != null) out.add(sv);
            } else {
                out.addAll(servicesUnder(st, menu, m.get("dataGroupId").getAsInt()));
            }
        }
        return out;
    }

    // ---- E31, E32, E41 ----

    private static Reply serviceCodes(Store st) {
        JsonArray out = new JsonArray();
        for (JsonObject sv : Catalog.all(st, "services")) {
            JsonObject o = new JsonObject();
            o.addProperty("service_shortcut", s(sv, "code"));
            o.addProperty("service_tid", s(sv, "tid"));
            out.add(o);
        }
        return results(out);
    }

    /** Per service code: ACTIVE when one of the asked clinics offers it and has someone to do it. */
    private static Reply durationStatus(Store st, Req r) {
        List<String> clinics = new ArrayList<>();
        for (JsonElement e : arr(r.json(), "clinicIds")) {
            clinics.add(e.isJsonObject() ? s(e.getAsJsonObject(), "clinicId") : e.getAsString());
        }
        JsonObject out = new JsonObject();
        for (JsonObject sv : Catalog.all(st, "services")) {
            boolean active = clinics.stream().anyMatch(c -> Catalog.offers(sv, c) && Catalog.someoneDoes(st, c, sv));
            out.addProperty(s(sv, "code"), active ? "ACTIVE" : "INACTIVE");
        }
        return results(out);
    }

    /** The asked clinics that do not offer the service. */
    private static Reply clinicsWithout(Store st, Req r) {
        JsonObject body = r.json();
        JsonObject sv = Catalog.service(st, s(body, "service_id"));
        JsonArray out = new JsonArray();
        for (String cid : Catalog.strings(arr(body, "clinics"))) {
            if (sv != null && Catalog.offers(sv, cid) && Catalog.someoneDoes(st, cid, sv)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("clinic_id", cid);
            o.addProperty("clinic_name", s(Catalog.clinic(st, cid), "name"));
            out.add(o);
        }
        return results(out);
    }

    // ---- E33 restrictions, E36 enhancements ----

    private static Reply restrictions(Store st, String code) {
        JsonArray out = new JsonArray();
        for (JsonObject rc : Catalog.all(st, "restrictions")) {
            if (!Catalog.containsIgnoreCase(arr(rc, "codes"), code)) continue;
            JsonObject o = rc.deepCopy();
            o.remove("codes");
            out.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("topDescription", "For your safety, please review the following before booking.");
        d.addProperty("lowerDescription", "If any of these apply to you, please call the location before booking.");
        d.add("results", out);
        return Reply.ok(d);
    }

    private static Reply enhancements(Store st, String offering, String employeeId) {
        JsonObject employee = employeeId == null ? null : Catalog.provider(st, employeeId);
        JsonArray out = new JsonArray();
        for (JsonObject e : Catalog.all(st, "enhancements")) {
            if (!Catalog.containsIgnoreCase(arr(e, "offerings"), offering)) continue;
            if (employee != null && !Catalog.containsIgnoreCase(arr(employee, "enhancements"), s(e, "id"))) continue;
            JsonObject o = e.deepCopy();
            o.remove("offerings");
            out.add(o);
        }
        return Reply.ok(out);
    }

    // ---- E43 prices for the review screen ----

    private static Reply earlyPricing(Store st, Req r) {
        JsonObject body = r.json();
        String clinicId = s(body, "clinicId");
        JsonObject customer = r.customer();
        if (customer == null) customer = st.customerById(s(body, "customerId"));
        boolean member = Catalog.isMember(customer);
        boolean intro = Catalog.introApplies(st, customer);
        JsonArray services = new JsonArray();
        for (String tid : Catalog.strings(arr(body, "services"))) {
            JsonObject sv = Catalog.service(st, tid);
            if (sv == null || !Catalog.offers(sv, clinicId)) continue;
            int[] p = Catalog.price(sv, clinicId);
            JsonObject prices = new JsonObject();
            prices.addProperty("price", String.valueOf(member || intro ? p[0] : p[1]));
            prices.addProperty("clinic_id", clinicId);
            prices.addProperty("nonMemberPrice", String.valueOf(p[1]));
            prices.addProperty("isIntroApplies", intro);
            JsonObject o = new JsonObject();
            o.addProperty("serviceid", tid);
            o.add("prices", prices);
            services.add(o);
        }
        JsonObject disclaimer = new JsonObject();
        disclaimer.addProperty("session_disclaimer", "Prices are per session and do not include tax or gratuity.");
        disclaimer.addProperty("as_always", "As always, you can change plans under our cancellation policy.");
        disclaimer.addProperty("clickable", "cancellation policy");
        disclaimer.addProperty("duration", "Session time includes 10 minutes for consultation and dressing.");
        priceTerms(disclaimer, member, intro);
        disclaimer.addProperty("afsOptOutDisclaimer", "");
        disclaimer.addProperty("afsMemberDiscount", "");
        JsonObject d = new JsonObject();
        d.add("disclaimer", disclaimer);
        d.add("services", services);
        return Reply.ok(d);
    }

    /** The price wording for the caller (member, first visit, or anyone else), on the menu and the review alike. */
    private static JsonObject priceTerms(JsonObject disclaimer, boolean member, boolean intro) {
        disclaimer.addProperty("recap", member ? "Member prices applied." : intro ? "Introductory price applied to your first session." : "");
        disclaimer.addProperty("label", member ? "Member price" : intro ? "Introductory price" : "Price");
        disclaimer.addProperty("memberType", member ? "Member" : "NonMember");
        return disclaimer;
    }

    // ---- E44, E46, E48 ----

    private static Reply pregnancy(Store st, Req r) {
        r.requireCustomer();
        JsonObject prefs = st.find("preferences", "customerId", r.group(1));
        return results(new com.google.gson.JsonPrimitive(Catalog.containsIgnoreCase(arr(prefs, "specialConsiderations"), "pregnancy")));
    }

    /** Acne series state from the customer's appointments for acne services (codes starting "ACN"). */
    private static Reply acneDisclaimers(Store st, Req r) {
        r.requireCustomer();
        String id = r.group(1);
        boolean upcoming = false;
        int history = 0;
        String clinicId = "";
        for (JsonObject a : Catalog.all(st, "appointments")) {
            if (!s(a, "customerId").equals(id) || !s(a, "service").toUpperCase(Locale.ROOT).startsWith("ACN")) continue;
            JsonObject c = Catalog.clinic(st, s(a, "clinicId"));
            if (c != null && java.time.LocalDateTime.parse(s(a, "start")).isAfter(Catalog.now(c))) upcoming = true;
            history++;
            clinicId = s(a, "clinicId");
        }
        JsonArray packages = new JsonArray();
        for (JsonObject p : Catalog.all(st, "acnePackages")) {
            JsonObject o = p.deepCopy();
            o.remove("prices");
            packages.add(o);
        }
        JsonObject res = new JsonObject();
        res.addProperty("isActiveAcneFacial", upcoming);
        res.addProperty("isActiveAcneExtension", false);
        res.addProperty("isAcneHistory", history > 0 ? 1 : 0);
        res.addProperty("isAcneExtensionHistory", 0);
        res.add("activeAcneFacialMessage", new JsonArray());
        res.add("activeAcneExtensionMessage", new JsonArray());
        res.addProperty("activeAcneClinic", clinicId);
        res.addProperty("activeAcneClinicName", s(Catalog.clinic(st, clinicId), "name"));
        res.add("packageOfferings", packages);
        return results(res);
    }

    private static Reply acnePrice(Store st, String clinicId, String type) {
        JsonObject p = st.find("acnePackages", "package_key", type);
        String price = s(obj(p, "prices"), clinicId);
        if (price.isEmpty()) return Reply.error(404, "PRICE_NOT_FOUND", "This package is not offered at this location.");
        JsonObject res = new JsonObject();
        res.addProperty("price", price);
        return results(res);
    }
}
