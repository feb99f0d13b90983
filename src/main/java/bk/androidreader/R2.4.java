package bk.androidreader;
import androidx.annotation.StyleRes;

/**
 * Holds style identifiers as compile-time int constants. Because they are static final, the
 * compiler copies each value into every class that reads it, so changing a number here has no
 * effect on those classes until they are recompiled as well.
 */
public final class R2 {
    /**
     * Every field in this nested class is a style identifier. The numbers are unique within it and
     * fall in one contiguous block, 7385 through 7610, with no gaps in the fields listed. Keep new
     * values unique so that no two styles resolve to the same id.
     */
    public static final class style {
        /**
         * StyleRes lets Android lint flag any place where one of these ints is passed where a
         * different kind of resource id is expected. Keep the annotation on every field so those
         * checks keep working.
         */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7385;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7386;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 7387;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7388;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7389;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 7390;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 7391;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7392;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 7393;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 7394;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 7395;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 7396;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 7397;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 7398;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 7399;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7400;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Badge = 7401;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Button = 7402;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 7403;
        @StyleRes
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 7404;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7405;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7406;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 7407;
        /**
         * Fields are listed by name, not by value. "ThemeOverlay" sorts before "Theme_" here, so
         * 7441 appears above 7408. Do not read the declaration order as the numeric order, and do
         * not assume two neighbouring fields differ by one.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat = 7441;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 7442;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark = 7443;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 7444;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 7445;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 7446;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light = 7447;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 7448;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 7449;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 7450;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 7451;
        @StyleRes
        public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7452;
        /**
         * The Base_Theme group starts at 7408, right after the TextAppearance block, which ends at
         * 7407. The ThemeOverlay group above it continues on from 7440.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 7408;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 7409;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 7410;
        /**
         * DialogWhenLarge (7414) is listed before Dialog_Alert (7411) because of name order. The
         * Dialog variants themselves are numbered 7410 to 7413, and DialogWhenLarge comes after
         * them.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 7414;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert = 7411;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 7412;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 7413;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light = 7415;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 7416;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog = 7417;
        /**
         * The same name-versus-number split occurs in the Light group: DialogWhenLarge is 7421,
         * while the Light Dialog variants are 7417 to 7420.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7421;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7418;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7419;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7420;
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 7422;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 7423;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 7424;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 7425;
        /**
         * In the MaterialComponents group, DialogWhenLarge is 7430 and the Dialog variants are
         * 7425 to 7429, so the name order and the number order differ again.
         */
        @StyleRes
        public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 7430;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Alert = 7426;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 7427;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 7428;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 7429;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light = 7431;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Bridge = 7432;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 7433;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7434;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog = 7435;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 7440;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 7436;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 7437;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 7438;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 7439;
        /**
         * The V14 ThemeOverlay entries, 7462 to 7464, come after the V14 Theme entries
         * numerically, 7453 to 7461, even though they are listed first.
         */
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 7462;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 7463;
        @StyleRes
        public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7464;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents = 7453;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Bridge = 7454;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog = 7455;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 7456;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light = 7457;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 7458;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 7459;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 7460;
        @StyleRes
        public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 7461;
        /**
         * In the V21 group, ThemeOverlay (7473) follows all of the V21 Theme entries numerically.
         * The same pattern holds for V7 below, where ThemeOverlay is 7487 and the Themes are 7483
         * to 7486.
         */
        @StyleRes
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 7473;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat = 7465;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog = 7466;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light = 7467;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 7468;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents = 7469;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Dialog = 7470;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light = 7471;
        @StyleRes
        public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 7472;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat = 7474;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light = 7475;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat = 7476;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light = 7477;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat = 7478;
        @StyleRes
        public static final int Base_V26_Theme_AppCompat_Light = 7479;
        @StyleRes
        public static final int Base_V26_Widget_AppCompat_Toolbar = 7480;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat = 7481;
        @StyleRes
        public static final int Base_V28_Theme_AppCompat_Light = 7482;
        /**
         * V7 sorts after V28 by name because the names are compared as text, not as version
         * numbers. The values still run on from V28 (7482) to V7 (7483 onward).
         */
        @StyleRes
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 7487;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat = 7483;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog = 7484;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light = 7485;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 7486;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 7488;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText = 7489;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_Toolbar = 7490;
        /**
         * The Base_Widget_AppCompat block takes 7491 through 7548 in one unbroken run, in the same
         * order as the names.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar = 7491;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 7492;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 7493;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 7494;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 7495;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton = 7496;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 7497;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 7498;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode = 7499;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView = 7500;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 7501;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button = 7502;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless = 7503;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 7504;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 7505;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored = 7506;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small = 7507;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar = 7508;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 7509;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 7510;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 7511;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 7512;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 7513;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 7514;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 7515;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText = 7516;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton = 7517;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar = 7518;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 7519;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 7520;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 7521;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 7522;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 7523;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 7524;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 7525;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListMenuView = 7526;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow = 7527;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView = 7528;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown = 7529;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu = 7530;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu = 7531;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 7532;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow = 7533;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar = 7534;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 7535;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar = 7536;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 7537;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small = 7538;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView = 7539;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 7540;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar = 7541;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 7542;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner = 7543;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 7544;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView = 7545;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 7546;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar = 7547;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 7548;
        @StyleRes
        public static final int Base_Widget_Custom_SeekBar = 7549;
        @StyleRes
        public static final int Base_Widget_Design_TabLayout = 7550;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 7551;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_CheckedTextView = 7552;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Chip = 7553;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 7554;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu = 7555;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 7556;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 7557;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 7558;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Slider = 7559;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_Snackbar = 7560;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputEditText = 7561;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextInputLayout = 7562;
        @StyleRes
        public static final int Base_Widget_MaterialComponents_TextView = 7563;
        /**
         * Entries from here on no longer start with "Base_", but their numbers continue from 7563
         * without a gap.
         */
        @StyleRes
        public static final int CardView = 7564;
        @StyleRes
        public static final int CardView_Dark = 7565;
        @StyleRes
        public static final int CardView_Light = 7566;
        @StyleRes
        public static final int EmptyTheme = 7567;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents = 7568;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 7569;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 7570;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 7571;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 7572;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 7573;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 7574;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 7575;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 7576;
        @StyleRes
        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 7577;
        /**
         * MessengerButton is 7578, but the MessengerButtonText entries listed next are 7585 to
         * 7591. The MessengerButton_ variants, listed further down, fill 7579 to 7584, because an
         * underscore sorts after letters.
         */
        @StyleRes
        public static final int MessengerButton = 7578;
        @StyleRes
        public static final int MessengerButtonText = 7585;
        @StyleRes
        public static final int MessengerButtonText_Blue = 7586;
        @StyleRes
        public static final int MessengerButtonText_Blue_Large = 7587;
        @StyleRes
        public static final int MessengerButtonText_Blue_Small = 7588;
        @StyleRes
        public static final int MessengerButtonText_White = 7589;
        @StyleRes
        public static final int MessengerButtonText_White_Large = 7590;
        @StyleRes
        public static final int MessengerButtonText_White_Small = 7591;
        /**
         * These six values sit numerically between MessengerButton (7578) and MessengerButtonText
         * (7585). If any are added or removed, check that none collides with the Text entries.
         */
        @StyleRes
        public static final int MessengerButton_Blue = 7579;
        @StyleRes
        public static final int MessengerButton_Blue_Large = 7580;
        @StyleRes
        public static final int MessengerButton_Blue_Small = 7581;
        @StyleRes
        public static final int MessengerButton_White = 7582;
        @StyleRes
        public static final int MessengerButton_White_Large = 7583;
        @StyleRes
        public static final int MessengerButton_White_Small = 7584;
        /**
         * The last block, 7592 to 7610, again follows name order. Any new style with a name in
         * this range has to be given a value that no other field already uses.
         */
        @StyleRes
        public static final int MyDialogStyle = 7592;
        @StyleRes
        public static final int Platform_AppCompat = 7593;
        @StyleRes
        public static final int Platform_AppCompat_Light = 7594;
        @StyleRes
        public static final int Platform_MaterialComponents = 7595;
        @StyleRes
        public static final int Platform_MaterialComponents_Dialog = 7596;
        @StyleRes
        public static final int Platform_MaterialComponents_Light = 7597;
        @StyleRes
        public static final int Platform_MaterialComponents_Light_Dialog = 7598;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat = 7599;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 7600;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light = 7601;
        /**
         * Platform_V21 and Platform_V25 hold 7602 to 7605. The version number in the name does not
         * affect the value, which only follows the name order.
         */
        @StyleRes
        public static final int Platform_V21_AppCompat = 7602;
        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 7603;
        @StyleRes
        public static final int Platform_V25_AppCompat = 7604;
        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 7605;
        /**
         * This name ends in Spinner but is a style id like every other field here, not a widget or
         * view id.
         */
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 7606;
        @StyleRes
        public static final int RatingBar = 7607;
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7608;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 7609;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 7610;
    }
}
