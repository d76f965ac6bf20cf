// Stands in for the app's backend: a replacement server for tests and local runs.
package com.fenvarix.massageenvy.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Sign-in, sign-up, e-mail verification, passwords, the profile and account deletion.
 * Customers live in the "customers" collection; codes sent by "e-mail" in "codes"
 * ({email, code, purpose}); each code is printed as "MAIL to x: code 12345".
 */
final class AccountRoutes {
    private final Store store;
    private final Random random = new Random();

    private AccountRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer s) {
        AccountRoutes a = new AccountRoutes(s.store);
        s.route("GET", "v1/auth/login", a::login);
        s.route("POST", "v2/customers/signup", r -> a.signup(r, false, null));
        s.route("POST", "v1/customers/signup/new", r -> a.signup(r, true, null));
        s.route("POST", "v1/customers/([^/]+)/signup", r -> a.signup(r, true, r.group(1)));
        s.route("POST", "v1/emailverification/verify", a::verify);
        s.route("POST", "v1/auth/resend/passcode", a::resend);
        s.route("POST", "v1/auth/forgotPassword", a::forgotPassword);
        s.route("POST", "v1/auth/passcode", a::passcode);
        s.route("POST", "v1/customers/([^/]+)/password/changeWithPasscode", a::changeWithPasscode);
        s.route("POST", "v1/customers/([^/]+)/password/change", a::changePassword);
        s.route("GET", "v2/customers/([^/]+)", a::profile);
        s.route("DELETE", "v2/customers/([^/]+)", a::deleteAccount);
        CustomerRoutes.register(s);
    }

    // ---- helpers shared with CustomerRoutes ----

    static String str(JsonObject o, String field) {
        if (o == null) return "";
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static boolean isMember(JsonObject c) {
        return c != null && "Active".equalsIgnoreCase(str(c, "membershipType"));
    }

    /** The signed-in customer, who must be the one the path names; null if it is someone else. */
    static JsonObject self(Req req, String id) {
        JsonObject c = req.requireCustomer();
        return str(c, "id").equals(id) ? c : null;
    }

    static Reply notYours() {
        return Reply.error(403, "FORBIDDEN", "You can only see your own account.");
    }

    private static String digits(String phone) {
        String d = phone.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    /** A registered (non-guest) customer with that e-mail, or null. */
    private JsonObject account(String email) {
        for (JsonElement e : store.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (!bool(c, "guest") && str(c, "emailAddress").equalsIgnoreCase(email.trim())) return c;
        }
        return null;
    }

    /** "Mails" a 5-digit code; a code still pending for that e-mail and purpose is sent again. */
    private void sendCode(String email, String purpose) {
        JsonArray codes = store.list("codes");
        for (JsonElement e : codes) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "email").equalsIgnoreCase(email) && str(c, "purpose").equals(purpose)) {
                System.out.println("MAIL to " + email + ": code " + str(c, "code") + " (" + purpose + ")");
                return;
            }
        }
        String code = String.valueOf(10000 + random.nextInt(90000));
        JsonObject rec = new JsonObject();
        rec.addProperty("email", email.toLowerCase());
        rec.addProperty("code", code);
        rec.addProperty("purpose", purpose);
        codes.add(rec);
        System.out.println("MAIL to " + email + ": code " + code + " (" + purpose + ")");
    }

    /** Removes and returns true if that code was sent to that e-mail for that purpose. */
    private boolean takeCode(String email, String code, String purpose, boolean remove) {
        JsonArray codes = store.list("codes");
        for (int i = 0; i < codes.size(); i++) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (str(c, "email").equalsIgnoreCase(email.trim()) && str(c, "purpose").equals(purpose)
                    && str(c, "code").equals(code.trim())) {
                if (remove) codes.remove(i);
                return true;
            }
        }
        return false;
    }

    private JsonObject loginVO(JsonObject c, String token) {
        JsonObject vo = new JsonObject();
        vo.addProperty("grant", "customer");
        vo.addProperty("id", str(c, "id"));
        vo.addProperty("accessToken", token);
        vo.addProperty("X-user-Session_ID", token.isEmpty() ? "" : UUID.randomUUID().toString());
        vo.addProperty("firstName", str(c, "firstName"));
        vo.addProperty("lastName", str(c, "lastName"));
        vo.addProperty("emailAddress", str(c, "emailAddress"));
        return vo;
    }

    // ---- E1 sign-in ----

    private Reply login(Req req) {
        String auth = req.header("Authorization");
        String decoded = "";
        if (auth != null) {
            String b64 = auth.trim();
            if (b64.regionMatches(true, 0, "Basic ", 0, 6)) b64 = b64.substring(6);
            try {
                decoded = new String(Base64.getMimeDecoder().decode(b64), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                decoded = "";
            }
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) return Reply.error(400, "D_400_INVALID_REQUEST", "Please enter your email and password.");
        String email = decoded.substring(0, colon).trim();
        String password = decoded.substring(colon + 1);
        JsonObject c = account(email);
        if (c == null) {
            return Reply.error(401, "USER_NOT_FOUND", "We couldn't find an account with that email address.");
        }
        if (!str(c, "password").equals(password)) {
            return Reply.error(401, "INVALID_CREDENTIALS", "The email or password you entered is incorrect.");
        }
        if (!bool(c, "verified")) {
            sendCode(str(c, "emailAddress"), "verify");
            return Reply.error(403, "MATCH_FOUND_VERIFY_EMAIL", "Please verify your email address to sign in.");
        }
        return Reply.ok(loginVO(c, store.issueToken(c)));
    }

    // ---- E2, E3, E4 sign-up ----

    private Reply signupStatus(JsonObject c, String status, boolean showProfile) {
        JsonObject d = new JsonObject();
        d.addProperty("id", c == null ? "" : str(c, "id"));
        d.addProperty("customerSignupStatus", status);
        JsonArray profiles = new JsonArray();
        if (showProfile) {
            JsonObject p = new JsonObject();
            p.addProperty("name", str(c, "firstName") + " " + str(c, "lastName"));
            profiles.add(p);
        }
        d.add("profiles", profiles);
        d.addProperty("lastApptDate", showProfile ? str(c, "lastApptDate") : "");
        return Reply.ok(d);
    }

    /** Turns a guest record into an unverified account with the sign-up's e-mail and password. */
    private Reply claim(JsonObject guest, String email, String password, String phone) {
        guest.addProperty("emailAddress", email);
        guest.addProperty("password", password);
        if (!phone.isEmpty()) guest.addProperty("phone", phone);
        guest.addProperty("guest", false);
        guest.addProperty("verified", false);
        guest.addProperty("termsAccepted", true);
        sendCode(email, "verify");
        return signupStatus(guest, "MATCH_FOUND_VERIFY_EMAIL", false);
    }

    /**
     * create=false is the check (v2/customers/signup): nothing new is made when no record matches.
     * create=true makes a new account then. claimId is the guest record the customer confirmed.
     */
    private Reply signup(Req req, boolean create, String claimId) {
        JsonObject p = req.json();
        String first = str(p, "firstName").trim();
        String last = str(p, "lastName").trim();
        String email = str(p, "emailAddress").trim().toLowerCase();
        String password = str(p, "password");
        String phone = digits(str(p, "phoneNumber"));
        if (first.isEmpty() || last.isEmpty() || email.isEmpty() || password.isEmpty()) {
            return Reply.error(200, "D_400_INVALID_REQUEST", "Please enter your name, email and password.");
        }
        if (!bool(p, "isTermsAndConditionsAccepted")) {
            return Reply.error(200, "D_400_TERMS_NOT_ACCEPTED", "Please accept the terms and conditions.");
        }

        JsonObject existing = account(email);
        if (existing != null && !str(existing, "id").equals(claimId)) {
            if (bool(existing, "verified")) {
                if (bool(p, "updateEmail")) {
                    return Reply.errorObject(200, "EM_409_EMAIL_HAS_ALREADY_BEEN_VERIFIED",
                            "This email address is already registered. Please sign in.");
                }
                return signupStatus(existing, "EMAIL_ALREADY_IN_USE", false);
            }
            existing.addProperty("firstName", first);
            existing.addProperty("lastName", last);
            existing.addProperty("password", password);
            if (!phone.isEmpty()) existing.addProperty("phone", phone);
            sendCode(email, "verify");
            return signupStatus(existing, "SIGNUP_ACCOUNT_ALREADY_EXISTS", false);
        }

        if (claimId != null) {
            JsonObject g = store.customerById(claimId);
            if (g == null || !bool(g, "guest")) {
                return Reply.error(200, "D_404_NO_RECORD", "We couldn't find that record. Please give us a call.");
            }
            return claim(g, email, password, phone);
        }

        List<JsonObject> guests = new ArrayList<>();
        for (JsonElement e : store.list("customers")) {
            JsonObject c = e.getAsJsonObject();
            if (bool(c, "guest") && str(c, "emailAddress").equalsIgnoreCase(email)) guests.add(c);
        }
        if (guests.isEmpty() && !phone.isEmpty()) {
            for (JsonElement e : store.list("customers")) {
                JsonObject c = e.getAsJsonObject();
                if (bool(c, "guest") && digits(str(c, "phone")).equals(phone)) guests.add(c);
            }
        }
        if (guests.size() > 1) return signupStatus(null, "CALL_CLINIC", false);
        if (guests.size() == 1) {
            JsonObject g = guests.get(0);
            boolean sameName = str(g, "firstName").equalsIgnoreCase(first) && str(g, "lastName").equalsIgnoreCase(last);
            if (sameName) return claim(g, email, password, phone);
            return signupStatus(g, "NAME_DOES_NOT_MATCH", true);
        }

        if (!create) return signupStatus(null, "NO_RECORDS_FOUND", false);

        JsonObject c = new JsonObject();
        c.addProperty("id", store.newId());
        c.addProperty("firstName", first);
        c.addProperty("lastName", last);
        c.addProperty("emailAddress", email);
        c.addProperty("password", password);
        c.addProperty("phone", phone);
        c.addProperty("verified", false);
        c.addProperty("guest", false);
        c.addProperty("termsAccepted", true);
        c.addProperty("homeClinicId", "");
        c.addProperty("onboardingSeen", false);
        store.list("customers").add(c);
        sendCode(email, "verify");
        return signupStatus(c, "CREATED", false);
    }

    // ---- E5, E6 e-mail verification ----

    private Reply verify(Req req) {
        JsonObject p = req.json();
        String email = str(p, "emailAddress");
        JsonObject c = account(email);
        if (c == null || !takeCode(email, str(p, "verificationCode"), "verify", true)) {
            return Reply.error(400, "INVALID_VERIFICATION_CODE", "The code you entered is invalid or has expired.");
        }
        c.addProperty("verified", true);
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    private Reply resend(Req req) {
        String email = str(req.json(), "userName");
        JsonObject c = account(email);
        if (c == null) {
            return Reply.error(200, "D_400_INVALID_USER_REQUEST", "We couldn't find an account with that email address.");
        }
        if (bool(c, "verified")) {
            return Reply.error(200, "EM_409_EMAIL_HAS_ALREADY_BEEN_VERIFIED", "This email address is already verified. Please sign in.");
        }
        sendCode(str(c, "emailAddress"), "verify");
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    // ---- E7, E8, E9 forgotten password ----

    private Reply forgotPassword(Req req) {
        String email = str(req.json(), "username");
        JsonObject c = account(email);
        if (c == null) {
            return Reply.error(400, "D_400_INVALID_USER_REQUEST", "We couldn't find an account with that email address.");
        }
        sendCode(str(c, "emailAddress"), "reset");
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    private Reply passcode(Req req) {
        JsonObject p = req.json();
        String email = str(p, "username");
        JsonObject c = account(email);
        if (c == null || !takeCode(email, str(p, "passcode"), "reset", false)) {
            return Reply.error(400, "INVALID_PASSCODE", "The code you entered is invalid or has expired.");
        }
        return Reply.ok(loginVO(c, ""));
    }

    private Reply changeWithPasscode(Req req) {
        JsonObject p = req.json();
        JsonObject c = store.customerById(req.group(1));
        String email = str(p, "username");
        String newPassword = str(p, "newPassword");
        if (c == null || !str(c, "emailAddress").equalsIgnoreCase(email.trim())
                || !takeCode(email, str(p, "passcode"), "reset", false)) {
            return Reply.error(400, "INVALID_PASSCODE", "The code you entered is invalid or has expired.");
        }
        if (newPassword.isEmpty()) return Reply.error(400, "D_400_INVALID_REQUEST", "Please enter a new password.");
        takeCode(email, str(p, "passcode"), "reset", true);
        c.addProperty("password", newPassword);
        c.addProperty("verified", true);
        store.revokeTokens(str(c, "id"));
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        d.add("authenticationToken", loginVO(c, store.issueToken(c)));
        return Reply.ok(d);
    }

    // ---- E11 change password ----

    private Reply changePassword(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject p = req.json();
        String current = str(p, "currentPassword");
        String next = str(p, "newPassword");
        if (!str(c, "password").equals(current)) {
            return Reply.error(400, "INVALID_CURRENT_PASSWORD", "Your current password is incorrect.");
        }
        if (next.isEmpty()) return Reply.error(400, "D_400_INVALID_REQUEST", "Please enter a new password.");
        if (next.equals(current)) {
            return Reply.error(400, "D_400_SAME_PASSWORD", "Your new password must be different from the current one.");
        }
        c.addProperty("password", next);
        store.revokeTokens(str(c, "id"));
        JsonObject d = new JsonObject();
        d.add("authenticationToken", loginVO(c, store.issueToken(c)));
        d.addProperty("note", "Your password has been changed. Use your new password the next time you sign in.");
        return Reply.ok(d);
    }

    // ---- E10 profile ----

    private static JsonObject phone(String type, String number, String description) {
        JsonObject n = new JsonObject();
        n.addProperty("number", number);
        n.addProperty("extn", "");
        n.addProperty("countryCode", "1");
        JsonObject p = new JsonObject();
        p.addProperty("type", type);
        p.add("number", n);
        p.addProperty("description", description);
        return p;
    }

    /** The member clinic as the profile shows it, from server-b's "clinics" collection. */
    private JsonObject membershipClinic(String clinicId) {
        JsonObject clinic = store.find("clinics", "id", clinicId);
        JsonObject m = new JsonObject();
        m.addProperty("id", clinicId);
        m.addProperty("name", str(clinic, "name"));
        m.addProperty("franchiseOwner", str(clinic, "franchiseOwner"));
        JsonObject address = clinic != null && clinic.has("address") ? clinic.getAsJsonObject("address").deepCopy() : new JsonObject();
        m.add("address", address);
        JsonArray phones = clinic != null && clinic.has("phoneNumbers") ? clinic.getAsJsonArray("phoneNumbers").deepCopy() : new JsonArray();
        if (phones.isEmpty()) phones.add(phone("business", "", "Clinic"));
        m.add("phoneNumbers", phones);
        JsonObject geo = new JsonObject();
        JsonObject g = clinic != null && clinic.has("geoData") ? clinic.getAsJsonObject("geoData") : null;
        geo.addProperty("latitude", str(g, "latitude"));
        geo.addProperty("longitude", str(g, "longitude"));
        m.add("geoData", geo);
        return m;
    }

    private Reply profile(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        JsonObject d = new JsonObject();
        d.addProperty("id", str(c, "id"));
        d.addProperty("firstName", str(c, "firstName"));
        d.addProperty("lastName", str(c, "lastName"));
        d.addProperty("emailAddress", str(c, "emailAddress"));
        d.addProperty("contactEmailAddress", str(c, "emailAddress"));
        String clinicId = str(c, "homeClinicId");
        JsonObject clinic = clinicId.isEmpty() ? null : membershipClinic(clinicId);
        String clinicPhone = "";
        if (clinic != null) {
            JsonObject first = clinic.getAsJsonArray("phoneNumbers").get(0).getAsJsonObject();
            clinicPhone = first.has("number") && first.get("number").isJsonObject() ? str(first.getAsJsonObject("number"), "number") : "";
        }
        d.addProperty("homeClinicNumber", clinicPhone);
        boolean member = isMember(c);
        if (member) {
            d.addProperty("memberStatus", str(c, "memberStatus"));
            d.addProperty("membershipType", str(c, "membershipType"));
            // The app reads this date as "yyyy-MM-dd hh:mm:ss" (Globals.getMMMM).
            d.addProperty("membershipStartDate", str(c, "membershipStartDate") + " 00:00:00");
            d.addProperty("membershipExpiryDate", str(c, "membershipExpiryDate"));
            d.addProperty("membershipNextAccrualDate", str(c, "membershipNextAccrualDate"));
        }
        d.addProperty("hasMemberships", member);
        d.addProperty("restricted", bool(c, "restricted"));
        d.addProperty("restrictedPhoneNumber", str(c, "restrictedPhoneNumber"));
        JsonObject prefs = store.find("preferences", "customerId", str(c, "id"));
        d.addProperty("hasBookingPreferencesSet", prefs != null && !str(prefs, "pressure").isEmpty());
        d.addProperty("isMinor", false);
        d.addProperty("termsAndConditionsAccepted", bool(c, "termsAccepted"));
        JsonArray phones = new JsonArray();
        if (!str(c, "phone").isEmpty()) phones.add(phone("cell", str(c, "phone"), "Mobile"));
        d.add("phoneNumbers", phones);
        JsonObject contact = new JsonObject();
        contact.addProperty("countryCode", "US");
        d.add("contactAddress", contact);
        JsonObject intakes = new JsonObject();
        intakes.add("facial", JsonNull.INSTANCE);
        intakes.add("massage", JsonNull.INSTANCE);
        d.add("latestIntakes", intakes);
        if (clinic != null) d.add("membershipClinic", clinic);
        return Reply.ok(d);
    }

    // ---- account deletion (the delete screen calls this; no path in the app's Urls) ----

    private Reply deleteAccount(Req req) {
        JsonObject c = self(req, req.group(1));
        if (c == null) return notYours();
        String id = str(c, "id");
        store.list("customers").remove(c);
        store.revokeTokens(id);
        removeAll("preferences", "customerId", id);
        removeAll("intakes", "customerId", id);
        removeAll("wellnessplans", "customerId", id);
        removeAll("acneseries", "customerId", id);
        removeAll("redirectstates", "customerId", id);
        removeAll("codes", "email", str(c, "emailAddress"));
        JsonObject d = new JsonObject();
        d.addProperty("success", true);
        return Reply.ok(d);
    }

    private void removeAll(String list, String field, String value) {
        JsonArray a = store.list(list);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (str(a.get(i).getAsJsonObject(), field).equalsIgnoreCase(value)) a.remove(i);
        }
    }
}
