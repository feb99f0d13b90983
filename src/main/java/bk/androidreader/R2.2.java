package bk.androidreader;

import androidx.annotation.StyleableRes;

/**
 * Every field here is a static final int with a constant initializer, so the compiler copies the
 * value into each class that reads it. Changing a number has no effect on those classes until they
 * are rebuilt. Because they are constant expressions, these fields may also appear as annotation
 * arguments and switch case labels, which ordinary int fields may not.
 */
public final class R2 {
    /**
     * The values in this class run without gaps from 9083 to 9341, each one larger than the one
     * before. Code that switches on these ids relies on every value being distinct, because a
     * repeated value in a switch is a compile error. A new entry therefore needs a number not used
     * anywhere else in this class.
     */
    public static final class styleable {
        /**
         * The annotation only lets lint check that callers pass these ints where a styleable index
         * is expected. It does not change the value or how it is used at run time.
         */
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 9083;
        @StyleableRes
        public static final int KeyTimeCycle_framePosition = 9084;
        @StyleableRes
        public static final int KeyTimeCycle_motionProgress = 9085;
        @StyleableRes
        public static final int KeyTimeCycle_motionTarget = 9086;
        @StyleableRes
        public static final int KeyTimeCycle_transitionEasing = 9087;
        @StyleableRes
        public static final int KeyTimeCycle_transitionPathRotate = 9088;
        @StyleableRes
        public static final int KeyTimeCycle_waveDecay = 9089;
        @StyleableRes
        public static final int KeyTimeCycle_waveOffset = 9090;
        @StyleableRes
        public static final int KeyTimeCycle_wavePeriod = 9091;
        @StyleableRes
        public static final int KeyTimeCycle_waveShape = 9092;

        /**
         * KeyTrigger_framePosition and KeyTrigger_motionTarget share attribute names with the
         * KeyTimeCycle entries, but they have their own numbers. Each id belongs to its group, so
         * the KeyTimeCycle constant must not be used in place of this one.
         */
        @StyleableRes
        public static final int KeyTrigger_framePosition = 9093;
        @StyleableRes
        public static final int KeyTrigger_motionTarget = 9094;
        @StyleableRes
        public static final int KeyTrigger_motion_postLayoutCollision = 9095;
        @StyleableRes
        public static final int KeyTrigger_motion_triggerOnCollision = 9096;
        @StyleableRes
        public static final int KeyTrigger_onCross = 9097;
        @StyleableRes
        public static final int KeyTrigger_onNegativeCross = 9098;
        @StyleableRes
        public static final int KeyTrigger_onPositiveCross = 9099;
        @StyleableRes
        public static final int KeyTrigger_triggerId = 9100;
        @StyleableRes
        public static final int KeyTrigger_triggerReceiver = 9101;
        @StyleableRes
        public static final int KeyTrigger_triggerSlack = 9102;

        /**
         * Layout_android_orientation (9103) and LinearLayoutCompat_android_orientation (9171) name
         * the same attribute under different groups and hold different values. The constant must
         * match the group being read.
         */
        @StyleableRes
        public static final int Layout_android_orientation = 9103;
        /**
         * The width and height pairs are also repeated in LinearLayoutCompat_Layout at 9180 and
         * 9181. These two sets of numbers are not interchangeable.
         */
        @StyleableRes
        public static final int Layout_android_layout_width = 9104;
        @StyleableRes
        public static final int Layout_android_layout_height = 9105;
        @StyleableRes
        public static final int Layout_android_layout_marginLeft = 9106;
        @StyleableRes
        public static final int Layout_android_layout_marginTop = 9107;
        @StyleableRes
        public static final int Layout_android_layout_marginRight = 9108;
        @StyleableRes
        public static final int Layout_android_layout_marginBottom = 9109;
        @StyleableRes
        public static final int Layout_android_layout_marginStart = 9110;
        @StyleableRes
        public static final int Layout_android_layout_marginEnd = 9111;
        @StyleableRes
        public static final int Layout_barrierAllowsGoneWidgets = 9112;
        @StyleableRes
        public static final int Layout_barrierDirection = 9113;
        @StyleableRes
        public static final int Layout_barrierMargin = 9114;
        @StyleableRes
        public static final int Layout_chainUseRtl = 9115;
        /**
         * This is the single entry in the Layout block whose name has no layout_ prefix between
         * Layout_barrier* and Layout_layout_*. Its position in the numbering is still strictly in
         * order.
         */
        @StyleableRes
        public static final int Layout_constraint_referenced_ids = 9116;
        @StyleableRes
        public static final int Layout_layout_constrainedHeight = 9117;
        @StyleableRes
        public static final int Layout_layout_constrainedWidth = 9118;
        /**
         * Each side has a _creator entry next to its constraint entries, for example Baseline 9119
         * and Bottom 9121. Removing one would leave a gap in the numbering instead of renumbering
         * its neighbours.
         */
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_creator = 9119;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 9120;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_creator = 9121;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toBottomOf = 9122;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toTopOf = 9123;
        @StyleableRes
        public static final int Layout_layout_constraintCircle = 9124;
        @StyleableRes
        public static final int Layout_layout_constraintCircleAngle = 9125;
        @StyleableRes
        public static final int Layout_layout_constraintCircleRadius = 9126;
        @StyleableRes
        public static final int Layout_layout_constraintDimensionRatio = 9127;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toEndOf = 9128;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toStartOf = 9129;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_begin = 9130;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_end = 9131;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_percent = 9132;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_default = 9133;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_max = 9134;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_min = 9135;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_percent = 9136;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_bias = 9137;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_chainStyle = 9138;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_weight = 9139;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_creator = 9140;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toLeftOf = 9141;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toRightOf = 9142;
        @StyleableRes
        public static final int Layout_layout_constraintRight_creator = 9143;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toLeftOf = 9144;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toRightOf = 9145;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toEndOf = 9146;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toStartOf = 9147;
        @StyleableRes
        public static final int Layout_layout_constraintTop_creator = 9148;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toBottomOf = 9149;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toTopOf = 9150;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_bias = 9151;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_chainStyle = 9152;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_weight = 9153;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_default = 9154;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_max = 9155;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_min = 9156;
        @StyleableRes
        public static final int Layout_layout_constraintWidth_percent = 9157;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteX = 9158;
        @StyleableRes
        public static final int Layout_layout_editor_absoluteY = 9159;
        @StyleableRes
        public static final int Layout_layout_goneMarginBottom = 9160;
        @StyleableRes
        public static final int Layout_layout_goneMarginEnd = 9161;
        @StyleableRes
        public static final int Layout_layout_goneMarginLeft = 9162;
        @StyleableRes
        public static final int Layout_layout_goneMarginRight = 9163;
        @StyleableRes
        public static final int Layout_layout_goneMarginStart = 9164;
        @StyleableRes
        public static final int Layout_layout_goneMarginTop = 9165;
        /**
         * The last four Layout entries (9166 to 9169) close the block that began at 9103, so the
         * Layout group holds 67 consecutive ids.
         */
        @StyleableRes
        public static final int Layout_maxHeight = 9166;
        @StyleableRes
        public static final int Layout_maxWidth = 9167;
        @StyleableRes
        public static final int Layout_minHeight = 9168;
        @StyleableRes
        public static final int Layout_minWidth = 9169;

        /**
         * LinearLayoutCompat (9170 to 9178) and LinearLayoutCompat_Layout (9179 to 9182) are
         * separate groups even though one name starts with the other. A lookup by prefix alone
         * would mix them.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 9170;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 9171;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 9172;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 9173;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 9174;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 9175;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 9176;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 9177;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 9178;

        /**
         * This group has only four entries, gravity, width, height and weight, all taken from the
         * android namespace.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9179;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9180;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9181;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9182;

        @StyleableRes
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9183;
        @StyleableRes
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9184;

        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9185;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9186;

        @StyleableRes
        public static final int LoadingImageView_circleCrop = 9187;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatio = 9188;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatioAdjust = 9189;

        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9190;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9191;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 9192;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 9193;

        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 9194;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 9195;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 9196;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 9197;
        @StyleableRes
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 9198;

        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 9199;

        /**
         * MaterialButton_android_background starts a 21-entry block ending at 9220. Its
         * rippleColor, shapeAppearance, strokeColor and strokeWidth share names with the
         * MaterialCardView entries but not their values.
         */
        @StyleableRes
        public static final int MaterialButton_android_background = 9200;
        @StyleableRes
        public static final int MaterialButton_android_insetLeft = 9201;
        @StyleableRes
        public static final int MaterialButton_android_insetRight = 9202;
        @StyleableRes
        public static final int MaterialButton_android_insetTop = 9203;
        @StyleableRes
        public static final int MaterialButton_android_insetBottom = 9204;
        /**
         * MaterialButton_android_checkable (9205) and MaterialCardView_android_checkable (9244)
         * are different ids for the same attribute name.
         */
        @StyleableRes
        public static final int MaterialButton_android_checkable = 9205;
        @StyleableRes
        public static final int MaterialButton_backgroundTint = 9206;
        @StyleableRes
        public static final int MaterialButton_backgroundTintMode = 9207;
        @StyleableRes
        public static final int MaterialButton_cornerRadius = 9208;
        @StyleableRes
        public static final int MaterialButton_elevation = 9209;
        @StyleableRes
        public static final int MaterialButton_icon = 9210;
        @StyleableRes
        public static final int MaterialButton_iconGravity = 9211;
        @StyleableRes
        public static final int MaterialButton_iconPadding = 9212;
        @StyleableRes
        public static final int MaterialButton_iconSize = 9213;
        @StyleableRes
        public static final int MaterialButton_iconTint = 9214;
        @StyleableRes
        public static final int MaterialButton_iconTintMode = 9215;
        @StyleableRes
        public static final int MaterialButton_rippleColor = 9216;
        @StyleableRes
        public static final int MaterialButton_shapeAppearance = 9217;
        @StyleableRes
        public static final int MaterialButton_shapeAppearanceOverlay = 9218;
        @StyleableRes
        public static final int MaterialButton_strokeColor = 9219;
        @StyleableRes
        public static final int MaterialButton_strokeWidth = 9220;

        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 9221;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 9222;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 9223;

        @StyleableRes
        public static final int MaterialCalendar_android_windowFullscreen = 9224;
        @StyleableRes
        public static final int MaterialCalendar_dayInvalidStyle = 9225;
        @StyleableRes
        public static final int MaterialCalendar_daySelectedStyle = 9226;
        @StyleableRes
        public static final int MaterialCalendar_dayStyle = 9227;
        @StyleableRes
        public static final int MaterialCalendar_dayTodayStyle = 9228;
        @StyleableRes
        public static final int MaterialCalendar_nestedScrollable = 9229;
        @StyleableRes
        public static final int MaterialCalendar_rangeFillColor = 9230;
        @StyleableRes
        public static final int MaterialCalendar_yearSelectedStyle = 9231;
        @StyleableRes
        public static final int MaterialCalendar_yearStyle = 9232;
        @StyleableRes
        public static final int MaterialCalendar_yearTodayStyle = 9233;

        /**
         * The MaterialCalendarItem insets (9234 to 9237) follow the same left, right, top, bottom
         * order as the MaterialButton insets (9201 to 9204). They are still separate numbers.
         */
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetLeft = 9234;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetRight = 9235;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetTop = 9236;
        @StyleableRes
        public static final int MaterialCalendarItem_android_insetBottom = 9237;
        @StyleableRes
        public static final int MaterialCalendarItem_itemFillColor = 9238;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearance = 9239;
        @StyleableRes
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 9240;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeColor = 9241;
        @StyleableRes
        public static final int MaterialCalendarItem_itemStrokeWidth = 9242;
        @StyleableRes
        public static final int MaterialCalendarItem_itemTextColor = 9243;

        @StyleableRes
        public static final int MaterialCardView_android_checkable = 9244;
        @StyleableRes
        public static final int MaterialCardView_cardForegroundColor = 9245;
        @StyleableRes
        public static final int MaterialCardView_checkedIcon = 9246;
        @StyleableRes
        public static final int MaterialCardView_checkedIconMargin = 9247;
        @StyleableRes
        public static final int MaterialCardView_checkedIconSize = 9248;
        @StyleableRes
        public static final int MaterialCardView_checkedIconTint = 9249;
        /**
         * This rippleColor id is 9250, not the 9216 used by MaterialButton.
         */
        @StyleableRes
        public static final int MaterialCardView_rippleColor = 9250;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearance = 9251;
        @StyleableRes
        public static final int MaterialCardView_shapeAppearanceOverlay = 9252;
        @StyleableRes
        public static final int MaterialCardView_state_dragged = 9253;
        @StyleableRes
        public static final int MaterialCardView_strokeColor = 9254;
        @StyleableRes
        public static final int MaterialCardView_strokeWidth = 9255;

        /**
         * MaterialCheckBox and MaterialRadioButton each declare buttonTint and
         * useMaterialThemeColors, under 9256 and 9257 and under 9263 and 9264 respectively.
         */
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 9256;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 9257;

        /**
         * The MaterialHeader entries use an mh prefix on every attribute name. Those names are
         * used exactly as written.
         */
        @StyleableRes
        public static final int MaterialHeader_mhPrimaryColor = 9258;
        @StyleableRes
        public static final int MaterialHeader_mhScrollableWhenRefreshing = 9259;
        @StyleableRes
        public static final int MaterialHeader_mhShadowColor = 9260;
        @StyleableRes
        public static final int MaterialHeader_mhShadowRadius = 9261;
        @StyleableRes
        public static final int MaterialHeader_mhShowBezierWave = 9262;

        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 9263;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 9264;

        /**
         * MaterialShape holds only the two shape appearance ids, 9265 and 9266, which are separate
         * from the identically named button and card entries.
         */
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 9265;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 9266;

        /**
         * MaterialTextAppearance and MaterialTextView both list android_lineHeight next to a plain
         * lineHeight. That gives four distinct ids, 9268, 9269, 9271 and 9272, and each one must
         * be read with its own group.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_letterSpacing = 9267;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 9268;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 9269;

        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 9270;
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 9271;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 9272;

        @StyleableRes
        public static final int MaterialTimePicker_clockIcon = 9273;
        @StyleableRes
        public static final int MaterialTimePicker_keyboardIcon = 9274;

        @StyleableRes
        public static final int MaterialToolbar_navigationIconTint = 9275;

        /**
         * MenuGroup_android_enabled, id and visible reuse attribute names found in MenuItem (9283,
         * 9284 and 9286) under different numbers.
         */
        @StyleableRes
        public static final int MenuGroup_android_enabled = 9276;
        @StyleableRes
        public static final int MenuGroup_android_id = 9277;
        @StyleableRes
        public static final int MenuGroup_android_visible = 9278;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 9279;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 9280;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 9281;

        /**
         * MenuItem is the largest group after Layout and MaterialButton, with 23 entries from 9282
         * to 9304. The android-namespace attributes come first, followed by the ones without a
         * namespace.
         */
        @StyleableRes
        public static final int MenuItem_android_icon = 9282;
        @StyleableRes
        public static final int MenuItem_android_enabled = 9283;
        @StyleableRes
        public static final int MenuItem_android_id = 9284;
        @StyleableRes
        public static final int MenuItem_android_checked = 9285;
        @StyleableRes
        public static final int MenuItem_android_visible = 9286;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 9287;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 9288;
        @StyleableRes
        public static final int MenuItem_android_title = 9289;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 9290;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 9291;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 9292;
        @StyleableRes
        public static final int MenuItem_android_checkable = 9293;
        @StyleableRes
        public static final int MenuItem_android_onClick = 9294;
        @StyleableRes
        public static final int MenuItem_actionLayout = 9295;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 9296;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 9297;
        @StyleableRes
        public static final int MenuItem_alphabeticModifiers = 9298;
        @StyleableRes
        public static final int MenuItem_contentDescription = 9299;
        @StyleableRes
        public static final int MenuItem_iconTint = 9300;
        @StyleableRes
        public static final int MenuItem_iconTintMode = 9301;
        @StyleableRes
        public static final int MenuItem_numericModifiers = 9302;
        @StyleableRes
        public static final int MenuItem_showAsAction = 9303;
        @StyleableRes
        public static final int MenuItem_tooltipText = 9304;

        /**
         * The MenuView entries run from 9305 to 9313. The android-namespace attributes come before
         * preserveIconSpacing and subMenuArrow.
         */
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 9305;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 9306;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 9307;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 9308;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 9309;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 9310;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 9311;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 9312;
        @StyleableRes
        public static final int MenuView_subMenuArrow = 9313;

        /**
         * Every MockView attribute carries a mock_ prefix, and these names are used exactly as
         * written.
         */
        @StyleableRes
        public static final int MockView_mock_diagonalsColor = 9314;
        @StyleableRes
        public static final int MockView_mock_label = 9315;
        @StyleableRes
        public static final int MockView_mock_labelBackgroundColor = 9316;
        @StyleableRes
        public static final int MockView_mock_labelColor = 9317;
        @StyleableRes
        public static final int MockView_mock_showDiagonals = 9318;
        @StyleableRes
        public static final int MockView_mock_showLabel = 9319;

        /**
         * Motion_transitionEasing (9325) and KeyTimeCycle_transitionEasing (9087) are separate ids
         * for the same attribute name.
         */
        @StyleableRes
        public static final int Motion_animate_relativeTo = 9320;
        @StyleableRes
        public static final int Motion_drawPath = 9321;
        @StyleableRes
        public static final int Motion_motionPathRotate = 9322;
        @StyleableRes
        public static final int Motion_motionStagger = 9323;
        @StyleableRes
        public static final int Motion_pathMotionArc = 9324;
        @StyleableRes
        public static final int Motion_transitionEasing = 9325;

        @StyleableRes
        public static final int MotionHelper_onHide = 9326;
        @StyleableRes
        public static final int MotionHelper_onShow = 9327;

        /**
         * MotionLayout_motionProgress (9332) and KeyTimeCycle_motionProgress (9085) are likewise
         * distinct.
         */
        @StyleableRes
        public static final int MotionLayout_applyMotionScene = 9328;
        @StyleableRes
        public static final int MotionLayout_currentState = 9329;
        @StyleableRes
        public static final int MotionLayout_layoutDescription = 9330;
        @StyleableRes
        public static final int MotionLayout_motionDebug = 9331;
        @StyleableRes
        public static final int MotionLayout_motionProgress = 9332;
        @StyleableRes
        public static final int MotionLayout_showPaths = 9333;

        @StyleableRes
        public static final int MotionScene_defaultDuration = 9334;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 9335;

        /**
         * The MotionTelltales names repeat a telltales_ prefix after the group name, and that
         * doubled form is kept exactly as written.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 9336;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 9337;
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 9338;

        /**
         * MountainSceneView attributes use an msv prefix.
         */
        @StyleableRes
        public static final int MountainSceneView_msvPrimaryColor = 9339;
        @StyleableRes
        public static final int MountainSceneView_msvViewportHeight = 9340;

        /**
         * NavigationView_android_background continues the sequence at 9341, which is the highest
         * value in this class. A new entry after it would need 9342 or a number not used anywhere
         * else here.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 9341;
    }
}
