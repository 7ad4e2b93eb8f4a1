// Stand-in for the book service the app talks to, which can't be had here: a small HTTP server
// on loopback over stubs/books.txt. Run: java stubs/BookServer.java PORT
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.UTF_8;
public class BookServer {
    static List<String[]> pages = new ArrayList<>(), books = new ArrayList<>();
    static Set<String> tokens = Collections.synchronizedSet(new HashSet<>());
    static Map<String, Integer> hits = new ConcurrentHashMap<>();
    public static void main(String[] a) throws Exception {
        for (String l : Files.readAllLines(Path.of("stubs/books.txt")))
            if (l.matches("(page|book)\\|.*")) (l.startsWith("page") ? pages : books).add(l.split("\\|"));
        var s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(a[0])), 0);
        s.createContext("/", BookServer::handle);
        s.setExecutor(Executors.newCachedThreadPool());
        s.start();
    }
    static void handle(HttpExchange x) throws IOException {
        x.getRequestBody().readAllBytes();
        var q = new HashMap<String, String>();
        for (String kv : Objects.toString(x.getRequestURI().getRawQuery(), "").split("&")) {
            String[] f = kv.split("=", 2);
            q.put(URLDecoder.decode(f[0], UTF_8), URLDecoder.decode(f.length > 1 ? f[1] : "", UTF_8));
        }
        String p = x.getRequestURI().getPath();
        int hit = hits.merge(p, 1, Integer::sum);
        var bk = books.stream().filter(b -> b[1].equals(q.get("book_id"))).findFirst().orElse(null);
        int f = "tag".equals(q.get("mode")) ? 5 : 3;
        var seen = new HashSet<String>();
        Object d = !p.matches("/(token|login|sa)") && !tokens.contains(x.getRequestHeaders().getFirst("token"))
                ? 401 : switch (p) {
            case "/sa" -> null;
            case "/token" -> o("token", token());
            case "/login" -> o("token", token(), "nickname", "Guest " + hit, "avatar", "");
            case "/chapter" -> bk == null ? 404 : o("title", "Chapter 1", "content", bk[2] + "\n\n" + intro(bk));
            case "/categories" -> page(books.stream().filter(b -> seen.add(b[f])).map(b -> o("book_category_id", n(b[3]),
                    "book_category", b[4], "tag_category_id", f == 5 ? n(b[5]) : 0, "name", b[f + 1])), q);
            case "/bookstore" -> pages.stream().filter(m -> m[1].equals(q.get("page_code"))).map(m -> o("module",
                    o("name", m[4], "module_id", n(m[2]), "module_type_code", n(m[3])),
                    "data", bookList(Map.of("module_type", m[3], "size", "4")))).toList();
            case "/books" -> bookList(q);
            default -> 404;
        };
        int c = d instanceof Integer e ? e : 200;
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(c, 0);
        x.getResponseBody().write((c == 200 ? o("code", 0, "msg", "ok", "data", d)
                : o("code", c, "msg", c == 401 ? "invalid token" : "not found")).toString().getBytes(UTF_8));
        x.close();
    }
    static List<?> bookList(Map<String, String> q) {
        String t = q.get("module_type"), k = q.getOrDefault("keyword", "").toLowerCase();
        return page(books.stream().sorted(Comparator.comparingLong(b -> "19".equals(t) ? -n(b[1]) : "6".equals(t) ? -n(b[7]) : 0))
                .filter(b -> q.getOrDefault("category_id", b[3]).equals(b[3]) && q.getOrDefault("tag_id", b[5]).equals(b[5])
                        && (b[2].toLowerCase().contains(k) || intro(b).toLowerCase().contains(k)))
                .map(b -> o("com_book_id", b[1], "title", b[2], "cover", "",
                        "intro", intro(b), "book_category", b[4], "views_count", n(b[7]), "marketing_type", n(b[8]),
                        "discount", n(b[9]))), q);
    }
    static List<?> page(java.util.stream.Stream<?> s, Map<String, String> q) {
        long p = n(q.getOrDefault("page", "1")), size = n(q.getOrDefault("size", "10"));
        return s.skip((p - 1) * size).limit(size).toList();
    }
    static Long n(String s) { return Long.valueOf(s); }
    static String intro(String[] b) { return "A " + b[4].toLowerCase() + " story of " + b[6].toLowerCase() + "."; }
    static String token() { String t = "" + UUID.randomUUID(); tokens.add(t); return t; }
    // JSON object from key/value pairs; strings quoted, nulls skipped
    static StringJoiner o(Object... kv) {
        var j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) j.add("\"" + kv[i] + "\":" + (kv[i + 1] instanceof String s
                    ? "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"" : kv[i + 1]));
        return j;
    }
}
