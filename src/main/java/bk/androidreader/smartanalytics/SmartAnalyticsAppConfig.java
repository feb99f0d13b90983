/*
 * Fixed SmartAnalytics settings: service endpoint, partner client id, product code and the
 * traditional-Chinese language code.
 */
package bk.androidreader.smartanalytics;

public interface SmartAnalyticsAppConfig {


  String SA_DOMAIN = "https://imp.analytics.example";//SmartAnalytics接口地址

  String SA_CLIENTID = "YOUR_SA_CLIENT_ID";//SmartAnalytics合作商关联
  String SA_PROD = "BK";//SmartAnalytics产品关联
  String SA_APP_LANG_TC = "TC";//繁体语言

}
