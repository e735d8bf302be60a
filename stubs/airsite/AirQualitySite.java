/*
 * Stand-in for the air-quality web site that MainActivity downloads from, which these machines
 * can't reach. A small HTTP server on 127.0.0.1 that renders, from a data file of stations
 * re-read on every request, the two pages that the app parses: the station list
 * (/pm25/tw/PM25A.aspx) and the readings (/taqm/tw/). The app reaches it through the JVM's
 * http.proxyHost and http.proxyPort, so the site's URLs stay as the app names them.
 *
 * Data file: one station a line, tab-separated: key (15 characters), name, English name, area,
 * PM10, PM2.5, AQI, FPMI. An empty field is left out of the readings; lines starting with # are
 * comments.
 */
package airsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class AirQualitySite {
    private static final String[] READINGS = {"PM10", "PM25", "AQI", "FPMI"};

    private final HttpServer server;
    private final Path dataFile;

    /** Starts serving dataFile on 127.0.0.1 at port (0: any free port). */
    public AirQualitySite(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/pm25/tw/PM25A.aspx", exchange -> reply(exchange, stationListPage()));
        server.createContext("/taqm/tw/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/taqm/tw/")) {
                reply(exchange, readingsPage());
            } else {
                reply(exchange, null);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private List<String[]> stations() throws IOException {
        List<String[]> stations = new ArrayList<>();
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                stations.add(line.split("\t", -1));
            }
        }
        return stations;
    }

    private String stationListPage() throws IOException {
        StringBuilder page = new StringBuilder("<html><body><table class=\"TABLE_G\">\n");
        for (String[] s : stations()) {
            page.append("<tr><td><a id=\"").append(escape(s[0])).append("_linkSite\" href=\"http://taqm.epa.gov.tw/taqm/tw/Site/")
                    .append(escape(s[2])).append(".aspx\">").append(escape(s[1])).append("</a></td><td><a id=\"")
                    .append(escape(s[0])).append("linkChart\" href=\"/pm25/tw/PM25Chart.aspx?site=").append(escape(s[2]))
                    .append("\">chart</a></td></tr>\n");
        }
        return page.append("</table></body></html>").toString();
    }

    private String readingsPage() throws IOException {
        StringBuilder page = new StringBuilder("<html><body>\n");
        for (String[] s : stations()) {
            StringBuilder json = new StringBuilder("{\"SiteName\":").append(quote(s[1])).append(",\"SiteKey\":")
                    .append(quote(s[2])).append(",\"AreaKey\":").append(quote(s[3]));
            for (int i = 0; i < READINGS.length; i++) {
                if (!s[4 + i].isEmpty()) {
                    json.append(",\"").append(READINGS[i]).append("\":").append(quote(s[4 + i]));
                }
            }
            page.append("<a class=\"jTip\" href=\"#\" jTitle=\"").append(escape(json.append("}").toString()))
                    .append("\">").append(escape(s[1])).append("</a>\n");
        }
        return page.append("</body></html>").toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange exchange, String page) throws IOException {
        byte[] body = (page == null ? "not found" : page).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
