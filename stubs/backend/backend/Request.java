// In-process replacement of the app's server, for the start and the tests: one request as the handlers read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The path, and the fields the app sent: query string, form-encoded body or multipart parts
 * (text parts in params, file parts in files). A "post_body" field holding a JSON object (the
 * app's signed form) also contributes its members, without overriding fields sent directly.
 */
public class Request {

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    Request(String path, String query, String contentType, byte[] body) {
        this.path = path;
        if (query != null) {
            readForm(query);
        }
        if (contentType != null && contentType.startsWith("multipart/")) {
            readMultipart(contentType, body);
        } else if (body.length > 0) {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
        String postBody = params.get("post_body");
        if (postBody != null && postBody.trim().startsWith("{")) {
            JsonObject json = new JsonParser().parse(postBody).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (!params.containsKey(e.getKey()) && e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    /** The field's value, or null when it was not sent. */
    public String get(String name) {
        return params.get(name);
    }

    /** The field's value, or null when it was not sent or is empty. */
    public String value(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    public String method() {
        return params.get("method");
    }

    private void readForm(String text) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /** Splits on the boundary; bytes are kept one-to-one by reading the body as ISO-8859-1. */
    private void readMultipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (FILENAME.matcher(head).find()) {
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
