/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of the program's start path: the start page (advert), Main (bottom tabs,
 * version check, the popup after sign-in, the patient-file check) and the first load of Main's tabs
 * (home templates and articles, the profile page, the shop list the Discover tab embeds). Each one
 * works on ServerState; response data uses the JSON names of the bean the app's Retrofit interface
 * returns.
 */
package example.healthapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class StartPathApi {

    private StartPathApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("banner/v1/start_banner", r -> startBanner(s));
        server.post("operation_template/v1/bottom_tabs", r -> s.bottom_tabs.deepCopy());
        server.post("version/v1/latest", r -> latestVersion(s, r));
        server.post("popup/v1/home_page", r -> homePopup(s, r));
        server.get("user/check_emr", r -> checkEmr(s, r));
        server.post("operation_template/v2/tabs", r -> homeFirstPage(s, r));
        server.post("operation_template/v1/floor", r -> templates(s, r, s.home.floors));
        server.get("site/healthy_article_list", r -> articles(s, r));
        server.get("site/hospital-doctor", r -> hospitalDoctor(r));
        server.post("my_page/v2/tabs", r -> profilePage(s, r));
        server.post("region/v1/list_children", r -> regionChildren(s, r));
        server.post("merchant/v1/category_list", r -> categoryList(s, r));
        server.post("merchant/v1/search", r -> merchantSearch(s, r));
    }

    // ---- start page and Main --------------------------------------------------------------------

    /** SplashVO {img, link} of the advert running now, or no data when none is. */
    static Object startBanner(ServerState s) {
        long now = s.now();
        for (ServerState.Advert a : s.splash_adverts) {
            long start = ServerState.parseTime(a.start_time);
            long end = ServerState.parseTime(a.end_time);
            if ((start < 0 || start <= now) && (end < 0 || now < end)) {
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("img", a.img);
                vo.put("link", a.link);
                return vo;
            }
        }
        return null;
    }

    /**
     * AppUpdateInfoBean of the newest version for the client type (device_type), or no data when
     * there is none. The update is forced when any version between the caller's version (the common
     * param "version") and the newest one is a forced update.
     */
    static Object latestVersion(ServerState s, ApiRequest r) {
        int clientType = (int) r.longParam(1, "client_type", "device_type");
        long callerVersion = r.longParam(0, "version");
        ServerState.VersionRecord latest = null;
        for (ServerState.VersionRecord v : s.app_versions) {
            if (v.client_type == clientType && (latest == null || v.code > latest.code)) latest = v;
        }
        if (latest == null) return null;
        int updateType = latest.update_type;
        for (ServerState.VersionRecord v : s.app_versions) {
            if (v.client_type == clientType && v.code > callerVersion && v.code <= latest.code && v.update_type == 1) {
                updateType = 1;
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("client_type", latest.client_type);
        bean.put("code", latest.code);
        bean.put("version_name", latest.version_name);
        bean.put("edition_desc", latest.edition_desc);
        bean.put("url", latest.url);
        bean.put("update_type", updateType);
        return bean;
    }

    /**
     * CouponsBean: the first popup the signed-in user has not seen yet that fits them (new users
     * only, or the request's province/city) is shown once; its coupons go to the user's account.
     * With none left: {is_popup: 0}.
     */
    static Object homePopup(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        String cityCode = r.bodyParam("city_code");
        if (cityCode == null) cityCode = r.cityCode();
        String provinceCode = r.bodyParam("province_code");
        Set<Long> shown = s.shownPopupsOf(user.id);
        for (JsonElement e : s.popups) {
            JsonObject popup = e.getAsJsonObject();
            long id = popup.get("id").getAsLong();
            if (shown.contains(id)) continue;
            if (popup.has("new_user_only") && popup.get("new_user_only").getAsBoolean() && !user.new_user) continue;
            if (popup.has("city_codes") && popup.getAsJsonArray("city_codes").size() > 0) {
                boolean match = false;
                for (JsonElement c : popup.getAsJsonArray("city_codes")) {
                    String code = c.getAsString();
                    if (code.equals(cityCode) || code.equals(provinceCode)) match = true;
                }
                if (!match) continue;
            }
            shown.add(id);
            JsonObject bean = popup.deepCopy();
            bean.remove("id");
            bean.remove("new_user_only");
            bean.remove("city_codes");
            bean.addProperty("is_popup", 1);
            if (bean.has("popup_coupon_list") && bean.get("popup_coupon_list").isJsonArray()) {
                int granted = bean.getAsJsonArray("popup_coupon_list").size();
                user.counters.put("coupon", user.counter("coupon") + granted);
            }
            return bean;
        }
        JsonObject none = new JsonObject();
        none.addProperty("is_popup", 0);
        return none;
    }

    /** CheckEmrBean {must, bind}: whether the signed-in user has a patient file. */
    static Object checkEmr(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("must", s.settings.emr_must_bind);
        bean.put("bind", s.patientsOf(user.id).isEmpty() ? 0 : 1);
        return bean;
    }

    // ---- home tab -------------------------------------------------------------------------------

    /** TemplateVo {back_image, operation_template_list}. */
    static Object homeFirstPage(ServerState s, ApiRequest r) {
        JsonObject vo = new JsonObject();
        vo.addProperty("back_image", s.home.back_image);
        vo.add("operation_template_list", templates(s, r, s.home.first_page));
        return vo;
    }

    /**
     * The templates (TemplateBean) that are on (status 1) and shown in the request's city
     * ("city_codes", empty for all). A template or data item with "fill_merchants" {types, limit}
     * gets the listed merchants of those types in the city, nearest first, as its data (or the item's
     * "shops"). A timed sale with "end_time" gets the milliseconds left as "count_down_time" and
     * status 0 once it is over.
     */
    static JsonArray templates(ServerState s, ApiRequest r, JsonArray source) {
        JsonArray out = new JsonArray();
        String city = r.cityCode();
        for (JsonElement e : source) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("status") && t.get("status").getAsInt() != 1) continue;
            if (!inCity(t, city)) continue;
            JsonObject copy = t.deepCopy();
            copy.remove("city_codes");
            if (copy.has("end_time")) {
                long left = Math.max(0, ServerState.parseTime(copy.remove("end_time").getAsString()) - s.now());
                copy.addProperty("count_down_time", String.valueOf(left));
                copy.addProperty("status", left > 0 ? 1 : 0);
            }
            if (copy.has("fill_merchants")) {
                copy.add("data", merchantsForTemplate(s, r, copy.getAsJsonObject("fill_merchants")));
                copy.remove("fill_merchants");
            }
            if (copy.has("data") && copy.get("data").isJsonArray()) {
                for (JsonElement item : copy.getAsJsonArray("data")) {
                    if (item.isJsonObject() && item.getAsJsonObject().has("fill_merchants")) {
                        JsonObject o = item.getAsJsonObject();
                        o.add("shops", merchantsForTemplate(s, r, o.getAsJsonObject("fill_merchants")));
                        o.remove("fill_merchants");
                    }
                }
            }
            out.add(copy);
        }
        return out;
    }

    private static boolean inCity(JsonObject o, String city) {
        if (!o.has("city_codes")) return true;
        JsonArray codes = o.getAsJsonArray("city_codes");
        if (codes.size() == 0) return true;
        for (JsonElement c : codes) if (c.getAsString().equals(city)) return true;
        return false;
    }

    /** Merchants as the home page's HospitalBean. */
    private static JsonArray merchantsForTemplate(ServerState s, ApiRequest r, JsonObject spec) {
        List<Long> types = new ArrayList<>();
        if (spec.has("types")) for (JsonElement t : spec.getAsJsonArray("types")) types.add(t.getAsLong());
        int limit = spec.has("limit") ? spec.get("limit").getAsInt() : 3;
        double lat = parseDouble(r.commonParam("lat"));
        double lng = parseDouble(r.commonParam("lng"));
        List<ServerState.Merchant> found = findMerchants(s, r.cityCode(), null, types, null, lat, lng, "distance");
        JsonArray out = new JsonArray();
        for (ServerState.Merchant m : found.subList(0, Math.min(limit, found.size()))) {
            JsonObject h = new JsonObject();
            h.addProperty("account", m.account);
            h.addProperty("address", m.address);
            h.addProperty("business_hours", m.business_hours);
            h.addProperty("distance", m.distance);
            h.addProperty("icon", m.logo_image);
            h.addProperty("image", m.main_image);
            h.addProperty("lat", String.valueOf(m.latitude));
            h.addProperty("lng", String.valueOf(m.longitude));
            h.addProperty("link", merchantLink(s, m));
            h.addProperty("mobile", m.contact_phone);
            h.addProperty("name", m.merchant_name);
            out.add(h);
        }
        return out;
    }

    static String merchantLink(ServerState s, ServerState.Merchant m) {
        String pattern = s.settings.merchant_link;
        return pattern == null || pattern.isEmpty() ? null : pattern.replace("{account}", m.account);
    }

    /** PageBean {currentPage, lastPage, perPage, total, data: [ArticleBean]}, newest first. */
    static Object articles(ServerState s, ApiRequest r) {
        int perPage = Math.max(1, s.settings.article_page_size);
        long page = Math.max(1, r.longParam(1, "page"));
        List<ServerState.Article> sorted = new ArrayList<>(s.articles);
        sorted.sort(Comparator.comparing((ServerState.Article a) -> a.inputtime == null ? "" : a.inputtime)
                .thenComparingLong(a -> a.id).reversed());
        int total = sorted.size();
        long lastPage = Math.max(1, (total + perPage - 1) / perPage);
        int from = (int) Math.min(total, (page - 1) * perPage);
        int to = Math.min(total, from + perPage);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("currentPage", page);
        bean.put("lastPage", lastPage);
        bean.put("perPage", perPage);
        bean.put("total", total);
        bean.put("data", new ArrayList<>(sorted.subList(from, to)));
        return bean;
    }

    /** MineSubtitleBean {hospital_name, doctor_name} of the signed-in user's latest visit; no data for a guest. */
    static Object hospitalDoctor(ApiRequest r) {
        ServerState.User user = r.user();
        if (user == null) return null;
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hospital_name", user.hospital_name);
        bean.put("doctor_name", user.doctor_name);
        return bean;
    }

    // ---- profile tab ----------------------------------------------------------------------------

    /**
     * ProfileInfoBean {un_read_message, is_vip, templates}: the page's templates with each item's
     * number taken from the signed-in user's counter it names ("0" for a guest).
     */
    static Object profilePage(ServerState s, ApiRequest r) {
        ServerState.User user = r.user();
        JsonArray templates = new JsonArray();
        for (JsonElement e : s.profile_templates) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            if (t.has("data") && t.get("data").isJsonArray()) {
                for (JsonElement item : t.getAsJsonArray("data")) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.has("counter")) {
                        String key = o.get("counter").getAsString();
                        o.addProperty("number", String.valueOf(user == null ? 0 : user.counter(key)));
                        o.remove("counter");
                    }
                }
            }
            templates.add(t);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("un_read_message", user == null ? 0 : s.unreadMessages(user.id));
        bean.addProperty("is_vip", user == null ? 0 : user.is_vip);
        bean.add("templates", templates);
        return bean;
    }

    // ---- discover tab (shop search) -------------------------------------------------------------

    /**
     * The direct children of a region as {code, name, parent_code, children: []} (RegionBean and the
     * location module's AreaBean); the code comes from the body (region_code / cityCode / city_code /
     * code), and without one the provinces are listed.
     */
    static Object regionChildren(ServerState s, ApiRequest r) {
        String code = r.bodyParam("region_code", "cityCode", "city_code", "code", "parent_code");
        List<ServerState.Region> children;
        if (code == null || code.equals("0")) {
            children = s.regions;
        } else {
            ServerState.Region region = s.region(code);
            children = region == null ? new ArrayList<>() : region.children;
        }
        JsonArray out = new JsonArray();
        for (ServerState.Region c : children) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c.code);
            o.addProperty("name", c.name);
            o.addProperty("parent_code", c.parent_code);
            o.add("children", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /**
     * The category tree (CategoryBean) for a city: a sub-category is kept when a listed merchant of
     * the city has one of its types (or when it names no types), a category when it keeps a
     * sub-category or never had any.
     */
    static Object categoryList(ServerState s, ApiRequest r) {
        String city = r.bodyParam("cityCode", "city_code", "code");
        if (city == null) city = r.cityCode();
        Set<Long> typesInCity = new HashSet<>();
        for (ServerState.Merchant m : s.merchants) {
            if (listed(m) && city.equals(m.city_code)) typesInCity.add(m.merchant_type);
        }
        List<ServerState.Category> out = new ArrayList<>();
        for (ServerState.Category c : s.categories) {
            List<ServerState.Category> kids = new ArrayList<>();
            for (ServerState.Category k : c.children) {
                if (k.merchant_type_list.isEmpty() || intersects(k.merchant_type_list, typesInCity)) kids.add(copyCategory(k, new ArrayList<>()));
            }
            if (c.children.isEmpty() || !kids.isEmpty()) out.add(copyCategory(c, kids));
        }
        return out;
    }

    private static boolean intersects(List<Long> a, Set<Long> b) {
        for (Long x : a) if (b.contains(x)) return true;
        return false;
    }

    private static ServerState.Category copyCategory(ServerState.Category c, List<ServerState.Category> children) {
        ServerState.Category copy = new ServerState.Category();
        copy.category_id = c.category_id;
        copy.category_name = c.category_name;
        copy.merchant_type_list = new ArrayList<>(c.merchant_type_list);
        copy.children = children;
        return copy;
    }

    /**
     * MerchantResultBean {page, size, merchant_list}: the listed merchants of the city, filtered by
     * district, merchant types and keyword, sorted ("distance": nearest first; otherwise open ones
     * first, then by sales) and paged (page_num from 1, page_size). Distances are in metres from the
     * request's position, 0 when it has none.
     */
    static Object merchantSearch(ServerState s, ApiRequest r) {
        String city = r.bodyParam("cityCode", "city_code");
        if (city == null) city = r.cityCode();
        String district = r.bodyParam("district_code");
        String keyword = r.bodyParam("keyword", "keywords");
        List<Long> types = r.longListParam("type_list");
        String order = r.bodyParam("order");
        double lat = r.bodyParam("latitude") != null ? r.doubleParam(0, "latitude") : parseDouble(r.commonParam("lat"));
        double lng = r.bodyParam("longitude") != null ? r.doubleParam(0, "longitude") : parseDouble(r.commonParam("lng"));
        long page = Math.max(1, r.longParam(1, "page_num", "offset"));
        long size = Math.max(1, r.longParam(20, "page_size", "size"));

        List<ServerState.Merchant> found = findMerchants(s, city, district, types, keyword, lat, lng, order);
        int from = (int) Math.min(found.size(), (page - 1) * size);
        int to = (int) Math.min(found.size(), from + size);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("page", page);
        bean.put("size", size);
        bean.put("merchant_list", new ArrayList<>(found.subList(from, to)));
        return bean;
    }

    /** A merchant shown to users: approved and not a test account. */
    static boolean listed(ServerState.Merchant m) {
        return m.merchant_status == 1 && m.is_test == 0;
    }

    static List<ServerState.Merchant> findMerchants(ServerState s, String city, String district, List<Long> types,
                                                    String keyword, double lat, double lng, String order) {
        boolean located = lat != 0 || lng != 0;
        String key = keyword == null ? null : keyword.trim().toLowerCase(Locale.ROOT);
        List<ServerState.Merchant> out = new ArrayList<>();
        for (ServerState.Merchant m : s.merchants) {
            if (!listed(m)) continue;
            if (city != null && !city.equals(m.city_code)) continue;
            if (district != null && !district.isEmpty() && !district.equals(m.district_code)) continue;
            if (types != null && !types.isEmpty() && !types.contains(m.merchant_type)) continue;
            if (key != null && !key.isEmpty() && !matches(m, key)) continue;
            out.add(m.withDistance(located ? Math.round(metres(lat, lng, m.latitude, m.longitude)) : 0));
        }
        Comparator<ServerState.Merchant> bySales = Comparator
                .comparingInt((ServerState.Merchant m) -> -m.open_status)
                .thenComparingLong(m -> -m.sales)
                .thenComparingLong(m -> m.id);
        if ("distance".equals(order) && located) {
            out.sort(Comparator.comparingDouble((ServerState.Merchant m) -> m.distance).thenComparing(bySales));
        } else {
            out.sort(bySales);
        }
        return out;
    }

    private static boolean matches(ServerState.Merchant m, String key) {
        String[] fields = {m.merchant_name, m.short_name, m.address, m.introduction,
                m.type_ext == null ? null : m.type_ext.features, m.type_ext == null ? null : m.type_ext.brand};
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double parseDouble(String s) {
        if (s == null || s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
