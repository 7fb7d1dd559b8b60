/*
 * Stand-in for the company's outward-register REST server (the real one cannot be had here):
 * answers only the endpoints the app calls, computing every answer from the seed data file
 * and what the app sent.
 *
 * Run: java -cp gson-2.3.1.jar:. server.OutwardServer [port] [seedPath]
 * (defaults 8765 and stubs/seed.json). Listens on the loopback address only.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.*;

public class OutwardServer {

    static final String NO_RECORDS = "No Records Found!";
    static final DateTimeFormatter IN_DATE =
            DateTimeFormatter.ofPattern("M/d/uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter VIEW_DATE = DateTimeFormatter.ofPattern("dd/MM/yy");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final String[] VIEW_FIELDS = {"VehicleNo", "Date", "ChallanNo", "OutTime", "PartyName", "DriverName",
            "SupervisorName", "DriverMobileNo"};
    static final String[] CHALLAN_FIELDS = {"BillId", "DocType", "SubDocType", "SubDocId", "ChallanNo",
            "VehicleNo", "TrnModeDesc", "PartyName", "PartyId", "ChallanType", "VehicleTypeId", "IsInterPlant"};

    /** A refusal: non-2xx status with {"Message": ...}. */
    static class Refusal extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        Refusal(int status, String message) { super(message); this.status = status; }
    }

    static class Challan {
        JsonObject json;
        LocalDate date;
        boolean pending = true;
        String no() { return str(json, "ChallanNo"); }
    }

    /** A stored outward record: the seed/inserted fields as JSON plus its real date. */
    static class Rec {
        JsonObject json;
        LocalDate date;
        int srNo() { return json.get("SrNo").getAsInt(); }
        String get(String key) { return str(json, key); }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Set<String> sessions = new HashSet<String>();
    private final List<Challan> challans = new ArrayList<Challan>();
    private final List<Rec> records = new ArrayList<Rec>();
    private JsonObject seed;
    private int nextSrNo = 1;
    private HttpServer server;

    public static OutwardServer start(int port, String seedPath) throws IOException {
        OutwardServer s = new OutwardServer();
        s.load(seedPath);
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.server.createContext("/", s.new Handler());
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        String seedPath = args.length > 1 ? args[1] : "stubs/seed.json";
        OutwardServer s = start(port, seedPath);
        System.out.println("OutwardServer listening on http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + s.port() + "/ (seed " + seedPath + ")");
    }

    // ---------------------------------------------------------------- seed

    private void load(String seedPath) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8);
        try {
            seed = new JsonParser().parse(r).getAsJsonObject();
        } finally {
            r.close();
        }
        LocalDate today = LocalDate.now();
        int maxSr = 0;
        for (JsonElement e : arr("challans")) {
            Challan c = new Challan();
            c.json = e.getAsJsonObject();
            c.date = today.plusDays(c.json.get("Day").getAsInt());
            challans.add(c);
        }
        for (JsonElement e : arr("records")) {
            Rec r2 = new Rec();
            r2.json = e.getAsJsonObject();
            r2.date = today.plusDays(r2.json.get("Day").getAsInt());
            records.add(r2);
            maxSr = Math.max(maxSr, r2.srNo());
        }
        nextSrNo = maxSr + 1;
    }

    private JsonArray arr(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---------------------------------------------------------------- http plumbing

    class Handler implements HttpHandler {
        public void handle(HttpExchange ex) throws IOException {
            int status = 200;
            String body;
            try {
                body = answer(ex, readAll(ex.getRequestBody()));
            } catch (Refusal r) {
                status = r.status;
                body = message(r.getMessage());
            } catch (Exception e) {
                status = 500;
                body = message("An error has occurred.");
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(status, bytes.length);
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
    }

    private String message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return gson.toJson(o);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static Map<String, List<String>> query(String raw) throws Refusal {
        Map<String, List<String>> q = new LinkedHashMap<String, List<String>>();
        if (raw == null || raw.isEmpty()) return q;
        try {
            for (String part : raw.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
                if (!q.containsKey(k)) q.put(k, new ArrayList<String>());
                q.get(k).add(v);
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            throw new Refusal(400, "Invalid Request!");
        }
        return q;
    }

    /** First value of a query key ("" when absent). Keys are matched case-insensitively. */
    private static String param(Map<String, List<String>> q, String key) {
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isEmpty()) return e.getValue().get(0);
        }
        return "";
    }

    private static List<String> params(Map<String, List<String>> q, String key) {
        List<String> all = new ArrayList<String>();
        for (Map.Entry<String, List<String>> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) all.addAll(e.getValue());
        }
        return all;
    }

    private static LocalDate date(String s) throws Refusal {
        try {
            return LocalDate.parse(s.trim(), IN_DATE);
        } catch (Exception e) {
            throw new Refusal(400, "Invalid Date!");
        }
    }

    private static int integer(String s, String what) throws Refusal {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(400, "Invalid " + what + "!");
        }
    }

    private static JsonArray nonEmpty(JsonArray a) throws Refusal {
        if (a.size() == 0) throw new Refusal(404, NO_RECORDS);
        return a;
    }

    private boolean hasSession(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return false;
        for (String header : cookies) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("SessionId=") && sessions.contains(p.substring("SessionId=".length()).trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- endpoints

    private synchronized String answer(HttpExchange ex, byte[] requestBody) throws Refusal {
        String path = ex.getRequestURI().getPath().toLowerCase();
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        String p = path.startsWith("/api/materialoutward/") ? path.substring("/api/materialoutward/".length()) : "";

        if (path.equals("/api/login/login")) return login(ex, q);
        if (path.equals("/api/selectdate/selectsitev1")) return gson.toJson(nonEmpty(arr("sites")));
        if (!hasSession(ex)) throw new Refusal(403, "Invalid Session. Please try to login again.");

        if (p.equals("getvehiclelist")) {
            LocalDate d = date(param(q, "pdtDate"));
            TreeSet<String> vehicles = new TreeSet<String>();
            for (Challan c : challans) {
                String v = str(c.json, "VehicleNo").trim();
                if (c.pending && c.date.equals(d) && !v.isEmpty()) vehicles.add(v);
            }
            JsonArray a = new JsonArray();
            for (String v : vehicles) {
                JsonObject o = new JsonObject();
                o.addProperty("VehicleNo", v);
                a.add(o);
            }
            return gson.toJson(nonEmpty(a));
        }
        if (p.equals("getchallannolist")) {
            LocalDate d = date(param(q, "pdtDate"));
            int mode = integer(param(q, "pintTrnMode"), "Transport Mode");
            String vehicle = param(q, "pstrVehicleNo").trim();
            JsonArray a = new JsonArray();
            for (Challan c : challans) {
                if (!c.pending || !c.date.equals(d) || !str(c.json, "TrnModeId").equals(String.valueOf(mode))) continue;
                if (mode == 4 && !vehicle.isEmpty() && !str(c.json, "VehicleNo").trim().equalsIgnoreCase(vehicle)) continue;
                a.add(challanRow(c));
            }
            return gson.toJson(nonEmpty(a));
        }
        if (p.equals("getchallannolist_fromqr")) {
            Set<String> wanted = new HashSet<String>();
            for (String s : params(q, "pLstChallanNo")) if (!s.trim().isEmpty()) wanted.add(s.trim());
            if (wanted.isEmpty()) throw new Refusal(400, "No Challan Numbers!");
            JsonArray a = new JsonArray();
            for (Challan c : challans) if (c.pending && wanted.contains(c.no())) a.add(challanRow(c));
            return gson.toJson(nonEmpty(a));
        }
        if (p.equals("checkmaterialoutwardchallanexists")) {
            String no = param(q, "invoiceChallanNo").trim();
            JsonObject o = new JsonObject();
            Challan c = findChallan(no);
            boolean out = (c != null && !c.pending) || latestRecord(no) != null;
            if (c != null && c.pending) {
                o.addProperty("Status", true);
                o.addProperty("Message", "Challan found");
            } else {
                o.addProperty("Status", false);
                o.addProperty("Message", out ? "Challan already out" : "Challan not found");
            }
            return gson.toJson(o);
        }
        if (p.equals("getchallandt")) {
            String billId = String.valueOf(integer(param(q, "pintBillId"), "Bill Id"));
            String type = param(q, "pstrChallanType").trim();
            JsonArray a = new JsonArray();
            for (Challan c : challans) {
                if (!str(c.json, "BillId").equals(billId)) continue;
                if (!type.isEmpty() && !str(c.json, "ChallanType").equalsIgnoreCase(type)) continue;
                if (!c.json.has("Items")) continue;
                for (JsonElement item : c.json.getAsJsonArray("Items")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ItemDesc", item.getAsString());
                    a.add(o);
                }
            }
            return gson.toJson(nonEmpty(a));
        }
        if (p.equals("getvehicletype")) return gson.toJson(nonEmpty(arr("vehicleTypes")));
        if (p.equals("getprinterlist")) return gson.toJson(nonEmpty(arr("printers")));
        if (p.equals("materialoutward_insert_images_qcscanner")) return insert(q, requestBody);
        if (p.equals("materialoutwardview")) {
            LocalDate from = date(param(q, "pdtFromDate"));
            LocalDate to = date(param(q, "pdtToDate"));
            List<Rec> sorted = new ArrayList<Rec>(records);
            Collections.sort(sorted, new Comparator<Rec>() {
                public int compare(Rec a, Rec b) { return Integer.compare(a.srNo(), b.srNo()); }
            });
            JsonArray a = new JsonArray();
            for (Rec r : sorted) {
                if (r.date.isBefore(from) || r.date.isAfter(to)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("SrNo", r.srNo());
                for (String f : VIEW_FIELDS) o.addProperty(f, f.equals("Date") ? r.date.format(VIEW_DATE) : r.get(f));
                a.add(o);
            }
            return gson.toJson(nonEmpty(a));
        }
        if (p.equals("materialoutslipprint")) {
            String printer = param(q, "pstrPrinterName").trim();
            if (printer.isEmpty()) throw new Refusal(400, "Please select a printer.");
            boolean known = false;
            for (JsonElement e : arr("printers")) known |= str(e.getAsJsonObject(), "Text").equals(printer);
            if (!known) throw new Refusal(400, "Printer " + printer + " not found.");
            LocalDate d = date(param(q, "pdtDate"));
            String sr = param(q, "pintSrNo").trim();
            for (Rec r : records) {
                if (String.valueOf(r.srNo()).equals(sr) && r.date.equals(d)) {
                    return message("Slip of Sr No " + r.srNo() + " (challan " + r.get("ChallanNo") + ") sent to " + printer);
                }
            }
            throw new Refusal(404, NO_RECORDS);
        }
        if (p.equals("fetchmaterialoutwardimagesbychallanno")) {
            Rec r = latestRecord(param(q, "ChallanNo").trim());
            if (r == null) throw new Refusal(404, NO_RECORDS);
            JsonObject o = new JsonObject();
            o.addProperty("FrontImage", r.get("FrontImage"));
            o.addProperty("BackImage", r.get("BackImage"));
            return gson.toJson(o);
        }
        throw new Refusal(404, "Not Found");
    }

    private String login(HttpExchange ex, Map<String, List<String>> q) throws Refusal {
        String code = param(q, "pstrUserCode").trim();
        String password = param(q, "pstrPassword");
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (!code.isEmpty() && str(u, "UserCode").equalsIgnoreCase(code) && str(u, "Password").equals(password)) {
                String id = UUID.randomUUID().toString();
                sessions.add(id);
                ex.getResponseHeaders().add("Set-Cookie", "SessionId=" + id + "; Path=/");
                JsonObject o = new JsonObject();
                o.addProperty("Message", "Login Successful");
                for (String f : new String[] {"UserCode", "UserID", "FirstName", "LastName", "UserName",
                        "UserWorkEmail", "UserWorkMobile", "UserWorkExtension"}) {
                    o.addProperty(f, str(u, f));
                }
                return gson.toJson(o);
            }
        }
        throw new Refusal(400, "Invalid User Code or Password.");
    }

    private String insert(Map<String, List<String>> q, byte[] requestBody) throws Refusal {
        JsonObject body;
        try {
            String text = new String(requestBody, StandardCharsets.UTF_8).trim();
            body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        } catch (Exception e) {
            throw new Refusal(400, "Invalid Request!");
        }
        JsonElement list = body.get("ChallanNos");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
            throw new Refusal(400, "No Challan Selected!");
        }
        List<Challan> chosen = new ArrayList<Challan>();
        for (JsonElement e : list.getAsJsonArray()) {
            String no = e.isJsonObject() ? str(e.getAsJsonObject(), "ChallanNo").trim() : "";
            Challan c = findChallan(no);
            if (c == null || !c.pending || chosen.contains(c)) {
                throw new Refusal(400, "Challan " + no + " is already out or not found.");
            }
            chosen.add(c);
        }
        LocalDate today = LocalDate.now();
        String now = LocalTime.now().format(TIME);
        JsonArray a = new JsonArray();
        for (Challan c : chosen) {
            Rec r = new Rec();
            r.date = today;
            r.json = new JsonObject();
            r.json.addProperty("SrNo", nextSrNo++);
            r.json.addProperty("ChallanNo", c.no());
            r.json.addProperty("VehicleNo", str(body, "VehicleNo"));
            r.json.addProperty("PartyName", str(c.json, "PartyName"));
            for (String f : new String[] {"DriverName", "SupervisorName", "DriverMobileNo", "VehicleTypeId", "FrontImage", "BackImage"}) {
                r.json.addProperty(f, str(body, f));
            }
            r.json.addProperty("PrinterName", param(q, "pstrPrinterName"));
            r.json.addProperty("DocType", str(c.json, "DocType"));
            r.json.addProperty("SubDocType", str(c.json, "SubDocType"));
            r.json.addProperty("OutTime", now);
            records.add(r);
            c.pending = false;
            JsonObject o = new JsonObject();
            for (String f : new String[] {"SrNo", "ChallanNo", "PartyName", "VehicleNo", "DocType", "SubDocType"}) {
                o.add(f, r.json.get(f));
            }
            o.addProperty("RecordInserted", true);
            o.addProperty("OutTime", now);
            a.add(o);
        }
        return gson.toJson(a);
    }

    private JsonObject challanRow(Challan c) {
        JsonObject o = new JsonObject();
        for (String f : CHALLAN_FIELDS) o.add(f, c.json.has(f) ? c.json.get(f) : new JsonPrimitive(""));
        return o;
    }

    private Challan findChallan(String no) {
        for (Challan c : challans) if (!no.isEmpty() && c.no().equalsIgnoreCase(no)) return c;
        return null;
    }

    private Rec latestRecord(String no) {
        Rec best = null;
        for (Rec r : records) {
            if (!no.isEmpty() && r.get("ChallanNo").equalsIgnoreCase(no) && (best == null || r.srNo() > best.srNo())) {
                best = r;
            }
        }
        return best;
    }
}
