package bk.androidreader;
import androidx.annotation.DimenRes;

/**
 * Holds resource ids as plain int literals so they can appear where Java needs compile-time
 * constants, such as annotation arguments and switch case labels.
 */
final public class R2 {

    /**
     * Each field holds an id for a dimension resource, not a size. Pass it to a resource lookup to
     * get pixels; do not use the int itself as a measurement.
     */
    public static final class dimen {
        /**
         * The annotation lets lint flag calls that pass this id where a different kind of resource
         * id, or a raw size, is expected. Keep it on every field so each id is checked the same
         * way.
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
         * Despite the name, the field holds the id 1784, not the number 10; the size in pixels
         * comes only from looking the id up.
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
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 1830;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 1831;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 1832;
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
        /**
         * Ids in this nested class are ordered by name, so an entry added between two others would
         * shift every later number unless values are set by hand.
         */
        @DimenRes
        public static final int message_maxwidth = 1862;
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
        /**
         * Letter spacing is stored as a dimension resource here, so reading it yields the
         * looked-up value, not this id.
         */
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
        @DimenRes
        public static final int mtrl_fab_elevation = 1976;
        @DimenRes
        public static final int mtrl_fab_min_touch_target = 1977;
        @DimenRes
        public static final int mtrl_fab_translation_z_hovered_focused = 1978;
        @DimenRes
        public static final int mtrl_fab_translation_z_pressed = 1979;
        /**
         * Alpha entries such as this one are dimension resources that hold fractions. Read them as
         * float values, since reading them as pixel sizes would give the wrong numbers.
         */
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
        @DimenRes
        public static final int mtrl_min_touch_target_size = 1989;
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
        @DimenRes
        public static final int mtrl_shape_corner_size_large_component = 2010;
        @DimenRes
        public static final int mtrl_shape_corner_size_medium_component = 2011;
        @DimenRes
        public static final int mtrl_shape_corner_size_small_component = 2012;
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
    }
}
