// Stand-in for the feed's server, which can't be had here: it serves a folder of image files as the
// feed, newest first, 25 posts a page, in the JSON shape that the app reads. Run it alone with
// `java stubs/server/feedServer/FeedServer.java <images folder> <port>`, or start it in-process.
package feedServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FeedServer {
    static final int PostsPerPage = 25;
    static final String PageId = "1000";
    static final String ImagesPath = "/images/";
    static final String EndOfFeed = "{\"data\":\"\",\"paging\":{}}";

    private final File imagesFolder;
    private final HttpServer server;

    public FeedServer(File imagesFolder, int port) throws IOException {
        this.imagesFolder = imagesFolder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        FeedServer feedServer = new FeedServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Feed: " + feedServer.getFeedUrl());
    }

    public String getFeedUrl() {
        return getPageUrl(1) + "&pagingmode=next";
    }

    public void stop() {
        server.stop(0);
    }

    private String getBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    private String getPageUrl(int page) {
        return getBaseUrl() + "/feed?page=" + page;
    }

    /** The folder's image files, newest first by last-modified time, then by name. */
    private List<File> listImages() {
        File[] files = imagesFolder.listFiles((folder, name) -> getContentType(name) != null);
        List<File> images = new ArrayList<>(Arrays.asList(files != null ? files : new File[0]));
        images.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getName));

        return images;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();

        if (path.startsWith(ImagesPath)) {
            String name = path.substring(ImagesPath.length());
            File image = listImages().stream().filter(file -> file.getName().equals(name)).findFirst().orElse(null);

            if (image == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, getContentType(name), Files.readAllBytes(image.toPath()));
            }
        } else {
            int page = getPageNumber(exchange.getRequestURI().getRawQuery());
            send(exchange, 200, "application/json", getPageJson(page).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String getPageJson(int page) {
        List<File> images = listImages();
        int first = (page - 1) * PostsPerPage;

        if (page < 1 || first >= images.size()) {
            return EndOfFeed;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder json = new StringBuilder("{\"data\":[");

        for (int i = first; i < Math.min(first + PostsPerPage, images.size()); i++) {
            File image = images.get(i);
            String name = image.getName();
            String imageUrl = getBaseUrl() + ImagesPath + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");

            json.append(i > first ? "," : "")
                    .append("{\"id\":").append(quote(name.substring(0, name.lastIndexOf('.'))))
                    .append(",\"pageId\":").append(quote(PageId))
                    .append(",\"imageUrl\":").append(quote(imageUrl))
                    .append(",\"created_time\":").append(quote(dateFormat.format(new Date(image.lastModified()))))
                    .append("}");
        }

        json.append("],\"paging\":{\"next\":").append(quote(getPageUrl(page + 1)));
        if (page > 1) {
            json.append(",\"previous\":").append(quote(getPageUrl(page - 1)));
        }

        return json.append("}}").toString();
    }

    /** The page=N query parameter; other parameters are ignored, and a missing page is page 1. */
    private static int getPageNumber(String query) {
        for (String parameter : query != null ? query.split("&") : new String[0]) {
            if (parameter.startsWith("page=")) {
                try {
                    return Integer.parseInt(parameter.substring("page=".length()));
                } catch (NumberFormatException ex) {
                    return 0;
                }
            }
        }

        return 1;
    }

    private static String getContentType(String name) {
        String contentType = URLConnection.guessContentTypeFromName(name);

        return contentType != null && contentType.startsWith("image/") ? contentType : null;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);

        try (OutputStream outputStream = exchange.getResponseBody()) {
            outputStream.write(body);
        }
    }
}
