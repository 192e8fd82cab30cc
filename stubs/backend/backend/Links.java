// In-process replacement of the app's server, for the start and the tests: the linked pages (agreement, law list, the trip's help and report pages, the invite records) and the client configuration.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages a run places by type and title ("law", "国泰出行平台服务协议"); driver.common.linkItem
 * answers the page's URL, served under /links/. driver.client.config answers {@link #config}.
 * /links/ is also the drivers' invite_url (see Drivers): /links/traininglist lists the {@link #TRAIN} pages
 * to the driver whose userToken it carries; /links/driverhelp and /links/orderpreparation are the trip's pages ({@link #orderPage});
 * /links/driverhistory and /links/Invitehistory list the drivers and the passengers that driver invited ({@link Profiles#invite}).
 */
public class Links {

    /** The type of the training pages. */
    public static final String TRAIN = "train";

    private final Backend backend;
    private final List<String[]> links = new ArrayList<String[]>();
    /** The client configuration's data object (ClientConfig.DataBean fields); a run fills it. */
    public final JsonObject config = new JsonObject();

    Links(final Backend backend) {
        this.backend = backend;
        backend.methods.put("driver.common.linkItem", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return linkItem(r.get("type"), r.get("title"));
            }
        });
        backend.methods.put("driver.common.linkList", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return linkList(r.get("type"));
            }
        });
        backend.methods.put("driver.client.config", new Backend.Handler() {
            @Override
            public JsonObject answer(Request r) {
                return clientConfig();
            }
        });
        backend.pages.put("/links/", new Backend.PageHandler() {
            @Override
            public Backend.Page answer(Request r) {
                if (r.path.equals("/links/driverhistory") || r.path.equals("/links/Invitehistory")) {
                    return inviteHistory(r.path.equals("/links/driverhistory") ? "driver" : "passenger", r.get("userToken"));
                }
                return r.path.equals("/links/traininglist") ? trainingList(r.get("userToken"))
                        : r.path.equals("/links/driverhelp") || r.path.equals("/links/orderpreparation") ? orderPage(r) : page(r.path);
            }
        });
    }

    /** Places a page and returns its URL. */
    public synchronized String add(String type, String title, String text) {
        links.add(new String[]{type, title, text});
        return url(links.size() - 1);
    }

    private String url(int index) {
        return backend.url() + "links/" + index + ".html";
    }

    synchronized JsonObject linkItem(String type, String title) {
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i)[0].equals(type) && links.get(i)[1].equals(title)) {
                JsonObject item = new JsonObject();
                item.addProperty("link_url", url(i));
                JsonObject result = new JsonObject();
                result.add("link_item", item);
                return Backend.ok(result);
            }
        }
        return Backend.error(Backend.NOT_FOUND, "no link " + type + "/" + title);
    }

    /** Every page of the type, in the order placed: link_list of {title, link_url}. */
    synchronized JsonObject linkList(String type) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i)[0].equals(type)) {
                JsonObject item = new JsonObject();
                item.addProperty("title", links.get(i)[1]);
                item.addProperty("link_url", url(i));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add("link_list", list);
        return Backend.ok(result);
    }

    synchronized JsonObject clientConfig() {
        JsonObject result = new JsonObject();
        result.add("data", config.deepCopy());
        return Backend.ok(result);
    }

    synchronized Backend.Page trainingList(String token) {
        if (backend.drivers.byToken(token) == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><title>培训</title></head><body>");
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i)[0].equals(TRAIN)) {
                html.append("<p><a href=\"").append(url(i)).append("\">").append(links.get(i)[1]).append("</a></p>");
            }
        }
        html.append("</body></html>");
        return new Backend.Page("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The trip screen's pages of the driver's order whose userToken and order_num they carry:
     * /links/driverhelp (紧急求助, with the position sent) and /links/orderpreparation (订单报备).
     */
    Backend.Page orderPage(Request r) {
        Drivers.Driver d = backend.drivers.byToken(r.get("userToken"));
        Orders.Order o = backend.orders.byNum(r.get("order_num"));
        if (d == null || o == null || !d.id.equals(o.driverId)) {
            return null;
        }
        boolean help = r.path.equals("/links/driverhelp");
        String html = "<html><head><title>" + (help ? "紧急求助" : "订单报备") + "</title></head><body><p>订单 " + r.get("order_num")
                + "：" + o.start + " 到 " + o.end + "</p>"
                + (help ? "<p>" + r.get("cityName") + " " + r.get("longitude") + "," + r.get("latitude") + "</p>" : "") + "</body></html>";
        return new Backend.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    synchronized Backend.Page page(String path) {
        String name = path.substring("/links/".length()).replace(".html", "");
        if (!name.matches("\\d+") || Integer.parseInt(name) >= links.size()) {
            return null;
        }
        String[] link = links.get(Integer.parseInt(name));
        String html = "<html><head><title>" + link[1] + "</title></head><body><p>" + link[2] + "</p></body></html>";
        return new Backend.Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The invite records: one row per invitee of the kind ("driver", "passenger") that the token's driver brought. */
    Backend.Page inviteHistory(String kind, String token) {
        Drivers.Driver d = backend.drivers.byToken(token);
        if (d == null) {
            return null;
        }
        boolean drivers = "driver".equals(kind);
        StringBuilder html = new StringBuilder("<html><head><title>邀请记录</title></head><body>");
        int n = 0;
        for (Object[] i : backend.profiles.invitees(d.inviteCode, kind)) {
            html.append("<p>").append(drivers ? "司机 " : "乘客 ").append(++n).append("：");
            if (drivers) {
                html.append(Profiles.WAIT.equals(i[2]) ? "待审核" : Profiles.PASS.equals(i[2]) ? "已通过" : "未通过").append("，");
            }
            html.append((Boolean) i[3] ? (drivers ? "已接单" : "已完成首单") : (drivers ? "未接单" : "未完成首单")).append("</p>");
        }
        html.append("</body></html>");
        return new Backend.Page("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
