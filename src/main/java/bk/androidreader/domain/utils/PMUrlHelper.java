/*
 * Builds the web URL that shows the private message conversation with one user, adding the running
 * app's version and the caller's token as query parameters.
 */
package bk.androidreader.domain.utils;

import bk.androidreader.domain.EnvConfig;

import com.bk.sdk.common.utils.AppUtils;

/**
 * 獲取站内信網頁的url
 */

public class PMUrlHelper {

    public static String appenPMUrl(String pmid, String token) {
        StringBuffer sb = new StringBuffer();
        sb.append(EnvConfig.host("https://www.forum-site.example/")).append("BAPI/index.php?mod=home&op=pmview&touid=").append(pmid).append("&app=android&").append("ver="+ AppUtils.getAppVersion())
                .append("&token=" + token);
        return sb.toString();
    }
}
