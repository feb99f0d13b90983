package bk.androidreader;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Holds resource identifiers as public static final int fields, grouped by resource type in nested
 * classes. Each value is a compile-time constant, so it can be used where Java requires constants,
 * such as annotation arguments and switch case labels. Because constants are inlined into every
 * class that reads them, changing a value here has no effect on callers until those callers are
 * recompiled.
 */
public final class R2 {
	/**
	 * Attribute identifiers run without gaps from 62 to 205, one per field in alphabetical order
	 * by name. That gives 205 - 62 + 1 = 144 fields. Inserting a name in the middle would shift
	 * every later value by one.
	 */
	public static final class attr {
		@AttrRes
		public static final int actionBarDivider = 62;
		@AttrRes
		public static final int actionBarItemBackground = 63;
		@AttrRes
		public static final int actionBarPopupTheme = 64;
		@AttrRes
		public static final int actionBarSize = 65;
		@AttrRes
		public static final int actionBarSplitStyle = 66;
		@AttrRes
		public static final int actionBarStyle = 67;
		@AttrRes
		public static final int actionBarTabBarStyle = 68;
		@AttrRes
		public static final int actionBarTabStyle = 69;
		@AttrRes
		public static final int actionBarTabTextStyle = 70;
		@AttrRes
		public static final int actionBarTheme = 71;
		@AttrRes
		public static final int actionBarWidgetTheme = 72;
		@AttrRes
		public static final int actionButtonStyle = 73;
		@AttrRes
		public static final int actionDropDownStyle = 74;
		@AttrRes
		public static final int actionLayout = 75;
		@AttrRes
		public static final int actionMenuTextAppearance = 76;
		@AttrRes
		public static final int actionMenuTextColor = 77;
		@AttrRes
		public static final int actionModeBackground = 78;
		@AttrRes
		public static final int actionModeCloseButtonStyle = 79;
		@AttrRes
		public static final int actionModeCloseDrawable = 80;
		@AttrRes
		public static final int actionModeCopyDrawable = 81;
		@AttrRes
		public static final int actionModeCutDrawable = 82;
		@AttrRes
		public static final int actionModeFindDrawable = 83;
		@AttrRes
		public static final int actionModePasteDrawable = 84;
		@AttrRes
		public static final int actionModePopupWindowStyle = 85;
		@AttrRes
		public static final int actionModeSelectAllDrawable = 86;
		@AttrRes
		public static final int actionModeShareDrawable = 87;
		@AttrRes
		public static final int actionModeSplitBackground = 88;
		@AttrRes
		public static final int actionModeStyle = 89;
		@AttrRes
		public static final int actionModeWebSearchDrawable = 90;
		@AttrRes
		public static final int actionOverflowButtonStyle = 91;
		@AttrRes
		public static final int actionOverflowMenuStyle = 92;
		@AttrRes
		public static final int actionProviderClass = 93;
		@AttrRes
		public static final int actionTextColorAlpha = 94;
		@AttrRes
		public static final int actionViewClass = 95;
		@AttrRes
		public static final int activityChooserViewStyle = 96;
		@AttrRes
		public static final int adSize = 97;
		@AttrRes
		public static final int adSizes = 98;
		@AttrRes
		public static final int adUnitId = 99;
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 100;
		@AttrRes
		public static final int alertDialogCenterButtons = 101;
		@AttrRes
		public static final int alertDialogStyle = 102;
		@AttrRes
		public static final int alertDialogTheme = 103;
		@AttrRes
		public static final int alignContent = 104;
		@AttrRes
		public static final int alignItems = 105;
		@AttrRes
		public static final int allowStacking = 106;
		@AttrRes
		public static final int alpha = 107;
		@AttrRes
		public static final int alphabeticModifiers = 108;
		@AttrRes
		public static final int altSrc = 109;
		@AttrRes
		public static final int animate_relativeTo = 110;
		@AttrRes
		public static final int animationMode = 111;
		@AttrRes
		public static final int appBarLayoutStyle = 112;
		@AttrRes
		public static final int applyMotionScene = 113;
		@AttrRes
		public static final int arcMode = 114;
		@AttrRes
		public static final int arrowHeadLength = 115;
		@AttrRes
		public static final int arrowShaftLength = 116;
		@AttrRes
		public static final int assetName = 117;
		@AttrRes
		public static final int attributeName = 118;
		@AttrRes
		public static final int autoCompleteTextViewStyle = 119;
		@AttrRes
		public static final int autoSizeMaxTextSize = 120;
		@AttrRes
		public static final int autoSizeMinTextSize = 121;
		@AttrRes
		public static final int autoSizePresetSizes = 122;
		@AttrRes
		public static final int autoSizeStepGranularity = 123;
		@AttrRes
		public static final int autoSizeTextType = 124;
		@AttrRes
		public static final int autoTransition = 125;
		@AttrRes
		public static final int background = 126;
		@AttrRes
		public static final int backgroundColor = 127;
		@AttrRes
		public static final int backgroundInsetBottom = 128;
		@AttrRes
		public static final int backgroundInsetEnd = 129;
		@AttrRes
		public static final int backgroundInsetStart = 130;
		@AttrRes
		public static final int backgroundInsetTop = 131;
		@AttrRes
		public static final int backgroundOverlayColorAlpha = 132;
		@AttrRes
		public static final int backgroundSplit = 133;
		@AttrRes
		public static final int backgroundStacked = 134;
		/**
		 * The snake_case names here sit among camelCase ones and still follow the same sort order.
		 * Their values are part of the same unbroken sequence.
		 */
		@AttrRes
		public static final int backgroundTint = 135;
		@AttrRes
		public static final int backgroundTintMode = 136;
		@AttrRes
		public static final int badgeGravity = 137;
		@AttrRes
		public static final int badgeStyle = 138;
		@AttrRes
		public static final int badgeTextColor = 139;
		@AttrRes
		public static final int barLength = 140;
		@AttrRes
		public static final int barrierAllowsGoneWidgets = 141;
		@AttrRes
		public static final int barrierDirection = 142;
		@AttrRes
		public static final int barrierMargin = 143;
		@AttrRes
		public static final int behavior_autoHide = 144;
		@AttrRes
		public static final int behavior_autoShrink = 145;
		@AttrRes
		public static final int behavior_draggable = 146;
		@AttrRes
		public static final int behavior_expandedOffset = 147;
		@AttrRes
		public static final int behavior_fitToContents = 148;
		@AttrRes
		public static final int behavior_halfExpandedRatio = 149;
		@AttrRes
		public static final int behavior_hideable = 150;
		@AttrRes
		public static final int behavior_overlapTop = 151;
		@AttrRes
		public static final int behavior_peekHeight = 152;
		@AttrRes
		public static final int behavior_saveFlags = 153;
		@AttrRes
		public static final int behavior_skipCollapsed = 154;
		@AttrRes
		public static final int borderWidth = 155;
		@AttrRes
		public static final int border_fill_color = 156;
		@AttrRes
		public static final int border_inside_color = 157;
		@AttrRes
		public static final int border_outside_color = 158;
		@AttrRes
		public static final int border_thickness = 159;
		@AttrRes
		public static final int borderlessButtonStyle = 160;
		@AttrRes
		public static final int bottomAppBarStyle = 161;
		@AttrRes
		public static final int bottomNavigationStyle = 162;
		@AttrRes
		public static final int bottomSheetDialogTheme = 163;
		@AttrRes
		public static final int bottomSheetStyle = 164;
		@AttrRes
		public static final int boxBackgroundColor = 165;
		@AttrRes
		public static final int boxBackgroundMode = 166;
		@AttrRes
		public static final int boxCollapsedPaddingTop = 167;
		@AttrRes
		public static final int boxCornerRadiusBottomEnd = 168;
		@AttrRes
		public static final int boxCornerRadiusBottomStart = 169;
		@AttrRes
		public static final int boxCornerRadiusTopEnd = 170;
		@AttrRes
		public static final int boxCornerRadiusTopStart = 171;
		@AttrRes
		public static final int boxStrokeColor = 172;
		@AttrRes
		public static final int boxStrokeErrorColor = 173;
		@AttrRes
		public static final int boxStrokeWidth = 174;
		@AttrRes
		public static final int boxStrokeWidthFocused = 175;
		@AttrRes
		public static final int brightness = 176;
		@AttrRes
		public static final int buttonBarButtonStyle = 177;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 178;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 179;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 180;
		@AttrRes
		public static final int buttonBarStyle = 181;
		@AttrRes
		public static final int buttonCompat = 182;
		@AttrRes
		public static final int buttonGravity = 183;
		@AttrRes
		public static final int buttonIconDimen = 184;
		@AttrRes
		public static final int buttonPanelSideLayout = 185;
		@AttrRes
		public static final int buttonSize = 186;
		@AttrRes
		public static final int buttonStyle = 187;
		@AttrRes
		public static final int buttonStyleSmall = 188;
		@AttrRes
		public static final int buttonTint = 189;
		@AttrRes
		public static final int buttonTintMode = 190;
		@AttrRes
		public static final int cardBackgroundColor = 191;
		@AttrRes
		public static final int cardCornerRadius = 192;
		@AttrRes
		public static final int cardElevation = 193;
		@AttrRes
		public static final int cardForegroundColor = 194;
		@AttrRes
		public static final int cardMaxElevation = 195;
		@AttrRes
		public static final int cardPreventCornerOverlap = 196;
		@AttrRes
		public static final int cardUseCompatPadding = 197;
		@AttrRes
		public static final int cardViewStyle = 198;
		@AttrRes
		public static final int chainUseRtl = 199;
		@AttrRes
		public static final int checkboxStyle = 200;
		@AttrRes
		public static final int checkedButton = 201;
		@AttrRes
		public static final int checkedChip = 202;
		@AttrRes
		public static final int checkedIcon = 203;
		@AttrRes
		public static final int checkedIconEnabled = 204;
		@AttrRes
		public static final int checkedIconMargin = 205;
	}

	/**
	 * Boolean resource identifiers take the values 1162 through 1171 without gaps, giving 10
	 * fields. They do not overlap the attribute range (62–205) or the color range (1450–1621), so
	 * within this class a given number names only one resource.
	 */
	public static final class bool {
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 1162;
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 1163;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 1164;
		/**
		 * This id and the ones after it name boolean resources. What each flag controls depends on
		 * where it is read; the number itself says nothing about the setting.
		 */
		@BoolRes
		public static final int crashlytics_enable = 1165;
		@BoolRes
		public static final int enable_system_alarm_service_default = 1166;
		@BoolRes
		public static final int enable_system_job_service_default = 1167;
		@BoolRes
		public static final int ga_autoActivityTracking = 1168;
		@BoolRes
		public static final int ga_reportUncaughtExceptions = 1169;
		@BoolRes
		public static final int mtrl_btn_textappearance_all_caps = 1170;
		@BoolRes
		public static final int workmanager_test_configuration = 1171;
	}

	/**
	 * Color resource identifiers run from 1450 to 1621 without gaps, giving 1621 - 1450 + 1 = 172
	 * fields. Library palette entries and named colors are mixed together in one alphabetical
	 * order.
	 */
	public static final class color {
		@ColorRes
		public static final int material_grey_100 = 1450;
		@ColorRes
		public static final int material_grey_300 = 1451;
		@ColorRes
		public static final int material_grey_50 = 1452;
		@ColorRes
		public static final int material_grey_600 = 1453;
		@ColorRes
		public static final int material_grey_800 = 1454;
		@ColorRes
		public static final int material_grey_850 = 1455;
		@ColorRes
		public static final int material_grey_900 = 1456;
		@ColorRes
		public static final int material_on_background_disabled = 1457;
		@ColorRes
		public static final int material_on_background_emphasis_high_type = 1458;
		@ColorRes
		public static final int material_on_background_emphasis_medium = 1459;
		@ColorRes
		public static final int material_on_primary_disabled = 1460;
		@ColorRes
		public static final int material_on_primary_emphasis_high_type = 1461;
		@ColorRes
		public static final int material_on_primary_emphasis_medium = 1462;
		@ColorRes
		public static final int material_on_surface_disabled = 1463;
		@ColorRes
		public static final int material_on_surface_emphasis_high_type = 1464;
		@ColorRes
		public static final int material_on_surface_emphasis_medium = 1465;
		@ColorRes
		public static final int material_on_surface_stroke = 1466;
		@ColorRes
		public static final int material_slider_active_tick_marks_color = 1467;
		@ColorRes
		public static final int material_slider_active_track_color = 1468;
		@ColorRes
		public static final int material_slider_halo_color = 1469;
		@ColorRes
		public static final int material_slider_inactive_tick_marks_color = 1470;
		@ColorRes
		public static final int material_slider_inactive_track_color = 1471;
		@ColorRes
		public static final int material_slider_thumb_color = 1472;
		@ColorRes
		public static final int material_timepicker_button_background = 1473;
		@ColorRes
		public static final int material_timepicker_button_stroke = 1474;
		@ColorRes
		public static final int material_timepicker_clock_text_color = 1475;
		@ColorRes
		public static final int material_timepicker_clockface = 1476;
		@ColorRes
		public static final int material_timepicker_modebutton_tint = 1477;
		/**
		 * Named colors such as mediumaquamarine interleave with prefixed entries purely by
		 * alphabetical order. Sorting by name is the only rule that fixes each value's position.
		 */
		@ColorRes
		public static final int mediumaquamarine = 1478;
		@ColorRes
		public static final int mediumblue = 1479;
		@ColorRes
		public static final int mediumorchid = 1480;
		@ColorRes
		public static final int mediumpurple = 1481;
		@ColorRes
		public static final int mediumseagreen = 1482;
		@ColorRes
		public static final int mediumslateblue = 1483;
		@ColorRes
		public static final int mediumspringgreen = 1484;
		@ColorRes
		public static final int mediumturquoise = 1485;
		@ColorRes
		public static final int mediumvioletred = 1486;
		@ColorRes
		public static final int midnightblue = 1487;
		@ColorRes
		public static final int mintcream = 1488;
		@ColorRes
		public static final int mistyrose = 1489;
		@ColorRes
		public static final int moccasin = 1490;
		@ColorRes
		public static final int mtrl_bottom_nav_colored_item_tint = 1491;
		@ColorRes
		public static final int mtrl_bottom_nav_colored_ripple_color = 1492;
		@ColorRes
		public static final int mtrl_bottom_nav_item_tint = 1493;
		@ColorRes
		public static final int mtrl_bottom_nav_ripple_color = 1494;
		@ColorRes
		public static final int mtrl_btn_bg_color_selector = 1495;
		@ColorRes
		public static final int mtrl_btn_ripple_color = 1496;
		@ColorRes
		public static final int mtrl_btn_stroke_color_selector = 1497;
		@ColorRes
		public static final int mtrl_btn_text_btn_bg_color_selector = 1498;
		@ColorRes
		public static final int mtrl_btn_text_btn_ripple_color = 1499;
		@ColorRes
		public static final int mtrl_btn_text_color_disabled = 1500;
		@ColorRes
		public static final int mtrl_btn_text_color_selector = 1501;
		@ColorRes
		public static final int mtrl_btn_transparent_bg_color = 1502;
		@ColorRes
		public static final int mtrl_calendar_item_stroke_color = 1503;
		@ColorRes
		public static final int mtrl_calendar_selected_range = 1504;
		@ColorRes
		public static final int mtrl_card_view_foreground = 1505;
		@ColorRes
		public static final int mtrl_card_view_ripple = 1506;
		@ColorRes
		public static final int mtrl_chip_background_color = 1507;
		@ColorRes
		public static final int mtrl_chip_close_icon_tint = 1508;
		@ColorRes
		public static final int mtrl_chip_surface_color = 1509;
		@ColorRes
		public static final int mtrl_chip_text_color = 1510;
		@ColorRes
		public static final int mtrl_choice_chip_background_color = 1511;
		@ColorRes
		public static final int mtrl_choice_chip_ripple_color = 1512;
		@ColorRes
		public static final int mtrl_choice_chip_text_color = 1513;
		@ColorRes
		public static final int mtrl_error = 1514;
		@ColorRes
		public static final int mtrl_fab_bg_color_selector = 1515;
		@ColorRes
		public static final int mtrl_fab_icon_text_color_selector = 1516;
		@ColorRes
		public static final int mtrl_fab_ripple_color = 1517;
		@ColorRes
		public static final int mtrl_filled_background_color = 1518;
		@ColorRes
		public static final int mtrl_filled_icon_tint = 1519;
		@ColorRes
		public static final int mtrl_filled_stroke_color = 1520;
		@ColorRes
		public static final int mtrl_indicator_text_color = 1521;
		@ColorRes
		public static final int mtrl_navigation_item_background_color = 1522;
		@ColorRes
		public static final int mtrl_navigation_item_icon_tint = 1523;
		@ColorRes
		public static final int mtrl_navigation_item_text_color = 1524;
		@ColorRes
		public static final int mtrl_on_primary_text_btn_text_color_selector = 1525;
		@ColorRes
		public static final int mtrl_on_surface_ripple_color = 1526;
		@ColorRes
		public static final int mtrl_outlined_icon_tint = 1527;
		@ColorRes
		public static final int mtrl_outlined_stroke_color = 1528;
		@ColorRes
		public static final int mtrl_popupmenu_overlay_color = 1529;
		@ColorRes
		public static final int mtrl_scrim_color = 1530;
		@ColorRes
		public static final int mtrl_tabs_colored_ripple_color = 1531;
		@ColorRes
		public static final int mtrl_tabs_icon_color_selector = 1532;
		@ColorRes
		public static final int mtrl_tabs_icon_color_selector_colored = 1533;
		@ColorRes
		public static final int mtrl_tabs_legacy_text_color_selector = 1534;
		@ColorRes
		public static final int mtrl_tabs_ripple_color = 1535;
		@ColorRes
		public static final int mtrl_text_btn_text_color_selector = 1536;
		@ColorRes
		public static final int mtrl_textinput_default_box_stroke_color = 1537;
		@ColorRes
		public static final int mtrl_textinput_disabled_color = 1538;
		@ColorRes
		public static final int mtrl_textinput_filled_box_default_background_color = 1539;
		@ColorRes
		public static final int mtrl_textinput_focused_box_stroke_color = 1540;
		@ColorRes
		public static final int mtrl_textinput_hovered_box_stroke_color = 1541;
		@ColorRes
		public static final int navajowhite = 1542;
		@ColorRes
		public static final int navy = 1543;
		@ColorRes
		public static final int notification_action_color_filter = 1544;
		@ColorRes
		public static final int notification_icon_bg_color = 1545;
		@ColorRes
		public static final int notification_material_background_media_default_color = 1546;
		@ColorRes
		public static final int oldlace = 1547;
		@ColorRes
		public static final int olive = 1548;
		@ColorRes
		public static final int olivedrab = 1549;
		@ColorRes
		public static final int orange = 1550;
		@ColorRes
		public static final int orangered = 1551;
		@ColorRes
		public static final int orchid = 1552;
		@ColorRes
		public static final int palegoldenrod = 1553;
		@ColorRes
		public static final int palegreen = 1554;
		@ColorRes
		public static final int paleturquoise = 1555;
		@ColorRes
		public static final int palevioletred = 1556;
		@ColorRes
		public static final int papayawhip = 1557;
		@ColorRes
		public static final int peachpuff = 1558;
		@ColorRes
		public static final int peru = 1559;
		@ColorRes
		public static final int pink = 1560;
		@ColorRes
		public static final int plum = 1561;
		@ColorRes
		public static final int powderblue = 1562;
		@ColorRes
		public static final int primary_dark_material_dark = 1563;
		@ColorRes
		public static final int primary_dark_material_light = 1564;
		@ColorRes
		public static final int primary_material_dark = 1565;
		@ColorRes
		public static final int primary_material_light = 1566;
		@ColorRes
		public static final int primary_text_default_material_dark = 1567;
		@ColorRes
		public static final int primary_text_default_material_light = 1568;
		@ColorRes
		public static final int primary_text_disabled_material_dark = 1569;
		@ColorRes
		public static final int primary_text_disabled_material_light = 1570;
		@ColorRes
		public static final int purple = 1571;
		@ColorRes
		public static final int radiobutton_themeable_attribute_color = 1572;
		@ColorRes
		public static final int red = 1573;
		@ColorRes
		public static final int ripple_material_dark = 1574;
		@ColorRes
		public static final int ripple_material_light = 1575;
		@ColorRes
		public static final int rosybrown = 1576;
		@ColorRes
		public static final int royalblue = 1577;
		@ColorRes
		public static final int saddlebrown = 1578;
		@ColorRes
		public static final int salmon = 1579;
		@ColorRes
		public static final int sandybrown = 1580;
		@ColorRes
		public static final int seagreen = 1581;
		@ColorRes
		public static final int search_hot_key_bg_border = 1582;
		@ColorRes
		public static final int search_hot_key_content = 1583;
		@ColorRes
		public static final int search_hot_key_title = 1584;
		@ColorRes
		public static final int seashell = 1585;
		@ColorRes
		public static final int secondary_text_default_material_dark = 1586;
		@ColorRes
		public static final int secondary_text_default_material_light = 1587;
		@ColorRes
		public static final int secondary_text_disabled_material_dark = 1588;
		@ColorRes
		public static final int secondary_text_disabled_material_light = 1589;
		@ColorRes
		public static final int select_color = 1590;
		@ColorRes
		public static final int sienna = 1591;
		@ColorRes
		public static final int silver = 1592;
		@ColorRes
		public static final int skyblue = 1593;
		@ColorRes
		public static final int slateblue = 1594;
		@ColorRes
		public static final int slategray = 1595;
		/**
		 * slategray and slategrey are two distinct fields with consecutive ids, 1595 and 1596.
		 * Each name refers to its own resource.
		 */
		@ColorRes
		public static final int slategrey = 1596;
		@ColorRes
		public static final int snow = 1597;
		@ColorRes
		public static final int springgreen = 1598;
		@ColorRes
		public static final int steelblue = 1599;
		@ColorRes
		public static final int switch_thumb_disabled_material_dark = 1600;
		@ColorRes
		public static final int switch_thumb_disabled_material_light = 1601;
		@ColorRes
		public static final int switch_thumb_material_dark = 1602;
		@ColorRes
		public static final int switch_thumb_material_light = 1603;
		@ColorRes
		public static final int switch_thumb_normal_material_dark = 1604;
		@ColorRes
		public static final int switch_thumb_normal_material_light = 1605;
		@ColorRes
		public static final int tan = 1606;
		@ColorRes
		public static final int teal = 1607;
		/**
		 * Fields whose names start with test_ take part in the same numbering. Removing them would
		 * renumber every later color.
		 */
		@ColorRes
		public static final int test_mtrl_calendar_day = 1608;
		@ColorRes
		public static final int test_mtrl_calendar_day_selected = 1609;
		@ColorRes
		public static final int thistle = 1610;
		@ColorRes
		public static final int threads_line = 1611;
		@ColorRes
		public static final int tomato = 1612;
		@ColorRes
		public static final int tooltip_background_dark = 1613;
		@ColorRes
		public static final int tooltip_background_light = 1614;
		@ColorRes
		public static final int turquoise = 1615;
		@ColorRes
		public static final int violet = 1616;
		@ColorRes
		public static final int vip_thread_view_bg = 1617;
		@ColorRes
		public static final int wheat = 1618;
		/**
		 * white at 1619 follows the same sequence as the rest. Its value is a lookup key only and
		 * does not encode the color.
		 */
		@ColorRes
		public static final int white = 1619;
		@ColorRes
		public static final int whitesmoke = 1620;
		@ColorRes
		public static final int yellow = 1621;
	}
}
