/*
 * Declares integer constants that name the app's Android resources, sorted into nested classes by
 * resource kind: styleable attribute entries, styles, dimensions, colors, theme attributes,
 * booleans, arrays and animations. There are no methods and no mutable state, so nothing has to be
 * called or set up in any order; callers just read a field such as R2.color.white. Each field
 * carries the androidx annotation for its kind, so Android lint can flag a value passed where a
 * different kind is expected. Every field is a static final int with a constant initializer, so
 * the Java compiler copies the number into each class that reads it, and those classes must be
 * recompiled whenever a value here changes.
 */
package bk.androidreader;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Acts only as a namespace for its nested classes, and a value is reached in two steps: for
 * example, R2.style.AppTheme gives 7343 and R2.anim.fade_in gives 30. In the classes shown, each
 * kind uses its own range: anim 1–51, array 52–61, attr 62–1161, bool 1162–1171, color 1172–1621,
 * dimen 1772–4158, style 7327–7875 and styleable 8532–9798. Because these ranges do not overlap,
 * no value shown is used by two kinds.
 */
public final class R2 {

    /**
     * Values here are written two ways: the first run is in hexadecimal and the rest in decimal,
     * so convert before comparing; for example, 0x21f7 is 8695, below the 9083 that opens the
     * KeyTimeCycle entries. Each name is a group prefix, an underscore and an attribute name, and
     * the same attribute gets a different number under each prefix. For example,
     * layout_constraintGuide_percent is 0x2197 (8599) under Constraint, 0x21f7 (8695) under
     * ConstraintLayout_Layout, 0x2263 (8803) under ConstraintSet and 9132 under Layout, so a value
     * is only meaningful together with its own prefix.
     */
    public static final class styleable {

        /**
         * Opens a run of 36 ConstraintLayout_Layout entries from 0x21f7 to 0x221a (8695 to 8730).
         * Each value is one above the line before, so declaration order and numeric order agree
         * here, and an entry's position is its value minus 0x21f7; for example,
         * constraintHorizontal_bias at 0x21fc is at offset 5, the sixth entry.
         */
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
        /**
         * The three creator entries in this run, Left at 0x21ff, Right at 0x2202 and Top at
         * 0x2208, sit among their toXOf siblings by name. For example, constraintLeft_creator
         * 0x21ff is followed by constraintLeft_toLeftOf 0x2200 and constraintLeft_toRightOf
         * 0x2201.
         */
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
        /**
         * editor_absoluteX and editor_absoluteY take 0x2212 and 0x2213. The six goneMargin entries
         * follow at 0x2214 to 0x2219, and optimizationLevel at 0x221a is the highest
         * ConstraintLayout_Layout value.
         */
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
         * The two ConstraintLayout_placeholder entries, 0x221b and 0x221c, continue straight on
         * from 0x221a, and ConstraintSet starts at 0x221d. Together the ConstraintLayout_Layout,
         * ConstraintLayout_placeholder and ConstraintSet groups fill the unbroken range 8695 to
         * 8843, with no number repeated.
         */
        @StyleableRes
        public static final int ConstraintLayout_placeholder_content = 0x0000221b;
        @StyleableRes
        public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 0x0000221c;
        /**
         * ConstraintSet's 29 android_ entries span 0x221d to 0x2239 (8733 to 8761), but they are
         * declared by name while their numbers follow a different sequence, so line order does not
         * show which value is lowest. alpha, declared first, is 0x222c (8748); the lowest value,
         * 0x221d, belongs to android_orientation further down. To find this group's highest value,
         * scan for the maximum instead of reading the last line.
         */
        @StyleableRes
        public static final int ConstraintSet_android_alpha = 0x0000222c;
        @StyleableRes
        public static final int ConstraintSet_android_elevation = 0x00002239;
        /**
         * Taken by value, the android_ sequence starts with orientation 0x221d, id 0x221e,
         * visibility 0x221f, layout_width 0x2220 and layout_height 0x2221. Next come marginLeft,
         * marginTop, marginRight and marginBottom at 0x2222 to 0x2225, then maxWidth, maxHeight,
         * minWidth and minHeight at 0x2226 to 0x2229.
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
        @StyleableRes
        public static final int ConstraintSet_android_orientation = 0x0000221d;
        /**
         * Continuing by value: pivotX 0x222a, pivotY 0x222b, alpha 0x222c, transformPivotX and
         * transformPivotY 0x222d and 0x222e, translationX and translationY 0x222f and 0x2230,
         * scaleX and scaleY 0x2231 and 0x2232, and rotation, rotationX and rotationY 0x2233 to
         * 0x2235. The sequence ends with marginStart 0x2236, marginEnd 0x2237, translationZ 0x2238
         * and elevation 0x2239.
         */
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
         * After the android_ entries the order is simple: from animate_relativeTo at 0x223a
         * (8762), each name is declared in ascending order with a value one above the previous.
         * This continues to transitionPathRotate at 0x228b (8843), 82 entries in all.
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
         * deriveConstraintsFrom at 0x2240 sits between constraint_referenced_ids 0x223f and
         * drawPath 0x2241. The Constraint group has no entry of this name, so the gap between
         * matching ConstraintSet and Constraint values grows by one from drawPath onward.
         */
        @StyleableRes
        public static final int ConstraintSet_deriveConstraintsFrom = 0x00002240;
        @StyleableRes
        public static final int ConstraintSet_drawPath = 0x00002241;
        /**
         * Eighteen flow_ entries run from 0x2242 to 0x2253. The first, last and plain horizontal
         * and vertical variants each come as a Bias and Style pair, for example
         * flow_firstHorizontalBias 0x2242 and flow_firstHorizontalStyle 0x2243.
         */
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
         * The layout_ entries from layout_constrainedHeight 0x2254 to layout_goneMarginTop 0x2285
         * are 50 values in name order. They reuse the attribute names of ConstraintLayout_Layout
         * but with their own numbers; for example, layout_goneMarginTop is 0x2219 there and 0x2285
         * here.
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
         * The last six ConstraintSet entries run from motionProgress 0x2286 (8838) to
         * transitionPathRotate 0x228b (8843). Their names appear in other groups with other
         * numbers: motionProgress is 9085 under KeyTimeCycle and 9332 under MotionLayout, and
         * transitionEasing is 0x228a (8842) here, 9087 under KeyTimeCycle and 9325 under Motion.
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
         * The Constraint group's 27 android_ entries span 0x2154 to 0x216e (8532 to 8558), the
         * lowest styleable values shown. They are declared by name but numbered in the same
         * sequence as ConstraintSet's android_ entries, with orientation lowest at 0x2154.
         * ConstraintSet also has pivotX and pivotY at 0x222a and 0x222b, so a Constraint value is
         * ConstraintSet's minus 0xc9 up to minHeight, and minus 0xcb from alpha on. For example,
         * alpha is 0x222c there and 0x2161 here.
         */
        @StyleableRes
        public static final int Constraint_android_alpha = 0x00002161;
        @StyleableRes
        public static final int Constraint_android_elevation = 0x0000216e;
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
        @StyleableRes
        public static final int Constraint_android_orientation = 0x00002154;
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
         * From animate_relativeTo at 0x216f (8559), Constraint names and values rise together, one
         * per line, up to layout_constraintWidth_default at 0x21ae (8622). That top value is still
         * below ConstraintLayout_Layout's first value, 0x21f7 (8695), even though those lines are
         * declared earlier in the class.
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
         * Compared with ConstraintSet, the offset is 0xcb through constraint_referenced_ids
         * (0x223f against 0x2174) and 0xcc from drawPath on (0x2241 against 0x2175). The one-step
         * jump comes from ConstraintSet's extra deriveConstraintsFrom entry.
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
         * The last Constraint value shown, 0x21ae (8622), still sits exactly 0xcc below its
         * ConstraintSet counterpart at 0x227a, which confirms the offset holds through the layout_
         * block.
         */
        @StyleableRes
        public static final int Constraint_layout_constraintWidth_default = 0x000021ae;

        /* From the part that held more of this class: */
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 9083;
        /**
         * The KeyTimeCycle group runs from 9083 (curveFit, declared just above) to 9092, ten
         * entries, all in value order. From here to the end of the class, values are written in
         * decimal.
         */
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
         * The ten KeyTrigger entries, 9093 to 9102, pick up right after KeyTimeCycle_waveShape at
         * 9092. framePosition and motionTarget repeat names from KeyTimeCycle (9084 and 9086) but
         * take new numbers here, 9093 and 9094.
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
         * The Layout group has 67 entries from 9103 to 9169. Unlike the hexadecimal groups, its
         * android_ entries are declared in value order: orientation 9103, layout_width 9104,
         * layout_height 9105, then marginLeft, marginTop, marginRight, marginBottom, marginStart
         * and marginEnd at 9106 to 9111. Line order is therefore numeric order for the whole
         * group.
         */
        @StyleableRes
        public static final int Layout_android_orientation = 9103;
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
        /**
         * After the nine android_ entries, the remaining 58 Layout names are alphabetical and
         * consecutive, from barrierAllowsGoneWidgets 9112 to minWidth 9169.
         */
        @StyleableRes
        public static final int Layout_barrierAllowsGoneWidgets = 9112;
        @StyleableRes
        public static final int Layout_barrierDirection = 9113;
        @StyleableRes
        public static final int Layout_barrierMargin = 9114;
        @StyleableRes
        public static final int Layout_chainUseRtl = 9115;
        @StyleableRes
        public static final int Layout_constraint_referenced_ids = 9116;
        @StyleableRes
        public static final int Layout_layout_constrainedHeight = 9117;
        @StyleableRes
        public static final int Layout_layout_constrainedWidth = 9118;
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
         * Layout_maxHeight, maxWidth, minHeight and minWidth (9166 to 9169) have no android_
         * prefix. They are separate from ConstraintSet's android_maxHeight 0x2227 and its
         * neighbours and have their own numbers.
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
         * The nine LinearLayoutCompat entries run from 9170 to 9178. The five android_ entries
         * come first in value order (gravity, orientation, baselineAligned,
         * baselineAlignedChildIndex, weightSum), followed by divider through showDividers in name
         * order. Its android_orientation, 9171, differs from Layout_android_orientation at 9103.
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
         * LinearLayoutCompat_Layout is its own group despite the shared prefix. Its four android_
         * entries take 9179 to 9182, right after LinearLayoutCompat_showDividers at 9178.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 9179;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 9180;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 9181;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 9182;

        /**
         * The two LinearProgressIndicator entries take 9183 and 9184.
         */
        @StyleableRes
        public static final int LinearProgressIndicator_indeterminateAnimationType = 9183;
        @StyleableRes
        public static final int LinearProgressIndicator_indicatorDirectionLinear = 9184;

        /**
         * The two ListPopupWindow android_ offset entries take 9185 and 9186.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 9185;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 9186;

        /**
         * The three LoadingImageView entries run from 9187 to 9189 in name order.
         */
        @StyleableRes
        public static final int LoadingImageView_circleCrop = 9187;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatio = 9188;
        @StyleableRes
        public static final int LoadingImageView_imageAspectRatioAdjust = 9189;

        /**
         * The four MaterialAlertDialog backgroundInset entries take 9190 to 9193 in the order
         * Bottom, End, Start, Top. attr has backgroundInsetBottom to backgroundInsetTop at 128 to
         * 131, a different number and a different annotation for the same name.
         */
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetBottom = 9190;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetEnd = 9191;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetStart = 9192;
        @StyleableRes
        public static final int MaterialAlertDialog_backgroundInsetTop = 9193;

        /**
         * MaterialAlertDialogTheme is a separate group from MaterialAlertDialog, with five entries
         * from 9194 to 9198.
         */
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

        /**
         * MaterialAutoCompleteTextView has a single entry at 9199.
         */
        @StyleableRes
        public static final int MaterialAutoCompleteTextView_android_inputType = 9199;

        /**
         * The MaterialButton group has 21 entries from 9200 to 9220. Six android_ entries come
         * first in value order: background, insetLeft, insetRight, insetTop, insetBottom and
         * checkable. backgroundTint at 9206 through strokeWidth at 9220 follow in name order.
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

        /**
         * The three MaterialButtonToggleGroup entries run from 9221 to 9223.
         */
        @StyleableRes
        public static final int MaterialButtonToggleGroup_checkedButton = 9221;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_selectionRequired = 9222;
        @StyleableRes
        public static final int MaterialButtonToggleGroup_singleSelection = 9223;

        /**
         * The ten MaterialCalendar entries run from 9224 to 9233. android_windowFullscreen is
         * first, then day, range and year styles in name order.
         */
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
         * MaterialCalendarItem runs from 9234 to 9243. Its four android_inset entries use the same
         * Left, Right, Top, Bottom order as MaterialButton's (9201 to 9204) but are numbered 9234
         * to 9237.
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

        /**
         * MaterialCardView runs from 9244 to 9255. Several of its names repeat MaterialButton's
         * with new numbers: rippleColor is 9250 here against 9216, shapeAppearance is 9251 against
         * 9217, and strokeColor is 9254 against 9219.
         */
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
         * The two MaterialCheckBox entries, buttonTint 9256 and useMaterialThemeColors 9257,
         * reappear under MaterialRadioButton as 9263 and 9264.
         */
        @StyleableRes
        public static final int MaterialCheckBox_buttonTint = 9256;
        @StyleableRes
        public static final int MaterialCheckBox_useMaterialThemeColors = 9257;

        /**
         * The five MaterialHeader entries run from 9258 to 9262, all with the mh prefix in name
         * order.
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

        /**
         * MaterialRadioButton reuses the MaterialCheckBox names, now at 9263 and 9264.
         */
        @StyleableRes
        public static final int MaterialRadioButton_buttonTint = 9263;
        @StyleableRes
        public static final int MaterialRadioButton_useMaterialThemeColors = 9264;

        /**
         * MaterialShape gives shapeAppearance and shapeAppearanceOverlay a third set of numbers,
         * 9265 and 9266, after MaterialButton (9217, 9218) and MaterialCardView (9251, 9252).
         */
        @StyleableRes
        public static final int MaterialShape_shapeAppearance = 9265;
        @StyleableRes
        public static final int MaterialShape_shapeAppearanceOverlay = 9266;

        /**
         * The three MaterialTextAppearance entries run from 9267 to 9269. android_lineHeight
         * (9268) and the plain lineHeight (9269) are two separate entries one apart.
         */
        @StyleableRes
        public static final int MaterialTextAppearance_android_letterSpacing = 9267;
        @StyleableRes
        public static final int MaterialTextAppearance_android_lineHeight = 9268;
        @StyleableRes
        public static final int MaterialTextAppearance_lineHeight = 9269;

        /**
         * MaterialTextView repeats the android_lineHeight and lineHeight pair at 9271 and 9272,
         * after android_textAppearance at 9270.
         */
        @StyleableRes
        public static final int MaterialTextView_android_textAppearance = 9270;
        @StyleableRes
        public static final int MaterialTextView_android_lineHeight = 9271;
        @StyleableRes
        public static final int MaterialTextView_lineHeight = 9272;

        /**
         * The two MaterialTimePicker entries take 9273 and 9274.
         */
        @StyleableRes
        public static final int MaterialTimePicker_clockIcon = 9273;
        @StyleableRes
        public static final int MaterialTimePicker_keyboardIcon = 9274;

        /**
         * MaterialToolbar has a single entry at 9275.
         */
        @StyleableRes
        public static final int MaterialToolbar_navigationIconTint = 9275;

        /**
         * The six MenuGroup entries are all android_ and run from 9276 to 9281 in value order
         * rather than by name: enabled, id, visible, menuCategory, orderInCategory,
         * checkableBehavior.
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
         * MenuItem has 23 entries. Thirteen android_ entries come first, 9282 (icon) to 9294
         * (onClick), followed by ten more in name order, 9295 (actionLayout) to 9304
         * (tooltipText). MenuItem_android_enabled is 9283, against MenuGroup_android_enabled at
         * 9276.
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
         * The nine MenuView entries run from 9305 to 9313: seven android_ entries, then
         * preserveIconSpacing 9312 and subMenuArrow 9313. attr also has a subMenuArrow, at 989.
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
         * The six MockView entries run from 9314 to 9319, all with the mock_ prefix in name order.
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
         * The six Motion entries run from 9320 to 9325. pathMotionArc here is 9324, against 0x2288
         * (8840) under ConstraintSet and 9746 under Transition.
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

        /**
         * The two MotionHelper entries take 9326 and 9327.
         */
        @StyleableRes
        public static final int MotionHelper_onHide = 9326;
        @StyleableRes
        public static final int MotionHelper_onShow = 9327;

        /**
         * The six MotionLayout entries run from 9328 to 9333. Its motionProgress, 9332, is a
         * separate entry from ConstraintSet's at 0x2286 (8838) and KeyTimeCycle's at 9085.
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

        /**
         * The two MotionScene entries take 9334 and 9335. layoutDuringTransition here is 9335,
         * while Transition's entry of the same name is 9744.
         */
        @StyleableRes
        public static final int MotionScene_defaultDuration = 9334;
        @StyleableRes
        public static final int MotionScene_layoutDuringTransition = 9335;

        /**
         * The three MotionTelltales entries run from 9336 to 9338. The matching telltales_ attr
         * entries are 1031 to 1033, so the styleable value is the attr value plus 8305 for these
         * three.
         */
        @StyleableRes
        public static final int MotionTelltales_telltales_tailColor = 9336;
        @StyleableRes
        public static final int MotionTelltales_telltales_tailScale = 9337;
        @StyleableRes
        public static final int MotionTelltales_telltales_velocityMode = 9338;

        /**
         * The two MountainSceneView entries take 9339 and 9340.
         */
        @StyleableRes
        public static final int MountainSceneView_msvPrimaryColor = 9339;
        @StyleableRes
        public static final int MountainSceneView_msvViewportHeight = 9340;

        /**
         * NavigationView_android_background is 9341. The next value declared after it,
         * TaurusHeader_thPrimaryColor, is 9600.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 9341;

        /* From the part that held more of this class: */

        @StyleableRes
        public static final int TaurusHeader_thPrimaryColor = 9600;
        /**
         * TextAppearance has 16 entries from 9601 to 9616, directly after
         * TaurusHeader_thPrimaryColor at 9600 declared just above. Twelve android_ entries come
         * first in value order, from textSize 9601 to textFontWeight 9612. fontFamily 9613,
         * fontVariationSettings 9614, textAllCaps 9615 and textLocale 9616 follow, so
         * android_fontFamily (9611) and fontFamily (9613) are distinct entries.
         */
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
        /**
         * TextInputEditText has a single entry at 9617.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 9617;

        /**
         * TextInputLayout has 63 entries from 9618 to 9680. Three android_ entries come first in
         * value order (enabled, textColorHint, hint), then 60 names in alphabetical order from
         * boxBackgroundColor 9621 to suffixTextColor 9680.
         */
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 9618;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 9619;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 9620;
        /**
         * The eleven box entries, 9621 to 9631, match attr's boxBackgroundColor to
         * boxStrokeWidthFocused (165 to 175) in the same order, so here the styleable value is the
         * attr value plus 9456. That offset does not carry over to other names: startIconCheckable
         * is 973 as attr and 9673 here, a difference of 8700.
         */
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
        /**
         * endIcon takes six entries, 9638 to 9643, and the error entries follow from 9644 to 9650.
         * These error entries come in name order, from errorContentDescription to errorTextColor.
         */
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
        /**
         * The five passwordToggle entries run from 9660 to 9664, between hintTextColor 9659 and
         * placeholderText 9665.
         */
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
        /**
         * The five startIcon entries run from 9673 to 9677. Their attr counterparts are 973 to
         * 977, in the same order.
         */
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
        /**
         * The three suffix entries close TextInputLayout at 9678 to 9680. attr has the same names
         * at 995 to 997.
         */
        @StyleableRes
        public static final int TextInputLayout_suffixText = 9678;
        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 9679;
        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 9680;
        /**
         * The three ThemeEnforcement entries run from 9681 to 9683.
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 9681;
        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 9682;
        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 9683;
        /**
         * The seven TitleIndicator entries run from 9684 to 9690. attr has textNormalBgColor
         * through textSelectedSize at 1063 to 1068.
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
        /**
         * Toolbar has 30 entries from 9691 to 9720: android_gravity and android_minHeight first,
         * then 28 names in alphabetical order from buttonGravity 9693 to titleTextColor 9720.
         * Toolbar_android_minHeight (9692) differs from Tooltip_android_minHeight (9725).
         */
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
        /**
         * The six title margin entries run from 9713 to 9718 and match attr's titleMargin through
         * titleMargins (1094 to 1099) one for one, so the styleable value is the attr value plus
         * 8619 for these.
         */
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
        @StyleableRes
        public static final int Toolbar_titleMargins = 9718;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 9719;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 9720;
        /**
         * Tooltip has seven entries: six android_ entries in value order from 9721 to 9726
         * (textAppearance, padding, layout_margin, minWidth, minHeight, text), then backgroundTint
         * at 9727.
         */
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
        /**
         * The eleven Transform entries are all android_ and run from 9728 to 9738. They follow the
         * same sequence as ConstraintSet's android_ entries from transformPivotX 0x222d to
         * elevation 0x2239, except that ConstraintSet places marginStart and marginEnd between
         * rotationY and translationZ.
         */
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
        /**
         * Transition has eleven entries from 9739 to 9749: android_id first, then autoTransition
         * through transitionFlags in name order.
         */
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
         * The twelve TwoLevelHeader entries run from 9750 to 9761. Their attr counterparts are not
         * consecutive (srlEnableFloorRefresh 915, srlEnablePullToCloseTwoLevel 928,
         * srlEnableTwoLevel 933), so there is no fixed offset between attr and styleable values
         * here.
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
         * The five Variant entries run from 9762 to 9766.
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
        /**
         * View has five entries from 9767 to 9771. android_theme (9767) and theme (9771) are
         * separate entries four apart, and attr.theme is yet another value, 1071.
         */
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
        /**
         * The three ViewBackgroundHelper entries run from 9772 to 9774. Its backgroundTint, 9773,
         * differs from MaterialButton's 9206 and Tooltip's 9727.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 9772;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 9773;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 9774;
        /**
         * ViewPager2_android_orientation is 9775. It is one of five orientation entries shown,
         * alongside Constraint 0x2154, ConstraintSet 0x221d, Layout 9103 and LinearLayoutCompat
         * 9171.
         */
        @StyleableRes
        public static final int ViewPager2_android_orientation = 9775;
        /**
         * The three ViewStubCompat entries are all android_ and run from 9776 to 9778, in value
         * order rather than by name.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 9776;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 9777;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 9778;

        /**
         * The four WaveSwipeHeader entries run from 9779 to 9782. attr has the same wsh names at
         * 1154 to 1157, so the offset is 8625 for these.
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
         * The lower-case com_facebook_like_view entries come after all the capitalized groups, as
         * six values from 9783 to 9788.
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
        /**
         * The four com_facebook_login_view entries run from 9789 to 9792.
         */
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 9789;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_login_text = 9790;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_logout_text = 9791;
        @StyleableRes
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 9792;
        /**
         * The two com_facebook_profile_picture_view entries take 9793 and 9794.
         */
        @StyleableRes
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 9793;
        @StyleableRes
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 9794;
        /**
         * The four roundedimageview entries, 9795 to 9798, end the class with its highest values.
         * Their border_ names match attr entries 156 to 159, an offset of 9639.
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
     * Style values run from 7327 to 7875 and mostly rise line by line. In several places, though,
     * an earlier line holds a higher number than the lines after it, as with the
     * Base_ThemeOverlay, DialogWhenLarge and MessengerButtonText entries, so find the top value by
     * scanning for the maximum.
     */
    public static final class style {

        /**
         * AdDialog, at 7327, is the lowest style value, and the five Ad_Anim_*_in_out_Style
         * entries follow from 7328 to 7332.
         */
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
        /**
         * AppBaseTheme, AppTheme and AppTheme_MaterialComponents are consecutive at 7342 to 7344,
         * just before the Base_ entries begin.
         */
        @StyleRes
        public static final int AppBaseTheme = 7342;
        @StyleRes
        public static final int AppTheme = 7343;
        @StyleRes
        public static final int AppTheme_MaterialComponents = 7344;
        /**
         * Base_AlertDialog_AppCompat at 7345 opens the Base_ entries, which continue to
         * Base_Widget_MaterialComponents_TextView at 7563.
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
         * Base_DialogWindowTitle_AppCompat at 7351 continues straight on from Base_CardView at
         * 7350; the blank line before it does not mark a break in the numbering.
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
        /**
         * Base_TextAppearance_AppCompat starts at 7356 and runs in name order through
         * Base_TextAppearance_AppCompat_Widget_ActionBar_Menu at 7384.
         */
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
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 7384;

        /* From the part that held more of this class: */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 7385;
        /**
         * This entry is 7386, continuing from
         * Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle, which is declared just above at
         * 7385.
         */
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
        /**
         * The four Base_TextAppearance_MaterialComponents entries run from 7401 to 7404. The three
         * Base_TextAppearance_Widget entries at 7405 to 7407 follow them.
         */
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
         * The twelve Base_ThemeOverlay entries are declared here but numbered 7441 to 7452, above
         * every Base_Theme entry that follows (7408 to 7440). By value, Base_Theme comes first and
         * Base_ThemeOverlay picks up right after 7440.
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
         * Base_Theme_AppCompat, at 7408, is the lowest Base_Theme value even though twelve
         * higher-numbered ThemeOverlay lines come before it.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat = 7408;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu = 7409;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog = 7410;
        /**
         * This DialogWhenLarge entry, 7414, is declared between Dialog (7410) and Dialog_Alert
         * (7411), but by value it comes after Dialog_MinWidth (7413).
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
         * The same pattern appears here: Light_DialogWhenLarge is 7421, one above
         * Light_Dialog_MinWidth at 7420, though it is declared ahead of Light_Dialog_Alert at
         * 7418.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 7421;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 7418;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 7419;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 7420;
        /**
         * The 19 Base_Theme_MaterialComponents entries run from 7422 to 7440, with the same
         * DialogWhenLarge placement twice.
         */
        @StyleRes
        public static final int Base_Theme_MaterialComponents = 7422;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Bridge = 7423;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_CompactMenu = 7424;
        @StyleRes
        public static final int Base_Theme_MaterialComponents_Dialog = 7425;
        /**
         * Base_Theme_MaterialComponents_DialogWhenLarge is 7430, after Dialog_MinWidth at 7429 in
         * value, though declared before Dialog_Alert at 7426.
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
        /**
         * Base_Theme_MaterialComponents_Light_DialogWhenLarge, at 7440, is the highest Base_Theme
         * value, one below Base_ThemeOverlay_AppCompat at 7441.
         */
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
         * As with Base_ThemeOverlay, the three Base_V14_ThemeOverlay entries (7462 to 7464) are
         * declared before the nine Base_V14_Theme entries but numbered after them (7453 to 7461).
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
         * Base_V21_ThemeOverlay_AppCompat_Dialog, at 7473, is declared before the eight
         * Base_V21_Theme entries (7465 to 7472) and numbered after them.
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
        /**
         * The V22, V23, V26 and V28 entries run from 7474 to 7482.
         * Base_V26_Widget_AppCompat_Toolbar, at 7480, falls between Base_V26_Theme_AppCompat_Light
         * (7479) and Base_V28_Theme_AppCompat (7481).
         */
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
         * The V7 entries come after V28 in both declaration and value (7483 and up, against 7481
         * for V28), so the version digits in these names are ordered as text, not numerically.
         * Base_V7_ThemeOverlay, at 7487, is declared ahead of the V7 themes (7483 to 7486); the V7
         * widgets follow at 7488 to 7490.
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
         * The 58 Base_Widget_AppCompat entries run from 7491 to 7548, one per line in name order.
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
        /**
         * Base_Widget_Custom_SeekBar, at 7549, falls between the AppCompat and Design widgets.
         * Base_Widget_Design_TabLayout is 7550, and the Base_Widget_MaterialComponents entries
         * follow from 7551 to 7563.
         */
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
         * The three CardView style entries take 7564 to 7566. They are style resources, separate
         * from attr.cardViewStyle at 198.
         */
        @StyleRes
        public static final int CardView = 7564;
        @StyleRes
        public static final int CardView_Dark = 7565;
        @StyleRes
        public static final int CardView_Light = 7566;
        @StyleRes
        public static final int EmptyTheme = 7567;
        /**
         * The ten MaterialAlertDialog_MaterialComponents entries run from 7568 to 7577, with each
         * CenterStacked variant right after its base; for example, Title_Icon is 7572 and
         * Title_Icon_CenterStacked is 7573. The Base_ counterpart
         * Base_MaterialAlertDialog_MaterialComponents_Title_Icon is 7353.
         */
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
         * MessengerButton is 7578, but the MessengerButtonText line after it jumps to 7585. The
         * MessengerButton_ colour and size entries declared later fill 7579 to 7584.
         */
        @StyleRes
        public static final int MessengerButton = 7578;
        /**
         * The seven MessengerButtonText entries run from 7585 to 7591, in value order among
         * themselves.
         */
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
         * These six MessengerButton_ entries, 7579 to 7584, fill the gap between MessengerButton
         * (7578) and MessengerButtonText (7585), so the whole Messenger group covers 7578 to 7591
         * without skipping a number.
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
         * MyDialogStyle, at 7592, directly follows the highest Messenger value, 7591.
         */
        @StyleRes
        public static final int MyDialogStyle = 7592;
        /**
         * The fourteen Platform entries run from 7593 to 7606 in name order. Platform_V21 and
         * Platform_V25 take 7602 to 7605.
         */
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
        @StyleRes
        public static final int Platform_V21_AppCompat = 7602;
        @StyleRes
        public static final int Platform_V21_AppCompat_Light = 7603;
        @StyleRes
        public static final int Platform_V25_AppCompat = 7604;
        @StyleRes
        public static final int Platform_V25_AppCompat_Light = 7605;
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner = 7606;
        @StyleRes
        public static final int RatingBar = 7607;
        /**
         * The three RtlOverlay entries here take 7608 to 7610. The sequence continues with
         * RtlOverlay_Widget_AppCompat_PopupMenuItem at 7611, declared after them.
         */
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 7608;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 7609;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 7610;

        /* From the part that held more of this class: */
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 7611;
        /**
         * This entry is 7612, following RtlOverlay_Widget_AppCompat_PopupMenuItem at 7611 declared
         * just above. The RtlOverlay entries continue to 7622, and RtlUnderlay takes 7623 and
         * 7624.
         */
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
         * The six ShapeAppearance_MaterialComponents entries (7625 to 7630) are declared before
         * ShapeAppearanceOverlay and also numbered below it, unlike the Base_ThemeOverlay and
         * Base_Theme arrangement above.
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
        /**
         * The fifteen ShapeAppearanceOverlay entries run from 7631 to 7645.
         */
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
         * The five Test_ entries run from 7646 to 7650. The TestStyle and TestTheme entries follow
         * at 7651 to 7656.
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
        /**
         * The 48 TextAppearance_AppCompat entries run from 7657 to 7704 in name order. Their Base_
         * counterparts, from 7356 up, have separate numbers with no fixed offset, because the two
         * groups hold different sets of names.
         */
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
        /**
         * The ten TextAppearance_Compat_Notification entries run from 7705 to 7714, with each
         * _Media variant right after its base; for example, Info is 7706 and Info_Media is 7707.
         */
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
        /**
         * The eleven TextAppearance_Design entries run from 7715 to 7725 in name order.
         */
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
        /**
         * The seventeen TextAppearance_MaterialComponents entries run from 7726 to 7742. The three
         * TextAppearance_Widget entries follow at 7743 to 7745.
         */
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
        @StyleRes
        public static final int TextInputLayoutTextAppearance = 7746;
        /**
         * The 34 Theme_ entries run from 7747 to 7780, all declared in value order.
         */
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
        /**
         * Unlike the Base_Theme groups, DialogWhenLarge here is declared in value order:
         * Theme_AppCompat_DayNight_DialogWhenLarge is 7754, right after DayNight_Dialog_MinWidth
         * at 7753. Theme_AppCompat_DialogWhenLarge, at 7759, follows the same pattern.
         */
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
         * Theme_MaterialComponents_DayNight is 7780, but the next line, ThemeOverlay_ActionBar, is
         * 7825, a jump of 45 between lines that are declared next to each other.
         */
        @StyleRes
        public static final int Theme_MaterialComponents_DayNight = 7780;
        /**
         * The fifty ThemeOverlay_ entries run from 7825 to 7874, one per line in name order.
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
        /**
         * The ThemeOverlay_MaterialComponents entries start at 7836 and make up the rest of the
         * ThemeOverlay_ group, through Toolbar_Surface at 7874.
         */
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
        /**
         * The seven ThemeOverlay_MaterialComponents_MaterialAlertDialog entries run from 7857 to
         * 7863. The Centered variant, at 7858, comes right after the base.
         */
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
         * ThemeOverlayColorAccentRed, at 7875, is the highest style value. It has no underscore
         * after ThemeOverlay and comes after every ThemeOverlay_ entry.
         */
        @StyleRes
        public static final int ThemeOverlayColorAccentRed = 7875;
    }

    /**
     * Dimension values fall into two runs: 1772 to 2043, and 4093 to 4158 starting at y94
     * (declared just above y940). Within each run, numbers follow the names compared as text, so
     * digits inside a name do not predict its order.
     */
    public static final class dimen {
        /**
         * The nine design_ entries, from design_snackbar_padding_horizontal to
         * design_textinput_caption_translate_y, run from 1772 to 1780.
         */
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 1772;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 1773;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 1774;
        @DimenRes
        public static final int design_snackbar_text_size = 1775;
        @DimenRes
        public static final int design_tab_max_width = 1776;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 1777;
        @DimenRes
        public static final int design_tab_text_size = 1778;
        @DimenRes
        public static final int design_tab_text_size_2line = 1779;
        @DimenRes
        public static final int design_textinput_caption_translate_y = 1780;
        @DimenRes
        public static final int dialog_size = 1781;
        @DimenRes
        public static final int disabled_alpha_material_dark = 1782;
        @DimenRes
        public static final int disabled_alpha_material_light = 1783;
        /**
         * dp_10 is 1784, dp_4 is 1785 and dp_40 is 1786. Compared as text, "10" comes before "4"
         * and "4" before "40", which is why the numbers fall in this order.
         */
        @DimenRes
        public static final int dp_10 = 1784;
        @DimenRes
        public static final int dp_4 = 1785;
        @DimenRes
        public static final int dp_40 = 1786;
        @DimenRes
        public static final int face_vp_height = 1787;
        @DimenRes
        public static final int fastscroll_default_thickness = 1788;
        @DimenRes
        public static final int fastscroll_margin = 1789;
        @DimenRes
        public static final int fastscroll_minimum_range = 1790;
        @DimenRes
        public static final int forum_count_size = 1791;
        @DimenRes
        public static final int forum_count_size_min = 1792;
        @DimenRes
        public static final int highlight_alpha_material_colored = 1793;
        @DimenRes
        public static final int highlight_alpha_material_dark = 1794;
        @DimenRes
        public static final int highlight_alpha_material_light = 1795;
        @DimenRes
        public static final int hint_alpha_material_dark = 1796;
        @DimenRes
        public static final int hint_alpha_material_light = 1797;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 1798;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 1799;
        /**
         * The thirty inc_ entries run from 1800 to 1829 in name order. The inc_message_ entries
         * among them take 1813 to 1817.
         */
        @DimenRes
        public static final int inc_bar_height = 1800;
        @DimenRes
        public static final int inc_btn_bottom = 1801;
        @DimenRes
        public static final int inc_btn_left = 1802;
        @DimenRes
        public static final int inc_btn_right = 1803;
        @DimenRes
        public static final int inc_btn_size = 1804;
        @DimenRes
        public static final int inc_btn_top = 1805;
        @DimenRes
        public static final int inc_foot_bg_width = 1806;
        @DimenRes
        public static final int inc_home_msg_right = 1807;
        @DimenRes
        public static final int inc_hot_height = 1808;
        @DimenRes
        public static final int inc_icon_height = 1809;
        @DimenRes
        public static final int inc_img_height = 1810;
        @DimenRes
        public static final int inc_img_width = 1811;
        @DimenRes
        public static final int inc_login_icon_height = 1812;
        @DimenRes
        public static final int inc_message_img_rl = 1813;
        @DimenRes
        public static final int inc_message_number_reb_big = 1814;
        @DimenRes
        public static final int inc_message_number_reb_small = 1815;
        @DimenRes
        public static final int inc_message_remind_red = 1816;
        @DimenRes
        public static final int inc_message_remind_rl = 1817;
        @DimenRes
        public static final int inc_myphotos = 1818;
        @DimenRes
        public static final int inc_myphotos_item = 1819;
        @DimenRes
        public static final int inc_replay_img = 1820;
        @DimenRes
        public static final int inc_span = 1821;
        @DimenRes
        public static final int inc_span_half = 1822;
        @DimenRes
        public static final int inc_sw_top_height = 1823;
        @DimenRes
        public static final int inc_sw_top_width = 1824;
        @DimenRes
        public static final int inc_switch_height = 1825;
        @DimenRes
        public static final int inc_switch_width = 1826;
        @DimenRes
        public static final int inc_thread_icon_txt = 1827;
        @DimenRes
        public static final int inc_thread_img_height = 1828;
        @DimenRes
        public static final int inc_thread_img_width = 1829;
        /**
         * The three item_touch_helper entries run from 1830 to 1832.
         */
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1830;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 1831;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 1832;
        /**
         * The 29 material_ entries run from 1833 to 1861. The clock entries come first, at 1833 to
         * 1842.
         */
        @DimenRes
        public static final int material_clock_display_padding = 1833;
        @DimenRes
        public static final int material_clock_face_margin_top = 1834;
        @DimenRes
        public static final int material_clock_hand_center_dot_radius = 1835;
        @DimenRes
        public static final int material_clock_hand_padding = 1836;
        @DimenRes
        public static final int material_clock_hand_stroke_width = 1837;
        @DimenRes
        public static final int material_clock_number_text_size = 1838;
        @DimenRes
        public static final int material_clock_period_toggle_height = 1839;
        @DimenRes
        public static final int material_clock_period_toggle_margin_left = 1840;
        @DimenRes
        public static final int material_clock_period_toggle_width = 1841;
        @DimenRes
        public static final int material_clock_size = 1842;
        @DimenRes
        public static final int material_cursor_inset_bottom = 1843;
        @DimenRes
        public static final int material_cursor_inset_top = 1844;
        @DimenRes
        public static final int material_cursor_width = 1845;
        @DimenRes
        public static final int material_emphasis_disabled = 1846;
        @DimenRes
        public static final int material_emphasis_high_type = 1847;
        @DimenRes
        public static final int material_emphasis_medium = 1848;
        @DimenRes
        public static final int material_filled_edittext_font_1_3_padding_bottom = 1849;
        @DimenRes
        public static final int material_filled_edittext_font_1_3_padding_top = 1850;
        @DimenRes
        public static final int material_filled_edittext_font_2_0_padding_bottom = 1851;
        @DimenRes
        public static final int material_filled_edittext_font_2_0_padding_top = 1852;
        @DimenRes
        public static final int material_font_1_3_box_collapsed_padding_top = 1853;
        @DimenRes
        public static final int material_font_2_0_box_collapsed_padding_top = 1854;
        @DimenRes
        public static final int material_helper_text_default_padding_top = 1855;
        @DimenRes
        public static final int material_helper_text_font_1_3_padding_horizontal = 1856;
        @DimenRes
        public static final int material_helper_text_font_1_3_padding_top = 1857;
        @DimenRes
        public static final int material_input_text_to_prefix_suffix_padding = 1858;
        @DimenRes
        public static final int material_text_view_test_line_height = 1859;
        @DimenRes
        public static final int material_text_view_test_line_height_override = 1860;
        @DimenRes
        public static final int material_timepicker_dialog_buttons_margin_top = 1861;
        @DimenRes
        public static final int message_maxwidth = 1862;
        /**
         * The 181 mtrl_ entries run from 1863 to 2043 and close the first run of dimension values.
         */
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_bottom = 1863;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_end = 1864;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_start = 1865;
        @DimenRes
        public static final int mtrl_alert_dialog_background_inset_top = 1866;
        @DimenRes
        public static final int mtrl_alert_dialog_picker_background_inset = 1867;
        /**
         * The eight badge entries run from 1868 to 1875.
         */
        @DimenRes
        public static final int mtrl_badge_horizontal_edge_offset = 1868;
        @DimenRes
        public static final int mtrl_badge_long_text_horizontal_padding = 1869;
        @DimenRes
        public static final int mtrl_badge_radius = 1870;
        @DimenRes
        public static final int mtrl_badge_text_horizontal_edge_offset = 1871;
        @DimenRes
        public static final int mtrl_badge_text_size = 1872;
        @DimenRes
        public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 1873;
        @DimenRes
        public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 1874;
        @DimenRes
        public static final int mtrl_badge_with_text_radius = 1875;
        /**
         * The six bottomappbar entries run from 1876 to 1881.
         */
        @DimenRes
        public static final int mtrl_bottomappbar_fabOffsetEndMode = 1876;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_bottom_margin = 1877;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_margin = 1878;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 1879;
        @DimenRes
        public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 1880;
        @DimenRes
        public static final int mtrl_bottomappbar_height = 1881;
        /**
         * The 23 mtrl_btn_ entries run from 1882 to 1904.
         */
        @DimenRes
        public static final int mtrl_btn_corner_radius = 1882;
        @DimenRes
        public static final int mtrl_btn_dialog_btn_min_width = 1883;
        @DimenRes
        public static final int mtrl_btn_disabled_elevation = 1884;
        @DimenRes
        public static final int mtrl_btn_disabled_z = 1885;
        @DimenRes
        public static final int mtrl_btn_elevation = 1886;
        @DimenRes
        public static final int mtrl_btn_focused_z = 1887;
        @DimenRes
        public static final int mtrl_btn_hovered_z = 1888;
        @DimenRes
        public static final int mtrl_btn_icon_btn_padding_left = 1889;
        @DimenRes
        public static final int mtrl_btn_icon_padding = 1890;
        @DimenRes
        public static final int mtrl_btn_inset = 1891;
        @DimenRes
        public static final int mtrl_btn_letter_spacing = 1892;
        @DimenRes
        public static final int mtrl_btn_padding_bottom = 1893;
        @DimenRes
        public static final int mtrl_btn_padding_left = 1894;
        @DimenRes
        public static final int mtrl_btn_padding_right = 1895;
        @DimenRes
        public static final int mtrl_btn_padding_top = 1896;
        @DimenRes
        public static final int mtrl_btn_pressed_z = 1897;
        @DimenRes
        public static final int mtrl_btn_snackbar_margin_horizontal = 1898;
        @DimenRes
        public static final int mtrl_btn_stroke_size = 1899;
        @DimenRes
        public static final int mtrl_btn_text_btn_icon_padding = 1900;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_left = 1901;
        @DimenRes
        public static final int mtrl_btn_text_btn_padding_right = 1902;
        @DimenRes
        public static final int mtrl_btn_text_size = 1903;
        @DimenRes
        public static final int mtrl_btn_z = 1904;
        /**
         * The 42 mtrl_calendar_ entries run from 1905 to 1946, the largest single-prefix block
         * among the mtrl_ dimensions.
         */
        @DimenRes
        public static final int mtrl_calendar_action_confirm_button_min_width = 1905;
        @DimenRes
        public static final int mtrl_calendar_action_height = 1906;
        @DimenRes
        public static final int mtrl_calendar_action_padding = 1907;
        @DimenRes
        public static final int mtrl_calendar_bottom_padding = 1908;
        @DimenRes
        public static final int mtrl_calendar_content_padding = 1909;
        @DimenRes
        public static final int mtrl_calendar_day_corner = 1910;
        @DimenRes
        public static final int mtrl_calendar_day_height = 1911;
        @DimenRes
        public static final int mtrl_calendar_day_horizontal_padding = 1912;
        @DimenRes
        public static final int mtrl_calendar_day_today_stroke = 1913;
        @DimenRes
        public static final int mtrl_calendar_day_vertical_padding = 1914;
        @DimenRes
        public static final int mtrl_calendar_day_width = 1915;
        @DimenRes
        public static final int mtrl_calendar_days_of_week_height = 1916;
        @DimenRes
        public static final int mtrl_calendar_dialog_background_inset = 1917;
        @DimenRes
        public static final int mtrl_calendar_header_content_padding = 1918;
        @DimenRes
        public static final int mtrl_calendar_header_content_padding_fullscreen = 1919;
        @DimenRes
        public static final int mtrl_calendar_header_divider_thickness = 1920;
        @DimenRes
        public static final int mtrl_calendar_header_height = 1921;
        @DimenRes
        public static final int mtrl_calendar_header_height_fullscreen = 1922;
        @DimenRes
        public static final int mtrl_calendar_header_selection_line_height = 1923;
        @DimenRes
        public static final int mtrl_calendar_header_text_padding = 1924;
        @DimenRes
        public static final int mtrl_calendar_header_toggle_margin_bottom = 1925;
        @DimenRes
        public static final int mtrl_calendar_header_toggle_margin_top = 1926;
        @DimenRes
        public static final int mtrl_calendar_landscape_header_width = 1927;
        @DimenRes
        public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 1928;
        @DimenRes
        public static final int mtrl_calendar_month_horizontal_padding = 1929;
        @DimenRes
        public static final int mtrl_calendar_month_vertical_padding = 1930;
        @DimenRes
        public static final int mtrl_calendar_navigation_bottom_padding = 1931;
        @DimenRes
        public static final int mtrl_calendar_navigation_height = 1932;
        @DimenRes
        public static final int mtrl_calendar_navigation_top_padding = 1933;
        @DimenRes
        public static final int mtrl_calendar_pre_l_text_clip_padding = 1934;
        @DimenRes
        public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 1935;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_bottom = 1936;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 1937;
        @DimenRes
        public static final int mtrl_calendar_selection_text_baseline_to_top = 1938;
        @DimenRes
        public static final int mtrl_calendar_text_input_padding_top = 1939;
        @DimenRes
        public static final int mtrl_calendar_title_baseline_to_top = 1940;
        @DimenRes
        public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 1941;
        @DimenRes
        public static final int mtrl_calendar_year_corner = 1942;
        @DimenRes
        public static final int mtrl_calendar_year_height = 1943;
        @DimenRes
        public static final int mtrl_calendar_year_horizontal_padding = 1944;
        @DimenRes
        public static final int mtrl_calendar_year_vertical_padding = 1945;
        @DimenRes
        public static final int mtrl_calendar_year_width = 1946;
        /**
         * The six card entries run from 1947 to 1952. The two chip entries follow at 1953 and
         * 1954.
         */
        @DimenRes
        public static final int mtrl_card_checked_icon_margin = 1947;
        @DimenRes
        public static final int mtrl_card_checked_icon_size = 1948;
        @DimenRes
        public static final int mtrl_card_corner_radius = 1949;
        @DimenRes
        public static final int mtrl_card_dragged_z = 1950;
        @DimenRes
        public static final int mtrl_card_elevation = 1951;
        @DimenRes
        public static final int mtrl_card_spacing = 1952;
        @DimenRes
        public static final int mtrl_chip_pressed_translation_z = 1953;
        @DimenRes
        public static final int mtrl_chip_text_size = 1954;
        @DimenRes
        public static final int mtrl_edittext_rectangle_top_offset = 1955;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_elevation = 1956;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 1957;
        @DimenRes
        public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 1958;
        /**
         * The seventeen extended_fab entries run from 1959 to 1975. The plain fab entries follow
         * at 1976 to 1979.
         */
        @DimenRes
        public static final int mtrl_extended_fab_bottom_padding = 1959;
        @DimenRes
        public static final int mtrl_extended_fab_corner_radius = 1960;
        @DimenRes
        public static final int mtrl_extended_fab_disabled_elevation = 1961;
        @DimenRes
        public static final int mtrl_extended_fab_disabled_translation_z = 1962;
        @DimenRes
        public static final int mtrl_extended_fab_elevation = 1963;
        @DimenRes
        public static final int mtrl_extended_fab_end_padding = 1964;
        @DimenRes
        public static final int mtrl_extended_fab_end_padding_icon = 1965;
        @DimenRes
        public static final int mtrl_extended_fab_icon_size = 1966;
        @DimenRes
        public static final int mtrl_extended_fab_icon_text_spacing = 1967;
        @DimenRes
        public static final int mtrl_extended_fab_min_height = 1968;
        @DimenRes
        public static final int mtrl_extended_fab_min_width = 1969;
        @DimenRes
        public static final int mtrl_extended_fab_start_padding = 1970;
        @DimenRes
        public static final int mtrl_extended_fab_start_padding_icon = 1971;
        @DimenRes
        public static final int mtrl_extended_fab_top_padding = 1972;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_base = 1973;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_hovered_focused = 1974;
        @DimenRes
        public static final int mtrl_extended_fab_translation_z_pressed = 1975;
        /**
         * The high ripple alpha entries take 1980 to 1983 and the low ones 1985 to 1988.
         * mtrl_large_touch_target, at 1984, sits between them only because of name order.
         */
        @DimenRes
        public static final int mtrl_fab_elevation = 1976;
        @DimenRes
        public static final int mtrl_fab_min_touch_target = 1977;
        @DimenRes
        public static final int mtrl_fab_translation_z_hovered_focused = 1978;
        @DimenRes
        public static final int mtrl_fab_translation_z_pressed = 1979;
        @DimenRes
        public static final int mtrl_high_ripple_default_alpha = 1980;
        @DimenRes
        public static final int mtrl_high_ripple_focused_alpha = 1981;
        @DimenRes
        public static final int mtrl_high_ripple_hovered_alpha = 1982;
        @DimenRes
        public static final int mtrl_high_ripple_pressed_alpha = 1983;
        @DimenRes
        public static final int mtrl_large_touch_target = 1984;
        @DimenRes
        public static final int mtrl_low_ripple_default_alpha = 1985;
        @DimenRes
        public static final int mtrl_low_ripple_focused_alpha = 1986;
        @DimenRes
        public static final int mtrl_low_ripple_hovered_alpha = 1987;
        @DimenRes
        public static final int mtrl_low_ripple_pressed_alpha = 1988;
        /**
         * mtrl_min_touch_target_size is 1989. It is a separate entry from
         * mtrl_fab_min_touch_target (1977) and mtrl_large_touch_target (1984).
         */
        @DimenRes
        public static final int mtrl_min_touch_target_size = 1989;
        /**
         * The six navigation entries run from 1990 to 1995.
         */
        @DimenRes
        public static final int mtrl_navigation_elevation = 1990;
        @DimenRes
        public static final int mtrl_navigation_item_horizontal_padding = 1991;
        @DimenRes
        public static final int mtrl_navigation_item_icon_padding = 1992;
        @DimenRes
        public static final int mtrl_navigation_item_icon_size = 1993;
        @DimenRes
        public static final int mtrl_navigation_item_shape_horizontal_margin = 1994;
        @DimenRes
        public static final int mtrl_navigation_item_shape_vertical_margin = 1995;
        /**
         * The fourteen progress entries run from 1996 to 2009.
         */
        @DimenRes
        public static final int mtrl_progress_circular_inset = 1996;
        @DimenRes
        public static final int mtrl_progress_circular_inset_extra_small = 1997;
        @DimenRes
        public static final int mtrl_progress_circular_inset_medium = 1998;
        @DimenRes
        public static final int mtrl_progress_circular_inset_small = 1999;
        @DimenRes
        public static final int mtrl_progress_circular_radius = 2000;
        @DimenRes
        public static final int mtrl_progress_circular_size = 2001;
        @DimenRes
        public static final int mtrl_progress_circular_size_extra_small = 2002;
        @DimenRes
        public static final int mtrl_progress_circular_size_medium = 2003;
        @DimenRes
        public static final int mtrl_progress_circular_size_small = 2004;
        @DimenRes
        public static final int mtrl_progress_circular_track_thickness_extra_small = 2005;
        @DimenRes
        public static final int mtrl_progress_circular_track_thickness_medium = 2006;
        @DimenRes
        public static final int mtrl_progress_circular_track_thickness_small = 2007;
        @DimenRes
        public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2008;
        @DimenRes
        public static final int mtrl_progress_track_thickness = 2009;
        /**
         * The three shape corner size entries run from 2010 to 2012.
         */
        @DimenRes
        public static final int mtrl_shape_corner_size_large_component = 2010;
        @DimenRes
        public static final int mtrl_shape_corner_size_medium_component = 2011;
        @DimenRes
        public static final int mtrl_shape_corner_size_small_component = 2012;
        /**
         * The ten slider entries run from 2013 to 2022.
         */
        @DimenRes
        public static final int mtrl_slider_halo_radius = 2013;
        @DimenRes
        public static final int mtrl_slider_label_padding = 2014;
        @DimenRes
        public static final int mtrl_slider_label_radius = 2015;
        @DimenRes
        public static final int mtrl_slider_label_square_side = 2016;
        @DimenRes
        public static final int mtrl_slider_thumb_elevation = 2017;
        @DimenRes
        public static final int mtrl_slider_thumb_radius = 2018;
        @DimenRes
        public static final int mtrl_slider_track_height = 2019;
        @DimenRes
        public static final int mtrl_slider_track_side_padding = 2020;
        @DimenRes
        public static final int mtrl_slider_track_top = 2021;
        @DimenRes
        public static final int mtrl_slider_widget_height = 2022;
        /**
         * The six snackbar entries run from 2023 to 2028.
         */
        @DimenRes
        public static final int mtrl_snackbar_action_text_color_alpha = 2023;
        @DimenRes
        public static final int mtrl_snackbar_background_corner_radius = 2024;
        @DimenRes
        public static final int mtrl_snackbar_background_overlay_color_alpha = 2025;
        @DimenRes
        public static final int mtrl_snackbar_margin = 2026;
        @DimenRes
        public static final int mtrl_snackbar_message_margin_horizontal = 2027;
        @DimenRes
        public static final int mtrl_snackbar_padding_horizontal = 2028;
        @DimenRes
        public static final int mtrl_switch_thumb_elevation = 2029;
        /**
         * The nine textinput entries run from 2030 to 2038, after mtrl_switch_thumb_elevation at
         * 2029.
         */
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_medium = 2030;
        @DimenRes
        public static final int mtrl_textinput_box_corner_radius_small = 2031;
        @DimenRes
        public static final int mtrl_textinput_box_label_cutout_padding = 2032;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_default = 2033;
        @DimenRes
        public static final int mtrl_textinput_box_stroke_width_focused = 2034;
        @DimenRes
        public static final int mtrl_textinput_counter_margin_start = 2035;
        @DimenRes
        public static final int mtrl_textinput_end_icon_margin_start = 2036;
        @DimenRes
        public static final int mtrl_textinput_outline_box_expanded_padding = 2037;
        @DimenRes
        public static final int mtrl_textinput_start_icon_margin_end = 2038;
        /**
         * mtrl_toolbar_default_height is 2039. The four tooltip entries at 2040 to 2043 end the
         * first run.
         */
        @DimenRes
        public static final int mtrl_toolbar_default_height = 2039;
        @DimenRes
        public static final int mtrl_tooltip_arrowSize = 2040;
        @DimenRes
        public static final int mtrl_tooltip_cornerSize = 2041;
        @DimenRes
        public static final int mtrl_tooltip_minHeight = 2042;
        @DimenRes
        public static final int mtrl_tooltip_minWidth = 2043;

        /* From the part that held more of this class: */
        @DimenRes
        public static final int y94 = 4093;
        /**
         * y940 is 4094, one above y94 (4093) declared just above, and y941 to y949 follow at 4095
         * to 4103. Each two-letter-prefix entry such as y94 is followed by its ten longer names
         * before the next one.
         */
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
         * y95 is 4104, after y949 at 4103. The step from one two-digit name to the next is 11
         * (4093, 4104, 4115, 4126, 4137, 4148), because ten three-digit names sit between each
         * pair.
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
        /**
         * y99, at 4148, is the last two-digit name. y990 to y999 follow at 4149 to 4158.
         */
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
         * y999, at 4158, is the highest dimension value.
         */
        @DimenRes
        public static final int y999 = 4158;
    }

    /**
     * Colour values form one unbroken run from 1172 to 1621 in name order. material_grey_100,
     * declared above material_grey_300, takes 1450, between material_deep_teal_500 at 1449 and
     * material_grey_300 at 1451.
     */
    public static final class color {
        /**
         * The 25 abc_ colour entries run from 1172 to 1196.
         */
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
        /**
         * abc_search_url_text is 1185, and its _normal, _pressed and _selected variants follow at
         * 1186 to 1188.
         */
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
         * Named colour words are mixed alphabetically with library entries; for example, aliceblue
         * (1199) falls between accent_material_light (1198) and
         * androidx_core_ripple_material_light (1200).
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
        /**
         * colorAccent is 1239, one below the first color_ entry at 1240.
         */
        @ColorRes
        public static final int colorAccent = 1239;
        /**
         * The thirty color_ entries with digit-and-letter suffixes run from 1240 to 1269, ordered
         * by the suffix as text.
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
        /**
         * The sixteen com_facebook_ colour entries run from 1270 to 1285. com_smart_login_code
         * follows at 1286.
         */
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
        /**
         * The eleven common_google_signin_ entries run from 1287 to 1297.
         */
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
        /**
         * The 38 design_ colour entries run from 1324 to 1361. The dark default set takes 1326 to
         * 1338.
         */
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
        /**
         * The 13 design_default_ entries (1339 to 1351) have the same suffixes, in the same order,
         * as the 13 design_dark_default_ entries, so each is 13 above its dark twin; for example,
         * design_dark_default_color_primary is 1333 and design_default_color_primary is 1346.
         */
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
        /**
         * The 25 inc_ colour entries run from 1390 to 1414. inc_black_color_1 to _9 take 1391 to
         * 1399, and inc_gray_color_1 to _6 take 1400 to 1405.
         */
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
        /**
         * inc_tv_color_1 is 1411, _14 is 1412 and _15 is 1413: the numbering follows the suffix as
         * text, so _14 comes right after _1.
         */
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
        /**
         * The material_ colour entries run from 1444 to 1477.
         */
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
        @ColorRes
        public static final int material_deep_teal_500 = 1449;

        /* From the part that held more of this class: */
        @ColorRes
        public static final int material_grey_100 = 1450;
        /**
         * The material_grey entries are 100 at 1450 (above), 300 at 1451, 50 at 1452 and 600 at
         * 1453. Compared as text, "50" comes after "300", so the name digits do not give the
         * numeric order.
         */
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
        /**
         * The 51 mtrl_ colour entries run from 1491 to 1541.
         */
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
        @ColorRes
        public static final int slategrey = 1596;
        @ColorRes
        public static final int snow = 1597;
        @ColorRes
        public static final int springgreen = 1598;
        @ColorRes
        public static final int steelblue = 1599;
        /**
         * The six switch_thumb entries run from 1600 to 1605, with each dark variant before its
         * light one.
         */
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
        @ColorRes
        public static final int white = 1619;
        @ColorRes
        public static final int whitesmoke = 1620;
        /**
         * yellow, at 1621, is the highest colour value.
         */
        @ColorRes
        public static final int yellow = 1621;
    }

    /**
     * attr values appear in two runs, 62 to 205 and 894 to 1161, both in name order. The first
     * value, 62, is one above array's highest, 61.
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
        /**
         * adSize, adSizes and adUnitId are 97 to 99.
         */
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
        /**
         * The eleven behavior_ entries run from 144 to 154.
         */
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
        /**
         * border_fill_color through border_thickness are 156 to 159. The styleable
         * roundedimageview_ entries with the same names are 9795 to 9798.
         */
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
        /**
         * The eleven box entries run from 165 to 175 and line up one for one with
         * TextInputLayout_box at 9621 to 9631.
         */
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
        /**
         * checkedIconMargin, at 205, is the last value of the first run. The next value declared,
         * spinBars, is 894.
         */
        @AttrRes
        public static final int checkedIconMargin = 205;

        /* From the part that held more of this class: */
        @AttrRes
        public static final int spinBars = 894;
        /**
         * spinnerDropDownItemStyle is 895, following spinBars (894) declared just above.
         */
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
         * The 71 srl entries run from 900 to 970 in name order.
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
        /**
         * srlEnableFloorRefresh is 915 here and 9750 as TwoLevelHeader_srlEnableFloorRefresh. The
         * next TwoLevelHeader entry maps to attr 928, not 916, so the two numberings cannot be
         * converted with a single offset.
         */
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
        /**
         * The six state_ entries run from 978 to 983. state_dragged, at 981, matches
         * MaterialCardView_state_dragged at 9253.
         */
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
        @AttrRes
        public static final int switchPadding = 1000;
        @AttrRes
        public static final int switchStyle = 1001;
        @AttrRes
        public static final int switchTextAppearance = 1002;
        /**
         * The 27 tab entries run from 1003 to 1029.
         */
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
        @AttrRes
        public static final int targetId = 1030;
        @AttrRes
        public static final int telltales_tailColor = 1031;
        @AttrRes
        public static final int telltales_tailScale = 1032;
        @AttrRes
        public static final int telltales_velocityMode = 1033;
        /**
         * textAllCaps is 1034, and the 22 textAppearance entries follow at 1035 to 1056.
         */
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
        /**
         * thPrimaryColor is 1070, against 9600 for the styleable TaurusHeader_thPrimaryColor.
         */
        @AttrRes
        public static final int thPrimaryColor = 1070;
        /**
         * theme is 1071. It is a different value from View_theme (9771) and View_android_theme
         * (9767).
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
        /**
         * The eleven title entries run from 1092 to 1102. title is 1092 here and 9712 as
         * Toolbar_title.
         */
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
        /**
         * triggerId, triggerReceiver and triggerSlack are 1127 to 1129, exactly 7973 below their
         * KeyTrigger styleable entries at 9100 to 9102.
         */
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
        /**
         * waveDecay, waveOffset, wavePeriod and waveShape are 1139 to 1142. Under KeyTimeCycle the
         * same names are 9089 to 9092.
         */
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
        /**
         * The ten window entries run from 1144 to 1153.
         */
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
        /**
         * The four wsh entries run from 1154 to 1157. WaveSwipeHeader holds the same names at 9779
         * to 9782.
         */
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
         * zoomEnabled, at 1161, is the highest attr value; bool starts at 1162.
         */
        @AttrRes
        public static final int zoomEnabled = 1161;
    }

    /**
     * The ten boolean entries run from 1162 to 1171, starting right after attr's 1161 and ending
     * one below color's 1172.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 1162;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 1163;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 1164;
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
     * The ten array entries run from 52 to 61, between anim's last value (51) and attr's first
     * (62).
     */
    public static final class array {
        @ArrayRes
        public static final int admin_array_period = 52;
        /**
         * The nine register_array_ entries run from 53 to 61. The four two_place entries, _1 to
         * _4, take 58 to 61.
         */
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
     * The 51 animation entries run from 1 to 51, the lowest numbers shown, so each value equals
     * the entry's position: abc_fade_in is 1 and top_out is 51.
     */
    public static final class anim {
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
        @AnimRes
        public static final int always_show = 13;
        /**
         * The six btn_checkbox entries run from 14 to 19, and the six btn_radio entries follow at
         * 20 to 25.
         */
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
        /**
         * The four design_ animation entries run from 26 to 29. fade_in and fade_out follow at 30
         * and 31.
         */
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
        /**
         * slide_in_from_ and slide_out_from_ list the same five directions in the same order
         * (bottom, fade, left, right, top), so each out value is its in value plus 5; for example,
         * slide_in_from_left is 42 and slide_out_from_left is 47.
         */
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
        /**
         * top_in and top_out, at 50 and 51, close the animation run.
         */
        @AnimRes
        public static final int top_in = 50;
        @AnimRes
        public static final int top_out = 51;
    }
}
