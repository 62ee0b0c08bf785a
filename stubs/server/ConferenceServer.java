// Stands in for the Galvotor conference backend (not available here): a small working HTTP server on 127.0.0.1 that holds
// the data of stubs/server/data.json in memory and answers the app's API calls on it (see /work/pending/CONTRACT.md).
// Requests arrive as /<host>/api/<endpoint>; the host's first DNS label (the subdomain) picks the conference, and the root host
// "conference-host.example" has none. JSON is snake_case; errors are a status with {"error": "..."}; user calls carry
// "Authorization: Token <token>" (the token is the user's jwt, returned by login and sign-up).
//
// Adding a write endpoint: register it in the constructor with route(...) and store through saveOwnRow (owner-checked, for
// the user's own rows) or saveRow (any row); both bump updated_at, so the next sync of the table's type sends the row. E.g.
//     route("POST", "notes", r -> saveOwnRow(r, "notes", null, "about_id", "about_type_id", "about_name", "content"));
//     route("PUT", "recommendations/{id}", r -> saveOwnRow(r, "recommendations", r.longParam("id"), "current_state"));
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ConferenceServer {

    public static final String ROOT_HOST = "conference-host.example";

    /** Sync type -> the tables it sends (gaps/core.md §7). */
    static final Map<Integer, List<String>> SYNC_TABLES = new TreeMap<>();
    /** Table -> the column holding the id of the user a row belongs to. Rows with no value there are public. */
    static final Map<String, String> OWNER_COLUMNS = new HashMap<>();
    /** Tables whose rows every member sees, though only the owner writes them. */
    static final List<String> PUBLIC_TABLES = Collections.singletonList("posts");
    /** The columns of a user account that make its public row in a conference's users table. */
    static final List<String> PROFILE_COLUMNS = Arrays.asList("id", "first_name", "last_name", "organization", "state",
            "country_name", "speaker", "meeting_participant", "updated_at");
    /** The columns of a post its author writes; image_data is the photo as base64 ("" = none), parent_id a comment's post. */
    static final String[] POST_COLUMNS = {"post_type", "subject", "content", "image_data", "parent_id"};
    /** The columns of a note its user writes about an item (about_type_id 2 user, 3 exhibitor, 4 event, 7 poster). */
    static final String[] NOTE_COLUMNS = {"about_id", "about_type_id", "about_name", "content"};
    /** The columns of an action its user takes on an item (e.g. POSTER_ADD on a poster). */
    static final String[] ACTION_COLUMNS = {"action_type", "from_id", "from_type_id", "target_id", "target_type_id"};

    static {
        syncType(1, "events", "event_participants", "tracks", "exhibitors", "booths", "posters", "users", "tags", "account_tags",
                "taggings", "menu_items", "maps", "features", "ui_sections", "pending_survey_targets", "documents",
                "recommendations", "exhibitor_roles", "rsvps", "notes", "posts");
        syncType(301, "exhibitor_roles");
        syncType(400, "rsvps");
        syncType(500, "users", "contacts");
        syncType(600, "maps");
        syncType(601, "features");
        syncType(700, "messages");
        syncType(800, "events", "event_participants");
        for (int type : new int[] {900, 1300, 1400, 1500}) {
            syncType(type, "notifications");
        }
        syncType(1000, "translations");
        syncType(1100, "disabled_action_types");
        syncType(1200, "banners");
        syncType(1700, "actions");

        OWNER_COLUMNS.put("recommendations", "from_id");
        for (String table : new String[] {"events", "exhibitor_roles", "rsvps", "notes", "contacts", "messages", "notifications",
                "actions", "pending_survey_targets", "posts"}) {
            OWNER_COLUMNS.put(table, "user_id");
        }
    }

    private static void syncType(int type, String... tables) {
        SYNC_TABLES.put(type, Arrays.asList(tables));
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer mServer;
    private final List<JsonObject> mConferences = new ArrayList<>();
    private final List<JsonObject> mUsers = new ArrayList<>();
    /** conference id -> table -> row id -> row. */
    private final Map<Long, Map<String, Map<Long, JsonObject>>> mTables = new HashMap<>();
    /** Deleted rows, same layout; updated_at is the deletion time. */
    private final Map<Long, Map<String, Map<Long, JsonObject>>> mDeleted = new HashMap<>();
    /** FCM token -> SNS endpoint ARN. */
    private final Map<String, String> mSnsEndpoints = new LinkedHashMap<>();
    private final List<Route> mRoutes = new ArrayList<>();
    /** The sign-in links "sent" by users/verification_link, oldest first (the mail and SMS outbox). */
    private final List<String> mSentLinks = new ArrayList<>();
    private long mClock;

    private ConferenceServer(File dataFile) throws IOException {
        load(dataFile);

        route("GET", "conference", Request::conference);
        route("GET", "conferences", this::listConferences);
        route("GET", "conferences/{key}", r -> {
            JsonObject conference = findConference(r.param("key"));
            if (conference == null) {
                throw new ApiError(404, "Conference not found");
            }
            return conference;
        });
        route("POST", "login", this::login);
        route("POST", "users", this::signUp);
        route("PUT", "users/me", this::updateMe);
        route("POST", "users/verification_link", this::sendVerificationLink);
        route("POST", "sns_endpoints", this::createSnsEndpoint);
        route("GET", "sync/{type}", this::sync);
        route("PUT", "recommendations/{id}", r -> {
            if (!r.string("current_state").matches("accepted|rejected")) {
                throw new ApiError(422, "current_state must be accepted or rejected");
            }
            return saveOwnRow(r, "recommendations", r.longParam("id"), "current_state");
        });
        route("POST", "posts", r -> {
            r.string("content");
            r.status = 201;
            return saveOwnRow(r, "posts", null, POST_COLUMNS);
        });
        route("PUT", "posts/{id}", r -> saveOwnRow(r, "posts", r.longParam("id"), POST_COLUMNS));
        route("POST", "notes", r -> {
            r.string("content");
            r.status = 201;
            return saveOwnRow(r, "notes", null, NOTE_COLUMNS);
        });
        route("PUT", "notes/{id}", r -> {
            r.string("content");
            return saveOwnRow(r, "notes", r.longParam("id"), NOTE_COLUMNS);
        });
        route("POST", "actions", r -> {
            r.string("action_type");
            r.string("target_id");
            r.status = 201;
            return saveOwnRow(r, "actions", null, ACTION_COLUMNS);
        });
        route("PUT", "users/me/tags", this::updateUserTags);
        route("POST", "meetings", this::createMeeting);

        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
    }

    public static ConferenceServer start(File dataFile) throws IOException {
        ConferenceServer server = new ConferenceServer(dataFile);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getUrlTemplate() {
        return "http://127.0.0.1:" + getPort() + "/{host}/api/";
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ConferenceServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/data.json"));
        System.out.println(server.getUrlTemplate());
    }

    // ---- data ----

    private void load(File dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement conference : data.getAsJsonArray("conferences")) {
            mConferences.add(conference.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> conference : data.getAsJsonObject("tables").entrySet()) {
            long conferenceId = Long.parseLong(conference.getKey());
            for (Map.Entry<String, JsonElement> table : conference.getValue().getAsJsonObject().entrySet()) {
                Map<Long, JsonObject> rows = rows(mTables, conferenceId, table.getKey());
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    rows.put(row.getAsJsonObject().get("id").getAsLong(), row.getAsJsonObject());
                }
            }
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            mUsers.add(user.getAsJsonObject());
            publishUser(user.getAsJsonObject());
        }
    }

    private static Map<Long, JsonObject> rows(Map<Long, Map<String, Map<Long, JsonObject>>> store, long conferenceId, String table) {
        return store.computeIfAbsent(conferenceId, id -> new HashMap<>()).computeIfAbsent(table, name -> new TreeMap<>());
    }

    /** A strictly increasing clock (ms), so a row written after a sync answer is always newer than that answer's server_time. */
    private synchronized long tick() {
        mClock = Math.max(System.currentTimeMillis(), mClock + 1);
        return mClock;
    }

    /** Inserts or updates (merging the given columns) a row of a conference table and bumps its updated_at. Returns a copy. */
    public synchronized JsonObject saveRow(long conferenceId, String table, JsonObject values) {
        Map<Long, JsonObject> rows = rows(mTables, conferenceId, table);
        long id;
        if (values.has("id") && !values.get("id").isJsonNull()) {
            id = values.get("id").getAsLong();
        } else {
            id = rows.isEmpty() ? 1 : Math.max(1, Collections.max(rows.keySet()) + 1);
        }
        JsonObject row = rows.computeIfAbsent(id, key -> {
            JsonObject created = new JsonObject();
            created.addProperty("id", key);
            return created;
        });
        for (Map.Entry<String, JsonElement> value : values.entrySet()) {
            row.add(value.getKey(), value.getValue().deepCopy());
        }
        row.addProperty("id", id);
        row.addProperty("updated_at", tick());
        rows(mDeleted, conferenceId, table).remove(id);
        return row.deepCopy();
    }

    /** Deletes a row; the next sync of its table reports the id under "deleted". */
    public synchronized boolean deleteRow(long conferenceId, String table, long id) {
        JsonObject row = rows(mTables, conferenceId, table).remove(id);
        if (row == null) {
            return false;
        }
        row.addProperty("updated_at", tick());
        rows(mDeleted, conferenceId, table).put(id, row);
        return true;
    }

    public synchronized JsonObject getRow(long conferenceId, String table, long id) {
        JsonObject row = rows(mTables, conferenceId, table).get(id);
        return row == null ? null : row.deepCopy();
    }

    public synchronized List<String> getSentLinks() {
        return new ArrayList<>(mSentLinks);
    }

    /** The account of that e-mail, without its password, or null. */
    public synchronized JsonObject getUser(String email) {
        JsonObject user = userByEmail(email);
        return user == null ? null : userDto(user);
    }

    public synchronized Map<String, String> getSnsEndpoints() {
        return new LinkedHashMap<>(mSnsEndpoints);
    }

    /**
     * Saves the authenticated user's own row of a table of the request's conference from the named body fields: creates it
     * (id null; the owner column is set to the user) or updates it (404 unless the row exists and belongs to the user).
     */
    JsonObject saveOwnRow(Request r, String table, Long id, String... fields) {
        long conferenceId = r.conferenceId();
        long userId = r.user().get("id").getAsLong();
        String owner = OWNER_COLUMNS.get(table);
        JsonObject values = new JsonObject();
        for (String field : fields) {
            if (r.body.has(field)) {
                values.add(field, r.body.get(field));
            }
        }
        synchronized (this) {
            if (id != null) {
                JsonObject row = rows(mTables, conferenceId, table).get(id);
                if (row == null || (owner != null && !isOwner(row, owner, userId))) {
                    throw new ApiError(404, "Not found");
                }
                values.addProperty("id", id);
            } else if (owner != null) {
                values.addProperty(owner, userId);
            }
            return saveRow(conferenceId, table, values);
        }
    }

    private static boolean isOwner(JsonObject row, String ownerColumn, Long userId) {
        JsonElement owner = row.get(ownerColumn);
        return userId != null && owner != null && !owner.isJsonNull() && owner.getAsLong() == userId;
    }

    private static boolean isVisible(String table, JsonObject row, Long userId) {
        String ownerColumn = OWNER_COLUMNS.get(table);
        if (ownerColumn == null || PUBLIC_TABLES.contains(table) || row.get(ownerColumn) == null || row.get(ownerColumn).isJsonNull()) {
            return true;
        }
        return isOwner(row, ownerColumn, userId);
    }

    /** Puts the public profile of a user account into the users table of each of its conferences. */
    private void publishUser(JsonObject account) {
        JsonObject profile = new JsonObject();
        for (String column : PROFILE_COLUMNS) {
            if (account.has(column)) {
                profile.add(column, account.get(column).deepCopy());
            }
        }
        for (JsonElement conferenceId : account.getAsJsonArray("conference_ids")) {
            rows(mTables, conferenceId.getAsLong(), "users").put(account.get("id").getAsLong(), profile.deepCopy());
        }
    }

    private JsonObject conferenceOfHost(String host) {
        host = host.toLowerCase(Locale.ROOT).replaceFirst(":\\d+$", "");
        if (host.equals(ROOT_HOST)) {
            return null;
        }
        String subdomain = host.split("\\.")[0];
        for (JsonObject conference : mConferences) {
            if (host.equals(string(conference, "host")) || host.equals(string(conference, "host_internal"))
                    || subdomain.equals(string(conference, "subdomain"))) {
                return conference;
            }
        }
        return null;
    }

    private JsonObject findConference(String key) {
        for (JsonObject conference : mConferences) {
            if (key.equals(string(conference, "app_id")) || key.equals(string(conference, "id"))) {
                return conference;
            }
        }
        return null;
    }

    private JsonObject userByToken(String token) {
        for (JsonObject user : mUsers) {
            if (token.equals(string(user, "jwt"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject userByEmail(String email) {
        for (JsonObject user : mUsers) {
            if (email.equalsIgnoreCase(string(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject user, JsonObject conference) {
        return user != null && user.getAsJsonArray("conference_ids").contains(conference.get("id"));
    }

    /** The UserDTO of an account: everything but the password, plus the token. */
    private static JsonObject userDto(JsonObject account) {
        JsonObject dto = account.deepCopy();
        dto.remove("password");
        dto.addProperty("token", string(account, "jwt"));
        return dto;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Epoch ms of an ISO date-time, or of the end of an ISO date. */
    private static long millis(String iso) {
        try {
            return OffsetDateTime.parse(iso).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return LocalDate.parse(iso).plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli() - 1;
        }
    }

    // ---- endpoints ----

    private Object listConferences(Request r) {
        String terms = r.query.getOrDefault("terms", "").toLowerCase(Locale.ROOT).trim();
        boolean past = "true".equals(r.query.get("past"));
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject conference : mConferences) {
            String name = string(conference, "name").toLowerCase(Locale.ROOT);
            boolean matches = true;
            for (String term : terms.split("\\s+")) {
                matches &= name.contains(term);
            }
            if (matches && (millis(string(conference, "end_date")) < now) == past) {
                found.add(conference);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparingLong(c -> millis(string(c, "start_date")));
        found.sort(past ? byStart.reversed() : byStart);
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    private Object login(Request r) {
        JsonObject user;
        if (r.body.has("jwt")) {
            user = userByToken(r.string("jwt"));
            if (user == null) {
                throw new ApiError(401, "Invalid token");
            }
        } else {
            String email = r.string("email");
            String password = r.string("password");
            user = userByEmail(email);
            if (user == null || !password.equals(string(user, "password"))) {
                throw new ApiError(401, "Invalid email or password");
            }
        }
        return userDto(user);
    }

    private Object signUp(Request r) {
        String firstName = r.string("first_name");
        String lastName = r.string("last_name");
        String email = r.string("email").trim();
        String password = r.string("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(422, "email is invalid");
        }
        if (userByEmail(email) != null) {
            throw new ApiError(409, "Email has already been taken");
        }
        long id = 1;
        for (JsonObject user : mUsers) {
            id = Math.max(id, user.get("id").getAsLong() + 1);
        }
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("email", email);
        account.addProperty("password", password);
        account.addProperty("jwt", "jwt-" + id + "-" + UUID.randomUUID().toString().substring(0, 8));
        account.addProperty("first_name", firstName.trim());
        account.addProperty("last_name", lastName.trim());
        account.addProperty("organization", "");
        account.addProperty("state", "");
        account.addProperty("country_name", "");
        JsonArray conferenceIds = new JsonArray();
        JsonObject conference = conferenceOfHost(r.host);
        if (conference != null) {
            conferenceIds.add(conference.get("id"));
        }
        account.add("conference_ids", conferenceIds);
        JsonObject membership = new JsonObject();
        membership.addProperty("name", "Attendee");
        account.add("membership", membership);
        account.addProperty("updated_at", tick());
        mUsers.add(account);
        publishUser(account);
        r.status = 201;
        return userDto(account);
    }

    /** The user's own account: the given profile fields, password, privacy acceptance, photo and imported profile. */
    private Object updateMe(Request r) {
        JsonObject account = r.user();
        for (String field : new String[] {"first_name", "last_name", "organization", "password", "privacy_accepted",
                "photo_data", "social_profile"}) {
            if (r.body.has(field)) {
                if (field.equals("password") && r.string(field).length() < 6) {
                    throw new ApiError(422, "Password is too short (minimum is 6 characters)");
                }
                account.add(field, r.body.get(field).deepCopy());
            }
        }
        account.addProperty("updated_at", tick());
        publishUser(account);
        return userDto(account);
    }

    /** "Sends" the sign-in link of an account (activate, or reset its password) by e-mail or SMS. */
    private Object sendVerificationLink(Request r) {
        JsonObject account = userByEmail(r.string("email").trim());
        if (account == null) {
            throw new ApiError(404, "No account with this email");
        }
        boolean sms = "sms".equals(r.body.has("via") ? r.string("via") : "email");
        if (sms && string(account, "phone") == null) {
            throw new ApiError(422, "No phone number on this account");
        }
        JsonObject conference = conferenceOfHost(r.host);
        String path = "reset".equals(r.body.has("purpose") ? r.string("purpose") : "") ? "set_password" : "activate";
        mSentLinks.add("https://" + (conference != null ? string(conference, "subdomain") : "app") + ".galvotor.com/user/"
                + path + "?jwt=" + string(account, "jwt"));
        JsonObject result = new JsonObject();
        result.addProperty("sent_to", sms ? string(account, "phone") : string(account, "email"));
        return result;
    }

    private Object createSnsEndpoint(Request r) {
        r.user();
        String token = r.string("token");
        String arn = mSnsEndpoints.computeIfAbsent(token, t -> "arn:stand-in:endpoint/" + (mSnsEndpoints.size() + 1));
        JsonObject result = new JsonObject();
        result.addProperty("arn", arn);
        result.addProperty("token", token);
        return result;
    }

    /**
     * Replaces the user's taggings (z_type_id 2) of each purpose in the body, {"describes": [tag ids], "desires": [...]};
     * purposes not in the body stay. Answers {"taggings": the user's tagging rows}.
     */
    private Object updateUserTags(Request r) {
        long userId = r.user().get("id").getAsLong();
        long conferenceId = r.conferenceId();
        for (Map.Entry<String, JsonElement> purpose : r.body.entrySet()) {
            if (!purpose.getValue().isJsonArray()) {
                throw new ApiError(422, purpose.getKey() + " must be a list of tag ids");
            }
            List<Long> tagIds = new ArrayList<>();
            for (JsonElement id : purpose.getValue().getAsJsonArray()) {
                if (getRow(conferenceId, "tags", id.getAsLong()) == null) {
                    throw new ApiError(422, "No tag " + id);
                }
                tagIds.add(id.getAsLong());
            }
            for (JsonObject row : new ArrayList<>(rows(mTables, conferenceId, "taggings").values())) {
                if (isUserTagging(row, userId) && purpose.getKey().equals(string(row, "purpose"))
                        && !tagIds.remove(Long.valueOf(row.get("tag_id").getAsLong()))) {
                    deleteRow(conferenceId, "taggings", row.get("id").getAsLong());
                }
            }
            for (long tagId : new LinkedHashSet<>(tagIds)) {
                JsonObject tagging = new JsonObject();
                tagging.addProperty("z_id", userId);
                tagging.addProperty("z_type_id", 2);
                tagging.addProperty("tag_id", tagId);
                tagging.addProperty("purpose", purpose.getKey());
                saveRow(conferenceId, "taggings", tagging);
            }
        }
        JsonArray taggings = new JsonArray();
        for (JsonObject row : rows(mTables, conferenceId, "taggings").values()) {
            if (isUserTagging(row, userId)) {
                taggings.add(row.deepCopy());
            }
        }
        JsonObject result = new JsonObject();
        result.add("taggings", taggings);
        return result;
    }

    private static boolean isUserTagging(JsonObject row, long userId) {
        return row.get("z_type_id").getAsInt() == 2 && row.get("z_id").getAsLong() == userId;
    }

    private Object sync(Request r) {
        JsonObject conference = r.conference();
        List<String> tables;
        long since;
        try {
            tables = SYNC_TABLES.get(Integer.parseInt(r.param("type")));
        } catch (NumberFormatException e) {
            tables = null;
        }
        if (tables == null) {
            throw new ApiError(404, "Unknown sync type " + r.param("type"));
        }
        try {
            since = Long.parseLong(r.query.getOrDefault("since", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(422, "since must be epoch milliseconds");
        }
        JsonObject user = r.userOrNull();
        if (!conference.get("public").getAsBoolean() && !isMember(user, conference)) {
            throw user == null ? new ApiError(401, "Authentication required") : new ApiError(403, "Not a member of this conference");
        }
        Long userId = user == null ? null : user.get("id").getAsLong();
        long conferenceId = conference.get("id").getAsLong();

        JsonObject result = new JsonObject();
        result.addProperty("server_time", tick());
        JsonObject changed = new JsonObject();
        JsonObject deleted = new JsonObject();
        for (String table : tables) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : rows(mTables, conferenceId, table).values()) {
                if (row.get("updated_at").getAsLong() > since && isVisible(table, row, userId)) {
                    rows.add(row.deepCopy());
                }
            }
            JsonArray ids = new JsonArray();
            for (JsonObject row : rows(mDeleted, conferenceId, table).values()) {
                if (row.get("updated_at").getAsLong() > since && isVisible(table, row, userId)) {
                    ids.add(row.get("id"));
                }
            }
            changed.add(table, rows);
            deleted.add(table, ids);
        }
        result.add("tables", changed);
        result.add("deleted", deleted);
        return result;
    }

    /**
     * A meeting of the user: an events row with the next negative id (is_meeting 1, owned by the user) and its
     * event_participants, the user as "organizer" and each of "participants" ([{z_id, z_type_id}], users or exhibitors
     * who take meetings) "invited". start and finish without an offset are in the conference's time zone.
     */
    private Object createMeeting(Request r) {
        JsonObject conference = r.conference();
        long conferenceId = conference.get("id").getAsLong();
        long userId = r.user().get("id").getAsLong();
        JsonObject meeting = new JsonObject();
        meeting.addProperty("title", r.string("title"));
        meeting.addProperty("start", dateTime(r, "start", string(conference, "timezone")));
        meeting.addProperty("finish", dateTime(r, "finish", string(conference, "timezone")));

        List<JsonObject> participants = new ArrayList<>();
        participants.add(participant(conferenceId, userId, 2, "organizer"));
        JsonElement invited = r.body.get("participants");
        for (JsonElement each : invited != null && invited.isJsonArray() ? invited.getAsJsonArray() : new JsonArray()) {
            JsonObject item = each.getAsJsonObject();
            JsonObject participant = participant(conferenceId, item.get("z_id").getAsLong(), item.get("z_type_id").getAsInt(),
                    "invited");
            if (participant == null) {
                throw new ApiError(422, "participant " + item + " takes no meetings");
            }
            participants.add(participant);
        }

        Map<Long, JsonObject> events = rows(mTables, conferenceId, "events");
        long id = Math.min(0, events.isEmpty() ? 0 : Collections.min(events.keySet())) - 1;
        meeting.addProperty("id", id);
        meeting.addProperty("is_meeting", 1);
        meeting.addProperty("parent_id", 0);
        meeting.addProperty("user_id", userId);
        JsonObject saved = saveRow(conferenceId, "events", meeting);
        for (JsonObject participant : participants) {
            participant.addProperty("event_id", id);
            saveRow(conferenceId, "event_participants", participant);
        }
        r.status = 201;
        return saved;
    }

    /** The participant row of a user (2) or exhibitor (3); null when it takes no meetings (the organizer always does). */
    private JsonObject participant(long conferenceId, long zId, int zTypeId, String state) {
        JsonObject item = zTypeId == 2 ? rows(mTables, conferenceId, "users").get(zId)
                : zTypeId == 3 ? rows(mTables, conferenceId, "exhibitors").get(zId) : null;
        String takesMeetings = item == null ? null : string(item, "meeting_participant");
        if (item == null || !(state.equals("organizer") || "true".equals(takesMeetings) || "1".equals(takesMeetings))) {
            return null;
        }
        JsonObject participant = new JsonObject();
        participant.addProperty("z_id", zId);
        participant.addProperty("z_type_id", zTypeId);
        participant.addProperty("state", state);
        participant.addProperty("name", zTypeId == 3 ? string(item, "name")
                : string(item, "first_name") + " " + string(item, "last_name"));
        participant.addProperty("icon_uri", string(item, "icon_uri"));
        return participant;
    }

    /** A body field as an ISO date-time with offset; one without ("2031-06-12 14:00" too) is taken in that time zone. */
    private static String dateTime(Request r, String field, String timezone) {
        String value = r.string(field).trim().replace(' ', 'T');
        try {
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(OffsetDateTime.parse(value));
        } catch (DateTimeParseException e) {
            try {
                return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(LocalDateTime.parse(value).atZone(ZoneId.of(timezone)));
            } catch (DateTimeParseException notLocal) {
                throw new ApiError(422, field + " is not a date and time");
            }
        }
    }

    // ---- HTTP ----

    interface Handler {
        Object handle(Request request);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }

        /** Fills params from the {name} segments when the endpoint matches. */
        boolean matches(String method, String[] endpoint, Map<String, String> params) {
            if (!this.method.equals(method) || pattern.length != endpoint.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    params.put(pattern[i].substring(1, pattern[i].length() - 1), endpoint[i]);
                } else if (!pattern[i].equals(endpoint[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    final class Request {
        final String method;
        final String host;
        final String token;
        final JsonObject body;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> params = new HashMap<>();
        int status = 200;

        Request(String method, String host, String token, JsonObject body, String rawQuery) {
            this.method = method;
            this.host = host;
            this.token = token;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (!pair.isEmpty()) {
                        query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                    }
                }
            }
        }

        /** The conference of the request's host; 404 when the host has none. */
        JsonObject conference() {
            JsonObject conference = conferenceOfHost(host);
            if (conference == null) {
                throw new ApiError(404, "No conference at " + host);
            }
            return conference;
        }

        long conferenceId() {
            return conference().get("id").getAsLong();
        }

        /** The authenticated user, null without a token; 401 for an unknown token. */
        JsonObject userOrNull() {
            if (token == null) {
                return null;
            }
            JsonObject user = userByToken(token);
            if (user == null) {
                throw new ApiError(401, "Invalid token");
            }
            return user;
        }

        /** The authenticated user; 401 without one. */
        JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new ApiError(401, "Authentication required");
            }
            return user;
        }

        String param(String name) {
            return params.get(name);
        }

        long longParam(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not found");
            }
        }

        /** A required, non-blank body field; 422 when missing. */
        String string(String field) {
            JsonElement value = body.get(field);
            if (value == null || value.isJsonNull() || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty()) {
                throw new ApiError(422, field + " can't be blank");
            }
            return value.getAsString();
        }
    }

    void route(String method, String pattern, Handler handler) {
        mRoutes.add(new Route(method, pattern, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        JsonElement response;
        try {
            Request request = parse(exchange);
            synchronized (this) {
                response = GSON.toJsonTree(dispatch(request, exchange.getRequestURI().getPath()));
            }
            status = request.status;
        } catch (ApiError e) {
            status = e.status;
            response = error(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            response = error(e.toString());
        }
        byte[] bytes = GSON.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Request parse(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonObject body;
        try {
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "Invalid JSON body");
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization != null && authorization.startsWith("Token ") ? authorization.substring(6).trim() : null;
        String[] path = exchange.getRequestURI().getPath().split("/", 4);
        String host = path.length > 1 ? path[1] : "";
        return new Request(exchange.getRequestMethod().toUpperCase(Locale.ROOT), host, token, body,
                exchange.getRequestURI().getRawQuery());
    }

    private Object dispatch(Request request, String path) {
        String[] parts = path.split("/", 4);  // "", host, "api", endpoint
        if (parts.length < 4 || !parts[2].equals("api")) {
            throw new ApiError(404, "Not found: " + path);
        }
        String[] endpoint = parts[3].replaceAll("/+$", "").split("/");
        for (Route route : mRoutes) {
            if (route.matches(request.method, endpoint, request.params)) {
                return route.handler.handle(request);
            }
            request.params.clear();
        }
        throw new ApiError(404, "No endpoint " + request.method + " " + parts[3]);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
