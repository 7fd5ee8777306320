/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. The endpoints of collecting from a web page: the signed-in user collects a doctor, clinic,
 * ... (collection_item_id of a collection_type) or cancels that again; the user's collection counter
 * (shown on the profile page) follows. Each one works on ServerState; response data uses the JSON names
 * of the bean the app's Retrofit interface returns.
 */
package example.healthapp.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class CollectionApi {

    private CollectionApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.post("user_collection/v1/collection", r -> collect(s, r));
        server.post("user_collection/v1/cancel_collection", r -> cancel(s, r));
    }

    /** CollectionResultBean {collection_item_id, collection_type, id, user_id}: the kept collection, new or not. */
    static Object collect(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.Collection c = find(s, user, r);
        if (c == null) {
            c = new ServerState.Collection();
            for (ServerState.Collection other : s.collections) c.id = Math.max(c.id, other.id);
            c.id++;
            c.user_id = user.id;
            c.collection_item_id = r.param("collection_item_id");
            c.collection_type = r.longParam(0, "collection_type");
            c.created_at = ServerState.timeText(s.now());
            s.collections.add(c);
            user.counters.merge("collection", 1, Integer::sum);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("collection_item_id", c.collection_item_id);
        bean.put("collection_type", String.valueOf(c.collection_type));
        bean.put("id", String.valueOf(c.id));
        bean.put("user_id", String.valueOf(c.user_id));
        return bean;
    }

    /** true once the user's collection of the item is gone; false when the user had not collected it. */
    static Object cancel(ServerState s, ApiRequest r) throws ApiError {
        ServerState.User user = r.requireUser();
        ServerState.Collection c = find(s, user, r);
        if (c == null) return false;
        s.collections.remove(c);
        user.counters.merge("collection", -1, Integer::sum);
        return true;
    }

    /** The user's collection of the item the request names, or null. */
    private static ServerState.Collection find(ServerState s, ServerState.User user, ApiRequest r) throws ApiError {
        String item = r.param("collection_item_id");
        long type = r.longParam(0, "collection_type");
        if (item == null || item.isEmpty() || type <= 0) throw ApiError.badParams("收藏的对象不明");
        for (ServerState.Collection c : s.collections) {
            if (c.user_id == user.id && c.collection_type == type && item.equals(c.collection_item_id)) return c;
        }
        return null;
    }
}
