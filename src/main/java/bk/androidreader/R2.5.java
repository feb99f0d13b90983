package bk.androidreader;

import androidx.annotation.StyleRes;

/**
 * Holds int constants for style resources. Every field is static final with a literal value, so
 * each is a compile-time constant. That lets it appear in annotation arguments and switch case
 * labels, where a plain runtime field would not compile. The compiler copies such values into
 * every class that reads them. If a value here changes, any class compiled against the old value
 * keeps the old number until it is recompiled too.
 */
public final class R2 {

    /**
     * Fields are in alphabetical order by name, and each value is one more than the one before,
     * except for one jump between two neighbours further down. Code that looks up a style by these
     * numbers relies on each value being distinct. A new or renamed entry must not reuse a value
     * that is already here.
     */
    public static final class style {
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 7611;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 7612;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 7613;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 7614;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 7615;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 7616;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 7617;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 7618;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 7619;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 7620;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 7621;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 7622;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 7623;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 7624;
        /**
         * The ShapeAppearance entries sort after the RtlUnderlay entries because the ordering
         * compares names character by character. The same rule places ShapeAppearanceOverlay after
         * every ShapeAppearance_ name.
         */
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents = 7625;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_LargeComponent = 7626;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_MediumComponent = 7627;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_SmallComponent = 7628;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Test = 7629;
        @StyleRes
        public static final int ShapeAppearance_MaterialComponents_Tooltip = 7630;
        @StyleRes
        public static final int ShapeAppearanceOverlay = 7631;
        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 7632;
        @StyleRes
        public static final int ShapeAppearanceOverlay_BottomRightCut = 7633;
        @StyleRes
        public static final int ShapeAppearanceOverlay_Cut = 7634;
        @StyleRes
        public static final int ShapeAppearanceOverlay_DifferentCornerSize = 7635;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 7636;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 7637;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 7638;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 7639;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7640;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 7641;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 7642;
        @StyleRes
        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 7643;
        @StyleRes
        public static final int ShapeAppearanceOverlay_TopLeftCut = 7644;
        @StyleRes
        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 7645;
        /**
         * Names starting with Test sort here, between the ShapeAppearanceOverlay and
         * TextAppearance groups, under the same character-by-character rule. The Test_ names come
         * before TestStyle and TestTheme because '_' sorts before lowercase letters.
         */
        @StyleRes
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 7646;
        @StyleRes
        public static final int Test_Theme_MaterialComponents_MaterialCalendar = 7647;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar = 7648;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 7649;
        @StyleRes
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 7650;
        @StyleRes
        public static final int TestStyleWithLineHeight = 7651;
        @StyleRes
        public static final int TestStyleWithLineHeightAppearance = 7652;
        @StyleRes
        public static final int TestStyleWithThemeLineHeightAttribute = 7653;
        @StyleRes
        public static final int TestStyleWithoutLineHeight = 7654;
        @StyleRes
        public static final int TestThemeWithLineHeight = 7655;
        @StyleRes
        public static final int TestThemeWithLineHeightDisabled = 7656;
        @StyleRes
        public static final int TextAppearance_AppCompat = 7657;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body1 = 7658;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body2 = 7659;
        @StyleRes
        public static final int TextAppearance_AppCompat_Button = 7660;
        @StyleRes
        public static final int TextAppearance_AppCompat_Caption = 7661;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display1 = 7662;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display2 = 7663;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display3 = 7664;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display4 = 7665;
        @StyleRes
        public static final int TextAppearance_AppCompat_Headline = 7666;
        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse = 7667;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large = 7668;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse = 7669;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 7670;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 7671;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7672;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7673;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium = 7674;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse = 7675;
        @StyleRes
        public static final int TextAppearance_AppCompat_Menu = 7676;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 7677;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title = 7678;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small = 7679;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse = 7680;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead = 7681;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 7682;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title = 7683;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse = 7684;
        @StyleRes
        public static final int TextAppearance_AppCompat_Tooltip = 7685;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 7686;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7687;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 7688;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 7689;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 7690;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 7691;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 7692;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 7693;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 7694;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button = 7695;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 7696;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 7697;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 7698;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 7699;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 7700;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 7701;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 7702;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch = 7703;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 7704;
        @StyleRes
        public static final int TextAppearance_Compat_Notification = 7705;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info = 7706;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Info_Media = 7707;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2 = 7708;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Line2_Media = 7709;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Media = 7710;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time = 7711;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Time_Media = 7712;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title = 7713;
        @StyleRes
        public static final int TextAppearance_Compat_Notification_Title_Media = 7714;
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 7715;
        @StyleRes
        public static final int TextAppearance_Design_Counter = 7716;
        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow = 7717;
        @StyleRes
        public static final int TextAppearance_Design_Error = 7718;
        @StyleRes
        public static final int TextAppearance_Design_HelperText = 7719;
        @StyleRes
        public static final int TextAppearance_Design_Hint = 7720;
        @StyleRes
        public static final int TextAppearance_Design_Placeholder = 7721;
        @StyleRes
        public static final int TextAppearance_Design_Prefix = 7722;
        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 7723;
        @StyleRes
        public static final int TextAppearance_Design_Suffix = 7724;
        @StyleRes
        public static final int TextAppearance_Design_Tab = 7725;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Badge = 7726;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body1 = 7727;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Body2 = 7728;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Button = 7729;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Caption = 7730;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Chip = 7731;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline1 = 7732;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline2 = 7733;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline3 = 7734;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline4 = 7735;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline5 = 7736;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Headline6 = 7737;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Overline = 7738;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle1 = 7739;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Subtitle2 = 7740;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_TimePicker_Title = 7741;
        @StyleRes
        public static final int TextAppearance_MaterialComponents_Tooltip = 7742;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 7743;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 7744;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 7745;
        /**
         * TextInputLayoutTextAppearance sorts after every TextAppearance_Widget name because the
         * comparison decides at the fifth character.
         */
        @StyleRes
        public static final int TextInputLayoutTextAppearance = 7746;
        @StyleRes
        public static final int Theme_AppCompat = 7747;
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu = 7748;
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 7749;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 7750;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 7751;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 7752;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 7753;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 7754;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 7755;
        @StyleRes
        public static final int Theme_AppCompat_Dialog = 7756;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 7757;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 7758;
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 7759;
        @StyleRes
        public static final int Theme_AppCompat_Empty = 7760;
        @StyleRes
        public static final int Theme_AppCompat_Light = 7761;
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 7762;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 7763;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 7764;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 7765;
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 7766;
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 7767;
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar = 7768;
        @StyleRes
        public static final int Theme_Design = 7769;
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog = 7770;
        @StyleRes
        public static final int Theme_Design_Light = 7771;
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 7772;
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar = 7773;
        @StyleRes
        public static final int Theme_Design_NoActionBar = 7774;
        @StyleRes
        public static final int Theme_IAPTheme = 7775;
        @StyleRes
        public static final int Theme_MaterialComponents = 7776;
        @StyleRes
        public static final int Theme_MaterialComponents_BottomSheetDialog = 7777;
        @StyleRes
        public static final int Theme_MaterialComponents_Bridge = 7778;
        @StyleRes
        public static final int Theme_MaterialComponents_CompactMenu = 7779;
        /**
         * This is the last value in the unbroken run. The next field jumps from 7780 to 7825, so
         * no constant in this class uses the 44 values from 7781 to 7824. Code must not assume the
         * numbers form one contiguous range, for example by taking the count as last minus first
         * plus one. That formula gives 7875 - 7611 + 1 = 265, but there are only 221 fields.
         */
        @StyleRes
        public static final int Theme_MaterialComponents_DayNight = 7780;
        /**
         * The run starts again here at 7825 and has no further gaps to the end of the class.
         */
        @StyleRes
        public static final int ThemeOverlay_ActionBar = 7825;
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 7826;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 7827;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 7828;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 7829;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight = 7830;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 7831;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog = 7832;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 7833;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 7834;
        @StyleRes
        public static final int ThemeOverlay_Design_TextInputEditText = 7835;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents = 7836;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar = 7837;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 7838;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 7839;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 7840;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 7841;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 7842;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 7843;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 7844;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 7845;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 7846;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 7847;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark = 7848;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 7849;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 7850;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog = 7851;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 7852;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 7853;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light = 7854;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 7855;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 7856;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 7857;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 7858;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 7859;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 7860;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 7861;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 7862;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 7863;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 7864;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 7865;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 7866;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 7867;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 7868;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 7869;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 7870;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TimePicker = 7871;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 7872;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 7873;
        @StyleRes
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 7874;
        /**
         * This is the highest value in the class. ThemeOverlayColorAccentRed sorts after every
         * ThemeOverlay_ name because 'C' sorts before '_' in the comparison.
         */
        @StyleRes
        public static final int ThemeOverlayColorAccentRed = 7875;
    }
}
