package bk.androidreader.domain;

public interface EnvConfig {
    /**
     * The setting that points the app's hosts at one server: the system property "bk.server"
     * (e.g. http://127.0.0.1:8080/) takes the place of a URL's scheme and host and keeps its path.
     * Unset, the URL stays as the code names it.
     */
    static String host(String url) {
        String server = System.getProperty("bk.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+/?", java.util.regex.Matcher.quoteReplacement(server.endsWith("/") ? server : server + "/"));
    }

    /**
     * Domains end with a slash, so paths appended to them should not start with one.
     */
    String API_DOMAIN = EnvConfig.host("https://android2.forum-site.example/");
    String RAPI_DOMAIN = EnvConfig.host("https://rapi.pd2c1.forum-site.example/");

    String AD_API_DOMAIN = EnvConfig.host("https://www.forum-site.example/");
    String SERVER_DOMAIN = EnvConfig.host("https://www.forum-site.example/");

}
