package bk.androidreader;

import androidx.annotation.StyleableRes;

/**
 * All fields are static final int constants initialized with literals, so the Java compiler
 * inlines their values into every class that reads them. Changing a value here has no effect on
 * already-compiled callers until those callers are rebuilt as well.
 */
public final class R2 {

    /**
     * The holder is final with only static constants, so it carries no state and is never meant to
     * be subclassed. Each name joins a styleable group prefix and an attribute name with an
     * underscore, as in ConstraintLayout_Layout plus layout_constraintGuide_percent.
     */
    public static final class styleable {

        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 0x000021f7;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 0x000021f8;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 0x000021f9;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 0x000021fa;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 0x000021fb;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 0x000021fc;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 0x000021fd;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 0x000021fe;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 0x000021ff;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 0x00002200;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 0x00002201;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 0x00002202;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 0x00002203;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 0x00002204;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 0x00002205;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 0x00002206;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTag = 0x00002207;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 0x00002208;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 0x00002209;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 0x0000220a;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 0x0000220b;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 0x0000220c;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 0x0000220d;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 0x0000220e;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 0x0000220f;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 0x00002210;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 0x00002211;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 0x00002212;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 0x00002213;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 0x00002214;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 0x00002215;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 0x00002216;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginRight = 0x00002217;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginStart = 0x00002218;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_goneMarginTop = 0x00002219;
        @StyleableRes
        public static final int ConstraintLayout_Layout_layout_optimizationLevel = 0x0000221a;
        /**
         * The ConstraintLayout_placeholder group continues the same run of values, 0x221b and
         * 0x221c, right after the ConstraintLayout_Layout group ends at 0x221a. No value is shared
         * between the groups shown, so a lookup by value maps back to a single name.
         */
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 0x0000221b;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x0000221c;
        /**
         * In the ConstraintSet group, the android_ attribute names are listed alphabetically, but
         * their values are not in that order. For example, alpha is 0x222c, while id, listed
         * later, is 0x221e, and orientation is the lowest at 0x221d. Code must not assume that
         * field order here matches numeric order.
         */
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 0x0000222c;
        @StyleableRes
        public static final int ConstraintSet_android_elevation = 0x00002239;
        /**
         * android_id sits at 0x221e, one above android_orientation at 0x221d. These two are the
         * lowest values of the ConstraintSet group, even though they appear in the middle of the
         * list.
         */
        @StyleableRes
        public static final int ConstraintSet_android_id = 0x0000221e;
        @StyleableRes
        public static final int ConstraintSet_android_layout_height = 0x00002221;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginBottom = 0x00002225;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginEnd = 0x00002237;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginLeft = 0x00002222;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginRight = 0x00002224;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginStart = 0x00002236;
        @StyleableRes
        public static final int ConstraintSet_android_layout_marginTop = 0x00002223;
        @StyleableRes
        public static final int ConstraintSet_android_layout_width = 0x00002220;
        @StyleableRes
        public static final int ConstraintSet_android_maxHeight = 0x00002227;
        @StyleableRes
        public static final int ConstraintSet_android_maxWidth = 0x00002226;
        @StyleableRes
        public static final int ConstraintSet_android_minHeight = 0x00002229;
        @StyleableRes
        public static final int ConstraintSet_android_minWidth = 0x00002228;
        /**
         * android_orientation is 0x221d, the first value after the placeholder group's 0x221c.
         * This makes it the starting index of the ConstraintSet run, which then rises to 0x228b at
         * transitionPathRotate.
         */
        @StyleableRes
        public static final int ConstraintSet_android_orientation = 0x0000221d;
        @StyleableRes
        public static final int ConstraintSet_android_pivotX = 0x0000222a;
        @StyleableRes
        public static final int ConstraintSet_android_pivotY = 0x0000222b;
        @StyleableRes
        public static final int ConstraintSet_android_rotation = 0x00002233;
        @StyleableRes
        public static final int ConstraintSet_android_rotationX = 0x00002234;
        @StyleableRes
        public static final int ConstraintSet_android_rotationY = 0x00002235;
        @StyleableRes
        public static final int ConstraintSet_android_scaleX = 0x00002231;
        @StyleableRes
        public static final int ConstraintSet_android_scaleY = 0x00002232;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotX = 0x0000222d;
        @StyleableRes
        public static final int ConstraintSet_android_transformPivotY = 0x0000222e;
        @StyleableRes
        public static final int ConstraintSet_android_translationX = 0x0000222f;
        @StyleableRes
        public static final int ConstraintSet_android_translationY = 0x00002230;
        @StyleableRes
        public static final int ConstraintSet_android_translationZ = 0x00002238;
        @StyleableRes
        public static final int ConstraintSet_android_visibility = 0x0000221f;
        /**
         * From animate_relativeTo at 0x223a onward, the non-android ConstraintSet attributes are
         * both alphabetical and strictly consecutive. Each one is one more than the one before it,
         * with no gaps, up to 0x228b.
         */
        @StyleableRes
        public static final int ConstraintSet_animate_relativeTo = 0x0000223a;
        @StyleableRes
        public static final int ConstraintSet_barrierAllowsGoneWidgets = 0x0000223b;
        @StyleableRes
        public static final int ConstraintSet_barrierDirection = 0x0000223c;
        @StyleableRes
        public static final int ConstraintSet_barrierMargin = 0x0000223d;
        @StyleableRes
        public static final int ConstraintSet_chainUseRtl = 0x0000223e;
        @StyleableRes
        public static final int ConstraintSet_constraint_referenced_ids = 0x0000223f;
        /**
         * deriveConstraintsFrom, at 0x2240, appears in the ConstraintSet group but has no
         * counterpart in the Constraint group below. The two groups therefore do not have
         * identical attribute sets, and the offset between matching names is not constant.
         */
        @StyleableRes
        public static final int ConstraintSet_deriveConstraintsFrom = 0x00002240;
        @StyleableRes
        public static final int ConstraintSet_drawPath = 0x00002241;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalBias = 0x00002242;
        @StyleableRes
        public static final int ConstraintSet_flow_firstHorizontalStyle = 0x00002243;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalBias = 0x00002244;
        @StyleableRes
        public static final int ConstraintSet_flow_firstVerticalStyle = 0x00002245;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalAlign = 0x00002246;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalBias = 0x00002247;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalGap = 0x00002248;
        @StyleableRes
        public static final int ConstraintSet_flow_horizontalStyle = 0x00002249;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalBias = 0x0000224a;
        @StyleableRes
        public static final int ConstraintSet_flow_lastHorizontalStyle = 0x0000224b;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalBias = 0x0000224c;
        @StyleableRes
        public static final int ConstraintSet_flow_lastVerticalStyle = 0x0000224d;
        @StyleableRes
        public static final int ConstraintSet_flow_maxElementsWrap = 0x0000224e;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalAlign = 0x0000224f;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalBias = 0x00002250;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalGap = 0x00002251;
        @StyleableRes
        public static final int ConstraintSet_flow_verticalStyle = 0x00002252;
        @StyleableRes
        public static final int ConstraintSet_flow_wrapMode = 0x00002253;
        /**
         * The layout_ attributes in this group cover the same names as the ConstraintLayout_Layout
         * group above, but at different values. For example, layout_constraintGuide_percent is
         * 0x21f7 there and 0x2263 here, so a value taken from one group cannot be used to index
         * the other.
         */
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedHeight = 0x00002254;
        @StyleableRes
        public static final int ConstraintSet_layout_constrainedWidth = 0x00002255;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_creator = 0x00002256;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 0x00002257;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_creator = 0x00002258;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 0x00002259;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintBottom_toTopOf = 0x0000225a;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircle = 0x0000225b;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleAngle = 0x0000225c;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintCircleRadius = 0x0000225d;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintDimensionRatio = 0x0000225e;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toEndOf = 0x0000225f;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintEnd_toStartOf = 0x00002260;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_begin = 0x00002261;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_end = 0x00002262;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintGuide_percent = 0x00002263;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_default = 0x00002264;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_max = 0x00002265;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_min = 0x00002266;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHeight_percent = 0x00002267;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_bias = 0x00002268;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 0x00002269;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintHorizontal_weight = 0x0000226a;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_creator = 0x0000226b;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 0x0000226c;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintLeft_toRightOf = 0x0000226d;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_creator = 0x0000226e;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toLeftOf = 0x0000226f;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintRight_toRightOf = 0x00002270;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toEndOf = 0x00002271;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintStart_toStartOf = 0x00002272;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTag = 0x00002273;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_creator = 0x00002274;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toBottomOf = 0x00002275;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintTop_toTopOf = 0x00002276;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_bias = 0x00002277;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_chainStyle = 0x00002278;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintVertical_weight = 0x00002279;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_default = 0x0000227a;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_max = 0x0000227b;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_min = 0x0000227c;
        @StyleableRes
        public static final int ConstraintSet_layout_constraintWidth_percent = 0x0000227d;
        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteX = 0x0000227e;
        @StyleableRes
        public static final int ConstraintSet_layout_editor_absoluteY = 0x0000227f;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginBottom = 0x00002280;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginEnd = 0x00002281;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginLeft = 0x00002282;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginRight = 0x00002283;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginStart = 0x00002284;
        @StyleableRes
        public static final int ConstraintSet_layout_goneMarginTop = 0x00002285;
        /**
         * motionProgress through transitionPathRotate, 0x2286 to 0x228b, are the last six
         * ConstraintSet values. They close the range that began at 0x221d.
         */
        @StyleableRes
        public static final int ConstraintSet_motionProgress = 0x00002286;
        @StyleableRes
        public static final int ConstraintSet_motionStagger = 0x00002287;
        @StyleableRes
        public static final int ConstraintSet_pathMotionArc = 0x00002288;
        @StyleableRes
        public static final int ConstraintSet_pivotAnchor = 0x00002289;
        @StyleableRes
        public static final int ConstraintSet_transitionEasing = 0x0000228a;
        @StyleableRes
        public static final int ConstraintSet_transitionPathRotate = 0x0000228b;
        /**
         * The Constraint group starts at a lower range, 0x2154 for android_orientation, than both
         * ConstraintLayout groups. So value order across groups does not follow the alphabetical
         * order of the group names either.
         */
        @StyleableRes
        public static final int Constraint_android_alpha = 0x00002161;
        @StyleableRes
        public static final int Constraint_android_elevation = 0x0000216e;
        /**
         * android_id in the Constraint group is 0x2155, just after orientation at 0x2154. This
         * mirrors the ConstraintSet layout, where id directly follows orientation.
         */
        @StyleableRes
        public static final int Constraint_android_id = 0x00002155;
        @StyleableRes
        public static final int Constraint_android_layout_height = 0x00002158;
        @StyleableRes
        public static final int Constraint_android_layout_marginBottom = 0x0000215c;
        @StyleableRes
        public static final int Constraint_android_layout_marginEnd = 0x0000216c;
        @StyleableRes
        public static final int Constraint_android_layout_marginLeft = 0x00002159;
        @StyleableRes
        public static final int Constraint_android_layout_marginRight = 0x0000215b;
        @StyleableRes
        public static final int Constraint_android_layout_marginStart = 0x0000216b;
        @StyleableRes
        public static final int Constraint_android_layout_marginTop = 0x0000215a;
        @StyleableRes
        public static final int Constraint_android_layout_width = 0x00002157;
        @StyleableRes
        public static final int Constraint_android_maxHeight = 0x0000215e;
        @StyleableRes
        public static final int Constraint_android_maxWidth = 0x0000215d;
        @StyleableRes
        public static final int Constraint_android_minHeight = 0x00002160;
        @StyleableRes
        public static final int Constraint_android_minWidth = 0x0000215f;
        /**
         * As in ConstraintSet, orientation holds the smallest value of its group while it sits
         * midway through the list. Any loop over these constants that relies on ascending numeric
         * order must sort them first.
         */
        @StyleableRes
        public static final int Constraint_android_orientation = 0x00002154;
        /**
         * The Constraint group has no android_pivotX or android_pivotY entries, unlike
         * ConstraintSet at 0x222a and 0x222b. Its rotation value, 0x2168, therefore falls nearer
         * the start of its run than ConstraintSet's rotation at 0x2233.
         */
        @StyleableRes
        public static final int Constraint_android_rotation = 0x00002168;
        @StyleableRes
        public static final int Constraint_android_rotationX = 0x00002169;
        @StyleableRes
        public static final int Constraint_android_rotationY = 0x0000216a;
        @StyleableRes
        public static final int Constraint_android_scaleX = 0x00002166;
        @StyleableRes
        public static final int Constraint_android_scaleY = 0x00002167;
        @StyleableRes
        public static final int Constraint_android_transformPivotX = 0x00002162;
        @StyleableRes
        public static final int Constraint_android_transformPivotY = 0x00002163;
        @StyleableRes
        public static final int Constraint_android_translationX = 0x00002164;
        @StyleableRes
        public static final int Constraint_android_translationY = 0x00002165;
        @StyleableRes
        public static final int Constraint_android_translationZ = 0x0000216d;
        @StyleableRes
        public static final int Constraint_android_visibility = 0x00002156;
        /**
         * animate_relativeTo at 0x216f opens the consecutive non-android run of the Constraint
         * group. It is one above android_elevation at 0x216e, the highest android_ value in this
         * group.
         */
        @StyleableRes
        public static final int Constraint_animate_relativeTo = 0x0000216f;
        @StyleableRes
        public static final int Constraint_barrierAllowsGoneWidgets = 0x00002170;
        @StyleableRes
        public static final int Constraint_barrierDirection = 0x00002171;
        @StyleableRes
        public static final int Constraint_barrierMargin = 0x00002172;
        @StyleableRes
        public static final int Constraint_chainUseRtl = 0x00002173;
        @StyleableRes
        public static final int Constraint_constraint_referenced_ids = 0x00002174;
        /**
         * drawPath is 0x2175, directly after constraint_referenced_ids at 0x2174. There is no
         * deriveConstraintsFrom entry between them, which is the reason Constraint and
         * ConstraintSet values drift apart by one more slot from here onward.
         */
        @StyleableRes
        public static final int Constraint_drawPath = 0x00002175;
        @StyleableRes
        public static final int Constraint_flow_firstHorizontalBias = 0x00002176;
        @StyleableRes
        public static final int Constraint_flow_firstHorizontalStyle = 0x00002177;
        @StyleableRes
        public static final int Constraint_flow_firstVerticalBias = 0x00002178;
        @StyleableRes
        public static final int Constraint_flow_firstVerticalStyle = 0x00002179;
        @StyleableRes
        public static final int Constraint_flow_horizontalAlign = 0x0000217a;
        @StyleableRes
        public static final int Constraint_flow_horizontalBias = 0x0000217b;
        @StyleableRes
        public static final int Constraint_flow_horizontalGap = 0x0000217c;
        @StyleableRes
        public static final int Constraint_flow_horizontalStyle = 0x0000217d;
        @StyleableRes
        public static final int Constraint_flow_lastHorizontalBias = 0x0000217e;
        @StyleableRes
        public static final int Constraint_flow_lastHorizontalStyle = 0x0000217f;
        @StyleableRes
        public static final int Constraint_flow_lastVerticalBias = 0x00002180;
        @StyleableRes
        public static final int Constraint_flow_lastVerticalStyle = 0x00002181;
        @StyleableRes
        public static final int Constraint_flow_maxElementsWrap = 0x00002182;
        @StyleableRes
        public static final int Constraint_flow_verticalAlign = 0x00002183;
        @StyleableRes
        public static final int Constraint_flow_verticalBias = 0x00002184;
        @StyleableRes
        public static final int Constraint_flow_verticalGap = 0x00002185;
        @StyleableRes
        public static final int Constraint_flow_verticalStyle = 0x00002186;
        @StyleableRes
        public static final int Constraint_flow_wrapMode = 0x00002187;
        /**
         * layout_constrainedHeight is 0x2188. Counting from here, each following layout_ attribute
         * adds one, so layout_constraintWidth_default at 0x21ae is 38 entries later: 0x2188 +
         * 0x26.
         */
        @StyleableRes
        public static final int Constraint_layout_constrainedHeight = 0x00002188;
        @StyleableRes
        public static final int Constraint_layout_constrainedWidth = 0x00002189;
        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_creator = 0x0000218a;
        @StyleableRes
        public static final int Constraint_layout_constraintBaseline_toBaselineOf = 0x0000218b;
        @StyleableRes
        public static final int Constraint_layout_constraintBottom_creator = 0x0000218c;
        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toBottomOf = 0x0000218d;
        @StyleableRes
        public static final int Constraint_layout_constraintBottom_toTopOf = 0x0000218e;
        @StyleableRes
        public static final int Constraint_layout_constraintCircle = 0x0000218f;
        @StyleableRes
        public static final int Constraint_layout_constraintCircleAngle = 0x00002190;
        @StyleableRes
        public static final int Constraint_layout_constraintCircleRadius = 0x00002191;
        @StyleableRes
        public static final int Constraint_layout_constraintDimensionRatio = 0x00002192;
        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toEndOf = 0x00002193;
        @StyleableRes
        public static final int Constraint_layout_constraintEnd_toStartOf = 0x00002194;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_begin = 0x00002195;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_end = 0x00002196;
        @StyleableRes
        public static final int Constraint_layout_constraintGuide_percent = 0x00002197;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_default = 0x00002198;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_max = 0x00002199;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_min = 0x0000219a;
        @StyleableRes
        public static final int Constraint_layout_constraintHeight_percent = 0x0000219b;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_bias = 0x0000219c;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_chainStyle = 0x0000219d;
        @StyleableRes
        public static final int Constraint_layout_constraintHorizontal_weight = 0x0000219e;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_creator = 0x0000219f;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toLeftOf = 0x000021a0;
        @StyleableRes
        public static final int Constraint_layout_constraintLeft_toRightOf = 0x000021a1;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_creator = 0x000021a2;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_toLeftOf = 0x000021a3;
        @StyleableRes
        public static final int Constraint_layout_constraintRight_toRightOf = 0x000021a4;
        @StyleableRes
        public static final int Constraint_layout_constraintStart_toEndOf = 0x000021a5;
        @StyleableRes
        public static final int Constraint_layout_constraintStart_toStartOf = 0x000021a6;
        @StyleableRes
        public static final int Constraint_layout_constraintTag = 0x000021a7;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_creator = 0x000021a8;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_toBottomOf = 0x000021a9;
        @StyleableRes
        public static final int Constraint_layout_constraintTop_toTopOf = 0x000021aa;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_bias = 0x000021ab;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_chainStyle = 0x000021ac;
        @StyleableRes
        public static final int Constraint_layout_constraintVertical_weight = 0x000021ad;
        /**
         * layout_constraintWidth_default at 0x21ae is the last Constraint value listed. The
         * Constraint group never reaches 0x21f7, where
         * ConstraintLayout_Layout_layout_constraintGuide_percent begins, so these values do not
         * overlap.
         */
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_default = 0x000021ae;
    }

}
