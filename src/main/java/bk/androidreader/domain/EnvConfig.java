package bk.androidreader.domain;

public interface EnvConfig {
    /**
     * Domains end with a slash, so paths appended to them should not start with one.
     */
    String API_DOMAIN = "https://android2.forum-site.example/";
    String RAPI_DOMAIN = "https://rapi.pd2c1.forum-site.example/";

    String AD_API_DOMAIN = "https://www.forum-site.example/";
    String SERVER_DOMAIN = "https://www.forum-site.example/";

}
