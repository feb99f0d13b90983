package bk.androidreader;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

/**
 * Holds compile-time int constants grouped by resource type. Because each field is a static final
 * int with a literal initializer, Java inlines the value into every class that reads it, so
 * changing a number here has no effect on callers until they are recompiled too.
 */
public final class R2 {

    /**
     * Lower-case nested class names follow the resource type they group, so references read as
     * R2.color.name. Renaming this class changes every such reference.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 1172;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 1173;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material = 1174;
        @ColorRes
        public static final int abc_btn_colored_text_material = 1175;
        @ColorRes
        public static final int abc_color_highlight_material = 1176;
        @ColorRes
        public static final int abc_decor_view_status_guard = 1177;
        @ColorRes
        public static final int abc_decor_view_status_guard_light = 1178;
        @ColorRes
        public static final int abc_hint_foreground_material_dark = 1179;
        @ColorRes
        public static final int abc_hint_foreground_material_light = 1180;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 1181;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 1182;
        @ColorRes
        public static final int abc_primary_text_material_dark = 1183;
        @ColorRes
        public static final int abc_primary_text_material_light = 1184;
        @ColorRes
        public static final int abc_search_url_text = 1185;
        @ColorRes
        public static final int abc_search_url_text_normal = 1186;
        @ColorRes
        public static final int abc_search_url_text_pressed = 1187;
        @ColorRes
        public static final int abc_search_url_text_selected = 1188;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 1189;
        @ColorRes
        public static final int abc_secondary_text_material_light = 1190;
        @ColorRes
        public static final int abc_tint_btn_checkable = 1191;
        @ColorRes
        public static final int abc_tint_default = 1192;
        @ColorRes
        public static final int abc_tint_edittext = 1193;
        @ColorRes
        public static final int abc_tint_seek_thumb = 1194;
        @ColorRes
        public static final int abc_tint_spinner = 1195;
        @ColorRes
        public static final int abc_tint_switch_track = 1196;
        @ColorRes
        public static final int accent_material_dark = 1197;
        @ColorRes
        public static final int accent_material_light = 1198;
        /**
         * The values keep rising by exactly one in the alphabetical order of the names. Two fields
         * must never share a number, because code that looks a colour up by this int could not
         * tell them apart.
         */
        @ColorRes
        public static final int aliceblue = 1199;
        @ColorRes
        public static final int androidx_core_ripple_material_light = 1200;
        @ColorRes
        public static final int androidx_core_secondary_text_default_material_light = 1201;
        @ColorRes
        public static final int antiquewhite = 1202;
        @ColorRes
        public static final int aqua = 1203;
        @ColorRes
        public static final int aquamarine = 1204;
        @ColorRes
        public static final int azure = 1205;
        @ColorRes
        public static final int background_floating_material_dark = 1206;
        @ColorRes
        public static final int background_floating_material_light = 1207;
        @ColorRes
        public static final int background_material_dark = 1208;
        @ColorRes
        public static final int background_material_light = 1209;
        @ColorRes
        public static final int beige = 1210;
        @ColorRes
        public static final int bisque = 1211;
        @ColorRes
        public static final int black = 1212;
        @ColorRes
        public static final int blanchedalmond = 1213;
        @ColorRes
        public static final int blink_yellow = 1214;
        @ColorRes
        public static final int blue = 1215;
        @ColorRes
        public static final int blueviolet = 1216;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 1217;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 1218;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 1219;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 1220;
        @ColorRes
        public static final int bright_foreground_material_dark = 1221;
        @ColorRes
        public static final int bright_foreground_material_light = 1222;
        @ColorRes
        public static final int brown = 1223;
        @ColorRes
        public static final int browser_actions_bg_grey = 1224;
        @ColorRes
        public static final int browser_actions_divider_color = 1225;
        @ColorRes
        public static final int browser_actions_text_color = 1226;
        @ColorRes
        public static final int browser_actions_title_color = 1227;
        @ColorRes
        public static final int burlywood = 1228;
        @ColorRes
        public static final int button_material_dark = 1229;
        @ColorRes
        public static final int button_material_light = 1230;
        @ColorRes
        public static final int cadetblue = 1231;
        @ColorRes
        public static final int cardview_dark_background = 1232;
        @ColorRes
        public static final int cardview_light_background = 1233;
        @ColorRes
        public static final int cardview_shadow_end_color = 1234;
        @ColorRes
        public static final int cardview_shadow_start_color = 1235;
        @ColorRes
        public static final int chartreuse = 1236;
        @ColorRes
        public static final int checkbox_themeable_attribute_color = 1237;
        @ColorRes
        public static final int chocolate = 1238;
        @ColorRes
        public static final int colorAccent = 1239;
        /**
         * The hex digits in these names are part of the identifiers only. Nothing in this class
         * turns them into colour values; the field value is the sequential number assigned like
         * any other entry.
         */
        @ColorRes
        public static final int color_000000 = 1240;
        @ColorRes
        public static final int color_0075a9 = 1241;
        @ColorRes
        public static final int color_009daa = 1242;
        @ColorRes
        public static final int color_01a9b6 = 1243;
        @ColorRes
        public static final int color_0a6268 = 1244;
        @ColorRes
        public static final int color_199d4f = 1245;
        @ColorRes
        public static final int color_25529b = 1246;
        @ColorRes
        public static final int color_303030 = 1247;
        @ColorRes
        public static final int color_404040 = 1248;
        @ColorRes
        public static final int color_656565 = 1249;
        @ColorRes
        public static final int color_808080 = 1250;
        @ColorRes
        public static final int color_848484 = 1251;
        @ColorRes
        public static final int color_868686 = 1252;
        @ColorRes
        public static final int color_8d8d8e = 1253;
        @ColorRes
        public static final int color_929292 = 1254;
        @ColorRes
        public static final int color_9d9d9d = 1255;
        @ColorRes
        public static final int color_bbbbbb = 1256;
        @ColorRes
        public static final int color_cccccc = 1257;
        @ColorRes
        public static final int color_cfcfcf = 1258;
        @ColorRes
        public static final int color_d1e5e4 = 1259;
        @ColorRes
        public static final int color_d8ffe8 = 1260;
        @ColorRes
        public static final int color_e2e2e2 = 1261;
        @ColorRes
        public static final int color_e4e4e4 = 1262;
        @ColorRes
        public static final int color_e4efef = 1263;
        @ColorRes
        public static final int color_eaeae8 = 1264;
        @ColorRes
        public static final int color_efeff4 = 1265;
        @ColorRes
        public static final int color_f9f9f9 = 1266;
        @ColorRes
        public static final int color_fafafa = 1267;
        @ColorRes
        public static final int color_ff5e57 = 1268;
        @ColorRes
        public static final int color_ffffff = 1269;
        @ColorRes
        public static final int com_facebook_blue = 1270;
        @ColorRes
        public static final int com_facebook_button_background_color = 1271;
        @ColorRes
        public static final int com_facebook_button_background_color_disabled = 1272;
        @ColorRes
        public static final int com_facebook_button_background_color_pressed = 1273;
        @ColorRes
        public static final int com_facebook_button_send_background_color = 1274;
        @ColorRes
        public static final int com_facebook_button_send_background_color_pressed = 1275;
        @ColorRes
        public static final int com_facebook_button_text_color = 1276;
        @ColorRes
        public static final int com_facebook_device_auth_text = 1277;
        @ColorRes
        public static final int com_facebook_likeboxcountview_border_color = 1278;
        @ColorRes
        public static final int com_facebook_likeboxcountview_text_color = 1279;
        @ColorRes
        public static final int com_facebook_likeview_text_color = 1280;
        @ColorRes
        public static final int com_facebook_messenger_blue = 1281;
        @ColorRes
        public static final int com_facebook_primary_button_disabled_text_color = 1282;
        @ColorRes
        public static final int com_facebook_primary_button_pressed_text_color = 1283;
        @ColorRes
        public static final int com_facebook_primary_button_text_color = 1284;
        @ColorRes
        public static final int com_facebook_send_button_text_color = 1285;
        @ColorRes
        public static final int com_smart_login_code = 1286;
        @ColorRes
        public static final int common_google_signin_btn_text_dark = 1287;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_default = 1288;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_disabled = 1289;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_focused = 1290;
        @ColorRes
        public static final int common_google_signin_btn_text_dark_pressed = 1291;
        @ColorRes
        public static final int common_google_signin_btn_text_light = 1292;
        @ColorRes
        public static final int common_google_signin_btn_text_light_default = 1293;
        @ColorRes
        public static final int common_google_signin_btn_text_light_disabled = 1294;
        @ColorRes
        public static final int common_google_signin_btn_text_light_focused = 1295;
        @ColorRes
        public static final int common_google_signin_btn_text_light_pressed = 1296;
        @ColorRes
        public static final int common_google_signin_btn_tint = 1297;
        @ColorRes
        public static final int coral = 1298;
        @ColorRes
        public static final int cornflowerblue = 1299;
        @ColorRes
        public static final int cornsilk = 1300;
        @ColorRes
        public static final int crimson = 1301;
        @ColorRes
        public static final int cyan = 1302;
        @ColorRes
        public static final int darkblue = 1303;
        @ColorRes
        public static final int darkcyan = 1304;
        @ColorRes
        public static final int darkgoldenrod = 1305;
        @ColorRes
        public static final int darkgray = 1306;
        @ColorRes
        public static final int darkgreen = 1307;
        @ColorRes
        public static final int darkgrey = 1308;
        @ColorRes
        public static final int darkkhaki = 1309;
        @ColorRes
        public static final int darkmagenta = 1310;
        @ColorRes
        public static final int darkolivegreen = 1311;
        @ColorRes
        public static final int darkorange = 1312;
        @ColorRes
        public static final int darkorchid = 1313;
        @ColorRes
        public static final int darkred = 1314;
        @ColorRes
        public static final int darksalmon = 1315;
        @ColorRes
        public static final int darkseagreen = 1316;
        @ColorRes
        public static final int darkslateblue = 1317;
        @ColorRes
        public static final int darkslategray = 1318;
        @ColorRes
        public static final int darkslategrey = 1319;
        @ColorRes
        public static final int darkturquoise = 1320;
        @ColorRes
        public static final int darkviolet = 1321;
        @ColorRes
        public static final int deeppink = 1322;
        @ColorRes
        public static final int deepskyblue = 1323;
        @ColorRes
        public static final int design_bottom_navigation_shadow_color = 1324;
        @ColorRes
        public static final int design_box_stroke_color = 1325;
        @ColorRes
        public static final int design_dark_default_color_background = 1326;
        @ColorRes
        public static final int design_dark_default_color_error = 1327;
        @ColorRes
        public static final int design_dark_default_color_on_background = 1328;
        @ColorRes
        public static final int design_dark_default_color_on_error = 1329;
        @ColorRes
        public static final int design_dark_default_color_on_primary = 1330;
        @ColorRes
        public static final int design_dark_default_color_on_secondary = 1331;
        @ColorRes
        public static final int design_dark_default_color_on_surface = 1332;
        @ColorRes
        public static final int design_dark_default_color_primary = 1333;
        @ColorRes
        public static final int design_dark_default_color_primary_dark = 1334;
        @ColorRes
        public static final int design_dark_default_color_primary_variant = 1335;
        @ColorRes
        public static final int design_dark_default_color_secondary = 1336;
        @ColorRes
        public static final int design_dark_default_color_secondary_variant = 1337;
        @ColorRes
        public static final int design_dark_default_color_surface = 1338;
        @ColorRes
        public static final int design_default_color_background = 1339;
        @ColorRes
        public static final int design_default_color_error = 1340;
        @ColorRes
        public static final int design_default_color_on_background = 1341;
        @ColorRes
        public static final int design_default_color_on_error = 1342;
        @ColorRes
        public static final int design_default_color_on_primary = 1343;
        @ColorRes
        public static final int design_default_color_on_secondary = 1344;
        @ColorRes
        public static final int design_default_color_on_surface = 1345;
        @ColorRes
        public static final int design_default_color_primary = 1346;
        @ColorRes
        public static final int design_default_color_primary_dark = 1347;
        @ColorRes
        public static final int design_default_color_primary_variant = 1348;
        @ColorRes
        public static final int design_default_color_secondary = 1349;
        @ColorRes
        public static final int design_default_color_secondary_variant = 1350;
        @ColorRes
        public static final int design_default_color_surface = 1351;
        @ColorRes
        public static final int design_error = 1352;
        @ColorRes
        public static final int design_fab_shadow_end_color = 1353;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 1354;
        @ColorRes
        public static final int design_fab_shadow_start_color = 1355;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 1356;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 1357;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 1358;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 1359;
        @ColorRes
        public static final int design_icon_tint = 1360;
        @ColorRes
        public static final int design_snackbar_background_color = 1361;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 1362;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 1363;
        @ColorRes
        public static final int dim_foreground_material_dark = 1364;
        @ColorRes
        public static final int dim_foreground_material_light = 1365;
        @ColorRes
        public static final int dimgray = 1366;
        @ColorRes
        public static final int dimgrey = 1367;
        @ColorRes
        public static final int dodgerblue = 1368;
        @ColorRes
        public static final int error_color_material_dark = 1369;
        @ColorRes
        public static final int error_color_material_light = 1370;
        @ColorRes
        public static final int firebrick = 1371;
        @ColorRes
        public static final int floralwhite = 1372;
        @ColorRes
        public static final int force_update_dialog_bg = 1373;
        @ColorRes
        public static final int foreground_material_dark = 1374;
        @ColorRes
        public static final int foreground_material_light = 1375;
        @ColorRes
        public static final int forestgreen = 1376;
        @ColorRes
        public static final int fuchsia = 1377;
        @ColorRes
        public static final int gainsboro = 1378;
        @ColorRes
        public static final int ghostwhite = 1379;
        @ColorRes
        public static final int gold = 1380;
        @ColorRes
        public static final int goldenrod = 1381;
        @ColorRes
        public static final int gray = 1382;
        @ColorRes
        public static final int green = 1383;
        @ColorRes
        public static final int greenyellow = 1384;
        @ColorRes
        public static final int grey = 1385;
        @ColorRes
        public static final int highlighted_text_material_dark = 1386;
        @ColorRes
        public static final int highlighted_text_material_light = 1387;
        @ColorRes
        public static final int honeydew = 1388;
        @ColorRes
        public static final int hotpink = 1389;
        @ColorRes
        public static final int inc_bg_tra = 1390;
        @ColorRes
        public static final int inc_black_color_1 = 1391;
        @ColorRes
        public static final int inc_black_color_2 = 1392;
        @ColorRes
        public static final int inc_black_color_3 = 1393;
        @ColorRes
        public static final int inc_black_color_4 = 1394;
        @ColorRes
        public static final int inc_black_color_5 = 1395;
        @ColorRes
        public static final int inc_black_color_6 = 1396;
        @ColorRes
        public static final int inc_black_color_7 = 1397;
        @ColorRes
        public static final int inc_black_color_8 = 1398;
        @ColorRes
        public static final int inc_black_color_9 = 1399;
        @ColorRes
        public static final int inc_gray_color_1 = 1400;
        @ColorRes
        public static final int inc_gray_color_2 = 1401;
        @ColorRes
        public static final int inc_gray_color_3 = 1402;
        @ColorRes
        public static final int inc_gray_color_4 = 1403;
        @ColorRes
        public static final int inc_gray_color_5 = 1404;
        @ColorRes
        public static final int inc_gray_color_6 = 1405;
        @ColorRes
        public static final int inc_style = 1406;
        @ColorRes
        public static final int inc_style_deep = 1407;
        @ColorRes
        public static final int inc_style_shallow = 1408;
        @ColorRes
        public static final int inc_transparent = 1409;
        @ColorRes
        public static final int inc_transparent_a = 1410;
        @ColorRes
        public static final int inc_tv_color_1 = 1411;
        @ColorRes
        public static final int inc_tv_color_14 = 1412;
        @ColorRes
        public static final int inc_tv_color_15 = 1413;
        @ColorRes
        public static final int inc_white = 1414;
        @ColorRes
        public static final int indianred = 1415;
        @ColorRes
        public static final int indigo = 1416;
        @ColorRes
        public static final int ivory = 1417;
        @ColorRes
        public static final int khaki = 1418;
        @ColorRes
        public static final int lavender = 1419;
        @ColorRes
        public static final int lavenderblush = 1420;
        @ColorRes
        public static final int lawngreen = 1421;
        @ColorRes
        public static final int lemonchiffon = 1422;
        @ColorRes
        public static final int lightblue = 1423;
        @ColorRes
        public static final int lightcoral = 1424;
        @ColorRes
        public static final int lightcyan = 1425;
        @ColorRes
        public static final int lightgoldenrodyellow = 1426;
        @ColorRes
        public static final int lightgray = 1427;
        @ColorRes
        public static final int lightgreen = 1428;
        @ColorRes
        public static final int lightgrey = 1429;
        @ColorRes
        public static final int lightpink = 1430;
        @ColorRes
        public static final int lightsalmon = 1431;
        @ColorRes
        public static final int lightseagreen = 1432;
        @ColorRes
        public static final int lightskyblue = 1433;
        @ColorRes
        public static final int lightslategray = 1434;
        @ColorRes
        public static final int lightslategrey = 1435;
        @ColorRes
        public static final int lightsteelblue = 1436;
        @ColorRes
        public static final int lightyellow = 1437;
        @ColorRes
        public static final int lime = 1438;
        @ColorRes
        public static final int limegreen = 1439;
        @ColorRes
        public static final int linen = 1440;
        @ColorRes
        public static final int link_color = 1441;
        @ColorRes
        public static final int magenta = 1442;
        @ColorRes
        public static final int maroon = 1443;
        @ColorRes
        public static final int material_blue_grey_800 = 1444;
        @ColorRes
        public static final int material_blue_grey_900 = 1445;
        @ColorRes
        public static final int material_blue_grey_950 = 1446;
        @ColorRes
        public static final int material_cursor_color = 1447;
        @ColorRes
        public static final int material_deep_teal_200 = 1448;
        /**
         * This is the last colour entry and ends at 1449. The dimen group below starts at 4093, so
         * the numbers are unique within each group and also distinct across the two groups.
         */
        @ColorRes
        public static final int material_deep_teal_500 = 1449;
    }

    /**
     * Dimension entries carry the same kind of constant ints as the colour group, under a separate
     * type annotation so lint can check that each is used as a dimension.
     */
    public static final class dimen {
        @DimenRes
        public static final int y94 = 4093;
        @DimenRes
        public static final int y940 = 4094;
        @DimenRes
        public static final int y941 = 4095;
        @DimenRes
        public static final int y942 = 4096;
        @DimenRes
        public static final int y943 = 4097;
        @DimenRes
        public static final int y944 = 4098;
        @DimenRes
        public static final int y945 = 4099;
        @DimenRes
        public static final int y946 = 4100;
        @DimenRes
        public static final int y947 = 4101;
        @DimenRes
        public static final int y948 = 4102;
        @DimenRes
        public static final int y949 = 4103;
        /**
         * Names here are sorted as strings, not as numbers, so y95 comes right after y949 and
         * takes the next value, 4104. An entry added between y94 and y95 would shift every value
         * after it under this scheme.
         */
        @DimenRes
        public static final int y95 = 4104;
        @DimenRes
        public static final int y950 = 4105;
        @DimenRes
        public static final int y951 = 4106;
        @DimenRes
        public static final int y952 = 4107;
        @DimenRes
        public static final int y953 = 4108;
        @DimenRes
        public static final int y954 = 4109;
        @DimenRes
        public static final int y955 = 4110;
        @DimenRes
        public static final int y956 = 4111;
        @DimenRes
        public static final int y957 = 4112;
        @DimenRes
        public static final int y958 = 4113;
        @DimenRes
        public static final int y959 = 4114;
        @DimenRes
        public static final int y96 = 4115;
        @DimenRes
        public static final int y960 = 4116;
        @DimenRes
        public static final int y961 = 4117;
        @DimenRes
        public static final int y962 = 4118;
        @DimenRes
        public static final int y963 = 4119;
        @DimenRes
        public static final int y964 = 4120;
        @DimenRes
        public static final int y965 = 4121;
        @DimenRes
        public static final int y966 = 4122;
        @DimenRes
        public static final int y967 = 4123;
        @DimenRes
        public static final int y968 = 4124;
        @DimenRes
        public static final int y969 = 4125;
        @DimenRes
        public static final int y97 = 4126;
        @DimenRes
        public static final int y970 = 4127;
        @DimenRes
        public static final int y971 = 4128;
        @DimenRes
        public static final int y972 = 4129;
        @DimenRes
        public static final int y973 = 4130;
        @DimenRes
        public static final int y974 = 4131;
        @DimenRes
        public static final int y975 = 4132;
        @DimenRes
        public static final int y976 = 4133;
        @DimenRes
        public static final int y977 = 4134;
        @DimenRes
        public static final int y978 = 4135;
        @DimenRes
        public static final int y979 = 4136;
        @DimenRes
        public static final int y98 = 4137;
        @DimenRes
        public static final int y980 = 4138;
        @DimenRes
        public static final int y981 = 4139;
        @DimenRes
        public static final int y982 = 4140;
        @DimenRes
        public static final int y983 = 4141;
        @DimenRes
        public static final int y984 = 4142;
        @DimenRes
        public static final int y985 = 4143;
        @DimenRes
        public static final int y986 = 4144;
        @DimenRes
        public static final int y987 = 4145;
        @DimenRes
        public static final int y988 = 4146;
        @DimenRes
        public static final int y989 = 4147;
        @DimenRes
        public static final int y99 = 4148;
        @DimenRes
        public static final int y990 = 4149;
        @DimenRes
        public static final int y991 = 4150;
        @DimenRes
        public static final int y992 = 4151;
        @DimenRes
        public static final int y993 = 4152;
        @DimenRes
        public static final int y994 = 4153;
        @DimenRes
        public static final int y995 = 4154;
        @DimenRes
        public static final int y996 = 4155;
        @DimenRes
        public static final int y997 = 4156;
        @DimenRes
        public static final int y998 = 4157;
        /**
         * The run ends at 4158. Between 4093 and 4158 the values have no gaps, which is consistent
         * with one number per name in string-sorted order.
         */
        @DimenRes
        public static final int y999 = 4158;
    }
}
