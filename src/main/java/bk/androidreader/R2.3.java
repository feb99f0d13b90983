package bk.androidreader;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Styleable and style resource id constants for the app's layouts and themes.
 */
public final class R2 {

    /**
     * Each constant here is a compile-time static final int, so the value is copied into every
     * class that reads it. Changing a number takes effect only after those classes are recompiled.
     * Being constants, they can also be used inside annotation arguments and switch case labels.
     */
    public static final class styleable {

        @StyleableRes
        public static final int TaurusHeader_thPrimaryColor = 9600;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 9601;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 9602;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 9603;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 9604;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 9605;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 9606;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 9607;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 9608;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 9609;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 9610;
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 9611;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 9612;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 9613;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 9614;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 9615;
        @StyleableRes
        public static final int TextAppearance_textLocale = 9616;
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9617;

        /**
         * The TextInputLayout block runs from 9618 to 9680 without gaps. Inserting a name in the
         * middle would shift every later value if the run stays gapless.
         */
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 9618;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 9619;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 9620;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 9621;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 9622;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 9623;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 9624;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 9625;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 9626;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 9627;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 9628;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 9629;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 9630;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 9631;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 9632;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 9633;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 9634;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 9635;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 9636;
        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 9637;
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 9638;
        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 9639;
        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 9640;
        @StyleableRes
        public static final int TextInputLayout_endIconMode = 9641;
        @StyleableRes
        public static final int TextInputLayout_endIconTint = 9642;
        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 9643;
        @StyleableRes
        public static final int TextInputLayout_errorContentDescription = 9644;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 9645;
        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 9646;
        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 9647;
        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 9648;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 9649;
        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 9650;
        @StyleableRes
        public static final int TextInputLayout_expandedHintEnabled = 9651;
        @StyleableRes
        public static final int TextInputLayout_helperText = 9652;
        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 9653;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 9654;
        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 9655;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 9656;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 9657;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 9658;
        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 9659;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 9660;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 9661;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 9662;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 9663;
        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 9664;
        @StyleableRes
        public static final int TextInputLayout_placeholderText = 9665;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextAppearance = 9666;
        @StyleableRes
        public static final int TextInputLayout_placeholderTextColor = 9667;
        @StyleableRes
        public static final int TextInputLayout_prefixText = 9668;
        @StyleableRes
        public static final int TextInputLayout_prefixTextAppearance = 9669;
        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 9670;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 9671;
        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 9672;
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 9673;
        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 9674;
        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 9675;
        @StyleableRes
        public static final int TextInputLayout_startIconTint = 9676;
        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 9677;
        @StyleableRes
        public static final int TextInputLayout_suffixText = 9678;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 9679;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 9680;
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 9681;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 9682;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 9683;
        /**
         * TitleIndicator pairs each normal-state value with a selected-state value for background
         * colour, text colour and text size. A lookup that reads one state usually needs its
         * counterpart too.
         */
        @StyleableRes
        public static final int TitleIndicator_is_match_parent = 9684;
        @StyleableRes
        public static final int TitleIndicator_textNormalBgColor = 9685;
        @StyleableRes
        public static final int TitleIndicator_textNormalColor = 9686;
        @StyleableRes
        public static final int TitleIndicator_textNormalSize = 9687;
        @StyleableRes
        public static final int TitleIndicator_textSelectedBgColor = 9688;
        @StyleableRes
        public static final int TitleIndicator_textSelectedColor = 9689;
        @StyleableRes
        public static final int TitleIndicator_textSelectedSize = 9690;
        @StyleableRes
        public static final int Toolbar_android_gravity = 9691;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 9692;
        @StyleableRes
        public static final int Toolbar_buttonGravity = 9693;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 9694;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 9695;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 9696;
        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 9697;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 9698;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 9699;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 9700;
        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 9701;
        @StyleableRes
        public static final int Toolbar_logo = 9702;
        @StyleableRes
        public static final int Toolbar_logoDescription = 9703;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 9704;
        @StyleableRes
        public static final int Toolbar_menu = 9705;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 9706;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 9707;
        @StyleableRes
        public static final int Toolbar_popupTheme = 9708;
        @StyleableRes
        public static final int Toolbar_subtitle = 9709;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 9710;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 9711;
        @StyleableRes
        public static final int Toolbar_title = 9712;
        @StyleableRes
        public static final int Toolbar_titleMargin = 9713;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 9714;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 9715;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 9716;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 9717;
        /**
         * Toolbar_titleMargins sits beside the four single-side margin entries as its own id.
         * Reading the single-side ids does not pick up a value set under this one.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 9718;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 9719;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 9720;
        @StyleableRes
        public static final int Tooltip_android_textAppearance = 9721;
        @StyleableRes
        public static final int Tooltip_android_padding = 9722;
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 9723;
        @StyleableRes
        public static final int Tooltip_android_minWidth = 9724;
        @StyleableRes
        public static final int Tooltip_android_minHeight = 9725;
        @StyleableRes
        public static final int Tooltip_android_text = 9726;
        @StyleableRes
        public static final int Tooltip_backgroundTint = 9727;
        @StyleableRes
        public static final int Transform_android_transformPivotX = 9728;
        @StyleableRes
        public static final int Transform_android_transformPivotY = 9729;
        @StyleableRes
        public static final int Transform_android_translationX = 9730;
        @StyleableRes
        public static final int Transform_android_translationY = 9731;
        @StyleableRes
        public static final int Transform_android_scaleX = 9732;
        @StyleableRes
        public static final int Transform_android_scaleY = 9733;
        @StyleableRes
        public static final int Transform_android_rotation = 9734;
        @StyleableRes
        public static final int Transform_android_rotationX = 9735;
        @StyleableRes
        public static final int Transform_android_rotationY = 9736;
        @StyleableRes
        public static final int Transform_android_translationZ = 9737;
        @StyleableRes
        public static final int Transform_android_elevation = 9738;
        @StyleableRes
        public static final int Transition_android_id = 9739;
        @StyleableRes
        public static final int Transition_autoTransition = 9740;
        @StyleableRes
        public static final int Transition_constraintSetEnd = 9741;
        @StyleableRes
        public static final int Transition_constraintSetStart = 9742;
        @StyleableRes
        public static final int Transition_duration = 9743;
        @StyleableRes
        public static final int Transition_layoutDuringTransition = 9744;
        @StyleableRes
        public static final int Transition_motionInterpolator = 9745;
        @StyleableRes
        public static final int Transition_pathMotionArc = 9746;
        @StyleableRes
        public static final int Transition_staggered = 9747;
        @StyleableRes
        public static final int Transition_transitionDisable = 9748;
        @StyleableRes
        public static final int Transition_transitionFlags = 9749;
        /**
         * The TwoLevelHeader names use the srl prefix and keep their spelling as written,
         * including the Rage entries. Callers must match these names exactly.
         */
        @StyleableRes
        public static final int TwoLevelHeader_srlEnableFloorRefresh = 9750;
        @StyleableRes
        public static final int TwoLevelHeader_srlEnablePullToCloseTwoLevel = 9751;
        @StyleableRes
        public static final int TwoLevelHeader_srlEnableTwoLevel = 9752;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorBottomDragLayoutRate = 9753;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorDuration = 9754;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorOpenLayoutRate = 9755;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorRage = 9756;
        @StyleableRes
        public static final int TwoLevelHeader_srlFloorRate = 9757;
        @StyleableRes
        public static final int TwoLevelHeader_srlMaxRage = 9758;
        @StyleableRes
        public static final int TwoLevelHeader_srlMaxRate = 9759;
        @StyleableRes
        public static final int TwoLevelHeader_srlRefreshRage = 9760;
        @StyleableRes
        public static final int TwoLevelHeader_srlRefreshRate = 9761;
        /**
         * The Variant_region entries come in LessThan and MoreThan pairs for both height and
         * width, so each dimension has two separate ids.
         */
        @StyleableRes
        public static final int Variant_constraints = 9762;
        @StyleableRes
        public static final int Variant_region_heightLessThan = 9763;
        @StyleableRes
        public static final int Variant_region_heightMoreThan = 9764;
        @StyleableRes
        public static final int Variant_region_widthLessThan = 9765;
        @StyleableRes
        public static final int Variant_region_widthMoreThan = 9766;
        @StyleableRes
        public static final int View_android_theme = 9767;
        @StyleableRes
        public static final int View_android_focusable = 9768;
        @StyleableRes
        public static final int View_paddingEnd = 9769;
        @StyleableRes
        public static final int View_paddingStart = 9770;
        @StyleableRes
        public static final int View_theme = 9771;
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 9772;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 9773;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 9774;
        @StyleableRes
        public static final int ViewPager2_android_orientation = 9775;
        @StyleableRes
        public static final int ViewStubCompat_android_id = 9776;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 9777;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 9778;

        /**
         * The ids switch to the WaveSwipeHeader names here. The numbering still continues in order
         * from the previous block.
         */
        @StyleableRes
        public static final int WaveSwipeHeader_wshAccentColor = 9779;
        @StyleableRes
        public static final int WaveSwipeHeader_wshPrimaryColor = 9780;
        @StyleableRes
        public static final int WaveSwipeHeader_wshShadowColor = 9781;
        @StyleableRes
        public static final int WaveSwipeHeader_wshShadowRadius = 9782;
        /**
         * The lowercase com_facebook names sort after all the capitalised ones, which is why they
         * come near the end of the run. The repeated com_facebook in each name comes from both the
         * owner and the attribute carrying that prefix.
         */
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 9783;
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_foreground_color = 9784;
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 9785;
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_object_id = 9786;
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_object_type = 9787;
        @StyleableRes
        public static final int com_facebook_like_view_com_facebook_style = 9788;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 9789;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_login_text = 9790;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_logout_text = 9791;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 9792;
        @StyleableRes
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 9793;
        @StyleableRes
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 9794;
        /**
         * These last four entries close the styleable run at 9798.
         */
        @StyleableRes
        public static final int roundedimageview_border_fill_color = 9795;
        @StyleableRes
        public static final int roundedimageview_border_inside_color = 9796;
        @StyleableRes
        public static final int roundedimageview_border_outside_color = 9797;
        @StyleableRes
        public static final int roundedimageview_border_thickness = 9798;
    }

    /**
     * This class holds style ids in their own numbering run, 7327 to 7384. That range is separate
     * from the styleable range, so a value here never collides with one above, although the
     * annotation, not the number, tells the two kinds apart.
     */
    public static final class style {

        @StyleRes
        public static final int AdDialog = 7327;
        @StyleRes
        public static final int Ad_Anim_Bottom_in_out_Style = 7328;
        @StyleRes
        public static final int Ad_Anim_Fade_in_out_Style = 7329;
        @StyleRes
        public static final int Ad_Anim_Left_in_out_Style = 7330;
        @StyleRes
        public static final int Ad_Anim_Right_in_out_Style = 7331;
        @StyleRes
        public static final int Ad_Anim_Top_in_out_Style = 7332;
        @StyleRes
        public static final int AgreementDialog = 7333;
        /**
         * The names keep the dotted style hierarchy with underscores in place of dots. For
         * example, AlertDialog_AppCompat_Light stands for the Light variant under
         * AlertDialog_AppCompat.
         */
        @StyleRes
        public static final int AlertDialog_AppCompat = 7334;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 7335;
        @StyleRes
        public static final int AndroidThemeColorAccentYellow = 7336;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 7337;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 7338;
        @StyleRes
        public static final int Animation_AppCompat_Tooltip = 7339;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 7340;
        @StyleRes
        public static final int Animation_MaterialComponents_BottomSheetDialog = 7341;
        @StyleRes
        public static final int AppBaseTheme = 7342;
        @StyleRes
        public static final int AppTheme = 7343;
        @StyleRes
        public static final int AppTheme_MaterialComponents = 7344;
        /**
         * The Base_ entries are ids of their own and do not alias the same-named styles without
         * the prefix. Base_AlertDialog_AppCompat is 7345, while AlertDialog_AppCompat is 7334.
         */
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 7345;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 7346;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 7347;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 7348;
        @StyleRes
        public static final int Base_Animation_AppCompat_Tooltip = 7349;
        @StyleRes
        public static final int Base_CardView = 7350;

        /**
         * Numbering continues from 7350 to 7351 across the blank line, so the break in layout is
         * not a break in the sequence.
         */
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat = 7351;
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 7352;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 7353;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 7354;
        @StyleRes
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 7355;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat = 7356;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1 = 7357;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2 = 7358;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button = 7359;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption = 7360;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1 = 7361;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2 = 7362;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3 = 7363;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4 = 7364;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline = 7365;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse = 7366;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large = 7367;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 7368;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 7369;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 7370;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium = 7371;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 7372;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu = 7373;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult = 7374;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 7375;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 7376;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small = 7377;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 7378;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead = 7379;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 7380;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title = 7381;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 7382;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Tooltip = 7383;
        /**
         * This is the highest style value in the class, 7384. Any new name sorting after it would
         * take the next number.
         */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7384;
    }

}
