// In-process replacement of the app's server, for the start and the tests: the ads (list, clicks, images, link pages).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Ads placed by a run or a test, and the clicks the app reports on them. Ad types are the app's
 * ad_type values: "1" the launch ad on the splash, "5" the ads in the message list.
 */
public class Ads {

    /** The launch (splash) ad type. */
    public static final String LAUNCH = "1";
    /** The message-list ad type. */
    public static final String MESSAGE = "5";

    public static class PlacedAd {
        public final int id;
        public final String type;
        /** Area code the ad is shown in; null for every area. A province or city code covers its districts. */
        public final String adcode;
        public final String name;
        public final String introduce;
        public final int rgb;
        public final long placedAt;
        public final String imageUrl;
        public final String linkUrl;

        PlacedAd(int id, String type, String adcode, String name, String introduce, int rgb, String baseUrl) {
            this.id = id;
            this.type = type;
            this.adcode = adcode;
            this.name = name;
            this.introduce = introduce;
            this.rgb = rgb;
            this.placedAt = System.currentTimeMillis();
            this.imageUrl = baseUrl + "ads/" + id + ".png";
            this.linkUrl = baseUrl + "ads/" + id + ".html";
        }
    }

    private final Backend backend;
    private final List<PlacedAd> placed = new ArrayList<PlacedAd>();
    private final Map<Integer, Integer> clicks = new HashMap<Integer, Integer>();
    private final Map<Integer, String> clickAreas = new HashMap<Integer, String>();
    /** Ids of the ads each driver (by id) closed in the home feed. */
    private final Map<String, Set<Integer>> closed = new HashMap<String, Set<Integer>>();
    /** Ids of the message-list ads each driver (by id) deleted; the list leaves them out for that driver. */
    private final Map<String, Set<Integer>> deleted = new HashMap<String, Set<Integer>>();

    Ads(Backend backend) {
        this.backend = backend;
        backend.methods.put("driver.common.ad", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return list(r.value("ad_type"), r.value("district_id"), Ads.this.backend.drivers.byToken(Drivers.token(r)));
            }
        });
        backend.methods.put("driver.common.adClick", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return click(r.value("ad_id"), r.get("district_id"));
            }
        });
        backend.driverMethod("driver.common.adClose", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return close(d, r.get("id"));
            }
        });
        backend.driverMethod("driver.common.adDelete", new Backend.DriverHandler() {
            @Override
            public JsonObject answer(Drivers.Driver d, Request r) {
                return delete(d, r.get("id"), r.get("delete_by"));
            }
        });
        backend.pages.put("/ads/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request r) {
                return page(r.path.substring("/ads/".length()));
            }
        });
    }

    public synchronized PlacedAd placeAd(String type, String adcode, String name, String introduce, int rgb) {
        PlacedAd ad = new PlacedAd(placed.size() + 1, type, adcode, name, introduce, rgb, backend.url());
        placed.add(ad);
        return ad;
    }

    /** An ad of the given type for every area, in a plain blue. */
    public PlacedAd placeAd(String type, String name) {
        return placeAd(type, null, name, "", 0x3366CC);
    }

    public synchronized List<PlacedAd> placed() {
        return new ArrayList<PlacedAd>(placed);
    }

    /** How many clicks the app reported on the ad. */
    public synchronized int clickCount(int adId) {
        Integer n = clicks.get(adId);
        return n == null ? 0 : n;
    }

    /** The district_id sent with the last click on the ad, or null. */
    public synchronized String lastClickArea(int adId) {
        return clickAreas.get(adId);
    }

    synchronized JsonObject list(String type, String district, Drivers.Driver d) {
        JsonArray items = new JsonArray();
        for (PlacedAd ad : placed) {
            if ((type == null || type.equals(ad.type)) && covers(ad.adcode, district) && !(d != null && deleted(d.id, ad.id))) {
                items.add(item(ad));
            }
        }
        JsonObject result = new JsonObject();
        // The splash skips its ad when the list is absent; the message list needs an empty list
        // to end its refresh.
        if (items.size() > 0 || !LAUNCH.equals(type)) {
            result.add("list", items);
        }
        return Backend.ok(result);
    }

    synchronized JsonObject click(String adId, String district) {
        PlacedAd ad = find(adId);
        if (ad == null) {
            return Backend.error(Backend.NOT_FOUND, "no such ad: " + adId);
        }
        clicks.put(ad.id, clickCount(ad.id) + 1);
        clickAreas.put(ad.id, district);
        return Backend.ok(new JsonObject());
    }

    /** Whether the driver closed the ad. */
    public synchronized boolean closed(String driverId, int adId) {
        return closed.containsKey(driverId) && closed.get(driverId).contains(adId);
    }

    synchronized JsonObject close(Drivers.Driver d, String adId) {
        PlacedAd ad = find(adId);
        if (ad == null) {
            return Backend.error(Backend.NOT_FOUND, "no such ad: " + adId);
        }
        if (!closed.containsKey(d.id)) {
            closed.put(d.id, new HashSet<Integer>());
        }
        closed.get(d.id).add(ad.id);
        return Backend.ok(new JsonObject());
    }

    /** Whether the driver deleted the ad from the message list. */
    public synchronized boolean deleted(String driverId, int adId) {
        return deleted.containsKey(driverId) && deleted.get(driverId).contains(adId);
    }

    /** The driver's ads of the type that the driver has not deleted, in the order placed. */
    public synchronized List<PlacedAd> kept(Drivers.Driver d, String type) {
        List<PlacedAd> kept = new ArrayList<PlacedAd>();
        for (PlacedAd ad : placed) {
            if (ad.type.equals(type) && !deleted(d.id, ad.id)) {
                kept.add(ad);
            }
        }
        return kept;
    }

    /** delete_by "id" deletes the message-list ad with that id, "type" every message-list ad, for the driver. */
    synchronized JsonObject delete(Drivers.Driver d, String adId, String by) {
        if (!deleted.containsKey(d.id)) {
            deleted.put(d.id, new HashSet<Integer>());
        }
        int before = deleted.get(d.id).size();
        for (PlacedAd ad : placed) {
            if (MESSAGE.equals(ad.type) && ("type".equals(by) || ("id".equals(by) && String.valueOf(ad.id).equals(adId)))) {
                deleted.get(d.id).add(ad.id);
            }
        }
        return deleted.get(d.id).size() > before ? Backend.ok(new JsonObject()) : Backend.error(Backend.NOT_FOUND, "no such ad: " + adId);
    }

    /** "<id>.png" gives the ad's image, "<id>.html" its link page. */
    synchronized Backend.Page page(String name) {
        int dot = name.lastIndexOf('.');
        PlacedAd ad = dot < 0 ? null : find(name.substring(0, dot));
        if (ad == null) {
            return null;
        }
        String ext = name.substring(dot + 1);
        if (ext.equals("png")) {
            return new Backend.Page("image/png", png(ad.rgb));
        }
        if (ext.equals("html")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(ad.name)
                    + "</title></head><body><h1>" + escape(ad.name) + "</h1><p>" + escape(ad.introduce)
                    + "</p><img src=\"" + ad.id + ".png\" width=\"100%\"></body></html>";
            return new Backend.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private PlacedAd find(String id) {
        for (PlacedAd ad : placed) {
            if (String.valueOf(ad.id).equals(id)) {
                return ad;
            }
        }
        return null;
    }

    /** Trailing "00" pairs of an area code widen it: "110000" covers "110105", "110100" covers "110101". */
    static boolean covers(String adcode, String district) {
        if (adcode == null) {
            return true;
        }
        if (district == null) {
            return false;
        }
        String prefix = adcode;
        while (prefix.length() > 2 && prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return district.startsWith(prefix);
    }

    static JsonObject item(PlacedAd ad) {
        JsonObject o = new JsonObject();
        o.addProperty("ad_id", String.valueOf(ad.id));
        o.addProperty("ad_name", ad.name);
        o.addProperty("ad_introduce", ad.introduce);
        o.addProperty("ad_img", ad.imageUrl);
        o.addProperty("ad_link", ad.linkUrl);
        o.addProperty("ad_show_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ad.placedAt)));
        return o;
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
