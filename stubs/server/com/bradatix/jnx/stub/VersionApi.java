package com.bradatix.jnx.stub;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Part of the server stand-in (see StubServer).
 * The version check: system/getVersion answers the latest version (its name, notes and download
 * URL) from the "version" key, and the download URL serves that version's package.
 */
class VersionApi {

    static void register(final StubServer s) {
        s.api("system/getVersion", r -> s.ok(s.data.getAsJsonObject("version")));
        URI download = URI.create(s.data.getAsJsonObject("version").get("downloadUrl").getAsString());
        s.route(download.getHost(), download.getRawPath(), r -> {
            JsonObject version = s.data.getAsJsonObject("version");
            if (!URI.create(version.get("downloadUrl").getAsString()).getRawPath().equals(r.path)) {
                return new StubServer.Reply(404, "text/plain", ("no " + r.host + r.path).getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Reply(200, "application/vnd.android.package-archive", apk(version.get("version").getAsString()));
        });
    }

    /** A small stand-in package: 4 KB whose bytes follow from the version name. */
    static byte[] apk(String version) {
        byte[] bytes = new byte[4096];
        int seed = version.hashCode();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (seed + i * 31 + (i >> 8));
        }
        return bytes;
    }
}
