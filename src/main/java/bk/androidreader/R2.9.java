package bk.androidreader;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Resource id constants for attributes, arrays and animations.
 */
public final class R2 {

    /**
     * Array ids run from 52 to 61, directly after the last anim id of 51, even though this class
     * is declared first; only the values matter, not the order of declaration. Every field here is
     * a static final int with a constant initializer, so javac inlines each value into every class
     * that reads it; changing a value without recompiling those classes leaves them holding the
     * old number.
     */
    public static final class array {
        @ArrayRes
        public static final int admin_array_period = 52;
        @ArrayRes
        public static final int register_array_age = 53;
        @ArrayRes
        public static final int register_array_income = 54;
        @ArrayRes
        public static final int register_array_one_place = 55;
        @ArrayRes
        public static final int register_array_pregnancy = 56;
        @ArrayRes
        public static final int register_array_sex = 57;
        /**
         * The four two_place entries are separate ids, 58 to 61, one per suffix; they are not
         * indices into a shared table, so code must not compute one from another by adding an
         * offset.
         */
        @ArrayRes
        public static final int register_array_two_place1 = 58;
        @ArrayRes
        public static final int register_array_two_place2 = 59;
        @ArrayRes
        public static final int register_array_two_place3 = 60;
        @ArrayRes
        public static final int register_array_two_place4 = 61;
    }

    /**
     * Anim ids form an unbroken run from 1 to 51, which is 51 entries. Because they are
     * compile-time constants they can be used as case labels in a switch or as annotation
     * arguments, which a value looked up at runtime could not.
     */
    public static final class anim {
        /**
         * The id 1 is the lowest number used in this class; no constant here has the value 0, so a
         * zero never matches any entry.
         */
        @AnimRes
        public static final int abc_fade_in = 1;
        @AnimRes
        public static final int abc_fade_out = 2;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes
        public static final int abc_popup_enter = 4;
        @AnimRes
        public static final int abc_popup_exit = 5;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes
        public static final int abc_slide_in_bottom = 7;
        @AnimRes
        public static final int abc_slide_in_top = 8;
        @AnimRes
        public static final int abc_slide_out_bottom = 9;
        @AnimRes
        public static final int abc_slide_out_top = 10;
        @AnimRes
        public static final int abc_tooltip_enter = 11;
        @AnimRes
        public static final int abc_tooltip_exit = 12;
        /**
         * always_show keeps its place in the numbering sequence; inserting a new entry before it
         * would shift every later value, and code already compiled against the old numbers would
         * then point at the wrong animation.
         */
        @AnimRes
        public static final int always_show = 13;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 14;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 15;
        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation = 16;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 17;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 18;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 19;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 20;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 21;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 22;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 23;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 24;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 25;
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 26;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 27;
        @AnimRes
        public static final int design_snackbar_in = 28;
        @AnimRes
        public static final int design_snackbar_out = 29;
        @AnimRes
        public static final int fade_in = 30;
        @AnimRes
        public static final int fade_out = 31;
        /**
         * loading_progressbar and rotating, 32 and 39, are ordinary members of the anim run;
         * nothing in this class ties them to a view or to each other.
         */
        @AnimRes
        public static final int loading_progressbar = 32;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in = 33;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out = 34;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator = 35;
        @AnimRes
        public static final int onesignal_fade_in = 36;
        @AnimRes
        public static final int onesignal_fade_out = 37;
        @AnimRes
        public static final int reverse_anim = 38;
        @AnimRes
        public static final int rotating = 39;
        @AnimRes
        public static final int slide_in_from_bottom = 40;
        @AnimRes
        public static final int slide_in_from_fade = 41;
        @AnimRes
        public static final int slide_in_from_left = 42;
        @AnimRes
        public static final int slide_in_from_right = 43;
        @AnimRes
        public static final int slide_in_from_top = 44;
        @AnimRes
        public static final int slide_out_from_bottom = 45;
        @AnimRes
        public static final int slide_out_from_fade = 46;
        @AnimRes
        public static final int slide_out_from_left = 47;
        @AnimRes
        public static final int slide_out_from_right = 48;
        @AnimRes
        public static final int slide_out_from_top = 49;
        @AnimRes
        public static final int top_in = 50;
        @AnimRes
        public static final int top_out = 51;
    }
    /**
     * Attr ids in this class start at 894 and end at 1161, an unbroken run of 268 entries (1161 -
     * 894 + 1). The jump from the array range, which ends at 61, up to 894 means these numbers
     * cannot be treated as one dense index across all three nested classes.
     */
    public static final class attr {
        @AttrRes
        public static final int spinBars = 894;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 895;
        @AttrRes
        public static final int spinnerStyle = 896;
        @AttrRes
        public static final int splitTrack = 897;
        @AttrRes
        public static final int src = 898;
        @AttrRes
        public static final int srcCompat = 899;
        /**
         * The srl entries from 900 to 970 are consecutive but still separate constants; reading a
         * neighbouring attribute by adding 1 to an id would break as soon as an entry is inserted
         * or removed in between.
         */
        @AttrRes
        public static final int srlAccentColor = 900;
        @AttrRes
        public static final int srlAnimatingColor = 901;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 902;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 903;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 904;
        @AttrRes
        public static final int srlDragRate = 905;
        @AttrRes
        public static final int srlDrawableArrow = 906;
        @AttrRes
        public static final int srlDrawableArrowSize = 907;
        @AttrRes
        public static final int srlDrawableMarginRight = 908;
        @AttrRes
        public static final int srlDrawableProgress = 909;
        @AttrRes
        public static final int srlDrawableProgressSize = 910;
        @AttrRes
        public static final int srlDrawableSize = 911;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 912;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 913;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 914;
        @AttrRes
        public static final int srlEnableFloorRefresh = 915;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 916;
        @AttrRes
        public static final int srlEnableFooterFollowWhenNoMoreData = 917;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 918;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 919;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 920;
        @AttrRes
        public static final int srlEnableLastTime = 921;
        @AttrRes
        public static final int srlEnableLoadMore = 922;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 923;
        @AttrRes
        public static final int srlEnableNestedScrolling = 924;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 925;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 926;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 927;
        @AttrRes
        public static final int srlEnablePullToCloseTwoLevel = 928;
        @AttrRes
        public static final int srlEnablePureScrollMode = 929;
        @AttrRes
        public static final int srlEnableRefresh = 930;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 931;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 932;
        @AttrRes
        public static final int srlEnableTwoLevel = 933;
        @AttrRes
        public static final int srlFinishDuration = 934;
        @AttrRes
        public static final int srlFixedFooterViewId = 935;
        @AttrRes
        public static final int srlFixedHeaderViewId = 936;
        @AttrRes
        public static final int srlFloorBottomDragLayoutRate = 937;
        @AttrRes
        public static final int srlFloorDuration = 938;
        @AttrRes
        public static final int srlFloorOpenLayoutRate = 939;
        /**
         * srlFloorRage and srlFloorRate are distinct ids, 940 and 941, as are srlMaxRage and
         * srlMaxRate, 952 and 953, and srlRefreshRage and srlRefreshRate, 957 and 958; each pair
         * differs by one letter, so an easy typo still compiles but selects a different attribute.
         */
        @AttrRes
        public static final int srlFloorRage = 940;
        @AttrRes
        public static final int srlFloorRate = 941;
        @AttrRes
        public static final int srlFooterHeight = 942;
        @AttrRes
        public static final int srlFooterInsetStart = 943;
        @AttrRes
        public static final int srlFooterMaxDragRate = 944;
        @AttrRes
        public static final int srlFooterTranslationViewId = 945;
        @AttrRes
        public static final int srlFooterTriggerRate = 946;
        @AttrRes
        public static final int srlHeaderHeight = 947;
        @AttrRes
        public static final int srlHeaderInsetStart = 948;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 949;
        @AttrRes
        public static final int srlHeaderTranslationViewId = 950;
        @AttrRes
        public static final int srlHeaderTriggerRate = 951;
        @AttrRes
        public static final int srlMaxRage = 952;
        @AttrRes
        public static final int srlMaxRate = 953;
        @AttrRes
        public static final int srlNormalColor = 954;
        @AttrRes
        public static final int srlPrimaryColor = 955;
        @AttrRes
        public static final int srlReboundDuration = 956;
        @AttrRes
        public static final int srlRefreshRage = 957;
        @AttrRes
        public static final int srlRefreshRate = 958;
        @AttrRes
        public static final int srlTextFailed = 959;
        @AttrRes
        public static final int srlTextFinish = 960;
        @AttrRes
        public static final int srlTextLoading = 961;
        @AttrRes
        public static final int srlTextNothing = 962;
        @AttrRes
        public static final int srlTextPulling = 963;
        @AttrRes
        public static final int srlTextRefreshing = 964;
        @AttrRes
        public static final int srlTextRelease = 965;
        @AttrRes
        public static final int srlTextSecondary = 966;
        @AttrRes
        public static final int srlTextSizeTime = 967;
        @AttrRes
        public static final int srlTextSizeTitle = 968;
        @AttrRes
        public static final int srlTextTimeMarginTop = 969;
        @AttrRes
        public static final int srlTextUpdate = 970;
        @AttrRes
        public static final int stackFromEnd = 971;
        @AttrRes
        public static final int staggered = 972;
        @AttrRes
        public static final int startIconCheckable = 973;
        @AttrRes
        public static final int startIconContentDescription = 974;
        @AttrRes
        public static final int startIconDrawable = 975;
        @AttrRes
        public static final int startIconTint = 976;
        @AttrRes
        public static final int startIconTintMode = 977;
        @AttrRes
        public static final int state_above_anchor = 978;
        @AttrRes
        public static final int state_collapsed = 979;
        @AttrRes
        public static final int state_collapsible = 980;
        @AttrRes
        public static final int state_dragged = 981;
        @AttrRes
        public static final int state_liftable = 982;
        @AttrRes
        public static final int state_lifted = 983;
        @AttrRes
        public static final int statusBarBackground = 984;
        @AttrRes
        public static final int statusBarForeground = 985;
        @AttrRes
        public static final int statusBarScrim = 986;
        @AttrRes
        public static final int strokeColor = 987;
        @AttrRes
        public static final int strokeWidth = 988;
        @AttrRes
        public static final int subMenuArrow = 989;
        @AttrRes
        public static final int submitBackground = 990;
        @AttrRes
        public static final int subtitle = 991;
        @AttrRes
        public static final int subtitleTextAppearance = 992;
        @AttrRes
        public static final int subtitleTextColor = 993;
        @AttrRes
        public static final int subtitleTextStyle = 994;
        @AttrRes
        public static final int suffixText = 995;
        @AttrRes
        public static final int suffixTextAppearance = 996;
        @AttrRes
        public static final int suffixTextColor = 997;
        @AttrRes
        public static final int suggestionRowLayout = 998;
        @AttrRes
        public static final int switchMinWidth = 999;
        /**
         * switchPadding is the first attr id with four digits, 1000; any code that stores or
         * formats these ids must not assume a fixed width.
         */
        @AttrRes
        public static final int switchPadding = 1000;
        @AttrRes
        public static final int switchStyle = 1001;
        @AttrRes
        public static final int switchTextAppearance = 1002;
        @AttrRes
        public static final int tabBackground = 1003;
        @AttrRes
        public static final int tabContentStart = 1004;
        @AttrRes
        public static final int tabGravity = 1005;
        @AttrRes
        public static final int tabIconTint = 1006;
        @AttrRes
        public static final int tabIconTintMode = 1007;
        @AttrRes
        public static final int tabIndicator = 1008;
        @AttrRes
        public static final int tabIndicatorAnimationDuration = 1009;
        @AttrRes
        public static final int tabIndicatorAnimationMode = 1010;
        @AttrRes
        public static final int tabIndicatorColor = 1011;
        @AttrRes
        public static final int tabIndicatorFullWidth = 1012;
        @AttrRes
        public static final int tabIndicatorGravity = 1013;
        @AttrRes
        public static final int tabIndicatorHeight = 1014;
        @AttrRes
        public static final int tabInlineLabel = 1015;
        @AttrRes
        public static final int tabMaxWidth = 1016;
        @AttrRes
        public static final int tabMinWidth = 1017;
        @AttrRes
        public static final int tabMode = 1018;
        @AttrRes
        public static final int tabPadding = 1019;
        @AttrRes
        public static final int tabPaddingBottom = 1020;
        @AttrRes
        public static final int tabPaddingEnd = 1021;
        @AttrRes
        public static final int tabPaddingStart = 1022;
        @AttrRes
        public static final int tabPaddingTop = 1023;
        @AttrRes
        public static final int tabRippleColor = 1024;
        @AttrRes
        public static final int tabSelectedTextColor = 1025;
        @AttrRes
        public static final int tabStyle = 1026;
        @AttrRes
        public static final int tabTextAppearance = 1027;
        @AttrRes
        public static final int tabTextColor = 1028;
        @AttrRes
        public static final int tabUnboundedRipple = 1029;
        /**
         * targetId, touchAnchorId, touchRegionId, triggerId and toolbarId are themselves attribute
         * ids, 1030, 1110, 1112, 1127 and 1103; they are not view ids, even though their names end
         * in Id.
         */
        @AttrRes
        public static final int targetId = 1030;
        @AttrRes
        public static final int telltales_tailColor = 1031;
        @AttrRes
        public static final int telltales_tailScale = 1032;
        @AttrRes
        public static final int telltales_velocityMode = 1033;
        @AttrRes
        public static final int textAllCaps = 1034;
        @AttrRes
        public static final int textAppearanceBody1 = 1035;
        @AttrRes
        public static final int textAppearanceBody2 = 1036;
        @AttrRes
        public static final int textAppearanceButton = 1037;
        @AttrRes
        public static final int textAppearanceCaption = 1038;
        @AttrRes
        public static final int textAppearanceHeadline1 = 1039;
        @AttrRes
        public static final int textAppearanceHeadline2 = 1040;
        @AttrRes
        public static final int textAppearanceHeadline3 = 1041;
        @AttrRes
        public static final int textAppearanceHeadline4 = 1042;
        @AttrRes
        public static final int textAppearanceHeadline5 = 1043;
        @AttrRes
        public static final int textAppearanceHeadline6 = 1044;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 1045;
        @AttrRes
        public static final int textAppearanceLineHeightEnabled = 1046;
        @AttrRes
        public static final int textAppearanceListItem = 1047;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 1048;
        @AttrRes
        public static final int textAppearanceListItemSmall = 1049;
        @AttrRes
        public static final int textAppearanceOverline = 1050;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 1051;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 1052;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 1053;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 1054;
        @AttrRes
        public static final int textAppearanceSubtitle1 = 1055;
        @AttrRes
        public static final int textAppearanceSubtitle2 = 1056;
        @AttrRes
        public static final int textColorAlertDialogListItem = 1057;
        @AttrRes
        public static final int textColorSearchUrl = 1058;
        @AttrRes
        public static final int textEndPadding = 1059;
        @AttrRes
        public static final int textInputLayoutFocusedRectEnabled = 1060;
        @AttrRes
        public static final int textInputStyle = 1061;
        @AttrRes
        public static final int textLocale = 1062;
        @AttrRes
        public static final int textNormalBgColor = 1063;
        @AttrRes
        public static final int textNormalColor = 1064;
        @AttrRes
        public static final int textNormalSize = 1065;
        @AttrRes
        public static final int textSelectedBgColor = 1066;
        @AttrRes
        public static final int textSelectedColor = 1067;
        @AttrRes
        public static final int textSelectedSize = 1068;
        @AttrRes
        public static final int textStartPadding = 1069;
        @AttrRes
        public static final int thPrimaryColor = 1070;
        /**
         * theme, at 1071, is a field of this nested attr class, so code refers to it as
         * R2.attr.theme; that qualified name keeps it apart from any other field called theme
         * elsewhere.
         */
        @AttrRes
        public static final int theme = 1071;
        @AttrRes
        public static final int themeLineHeight = 1072;
        @AttrRes
        public static final int thickness = 1073;
        @AttrRes
        public static final int thumbColor = 1074;
        @AttrRes
        public static final int thumbElevation = 1075;
        @AttrRes
        public static final int thumbRadius = 1076;
        @AttrRes
        public static final int thumbStrokeColor = 1077;
        @AttrRes
        public static final int thumbStrokeWidth = 1078;
        @AttrRes
        public static final int thumbTextPadding = 1079;
        @AttrRes
        public static final int thumbTint = 1080;
        @AttrRes
        public static final int thumbTintMode = 1081;
        @AttrRes
        public static final int tickColor = 1082;
        @AttrRes
        public static final int tickColorActive = 1083;
        @AttrRes
        public static final int tickColorInactive = 1084;
        @AttrRes
        public static final int tickMark = 1085;
        @AttrRes
        public static final int tickMarkTint = 1086;
        @AttrRes
        public static final int tickMarkTintMode = 1087;
        @AttrRes
        public static final int tickVisible = 1088;
        @AttrRes
        public static final int tileBackgroundColor = 1089;
        @AttrRes
        public static final int tint = 1090;
        @AttrRes
        public static final int tintMode = 1091;
        @AttrRes
        public static final int title = 1092;
        @AttrRes
        public static final int titleEnabled = 1093;
        @AttrRes
        public static final int titleMargin = 1094;
        @AttrRes
        public static final int titleMarginBottom = 1095;
        @AttrRes
        public static final int titleMarginEnd = 1096;
        @AttrRes
        public static final int titleMarginStart = 1097;
        @AttrRes
        public static final int titleMarginTop = 1098;
        @AttrRes
        public static final int titleMargins = 1099;
        @AttrRes
        public static final int titleTextAppearance = 1100;
        @AttrRes
        public static final int titleTextColor = 1101;
        @AttrRes
        public static final int titleTextStyle = 1102;
        @AttrRes
        public static final int toolbarId = 1103;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 1104;
        @AttrRes
        public static final int toolbarStyle = 1105;
        @AttrRes
        public static final int tooltipForegroundColor = 1106;
        @AttrRes
        public static final int tooltipFrameBackground = 1107;
        @AttrRes
        public static final int tooltipStyle = 1108;
        @AttrRes
        public static final int tooltipText = 1109;
        @AttrRes
        public static final int touchAnchorId = 1110;
        @AttrRes
        public static final int touchAnchorSide = 1111;
        @AttrRes
        public static final int touchRegionId = 1112;
        @AttrRes
        public static final int track = 1113;
        @AttrRes
        public static final int trackColor = 1114;
        @AttrRes
        public static final int trackColorActive = 1115;
        @AttrRes
        public static final int trackColorInactive = 1116;
        @AttrRes
        public static final int trackCornerRadius = 1117;
        @AttrRes
        public static final int trackHeight = 1118;
        @AttrRes
        public static final int trackThickness = 1119;
        @AttrRes
        public static final int trackTint = 1120;
        @AttrRes
        public static final int trackTintMode = 1121;
        @AttrRes
        public static final int transitionDisable = 1122;
        @AttrRes
        public static final int transitionEasing = 1123;
        @AttrRes
        public static final int transitionFlags = 1124;
        @AttrRes
        public static final int transitionPathRotate = 1125;
        @AttrRes
        public static final int transitionShapeAppearance = 1126;
        @AttrRes
        public static final int triggerId = 1127;
        @AttrRes
        public static final int triggerReceiver = 1128;
        @AttrRes
        public static final int triggerSlack = 1129;
        @AttrRes
        public static final int ttcIndex = 1130;
        @AttrRes
        public static final int useCompatPadding = 1131;
        @AttrRes
        public static final int useMaterialThemeColors = 1132;
        @AttrRes
        public static final int values = 1133;
        @AttrRes
        public static final int verticalOffset = 1134;
        @AttrRes
        public static final int viewInflaterClass = 1135;
        @AttrRes
        public static final int visibilityMode = 1136;
        @AttrRes
        public static final int voiceIcon = 1137;
        @AttrRes
        public static final int warmth = 1138;
        @AttrRes
        public static final int waveDecay = 1139;
        @AttrRes
        public static final int waveOffset = 1140;
        @AttrRes
        public static final int wavePeriod = 1141;
        @AttrRes
        public static final int waveShape = 1142;
        @AttrRes
        public static final int waveVariesBy = 1143;
        @AttrRes
        public static final int windowActionBar = 1144;
        @AttrRes
        public static final int windowActionBarOverlay = 1145;
        @AttrRes
        public static final int windowActionModeOverlay = 1146;
        @AttrRes
        public static final int windowFixedHeightMajor = 1147;
        @AttrRes
        public static final int windowFixedHeightMinor = 1148;
        @AttrRes
        public static final int windowFixedWidthMajor = 1149;
        @AttrRes
        public static final int windowFixedWidthMinor = 1150;
        @AttrRes
        public static final int windowMinWidthMajor = 1151;
        @AttrRes
        public static final int windowMinWidthMinor = 1152;
        @AttrRes
        public static final int windowNoTitle = 1153;
        @AttrRes
        public static final int wshAccentColor = 1154;
        @AttrRes
        public static final int wshPrimaryColor = 1155;
        @AttrRes
        public static final int wshShadowColor = 1156;
        @AttrRes
        public static final int wshShadowRadius = 1157;
        @AttrRes
        public static final int yearSelectedStyle = 1158;
        @AttrRes
        public static final int yearStyle = 1159;
        @AttrRes
        public static final int yearTodayStyle = 1160;
        /**
         * zoomEnabled, at 1161, is the highest value in the file; a new attribute added after it
         * would take 1162 only if the numbering is regenerated the same way.
         */
        @AttrRes
        public static final int zoomEnabled = 1161;
    }
}
