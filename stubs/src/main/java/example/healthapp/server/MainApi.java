/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. What Main fetches beyond its start-path calls (StartPathApi): the install package of a
 * newer app version, downloaded from the url the version check gives, and the icons of the bottom
 * tabs. The server has no real packages: the file it serves for a version is a small stand-in that
 * names the version. A tab's icons are the plain pictures under tab/ beside the seed, by file name.
 */
package example.healthapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class MainApi {

    private MainApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.files(url -> installPackage(s, url));
        server.files(url -> tabIcon(s, url));
    }

    /** The icon a bottom tab names as its logo_click or logo_unclick, or null when no tab does. */
    static byte[] tabIcon(ServerState s, String url) {
        for (JsonElement tab : s.bottom_tabs) {
            JsonObject t = tab.getAsJsonObject();
            if (t.has("logo_click") && url.equals(t.get("logo_click").getAsString())
                    || t.has("logo_unclick") && url.equals(t.get("logo_unclick").getAsString())) {
                try (InputStream in = MainApi.class.getResourceAsStream("tab/" + url.substring(url.lastIndexOf('/') + 1))) {
                    return in == null ? null : in.readAllBytes();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The package of the version whose url this is, or null when no version has it. */
    static byte[] installPackage(ServerState s, String url) {
        for (ServerState.VersionRecord v : s.app_versions) {
            if (url.equals(v.url)) {
                String text = "install package " + v.version_name + " (" + v.code + ")\n";
                return text.getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
