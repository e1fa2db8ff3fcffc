// Local replacement for the outside services the app reads (news feeds and their article pages,
// OpenWeatherMap, the exchange-rates API and the images they name). It answers every host on
// 127.0.0.1, http on port 80 and https on port 443 (stubs/server.p12), from the records in a data
// folder, read again on every request (tab-separated, '#' starts a comment line):
//   articles/<source>.tsv  date (UTC, yyyy-MM-dd HH:mm), title, description, link, image url
//                          (source: detki, ninechannel, vesty, newsru or israelinfo; an empty
//                          date or description is left out of the feed)
//   cities.tsv             name, lat, lon, temperature, min, max (Celsius), humidity, icon
//   rates.tsv              currency code, rate against one common currency
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Each source: its feed's host and path (how its site writes the description is in feed()). */
    private enum Source {
        detki("www.detki.co.il", "/feed.rss"),
        ninechannel("9tv.co.il", "/rss/mainfeed"),
        vesty("www.vesty.co.il", "/3rdparty/mobile/rss/vesty/13148/"),
        newsru("www.newsru.co.il", "/il/www/news/all"),
        israelinfo("news.israelinfo.co.il", "/rss/news.xml");

        final String host;
        final String path;

        Source(String host, String path) {
            this.host = host;
            this.path = path;
        }
    }

    private final File data;
    private final HttpServer http;
    private final HttpsServer https;

    private StubServer(File data) throws Exception {
        this.data = data;
        InetSocketAddress local = new InetSocketAddress("127.0.0.1", 80);
        http = HttpServer.create(local, 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(new File(System.getProperty("javax.net.ssl.trustStore")))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.createContext("/", this::answer);
        https.createContext("/", this::answer);
        http.start();
        https.start();
    }

    /** Starts answering from the records in the given folder. */
    public static StubServer start(File data) throws Exception {
        return new StubServer(data);
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(host + path));
                return;
            }
            if (path.equals("/data/2.5/weather")) {
                send(exchange, 200, "application/json", weather(query).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/latest")) {
                send(exchange, 200, "application/json", rates(query.get("base")).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (Source source : Source.values()) {
                if (source.host.equals(host) && source.path.equals(path)) {
                    send(exchange, 200, "application/rss+xml; charset=utf-8", feed(source).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                for (String[] article : rows("articles/" + source + ".tsv")) {
                    if (article[3].equals("https://" + host + path) || article[3].equals("http://" + host + path)) {
                        send(exchange, 200, "text/html; charset=utf-8", page(article).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private String feed(Source source) throws IOException {
        SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        rfc822.setTimeZone(TimeZone.getTimeZone("GMT"));
        // A source with no records file has no channel at all.
        if (!new File(data, "articles/" + source + ".tsv").exists()) {
            return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\"></rss>\n";
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(source).append("</title>\n");
        for (String[] article : rows("articles/" + source + ".tsv")) {
            String description;
            switch (source) {
                case ninechannel:
                case vesty:
                    // A description that is markup already is written as it is, without the image.
                    description = "<![CDATA[" + (article[2].startsWith("<") ? "" : "<img src=\"" + article[4] + "\" /> ") + article[2] + "]]>";
                    break;
                case israelinfo:
                    description = "&lt;![CDATA[" + escape(article[2]) + "]]&gt;";
                    break;
                default:
                    description = escape(article[2]);
            }
            xml.append("<item><title>").append(escape(article[1])).append("</title>");
            // An empty description is left out, as a site does for an item without one.
            if (!article[2].isEmpty()) {
                xml.append("<description>").append(description).append("</description>");
            }
            java.util.Date date = utc(article[0]);
            xml.append("<link>").append(article[3]).append("</link>");
            // An empty date is left out too.
            if (!article[0].isEmpty()) {
                xml.append("<pubDate>").append(date == null ? escape(article[0]) : rfc822.format(date)).append("</pubDate>");
            }
            // Sites that put the image into the feed; the others have it only on the article page.
            if (source != Source.newsru && source != Source.israelinfo && !article[4].isEmpty()) {
                xml.append("<enclosure url=\"").append(article[4]).append("\" type=\"image/png\"/>");
            }
            xml.append("</item>\n");
        }
        return xml.append("</channel></rss>\n").toString();
    }

    private static String page(String[] article) {
        return "<html><head><title>" + escape(article[1]) + "</title>"
                + "<meta property=\"og:image\" content=\"" + article[4] + "\"></head>"
                + "<body><h1>" + escape(article[1]) + "</h1><p>" + escape(article[2]) + "</p></body></html>";
    }

    /** The current weather of the city nearest the requested coordinates, in Kelvin. */
    private String weather(Map<String, String> query) throws IOException {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            throw new IllegalArgumentException("lat and lon must be numbers");
        }
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String[] city : rows("cities.tsv")) {
            double distance = Math.pow(Double.parseDouble(city[1]) - lat, 2) + Math.pow(Double.parseDouble(city[2]) - lon, 2);
            if (distance < best) {
                best = distance;
                nearest = city;
            }
        }
        if (nearest == null) {
            throw new IllegalArgumentException("no cities");
        }
        // Only the fields the app reads are given, always in Kelvin. Unlike OpenWeatherMap, the
        // appid and units parameters are ignored, so a missing key is not rejected and
        // units=metric still gives Kelvin.
        return String.format(Locale.ROOT, "{\"name\":\"%s\",\"main\":{\"temp\":%.2f,\"temp_min\":%.2f,\"temp_max\":%.2f,"
                        + "\"humidity\":%s},\"weather\":[{\"icon\":\"%s\"}]}", nearest[0], kelvin(nearest[3]),
                kelvin(nearest[4]), kelvin(nearest[5]), nearest[6], nearest[7]);
    }

    /** Every currency's rate for one unit of the base, from the table against a common currency. */
    private String rates(String base) throws IOException {
        Map<String, Double> table = new TreeMap<>();
        for (String[] row : rows("rates.tsv")) {
            table.put(row[0], Double.parseDouble(row[1]));
        }
        if (base == null || !table.containsKey(base)) {
            throw new IllegalArgumentException("unknown base " + base);
        }
        StringBuilder json = new StringBuilder("{\"base\":\"" + base + "\",\"rates\":{");
        for (Map.Entry<String, Double> rate : table.entrySet()) {
            json.append(json.charAt(json.length() - 1) == '{' ? "" : ",")
                    .append('"').append(rate.getKey()).append("\":").append(rate.getValue() / table.get(base));
        }
        return json.append("}}").toString();
    }

    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        File file = new File(data, name);
        if (file.exists()) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
        }
        return rows;
    }

    private static java.util.Date utc(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A date not in this form is a site's own malformed date, written to the feed as it is.
        return format.parse(date, new java.text.ParsePosition(0));
    }

    private static double kelvin(String celsius) {
        return Double.parseDouble(celsius) + 273.15;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new TreeMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** A 32 by 32 PNG of one solid colour, taken from the image's address so images differ. */
    private static byte[] png(String address) throws IOException {
        CRC32 hash = new CRC32();
        hash.update(address.getBytes(StandardCharsets.UTF_8));
        int rgb = (int) hash.getValue() & 0x7f7f7f;
        byte[] raw = new byte[32 * (1 + 32 * 3)];
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                int at = y * (1 + 32 * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] compressed = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
