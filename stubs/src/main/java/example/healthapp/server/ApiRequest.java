/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. One parsed request as the app's Retrofit/OkHttp client sends it: the query string (the
 * common params and sign CommonInterceptor adds, plus @Query/@QueryMap), and the body in whichever form
 * the Retrofit interface uses: JSON (@Body through Gson), form fields (@FormUrlEncoded @Field/@FieldMap)
 * or multipart parts (@Multipart @Part). Endpoints read parameters by name with param(...), which looks
 * in the body first and then in the query string.
 */
package example.healthapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiRequest {

    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    /** The path after "/api/", e.g. "banner/v1/start_banner". */
    public final String path;
    public final String host;
    public final Map<String, List<String>> headers;
    /** Query parameters in their order of arrival; a name may repeat. */
    public final Map<String, List<String>> query;
    public final byte[] body;
    public final String contentType;

    private final ServerState state;
    private JsonObject json;
    private Map<String, String> form;
    private List<Part> parts;

    ApiRequest(ServerState state, String method, String path, String host, Map<String, List<String>> headers,
               String rawQuery, byte[] body) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.host = host;
        this.headers = headers;
        this.query = parseUrlEncoded(rawQuery);
        this.body = body == null ? new byte[0] : body;
        String ct = header("Content-Type");
        this.contentType = ct == null ? "" : ct;
    }

    public String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** First value of a query parameter (the one the Retrofit interface put there before the common params). */
    public String queryParam(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Last value of a query parameter (CommonInterceptor appends its params after the interface's own). */
    public String commonParam(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(values.size() - 1);
    }

    /** The JSON body (an empty object when the body is not JSON). */
    public JsonObject json() {
        if (json == null) {
            json = new JsonObject();
            String text = bodyText().trim();
            if (contentType.toLowerCase(Locale.ROOT).contains("json") || text.startsWith("{")) {
                if (text.startsWith("{")) {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonObject()) json = parsed.getAsJsonObject();
                }
            }
        }
        return json;
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    public Map<String, String> form() {
        if (form == null) {
            form = new LinkedHashMap<>();
            if (contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                for (Map.Entry<String, List<String>> e : parseUrlEncoded(bodyText()).entrySet()) {
                    form.put(e.getKey(), e.getValue().get(0));
                }
            }
        }
        return form;
    }

    /** Parts of a multipart/form-data body. */
    public List<Part> parts() {
        if (parts == null) {
            parts = contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")
                    ? parseMultipart(body, boundaryOf(contentType)) : Collections.emptyList();
        }
        return parts;
    }

    public Part part(String name) {
        for (Part p : parts()) if (name.equals(p.name)) return p;
        return null;
    }

    /**
     * The first non-empty value among the given names, looked up in the JSON body, the form fields,
     * the multipart text parts and then the query string. Several names cover fields that request
     * beans spell differently.
     */
    public String param(String... names) {
        String b = bodyParam(names);
        if (b != null) return b;
        for (String name : names) {
            String q = queryParam(name);
            if (q != null && !q.isEmpty()) return q;
        }
        return null;
    }

    /** Like param(...), but only the body (JSON, form fields, multipart text parts), not the query string. */
    public String bodyParam(String... names) {
        for (String name : names) {
            JsonElement e = json().get(name);
            if (e != null && !e.isJsonNull()) {
                String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!s.isEmpty()) return s;
            }
            String f = form().get(name);
            if (f != null && !f.isEmpty()) return f;
            Part p = part(name);
            if (p != null && p.filename == null && !p.text().isEmpty()) return p.text();
        }
        return null;
    }

    public long longParam(long fallback, String... names) {
        String s = param(names);
        if (s == null) return fallback;
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public double doubleParam(double fallback, String... names) {
        String s = param(names);
        if (s == null) return fallback;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A list of numbers given as a JSON array (or a comma-separated string). */
    public List<Long> longListParam(String... names) {
        List<Long> out = new ArrayList<>();
        for (String name : names) {
            JsonElement e = json().get(name);
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : (JsonArray) e) {
                    if (item.isJsonPrimitive()) out.add((long) item.getAsDouble());
                }
                if (!out.isEmpty()) return out;
            }
        }
        String s = param(names);
        if (s != null && !s.startsWith("[")) {
            for (String piece : s.split(",")) {
                if (!piece.trim().isEmpty()) out.add(Long.parseLong(piece.trim()));
            }
        }
        return out;
    }

    /** The token CommonInterceptor adds to the query string for a signed-in user. */
    public String token() {
        String t = commonParam("token");
        if (t == null || t.isEmpty()) t = header("token");
        return t == null || t.isEmpty() ? null : t;
    }

    /** The signed-in user of this request, or null for a guest (no token, or one not valid). */
    public ServerState.User user() {
        ServerState.Session s = state.validSession(token(), commonParam("salt"));
        return s == null ? null : state.userById(s.user_id);
    }

    /** The signed-in user; a request without a valid token is answered with code "401". */
    public ServerState.User requireUser() throws ApiError {
        ServerState.User u = user();
        if (u == null) throw ApiError.notLoggedIn();
        return u;
    }

    /** The city the app has chosen (the common param), or the default one. */
    public String cityCode() {
        String c = commonParam("city_code");
        return c == null || c.isEmpty() ? state.settings.default_city_code : c;
    }

    static Map<String, List<String>> parseUrlEncoded(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> out = new ArrayList<>();
        if (boundary == null) return out;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipCrlf(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(body, crlf2, start);
            if (headerEnd < 0 || headerEnd > end) break;
            String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = null;
            for (String line : headerText.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            content.write(body, headerEnd + 4, Math.max(0, end - headerEnd - 4));
            out.add(new Part(name, filename, type, content.toByteArray()));
            pos = next;
        }
        return out;
    }

    private static String attribute(String header, String attr) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(attr + "=")) {
                String v = p.substring(attr.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int skipCrlf(byte[] b, int i) {
        if (i + 1 < b.length && b[i] == '\r' && b[i + 1] == '\n') return i + 2;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
