// Stand-in for the Face++ HTTP face API: a small local server answering detect, beautify and
// mergeface from the images sent (multipart form fields in, JSON out). Runs on the JVM only.
package facepp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public final class FaceApiServer {
    /** Summed RGB difference from the background above which a pixel counts as part of the face. */
    private static final int THRESHOLD = 60;

    private final HttpServer server;

    private FaceApiServer(HttpServer server) {
        this.server = server;
    }

    public static FaceApiServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        FaceApiServer api = new FaceApiServer(server);
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    /** Thrown to answer with an error status and message. */
    private static final class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        long started = System.currentTimeMillis();
        int status = 200;
        String json;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Only multipart bodies are read, while Face++ also accepts URL-encoded forms. Those
            // parse to an empty map here, so they fail the key check with 401.
            Map<String, String> form = parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            String path = exchange.getRequestURI().getPath();
            String answer;
            // Only detect, beautify and mergeface answer here. Any other Face++ API path, such as
            // compare or search, gets the 404 below.
            if (path.equals("/facepp/v3/detect")) {
                answer = detect(form);
            } else if (path.equals("/facepp/v1/beautify")) {
                answer = beautify(form);
            } else if (path.equals("/imagepp/v1/mergeface")) {
                answer = mergeFace(form);
            } else {
                throw new ApiError(404, "API_NOT_FOUND");
            }
            json = "{" + answer + ",\"request_id\":\"" + started / 1000 + "," + UUID.randomUUID()
                    + "\",\"time_used\":" + (System.currentTimeMillis() - started) + "}";
        } catch (ApiError e) {
            status = e.status;
            json = "{\"error_message\":\"" + e.getMessage() + "\"}";
        }
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Field name to text value of each part of a multipart/form-data body. */
    static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return form;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /** Checks the keys, then each named field, and returns the fields' values in order. */
    private static String[] require(Map<String, String> form, String... fields) throws ApiError {
        // Any non-empty key and secret pass here, whereas Face++ answers 401 AUTHENTICATION_ERROR
        // to a key pair it does not know.
        if (isEmpty(form.get("api_key")) || isEmpty(form.get("api_secret"))) {
            throw new ApiError(401, "AUTHENTICATION_ERROR");
        }
        String[] values = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = form.get(fields[i]);
            if (isEmpty(values[i])) {
                throw new ApiError(400, "MISSING_ARGUMENTS: " + fields[i]);
            }
        }
        return values;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static BufferedImage decodeImage(String base64) throws ApiError {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image != null) {
                return image;
            }
        } catch (IllegalArgumentException | IOException e) {
            // falls through to the error below
        }
        throw new ApiError(400, "INVALID_IMAGE_BASE64");
    }

    private static String encodeJpeg(BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Box (left, top, width, height) of the pixels that differ from the top-left one; null if none. */
    static int[] faceBox(BufferedImage image) {
        int background = image.getRGB(0, 0);
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = -1, bottom = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int diff = 0;
                for (int shift = 0; shift < 24; shift += 8) {
                    diff += Math.abs(((rgb >> shift) & 0xff) - ((background >> shift) & 0xff));
                }
                if (diff > THRESHOLD) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        return right < 0 ? null : new int[] {left, top, right - left + 1, bottom - top + 1};
    }

    private static String detect(Map<String, String> form) throws ApiError {
        // Only image_base64 is read, while Face++ also takes image_url or image_file. Here a
        // request that sends only those fails with MISSING_ARGUMENTS.
        String base64 = require(form, "image_base64")[0];
        // Face++ finds faces with a trained detector and can report several. This box instead
        // spans every pixel that differs from the background colour, so the answer lists at most
        // one face.
        int[] box = faceBox(decodeImage(base64));
        String imageId = UUID.nameUUIDFromBytes(base64.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        if (box == null) {
            return "\"face_num\":0,\"faces\":[],\"image_id\":\"" + imageId + "\"";
        }
        String token = UUID.nameUUIDFromBytes((imageId + box[0] + "," + box[1] + "," + box[2] + "," + box[3])
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        return "\"face_num\":1,\"faces\":[{\"face_rectangle\":{\"top\":" + box[1] + ",\"left\":" + box[0]
                + ",\"width\":" + box[2] + ",\"height\":" + box[3] + "},\"face_token\":\"" + token
                + "\"}],\"image_id\":\"" + imageId + "\"";
    }

    /** 3x3 box blur, then each channel moved a fifth of the way towards white. */
    private static String beautify(Map<String, String> form) throws ApiError {
        // The whitening and smoothing levels Face++ accepts are never read here: every image gets
        // the same fixed blur and brightening.
        BufferedImage image = decodeImage(require(form, "image_base64")[0]);
        int w = image.getWidth(), h = image.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] sum = new int[3];
                int count = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && ny >= 0 && nx < w && ny < h) {
                            int rgb = image.getRGB(nx, ny);
                            for (int c = 0; c < 3; c++) {
                                sum[c] += (rgb >> (c * 8)) & 0xff;
                            }
                            count++;
                        }
                    }
                }
                int rgb = 0;
                for (int c = 0; c < 3; c++) {
                    int v = sum[c] / count;
                    rgb |= (v + (255 - v) / 5) << (c * 8);
                }
                out.setRGB(x, y, rgb);
            }
        }
        return "\"result\":\"" + encodeJpeg(out) + "\"";
    }

    /** "top,left,width,height" as {left, top, width, height}. */
    private static int[] rectangle(String text) throws ApiError {
        String[] parts = text.split(",");
        try {
            return new int[] {Integer.parseInt(parts[1].trim()), Integer.parseInt(parts[0].trim()),
                    Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[3].trim())};
        } catch (RuntimeException e) {
            throw new ApiError(400, "INVALID_RECTANGLE");
        }
    }

    /** The template with the merge image's face area scaled into the template's face area. */
    private static String mergeFace(Map<String, String> form) throws ApiError {
        // merge_rate is not read, so the merge face is pasted over the template at full strength
        // rather than blended in by that rate as Face++ does.
        String[] v = require(form, "template_base64", "template_rectangle", "merge_base64", "merge_rectangle");
        BufferedImage template = decodeImage(v[0]);
        int[] to = rectangle(v[1]);
        BufferedImage merge = decodeImage(v[2]);
        int[] from = rectangle(v[3]);
        BufferedImage out = new BufferedImage(template.getWidth(), template.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(template, 0, 0, null);
        g.drawImage(merge, to[0], to[1], to[0] + to[2], to[1] + to[3],
                from[0], from[1], from[0] + from[2], from[1] + from[3], null);
        g.dispose();
        return "\"result\":\"" + encodeJpeg(out) + "\"";
    }
}
