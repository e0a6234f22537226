/*
 * Replacement of the unreachable ZedAxis backend (the mobileapi/api/User web service); not the real
 * service. A small HTTP server on loopback that answers every endpoint of utils/WebServicesUrl the
 * way the app calls it. Its state lives in memory, starts from backend-seed.json beside this file,
 * and every answer is worked out from that state and the request. Errors are [{"message":"..."}].
 * Start it from code with start(port) or from a shell with main (see main).
 */
package com.caldelio.zedaxis.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {

    private static final String PREFIX = "/mobileapi/api/User/";
    public static final String DEFAULT_SEED = "stubs/com/caldelio/zedaxis/backend/backend-seed.json";
    private static final List<String> GETS = Arrays.asList("calllist", "opencalllist", "reports", "messageboard",
            "engineerstock", "engineerstockupdate");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final String clientKey;
    private final List<Map<String, Object>> engineers, customers, products, jobs, stock, messages, repairHistory, accessories;
    private final Map<String, Map<String, List<Map<String, Object>>>> masters;
    private final Map<String, Integer> keys = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    private BackendServer(int port, String seedPath) throws IOException {
        mapper.configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        Map<String, Object> seed = cast(mapper.readValue(new File(seedPath), Map.class));
        clientKey = (String) seed.get("clientKey");
        engineers = cast(seed.get("engineers"));
        customers = cast(seed.get("customers"));
        products = cast(seed.get("products"));
        jobs = cast(seed.get("jobs"));
        stock = cast(seed.get("stock"));
        messages = cast(seed.get("messages"));
        repairHistory = cast(seed.get("repairHistory"));
        accessories = cast(seed.get("accessories"));
        masters = cast(seed.get("masters"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts on the given loopback port (0 = any free one) with the seed named by the property
     * zedaxis.backend.seed, or DEFAULT_SEED relative to the working directory. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, System.getProperty("zedaxis.backend.seed", DEFAULT_SEED));
    }

    /** java ... com.caldelio.zedaxis.backend.BackendServer [port]; the app then needs
     * -Dzedaxis.webRoot=http://127.0.0.1:PORT/mobileapi */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("ZedAxis backend replacement on http://127.0.0.1:" + port + "/mobileapi (Ctrl-C stops it)");
    }

    public void stop() {
        server.stop(0);
    }

    // ---- inspection and direct use, for tests ----

    /** Logs an engineer in as the login endpoint does; the new key, or null for bad credentials. */
    public synchronized String login(String mobileNumber, String password) {
        Map<String, Object> engineer = find(engineers, "mobileNumber", mobileNumber);
        if (engineer == null || !engineer.get("password").equals(password)) {
            return null;
        }
        int userId = (Integer) engineer.get("userId");
        keys.values().removeAll(Collections.singleton(userId));
        String key = UUID.randomUUID().toString();
        keys.put(key, userId);
        return key;
    }

    /** What an endpoint was sent, oldest first: each JSON body (for SaveImages the form fields and
     * the file's field; for jobvisit also jobType, closesJob and visitDate) plus userId and receivedOn. */
    public synchronized List<Map<String, Object>> received(String endpoint) {
        return received.containsKey(endpoint) ? new ArrayList<>(received.get(endpoint)) : new ArrayList<Map<String, Object>>();
    }

    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    public synchronized boolean isJobClosed(String jobId) {
        for (Map<String, Object> job : jobs) {
            if (callList(job).get("jobId").equals(jobId)) {
                return Boolean.TRUE.equals(job.get("closed"));
            }
        }
        throw new IllegalArgumentException("no job " + jobId);
    }

    public synchronized String password(int userId) {
        return (String) find(engineers, "userId", userId).get("password");
    }

    public synchronized boolean hasKey(String authKey) {
        return keys.containsKey(authKey);
    }

    // ---- HTTP ----

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Object[] answer;
        try {
            synchronized (this) {
                answer = route(exchange);
            }
        } catch (Refusal refusal) {
            answer = error(refusal.status, refusal.getMessage());
        } catch (IOException | RuntimeException ex) {
            answer = error(400, "Bad request: " + ex);
        }
        int status = (Integer) answer[0];
        if (answer[1] == null) {
            exchange.sendResponseHeaders(status, -1);
        } else {
            byte[] bytes = mapper.writeValueAsBytes(answer[1]);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    private Object[] route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!path.startsWith(PREFIX)) {
            throw new Refusal(404, "No such endpoint: " + path);
        }
        // The app puts a second slash after /User/; one or two are both taken.
        String[] seg = path.substring(PREFIX.length()).replaceFirst("^/", "").split("/");
        String name = seg[0];
        if (GETS.contains(name) || masters.containsKey(name) ? !exchange.getRequestMethod().equals("GET")
                : !exchange.getRequestMethod().equals("POST")) {
            throw new Refusal(405, exchange.getRequestMethod() + " is not served on " + name);
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] raw = readAll(exchange.getRequestBody());
        if (name.equals("login")) {
            return login(json(raw));
        } else if (name.equals("forgotpwd")) {
            return forgotPassword(json(raw));
        }
        Integer userId = keys.get(exchange.getRequestHeaders().getFirst("authKey"));
        if (userId == null) {
            throw new Refusal(401, "Auth key missing or expired; please log in again");
        }
        if (masters.containsKey(name)) {
            return master(name, query.get("fromdate"));
        }
        String pathUser = name.equals("reports") ? (seg.length > 2 ? seg[2] : "") : (seg.length > 1 ? seg[1] : "");
        if (!pathUser.equals(String.valueOf(userId))) {
            throw new Refusal(401, "The auth key does not belong to user " + pathUser);
        }
        Map<String, Object> engineer = find(engineers, "userId", userId);
        if (name.equals("calllist")) {
            return callList(userId, number(query.get("lastAssignId")));
        } else if (name.equals("opencalllist")) {
            return openCallList(userId);
        } else if (name.equals("reports")) {
            return reports(userId, query.get("fromdate"), query.get("todate"));
        } else if (name.equals("messageboard")) {
            return messageBoard(userId, query.get("lastNotificationId"));
        } else if (name.equals("engineerstock")) {
            return stock(userId, "", true);
        } else if (name.equals("engineerstockupdate")) {
            return stock(userId, cursor(query.get("fromdate")), false);
        } else if (name.equals("SaveImages")) {
            return saveImage(userId, seg.length > 2 ? seg[2] : "", exchange.getRequestHeaders().getFirst("Content-Type"), raw);
        }
        Map<String, Object> body = json(raw);
        if (name.equals("Userlogout")) {
            keys.remove(exchange.getRequestHeaders().getFirst("authKey"));
            record(name, userId, body);
            return ok("Logged out");
        } else if (name.equals("changeuserpassword")) {
            return changePassword(engineer, body);
        } else if (name.equals("jobvisit")) {
            return jobVisit(userId, body);
        } else if (name.equals("SaveInterimSubmission")) {
            if (openJob(userId, "jobId", body.get("jobId")) == null) {
                throw new Refusal(400, "Job " + body.get("jobId") + " is not an open job of this engineer");
            }
            record(name, userId, body);
            return ok("Interim submission saved");
        } else if (name.equals("validateDevice") || name.equals("attendance") || name.equals("updategeoLocation")) {
            record(name, userId, body);
            return name.equals("attendance") ? ok("Attendance recorded") : ok("Saved");
        }
        throw new Refusal(404, "No such endpoint: " + name);
    }

    private Object[] login(Map<String, Object> body) {
        if (isBlank(body.get("mobileNumber")) || isBlank(body.get("password"))) {
            throw new Refusal(400, "mobileNumber and password are required");
        }
        String key = login((String) body.get("mobileNumber"), (String) body.get("password"));
        if (key == null) {
            throw new Refusal(401, "Invalid mobile number or password");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("authKey", key);
        answer.put("userId", keys.get(key));
        return new Object[]{200, answer};
    }

    private Object[] forgotPassword(Map<String, Object> body) {
        if (!clientKey.equals(body.get("clientKey"))) {
            throw new Refusal(400, "Unknown client key");
        }
        Map<String, Object> engineer = find(engineers, "mobileNumber", body.get("userName"));
        if (engineer == null) {
            throw new Refusal(400, "No engineer is registered with mobile number " + body.get("userName"));
        }
        if (isBlank(engineer.get("email"))) {
            throw new Refusal(400, "No mail id is registered for " + body.get("userName") + "; ask your supervisor");
        }
        record("forgotpwd", (Integer) engineer.get("userId"), body);
        return ok("A reset link was sent to " + engineer.get("email"));
    }

    private Object[] changePassword(Map<String, Object> engineer, Map<String, Object> body) {
        if (!engineer.get("mobileNumber").equals(body.get("userName"))) {
            throw new Refusal(400, "User name does not match the logged-in engineer");
        }
        if (!engineer.get("password").equals(body.get("oldPassword"))) {
            throw new Refusal(400, "Old password is incorrect");
        }
        if (isBlank(body.get("newPassword"))) {
            throw new Refusal(400, "New password is empty");
        }
        engineer.put("password", body.get("newPassword"));
        return ok("Password changed");
    }

    private Object[] callList(int userId, long lastAssignId) {
        TreeMap<Long, Map<String, Object>> details = new TreeMap<>();
        for (Map<String, Object> job : jobs) {
            Map<String, Object> callList = callList(job);
            long assignId = number(callList.get("jobAssignId"));
            if (job.get("userId").equals(userId) && assignId > lastAssignId) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("callList", callList);
                detail.put("customerDetail", find(customers, "customerId", callList.get("customerId")));
                detail.put("productDetail", find(products, "customerProductId", callList.get("customerProductId")));
                detail.put("repairHistory", findAll(repairHistory, "jobId", callList.get("jobId")));
                detail.put("accessoryDetail", findAll(accessories, "customerProductId", callList.get("customerProductId")));
                details.put(assignId, detail);
            }
        }
        return details.isEmpty() ? noContent() : new Object[]{200, single("callListDetail", new ArrayList<>(details.values()))};
    }

    private Object[] openCallList(int userId) {
        List<Object> open = new ArrayList<>();
        for (Map<String, Object> job : jobs) {
            if (job.get("userId").equals(userId) && !Boolean.TRUE.equals(job.get("closed"))) {
                open.add(callList(job).get("jobId"));
            }
        }
        return open.isEmpty() ? noContent() : new Object[]{200, single("openCallList", open)};
    }

    /** A numeric cursor is a notification id; any other non-empty one a notification date. */
    private Object[] messageBoard(int userId, String last) {
        String cursor = last == null ? "" : last;
        List<Object> newer = new ArrayList<>();
        for (Map<String, Object> entry : messages) {
            Map<String, Object> message = cast(entry.get("message"));
            boolean mine = entry.get("userId").equals(0) || entry.get("userId").equals(userId);
            boolean after = cursor.matches("\\d+") ? (Integer) message.get("notificationId") > Long.parseLong(cursor)
                    : ((String) message.get("notificationDate")).compareTo(cursor) > 0;
            if (mine && after) {
                newer.add(message);
            }
        }
        return newer.isEmpty() ? noContent() : new Object[]{200, newer};
    }

    private Object[] master(String name, String fromDate) {
        String cursor = cursor(fromDate);
        Map.Entry<String, List<Map<String, Object>>> list = masters.get(name).entrySet().iterator().next();
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> row : list.getValue()) {
            if (((String) row.get("lastUpdatedOn")).compareTo(cursor) > 0) {
                rows.add(row);
            }
        }
        return rows.isEmpty() ? noContent() : new Object[]{200, single(list.getKey(), rows)};
    }

    /**
     * The stock is kept as movements: the whole stock sums them per part and stock status (serials
     * that came in minus those that went out); an update lists the movements after the cursor.
     */
    private Object[] stock(int userId, String cursor, boolean whole) {
        Map<Object, Map<String, Object>> lines = new LinkedHashMap<>();
        String last = "";
        for (Map<String, Object> movement : stock) {
            String on = (String) movement.get("updatedOn");
            if (!movement.get("userId").equals(userId) || on.compareTo(cursor) <= 0) {
                continue;
            }
            last = on.compareTo(last) > 0 ? on : last;
            Map<String, Object> item = cast(movement.get("item"));
            if (!whole) {
                lines.put(lines.size(), item);
                continue;
            }
            String key = item.get("partID") + "/" + item.get("stockStatusID");
            Map<String, Object> line = lines.get(key);
            if (line == null) {
                line = new LinkedHashMap<>(item);
                line.put("quantity", 0);
                line.put("serial", new ArrayList<Object>());
                lines.put(key, line);
            }
            int quantity = (Integer) item.get("quantity");
            line.put("quantity", (Integer) line.get("quantity") + quantity);
            List<Object> serials = cast(line.get("serial"));
            if (quantity > 0) {
                serials.addAll(cast(item.get("serial")));
            } else {
                serials.removeAll(cast(item.get("serial")));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> line : lines.values()) {
            if (!whole || (Integer) line.get("quantity") > 0) {
                list.add(line);
            }
        }
        if (list.isEmpty()) {
            return noContent();
        }
        Map<String, Object> answer = single("engineerStockUpdateList", list);
        answer.put("lastUpdatedOn", last);
        return new Object[]{200, answer};
    }

    /** Records the visit; when its outcome is one the repair/defect master marks as closing the
     * job (isJobClose 1), the job is closed and leaves the open call list. Otherwise the job is
     * assigned to the engineer again under a new assignment id, from the revisit date when one is
     * given, so that the next call list brings it back. */
    private Object[] jobVisit(int userId, Map<String, Object> body) {
        List<Map<String, Object>> list = cast(body.get("jobvisitlist"));
        if (list == null || list.isEmpty()) {
            throw new Refusal(400, "jobvisitlist is empty");
        }
        Map<String, Object> visit = list.get(0);
        Map<String, Object> job = openJob(userId, "jobAssignId", visit.get("jobAssignId"));
        if (job == null) {
            throw new Refusal(400, "Job assignment " + visit.get("jobAssignId") + " is not an open job of this engineer");
        }
        Boolean closes = null;
        for (Map<String, Object> row : masters.get("repairdefectmaster").get("repairDefectList")) {
            if (row.get("visitOutcomeID").equals(visit.get("visitOutcomeID"))) {
                closes = Boolean.TRUE.equals(closes) || "1".equals(row.get("isJobClose"));
            }
        }
        if (closes == null) {
            throw new Refusal(400, "Unknown visit outcome " + visit.get("visitOutcomeID"));
        }
        Map<String, Object> record = record("jobvisit", userId, body);
        record.put("jobType", callList(job).get("jobType"));
        record.put("closesJob", closes);
        record.put("visitDate", isBlank(visit.get("checkInDate")) ? LocalDate.now().toString() : visit.get("checkInDate"));
        job.put("closed", closes);
        if (!closes) {
            long last = 0;
            for (Map<String, Object> other : jobs) {
                last = Math.max(last, number(callList(other).get("jobAssignId")));
            }
            callList(job).put("jobAssignId", String.valueOf(last + 1));
            if (!isBlank(body.get("revisitdate"))) {
                callList(job).put("assignedDateStart", body.get("revisitdate"));
            }
        }
        return ok("Visit saved for " + callList(job).get("jobNo") + (closes ? "; job closed" : ""));
    }

    private Object[] saveImage(int userId, String type, String contentType, byte[] raw) {
        String field = type.equals("1") ? "signatureImage" : type.equals("2") ? "defectiveImage" : null;
        if (field == null) {
            throw new Refusal(400, "Image type must be 1 (signature) or 2 (defective), not " + type);
        }
        if (contentType == null || !contentType.contains("boundary=")) {
            throw new Refusal(400, "Expected a multipart/form-data body");
        }
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the round trip.
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, Object> params = new LinkedHashMap<>();
        String fileName = null;
        byte[] file = null;
        for (String part : body.split(Pattern.quote(delimiter))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") == null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else if (field.equals(name)) {
                fileName = attribute(headers, "filename");
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (file == null) {
            throw new Refusal(400, "No " + field + " file in the request");
        }
        String name = isBlank(params.get("Image")) ? fileName : (String) params.get("Image");
        images.put(name, file);
        params.put("field", field);
        record("SaveImages", userId, params);
        return ok("Image " + name + " saved");
    }

    /**
     * Assigned jobs are counted by their assigned start date, attended and closed ones by the
     * date of their visits; wt counts the assigned jobs in warranty, bt the others. One breakup
     * row per job type.
     */
    private Object[] reports(int userId, String from, String to) {
        LocalDate fromDate, toDate, today = LocalDate.now();
        try {
            fromDate = LocalDate.parse(from.substring(0, 10));
            toDate = LocalDate.parse(to.substring(0, 10));
        } catch (RuntimeException ex) {
            throw new Refusal(400, "fromdate and todate must be dates as yyyy-MM-dd");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("custombreak", breakup(userId, fromDate, toDate));
        answer.put("customfromdate", fromDate.toString());
        answer.put("customtodate", toDate.toString());
        answer.put("customtotal", counts(userId, fromDate, toDate, null));
        answer.put("last30breakup", breakup(userId, today.minusDays(29), today));
        answer.put("last30fromdate", today.minusDays(29).toString());
        answer.put("last30todate", today.toString());
        answer.put("last30total", counts(userId, today.minusDays(29), today, null));
        answer.put("lastupdated", LocalDateTime.now().format(STAMP));
        answer.put("todaybreakup", breakup(userId, today, today));
        answer.put("todaydate", today.toString());
        answer.put("todaytotal", counts(userId, today, today, null));
        return new Object[]{200, answer};
    }

    private List<Object> breakup(int userId, LocalDate from, LocalDate to) {
        List<Object> rows = new ArrayList<>();
        TreeSet<String> types = new TreeSet<>();
        for (Map<String, Object> job : jobs) {
            if (job.get("userId").equals(userId)) {
                types.add((String) callList(job).get("jobType"));
            }
        }
        for (String type : types) {
            Map<String, Object> row = counts(userId, from, to, type);
            row.put("jobsheettype", type);
            rows.add(row);
        }
        return rows;
    }

    private Map<String, Object> counts(int userId, LocalDate from, LocalDate to, String type) {
        int assigned = 0, unresolved = 0, wt = 0, attended = 0, closed = 0;
        for (Map<String, Object> job : jobs) {
            Map<String, Object> callList = callList(job);
            if (job.get("userId").equals(userId) && (type == null || type.equals(callList.get("jobType")))
                    && within((String) callList.get("assignedDateStart"), from, to)) {
                assigned++;
                unresolved += Boolean.TRUE.equals(job.get("closed")) ? 0 : 1;
                wt += "In Warranty".equals(callList.get("warrantyStatus")) ? 1 : 0;
            }
        }
        for (Map<String, Object> visit : received("jobvisit")) {
            if (visit.get("userId").equals(userId) && (type == null || type.equals(visit.get("jobType")))
                    && within((String) visit.get("visitDate"), from, to)) {
                attended++;
                closed += Boolean.TRUE.equals(visit.get("closesJob")) ? 1 : 0;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("assigned", String.valueOf(assigned));
        row.put("attended", String.valueOf(attended));
        row.put("bt", String.valueOf(assigned - wt));
        row.put("closed", String.valueOf(closed));
        row.put("unresolved", String.valueOf(unresolved));
        row.put("wt", String.valueOf(wt));
        return row;
    }

    // ---- helpers ----

    private static boolean within(String date, LocalDate from, LocalDate to) {
        try {
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            return !day.isBefore(from) && !day.isAfter(to);
        } catch (DateTimeParseException | IndexOutOfBoundsException ex) {
            return false;
        }
    }

    private Map<String, Object> openJob(int userId, String key, Object value) {
        for (Map<String, Object> job : jobs) {
            if (job.get("userId").equals(userId) && !Boolean.TRUE.equals(job.get("closed"))
                    && callList(job).get(key).equals(value)) {
                return job;
            }
        }
        return null;
    }

    private Map<String, Object> record(String endpoint, int userId, Map<String, Object> body) {
        Map<String, Object> record = new LinkedHashMap<>(body);
        record.put("userId", userId);
        record.put("receivedOn", LocalDateTime.now().format(STAMP));
        if (!received.containsKey(endpoint)) {
            received.put(endpoint, new ArrayList<Map<String, Object>>());
        }
        received.get(endpoint).add(record);
        return record;
    }

    /** Dates sent as cursors ("yyyy-MM-dd HH:mm:ss.SSS", maybe with + or T for the space) compare
     * as text; anything else (empty, "null") asks for everything. */
    private static String cursor(String fromDate) {
        return fromDate == null || !fromDate.matches("\\d{4}-.*") ? "" : fromDate.replace('+', ' ').replace('T', ' ');
    }

    /** A value that is not a number (empty, "null") counts as 0. */
    private static long number(Object value) {
        return value != null && String.valueOf(value).matches("\\d+") ? Long.parseLong(String.valueOf(value)) : 0;
    }

    private static Map<String, Object> callList(Map<String, Object> job) {
        return cast(job.get("callList"));
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        List<Map<String, Object>> found = findAll(list, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, Object>> findAll(List<Map<String, Object>> list, String key, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list) {
            if (item.get(key).equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Object[] ok(String message) {
        return new Object[]{200, Collections.singletonList(single("message", message))};
    }

    private static Object[] error(int status, String message) {
        return new Object[]{status, Collections.singletonList(single("message", message))};
    }

    private static Object[] noContent() {
        return new Object[]{204, null};
    }

    private static boolean isBlank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private static String attribute(String headers, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private Map<String, Object> json(byte[] raw) throws IOException {
        if (raw.length == 0) {
            return new LinkedHashMap<>();
        }
        return cast(mapper.readValue(raw, Map.class));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    /** A refused request: its status and the message sent back. */
    private static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
