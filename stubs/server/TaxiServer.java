// Stand-in for the fleet's backend server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers the app's calls (/login, /collection, /report, /cancel_notification)
// with JSON computed from a plain-text data file (see data.txt beside it for its lines).
// Start from the project's root: java stubs/server/TaxiServer.java [port] [data file]
// (defaults: 2009 and stubs/server/data.txt); the app finds it through -Dharinetaxi.server.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class TaxiServer {

    // rows of the data file, split at '|', without their first word
    private final List<String[]> owners = new ArrayList<>();   // name, password, owner id, authkey
    private final List<String[]> vehicles = new ArrayList<>(); // owner id, vehicle no, reg no, driver, mobile, odometer, plan value, target
    private final List<String[]> trips = new ArrayList<>();    // reg no, from, to, start yyyy-MM-dd HH:mm:ss, distance, amount
    private final List<String[]> events = new ArrayList<>();   // owner id, driver, b_status, yyyy-MM-dd HH:mm:ss
    private String version = "";
    private final Map<String, Integer> delivered = new HashMap<>();

    public static HttpServer start(int port, String dataFile) throws IOException {
        TaxiServer data = new TaxiServer();
        for (String line : Files.readAllLines(Paths.get(dataFile))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.trim().split("\\|");
            String[] row = Arrays.copyOfRange(f, 1, f.length);
            switch (f[0]) {
                case "owner": data.owners.add(row); break;
                case "vehicle": data.vehicles.add(row); break;
                case "trip": data.trips.add(row); break;
                case "status": data.events.add(row); break;
                case "version": data.version = row[0]; break;
                default: throw new IOException("unknown line: " + line);
            }
        }
        data.events.sort((a, b) -> a[3].compareTo(b[3]));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", data::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 2009,
                args.length > 1 ? args[1] : "stubs/server/data.txt");
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String body;
        try {
            switch (ex.getRequestURI().getPath()) {
                case "/login": body = login(q); break;
                case "/collection": body = collection(owner(q, "driver_id")); break;
                case "/report": body = report(owner(q, "driver_id"), q); break;
                case "/cancel_notification": body = notification(owner(q, "customer_id")); break;
                default: body = "{\"status\":0," + json("message", "not found") + "}";
            }
        } catch (RuntimeException e) {
            body = "{\"status\":0," + json("message", String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(Map<String, String> q) {
        for (String[] o : owners) {
            if (o[0].equals(q.get("username")) && o[1].equals(q.get("password"))) {
                List<String> regs = new ArrayList<>();
                for (String[] v : vehicles) if (v[0].equals(o[2])) regs.add(v[2]);
                return "{\"status\":1," + json("authkey", o[3]) + "," + json("owner_id", o[2]) + ","
                        + json("vehicles", String.join(",", regs)) + "}";
            }
        }
        return "{\"status\":0," + json("message", "Invalid name or password") + "}";
    }

    // the owner whose authkey and id the request carries, or null
    private String[] owner(Map<String, String> q, String idParam) {
        for (String[] o : owners) {
            if (o[3].equals(q.get("authkey")) && o[2].equals(q.get(idParam))) return o;
        }
        return null;
    }

    private String collection(String[] owner) {
        if (owner == null) return "{\"status\":0}";
        String today = LocalDate.now().toString(), month = today.substring(0, 7);
        List<String> rows = new ArrayList<>();
        for (String[] v : vehicles) {
            if (!v[0].equals(owner[2])) continue;
            double[] day = new double[3], mon = new double[3];
            String last = "";
            for (String[] t : trips) {
                if (!t[0].equals(v[2])) continue;
                if (t[3].startsWith(today)) add(day, t);
                if (t[3].startsWith(month)) add(mon, t);
                if (t[3].compareTo(last) > 0) last = t[3];
            }
            String status = "", in = "", out = "";
            TreeSet<String> days = new TreeSet<>();
            for (String[] e : events) {
                if (!e[0].equals(owner[2]) || !e[1].equals(v[3])) continue;
                status = e[2];
                if (e[2].equals("1")) in = e[3];
                if (e[2].equals("0")) out = e[3];
                if (e[2].equals("1") && e[3].startsWith(month)) days.add(e[3].substring(0, 10));
            }
            rows.add("{" + String.join(",", json("vehicle_no", v[1]), json("vehicle_reg_no", v[2]),
                    json("driver_name", v[3]), json("driver_mobile", v[4]), json("odometer", v[5]),
                    json("plan_value", v[6]), json("target", v[7]), json("last_trip_date", last),
                    json("today_trip", num(day[0])), json("today_distance", num(day[1])),
                    json("today_collection", num(day[2])), json("month_trip", num(mon[0])),
                    json("month_distance", num(mon[1])), json("month_collection", num(mon[2])),
                    json("login_status", status), json("login_date", in), json("logout_date", out),
                    json("login_days", String.valueOf(days.size())),
                    json("pending", num(Double.parseDouble(v[7]) - mon[2]))) + "}");
        }
        return "{\"status\":1,\"completed_history\":[" + String.join(",", rows) + "]}";
    }

    private String report(String[] owner, Map<String, String> q) {
        if (owner == null) return "{\"status\":0}";
        LocalDate from = LocalDate.parse(q.get("fromdate")), to = LocalDate.parse(q.get("todate"));
        List<String> rows = new ArrayList<>();
        for (String[] v : vehicles) {
            if (!v[0].equals(owner[2]) || !v[2].equals(q.get("vid"))) continue;
            for (String[] t : trips) {
                LocalDate d = LocalDate.parse(t[3].substring(0, 10));
                if (!t[0].equals(v[2]) || d.isBefore(from) || d.isAfter(to)) continue;
                rows.add("{" + String.join(",", json("from_place", t[1]), json("to_place", t[2]),
                        json("trip_start_date", t[3]), json("trip_distance", t[4]),
                        json("trip_amount", t[5]), json("vehicle_reg_no", t[0])) + "}");
            }
        }
        if (rows.isEmpty()) return "{\"status\":0}";
        return "{\"status\":1,\"report\":[" + String.join(",", rows) + "]}";
    }

    // each status event of the owner once, oldest first
    private String notification(String[] owner) {
        if (owner != null) {
            int seen = 0, next = delivered.getOrDefault(owner[2], 0);
            for (String[] e : events) {
                if (!e[0].equals(owner[2]) || seen++ < next) continue;
                delivered.put(owner[2], next + 1);
                return "{\"status\":1," + String.join(",", json("version", version), json("date", e[3]),
                        json("b_status", e[2]), json("driver_name", e[1])) + "}";
            }
        }
        return "{\"status\":0," + json("version", version) + "}";
    }

    private static void add(double[] sums, String[] trip) {
        sums[0]++;
        sums[1] += Double.parseDouble(trip[4]);
        sums[2] += Double.parseDouble(trip[5]);
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String json(String key, String value) {
        return "\"" + key + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
