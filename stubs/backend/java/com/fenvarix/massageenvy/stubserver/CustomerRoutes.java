// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

import static com.fenvarix.massageenvy.stubserver.AccountRoutes.bool;
import static com.fenvarix.massageenvy.stubserver.AccountRoutes.isMember;
import static com.fenvarix.massageenvy.stubserver.AccountRoutes.notYours;
import static com.fenvarix.massageenvy.stubserver.AccountRoutes.self;
import static com.fenvarix.massageenvy.stubserver.AccountRoutes.str;

/**
 * Onboarding, preferences and the questionnaire, dashboard extras (wellness plans, acne series,
 * promos), redirect state, feedback and the app-release check.
 */
final class CustomerRoutes {
    private final Store store;

    private CustomerRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        CustomerRoutes c = new CustomerRoutes(s.store);
        s.route("GET", "v1/customer/([^/]+)/onboarding/status", c::onboardingStatus);
        s.route("POST", "v1/customer/([^/]+)/onboarding/statusUpdate", c::onboardingUpdate);
        s.route("GET", "v1/services/preferencesquestionnaire", r -> Reply.ok(c.questionnaire()));
        s.route("GET", "v3/customers/([^/]+)/preferences", c::preferences);
        s.route("GET", "getCustomerIntakesForConsumer/([^/]*)", c::intakes);
        s.route("POST", "v2/customers/saveupdatepreferences", c::savePreferences);
        s.route("GET", "v2/wellnessplan/recommendation/([^/]+)", r -> c.plan(r, "massage"));
        s.route("GET", "v2/wellnessplan/homecareRecommendation/([^/]+)", r -> c.plan(r, "homecare"));
        s.route("GET", "customer/([^/]+)/acne-facial-sessions", c::acneSessions);
        s.route("GET", "v1/promo-content", r -> c.promo(r, "dashboard", null));
        s.route("GET", "v1/promo-content/([^/]*)", r -> c.promo(r, "dashboard", r.group(1)));
        s.route("GET", "v1/promo-final-page/([^/]*)", r -> c.promo(r, "final", r.group(1)));
        s.route("GET", "getredirectstate/([^/]*)", c::redirectState);
        s.route("POST", "feedback/create", c::feedback);
        s.route("GET", "v1/release-consumer/latest", c::release);
    }

    // ---- E12, E62 onboarding ----

    private Reply onboardingStatus(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject d = new JsonObject();
        d.addProperty("results", !bool(c, "onboardingSeen"));
        return Reply.ok(d);
    }

    private Reply onboardingUpdate(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        c.addProperty("onboardingSeen", true);
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    // ---- E34 questionnaire, E35 preferences, E35b intakes, E58 save ----

    private JsonObject questionnaireSets() {
        JsonArray q = store.list("questionnaire");
        return q.isEmpty() ? new JsonObject() : q.get(0).getAsJsonObject();
    }

    private JsonObject questionnaire() {
        JsonObject d = new JsonObject();
        JsonArray results = new JsonArray();
        results.add(questionnaireSets().deepCopy());
        d.add("results", results);
        return d;
    }

    /** The questionnaire option with that id (any list), or null. */
    private JsonObject option(String id) {
        for (Map.Entry<String, JsonElement> set : questionnaireSets().entrySet()) {
            for (JsonElement e : set.getValue().getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "id").equalsIgnoreCase(id)) return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private JsonArray options(JsonObject rec, String field) {
        JsonArray out = new JsonArray();
        JsonElement ids = rec == null ? null : rec.get(field);
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject o = option(id.getAsString());
            if (o != null) out.add(o);
        }
        return out;
    }

    private Reply preferences(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject rec = store.find("preferences", "customerId", str(c, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("category", str(rec, "category"));
        JsonObject pressure = option(str(rec, "pressure"));
        if (pressure != null) d.add("pressure", pressure);   // no key at all when none is saved
        d.add("areasOfFocus", options(rec, "areasOfFocus"));
        d.add("reasonsForVisit", options(rec, "reasonsForVisit"));
        d.add("specialConsiderations", options(rec, "specialConsiderations"));
        d.add("lifestyles", options(rec, "lifestyles"));
        JsonObject guestType = option(str(rec, "guestType"));
        d.add("guestType", guestType == null ? JsonNull.INSTANCE : guestType);
        return Reply.ok(d);
    }

    private Reply intakes(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject rec = store.find("intakes", "customerId", str(c, "id"));
        JsonObject d = new JsonObject();
        d.add("healthHistory", options(rec, "healthHistory"));
        d.add("areaOfFocus", options(rec, "areaOfFocus"));
        return Reply.ok(d);
    }

    private static JsonArray split(String csv) {
        JsonArray a = new JsonArray();
        for (String s : csv.split(",")) {
            if (!s.trim().isEmpty()) a.add(s.trim());
        }
        return a;
    }

    private Reply savePreferences(Req req) {
        JsonObject c = req.requireCustomer();
        JsonObject p = req.json();
        String id = str(c, "id");
        JsonObject rec = store.find("preferences", "customerId", id);
        if (rec == null) {
            rec = new JsonObject();
            rec.addProperty("customerId", id);
            store.list("preferences").add(rec);
        }
        String pressure = str(p, "pressure");
        rec.addProperty("category", pressure.isEmpty() ? str(rec, "category") : "MA");
        rec.addProperty("pressure", pressure);
        rec.add("reasonsForVisit", split(str(p, "prefernce_reasons")));
        rec.add("areasOfFocus", split(str(p, "areas_of_focus")));
        rec.add("specialConsiderations", split(str(p, "preference_special_considerations")));
        rec.add("lifestyles", split(str(p, "preference_life_styles")));
        rec.addProperty("guestType", str(p, "preference_guest_types"));
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    // ---- E16, E17 wellness plans ----

    private Reply plan(Req req, String kind) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        for (JsonElement e : store.list("wellnessplans")) {
            JsonObject rec = e.getAsJsonObject();
            if (str(rec, "customerId").equals(str(c, "id")) && str(rec, "kind").equals(kind)) {
                return Reply.ok(rec.getAsJsonObject("plan").deepCopy());
            }
        }
        return Reply.ok(JsonNull.INSTANCE);
    }

    // ---- E15 acne facial series ----

    private Reply acneSessions(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject rec = store.find("acneseries", "customerId", str(c, "id"));
        JsonObject r = new JsonObject();
        r.addProperty("service_id", str(rec, "service_id"));
        r.addProperty("serviceName", str(rec, "serviceName"));
        r.addProperty("service_code", str(rec, "service_code"));
        r.addProperty("remaining_sessions", rec == null ? 0 : rec.get("remaining_sessions").getAsInt());
        r.addProperty("total_sessions", rec == null ? 0 : rec.get("total_sessions").getAsInt());
        r.addProperty("type", str(rec, "type"));
        String clinicId = str(rec, "last_clinic_id");
        JsonObject clinic = clinicId.isEmpty() ? null : store.find("clinics", "id", clinicId);
        JsonObject addr = clinic != null && clinic.has("address") ? clinic.getAsJsonObject("address") : null;
        JsonObject geo = clinic != null && clinic.has("geoData") ? clinic.getAsJsonObject("geoData") : null;
        r.addProperty("clinic_name", str(clinic, "name"));
        r.addProperty("last_clinic_id", clinicId);
        r.addProperty("address", str(addr, "address"));
        r.addProperty("city", str(addr, "city"));
        r.addProperty("state", str(addr, "state"));
        r.addProperty("postal_code", str(addr, "postalCode"));
        r.addProperty("latitude", str(geo, "latitude"));
        r.addProperty("longitude", str(geo, "longitude"));
        JsonObject d = new JsonObject();
        d.add("results", r);
        return Reply.ok(d);
    }

    // ---- E14, E55 promos ----

    private Reply promo(Req req, String page, String customerId) {
        JsonObject c = customerId == null || customerId.isEmpty() ? null : store.customerById(customerId);
        String audience = c == null ? "guest" : isMember(c) ? "member" : "nonmember";
        String host = req.header("Host") == null ? "127.0.0.1" : req.header("Host");
        for (JsonElement e : store.list("promos")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "page").equals(page) || !str(p, "audience").equals(audience)) continue;
            JsonObject d = new JsonObject();
            d.add("window", p.get("window").deepCopy());
            for (String key : new String[] {"image", "icon"}) {
                String src = str(p.getAsJsonObject(key), "src");
                JsonObject img = new JsonObject();
                img.addProperty("src", src.startsWith("http") ? src : "http://" + host + "/images/" + src);
                d.add(key, img);
            }
            d.add("cta", p.get("cta").deepCopy());
            return Reply.ok(d);
        }
        return Reply.ok(JsonNull.INSTANCE);
    }

    // ---- E22 redirect state (not enveloped) ----

    private Reply redirectState(Req req) {
        JsonObject rec = store.find("redirectstates", "customerId", req.group(1));
        JsonObject d = new JsonObject();
        if (rec != null) {
            for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
                if (!e.getKey().equals("customerId")) d.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return Reply.json(200, d);
    }

    // ---- E63 feedback (multipart; the JSON form is accepted too) ----

    private Reply feedback(Req req) {
        String type = req.header("Content-Type");
        boolean json = type != null && type.toLowerCase().contains("json");
        JsonObject rec = new JsonObject();
        JsonArray files = new JsonArray();
        if (json) {
            JsonObject p = req.json();
            for (String k : new String[] {"name", "rating", "email", "comments", "device_type", "app_version"}) {
                rec.addProperty(k, str(p, k));
            }
            if (p.has("fileName") && p.get("fileName").isJsonArray()) files = p.getAsJsonArray("fileName");
        } else {
            Map<String, String> f = req.form();
            for (String k : new String[] {"name", "rating", "email", "comments", "device_type", "app_version"}) {
                rec.addProperty(k, f.getOrDefault(k, ""));
            }
            for (String n : req.fileNames()) files.add(n);
        }
        JsonObject answer = new JsonObject();
        if (str(rec, "email").isEmpty() || (str(rec, "comments").isEmpty() && str(rec, "rating").isEmpty())) {
            answer.addProperty("error", true);
            answer.addProperty("message", "Please enter your email and a rating or a comment.");
            return Reply.json(200, answer);
        }
        rec.addProperty("id", store.newId());
        rec.add("files", files);
        rec.addProperty("createdAt", Instant.now().toString());
        store.list("feedback").add(rec);
        answer.addProperty("error", false);
        answer.addProperty("message", "Thank you for your feedback!");
        return Reply.json(200, answer);
    }

    // ---- E60 release check ----

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Reply release(Req req) {
        JsonArray releases = store.list("releases");
        if (releases.isEmpty()) return Reply.error(404, "NOT_FOUND", "No release is published.");
        JsonObject latest = releases.get(releases.size() - 1).getAsJsonObject();
        String appVersion = req.header("X-App-Version");
        if (appVersion == null || appVersion.isEmpty()) {
            return Reply.error(400, "D_400_INVALID_REQUEST", "X-App-Version is missing.");
        }
        JsonObject d = new JsonObject();
        d.addProperty("version", str(latest, "version"));
        d.addProperty("minimumVersion", str(latest, "minimumVersion"));
        d.addProperty("releaseNotes", str(latest, "releaseNotes"));
        d.addProperty("updateAvailable", compareVersions(appVersion, str(latest, "version")) < 0);
        d.addProperty("forceUpdate", compareVersions(appVersion, str(latest, "minimumVersion")) < 0);
        return Reply.ok(d);
    }
}
