/*
 * Part of the stand-in for the app's API server (http://api.health-app.example/api/), which can't be
 * had here. What Main fetches beyond its start-path calls (StartPathApi): the install package of a
 * newer app version, downloaded from the url the version check gives. The server has no real
 * packages: the file it serves for a version is a small stand-in that names the version.
 */
package example.healthapp.server;

import java.nio.charset.StandardCharsets;

final class MainApi {

    private MainApi() {
    }

    static void register(ApiServer server) {
        ServerState s = server.state();
        server.files(url -> installPackage(s, url));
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
