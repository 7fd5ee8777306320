/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of search and of choosing the city that the start path does not already
 * answer: hot search tags, the doctor search, the mall's item list and the hot cities (the region
 * tree, merchant categories and merchant search are in StartPathApi). Each one works on ServerState;
 * response data uses the JSON names of the bean the app's Retrofit interface returns.
 */
package example.healthapp.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SearchApi {

    private SearchApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("hot_recommend/v1/list", r -> new ArrayList<>(s.hot_tags));
        server.get("doctor/search_doctor", r -> searchDoctors(s, r));
        server.post("item/v1/item_list", r -> itemList(s, r));
        server.post("hot_region/v1/hot_region_list", r -> hotRegions(s));
    }

    /**
     * DoctorResultBean {last_id, doctors}: the doctors of the city (and province, district) whose
     * hospital is of the category's merchant types, matching the keywords, most popular first. A
     * page holds "page" doctors and starts after the doctor "last_id" of the previous page.
     */
    static Object searchDoctors(ServerState s, ApiRequest r) {
        String province = r.param("province_code");
        String city = r.param("city_code");
        String area = r.param("area_code");
        String key = lower(r.param("keywords"));
        List<Long> types = categoryTypes(s, r.param("category_id"));
        String lastId = r.param("last_id");
        int size = (int) Math.max(1, r.longParam(20, "page"));

        List<ServerState.Doctor> found = new ArrayList<>();
        for (ServerState.Doctor d : s.doctors) {
            if (province != null && !province.equals(d.province_code)) continue;
            if (city != null && !city.equals(d.city_code)) continue;
            if (area != null && !area.equals(d.area_code)) continue;
            if (!types.isEmpty() && !types.contains(hospitalType(s, d))) continue;
            if (key != null && !contains(key, d.name, d.hospital_name, d.department, d.title, d.good)) continue;
            found.add(d);
        }
        found.sort(Comparator.comparingLong((ServerState.Doctor d) -> -d.popular).thenComparingLong(d -> d.id));
        int from = 0;
        if (lastId != null) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (String.valueOf(found.get(i).id).equals(lastId)) from = i + 1;
            }
        }
        List<Map<String, Object>> page = new ArrayList<>();
        for (ServerState.Doctor d : found.subList(from, Math.min(found.size(), from + size))) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", d.id);
            bean.put("real_mame", d.name);
            bean.put("yh_user_id", d.yh_user_id);
            bean.put("hospital_code", d.hospital_code);
            bean.put("head_image", d.avatar);
            bean.put("popular", d.popular);
            bean.put("hospital_name", d.hospital_name);
            bean.put("good", d.good);
            bean.put("doctor_sex", d.sex);
            page.add(bean);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("last_id", page.isEmpty() ? 0 : page.get(page.size() - 1).get("id"));
        result.put("doctors", page);
        return result;
    }

    /** The merchant types of a category (empty: all types, or no such category). */
    private static List<Long> categoryTypes(ServerState s, String categoryId) {
        if (categoryId == null) return new ArrayList<>();
        for (ServerState.Category c : s.categories) {
            if (String.valueOf(c.category_id).equals(categoryId)) return c.merchant_type_list;
            for (ServerState.Category k : c.children) {
                if (String.valueOf(k.category_id).equals(categoryId)) return k.merchant_type_list;
            }
        }
        return new ArrayList<>();
    }

    private static Long hospitalType(ServerState s, ServerState.Doctor d) {
        for (ServerState.Merchant m : s.merchants) if (m.id == d.hospital_code) return m.merchant_type;
        return null;
    }

    /**
     * GoodsResultBean {total, item_spu_list}: the approved items on sale that match the key word,
     * the category, stock and the price range (in cents), sorted by "price" or "sales_num" (with
     * " desc" for descending; otherwise best-selling first) and paged (page_index from 1).
     */
    static Object itemList(ServerState s, ApiRequest r) {
        String key = lower(r.param("key_word"));
        boolean inStock = "true".equals(r.param("has_stock"));
        double min = r.doubleParam(0, "min_price");
        double max = r.doubleParam(Double.MAX_VALUE, "max_price");
        String category = r.param("category_id");
        String order = r.param("order");
        int size = (int) Math.max(1, r.longParam(20, "page_size"));
        int pageIndex = (int) Math.max(1, r.longParam(1, "page_index"));

        List<ServerState.Goods> found = new ArrayList<>();
        for (ServerState.Goods g : s.goods) {
            if (g.status != 1 || g.audit_status != 1) continue;
            if (key != null && !contains(key, g.name, g.description)) continue;
            if (category != null && !category.equals(g.category_id)) continue;
            if (inStock && g.stock <= 0) continue;
            if (g.price < min || g.price > max) continue;
            found.add(g);
        }
        Comparator<ServerState.Goods> bySales = Comparator.comparingLong((ServerState.Goods g) -> -g.sales_num)
                .thenComparing(g -> g.id);
        Comparator<ServerState.Goods> sort = bySales;
        if (order != null) {
            String[] parts = order.trim().split("\\s+");
            Comparator<ServerState.Goods> field = "price".equals(parts[0])
                    ? Comparator.comparingDouble((ServerState.Goods g) -> g.price)
                    : "sales_num".equals(parts[0]) ? Comparator.comparingLong((ServerState.Goods g) -> g.sales_num) : null;
            if (field != null) {
                sort = (parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? field.reversed() : field).thenComparing(bySales);
            }
        }
        found.sort(sort);
        int from = Math.min(found.size(), (pageIndex - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("total", found.size());
        result.put("item_spu_list", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))));
        return result;
    }

    /** The hot cities as CityBean {id, code, name, parent_code, version_number}, named from the region tree. */
    static Object hotRegions(ServerState s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (ServerState.HotRegion h : s.hot_regions) {
            ServerState.Region city = s.region(h.code);
            if (city == null) continue;
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", h.id);
            bean.put("code", city.code);
            bean.put("name", city.name);
            bean.put("parent_code", city.parent_code);
            bean.put("version_number", h.version_number);
            out.add(bean);
        }
        return out;
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean contains(String key, String... fields) {
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).contains(key)) return true;
        }
        return false;
    }
}
