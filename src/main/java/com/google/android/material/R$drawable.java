/*
 * Maps drawable names to int identifiers, so that code can refer to a drawable by name rather than
 * by number. Each of its 143 members is a public static final int set from a literal, so the class
 * keeps no state and has no methods or call order; callers only read the constants. Every value
 * shares the same high half, 0x7f07, and only the low 16 bits differ. The values rise strictly in
 * the same order as the alphabetically sorted names, so no two fields hold the same number.
 */
package com.google.android.material;

/* Just a wrapper class for the generated R constant values. */
public final class R$drawable {
        /**
         * Each field is a constant variable initialized from a literal, so javac copies its value
         * into any class that reads it at compile time. Changing a number here leaves
         * already-compiled readers holding the old value until they are recompiled as well. This
         * first entry, 0x7f070050, is the lowest value in the class.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070050;
        public static final int abc_action_bar_item_background_material = 0x7f070051;
        public static final int abc_btn_borderless_material = 0x7f070052;
        public static final int abc_btn_check_material = 0x7f070053;
        /**
         * Values step by one between neighbouring names in this run. For example,
         * abc_btn_check_material_anim is 0x7f070054, which is 0x7f070050 plus 4, making it the
         * fifth field counted from abc_ab_share_pack_mtrl_alpha.
         */
        public static final int abc_btn_check_material_anim = 0x7f070054;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070055;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070056;
        public static final int abc_btn_colored_material = 0x7f070057;
        public static final int abc_btn_default_mtrl_shape = 0x7f070058;
        public static final int abc_btn_radio_material = 0x7f070059;
        public static final int abc_btn_radio_material_anim = 0x7f07005a;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07005b;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07005c;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07005d;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07005e;
        public static final int abc_cab_background_internal_bg = 0x7f07005f;
        public static final int abc_cab_background_top_material = 0x7f070060;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f070061;
        public static final int abc_control_background_material = 0x7f070062;
        public static final int abc_dialog_material_background = 0x7f070063;
        public static final int abc_edit_text_material = 0x7f070064;
        public static final int abc_ic_ab_back_material = 0x7f070065;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070066;
        public static final int abc_ic_clear_material = 0x7f070067;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070068;
        public static final int abc_ic_go_search_api_material = 0x7f070069;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07006a;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07006b;
        public static final int abc_ic_menu_overflow_material = 0x7f07006c;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07006d;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07006e;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07006f;
        public static final int abc_ic_search_api_material = 0x7f070070;
        public static final int abc_ic_star_black_16dp = 0x7f070071;
        public static final int abc_ic_star_black_36dp = 0x7f070072;
        public static final int abc_ic_star_black_48dp = 0x7f070073;
        public static final int abc_ic_star_half_black_16dp = 0x7f070074;
        public static final int abc_ic_star_half_black_36dp = 0x7f070075;
        public static final int abc_ic_star_half_black_48dp = 0x7f070076;
        public static final int abc_ic_voice_search_api_material = 0x7f070077;
        public static final int abc_item_background_holo_dark = 0x7f070078;
        public static final int abc_item_background_holo_light = 0x7f070079;
        public static final int abc_list_divider_material = 0x7f07007a;
        public static final int abc_list_divider_mtrl_alpha = 0x7f07007b;
        public static final int abc_list_focused_holo = 0x7f07007c;
        public static final int abc_list_longpressed_holo = 0x7f07007d;
        public static final int abc_list_pressed_holo_dark = 0x7f07007e;
        public static final int abc_list_pressed_holo_light = 0x7f07007f;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f070080;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f070081;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f070082;
        public static final int abc_list_selector_disabled_holo_light = 0x7f070083;
        public static final int abc_list_selector_holo_dark = 0x7f070084;
        public static final int abc_list_selector_holo_light = 0x7f070085;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070086;
        public static final int abc_popup_background_mtrl_mult = 0x7f070087;
        public static final int abc_ratingbar_indicator_material = 0x7f070088;
        public static final int abc_ratingbar_material = 0x7f070089;
        public static final int abc_ratingbar_small_material = 0x7f07008a;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07008b;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07008c;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07008d;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07008e;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f07008f;
        public static final int abc_seekbar_thumb_material = 0x7f070090;
        public static final int abc_seekbar_tick_mark_material = 0x7f070091;
        public static final int abc_seekbar_track_material = 0x7f070092;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f070093;
        public static final int abc_spinner_textfield_background_material = 0x7f070094;
        public static final int abc_switch_thumb_material = 0x7f070095;
        public static final int abc_switch_track_mtrl_alpha = 0x7f070096;
        public static final int abc_tab_indicator_material = 0x7f070097;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f070098;
        public static final int abc_text_cursor_material = 0x7f070099;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07009a;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f07009b;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07009c;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07009d;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07009e;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f07009f;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f0700a0;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f0700a1;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0700a2;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0700a3;
        public static final int abc_textfield_search_material = 0x7f0700a4;
        public static final int abc_vector_test = 0x7f0700a5;
        /**
         * The abc_ run ends at abc_vector_test with 0x7f0700a5. These two fields carry the same
         * unbroken sequence on to 0x7f0700a6 and 0x7f0700a7.
         */
        public static final int avd_hide_password = 0x7f0700a6;
        public static final int avd_show_password = 0x7f0700a7;
        /**
         * The sequence jumps here from 0x7f0700a7 to 0x7f0700b4, a difference of 13. The twelve
         * values 0x7f0700a8 through 0x7f0700b3 therefore belong to no field in this class. The
         * btn_ entries that follow are consecutive again, up to 0x7f0700bb.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f0700b4;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700b5;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f0700b6;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700b7;
        public static final int btn_radio_off_mtrl = 0x7f0700b8;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0700b9;
        public static final int btn_radio_on_mtrl = 0x7f0700ba;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0700bb;
        /**
         * Another jump, from 0x7f0700bb to 0x7f0700d0, skips twenty values (0x7f0700bc through
         * 0x7f0700cf). Within the design_ run the numbers are consecutive again, ending at
         * 0x7f0700d5.
         */
        public static final int design_bottom_navigation_item_background = 0x7f0700d0;
        public static final int design_fab_background = 0x7f0700d1;
        public static final int design_ic_visibility = 0x7f0700d2;
        public static final int design_ic_visibility_off = 0x7f0700d3;
        public static final int design_password_eye = 0x7f0700d4;
        public static final int design_snackbar_background = 0x7f0700d5;
        /**
         * Neighbouring fields are not consecutive here. ic_clock_black_24dp is 0x7f0700e0, the
         * next field is 0x7f0700e7, and the one after that is 0x7f0700ec. A field's value
         * therefore cannot be worked out by adding one to its predecessor's, and each number has
         * to be read from its own line.
         */
        public static final int ic_clock_black_24dp = 0x7f0700e0;
        public static final int ic_keyboard_black_24dp = 0x7f0700e7;
        public static final int ic_mtrl_checked_circle = 0x7f0700ec;
        public static final int ic_mtrl_chip_checked_black = 0x7f0700ed;
        public static final int ic_mtrl_chip_checked_circle = 0x7f0700ee;
        public static final int ic_mtrl_chip_close_circle = 0x7f0700ef;
        /**
         * material_cursor_drawable at 0x7f070104 starts the longest unbroken run in the class. It
         * continues through notify_panel_notification_icon_bg at 0x7f070123: 0x123 minus 0x104 is
         * 31, giving thirty-two fields in all.
         */
        public static final int material_cursor_drawable = 0x7f070104;
        public static final int material_ic_calendar_black_24dp = 0x7f070105;
        public static final int material_ic_clear_black_24dp = 0x7f070106;
        public static final int material_ic_edit_black_24dp = 0x7f070107;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f070108;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f070109;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07010a;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07010b;
        public static final int material_ic_menu_arrow_down_black_24dp = 0x7f07010c;
        public static final int material_ic_menu_arrow_up_black_24dp = 0x7f07010d;
        /**
         * The mtrl_ names continue that run without a break. For example, mtrl_dialog_background
         * at 0x7f07010e is exactly ten above material_cursor_drawable, and
         * mtrl_tabs_default_indicator at 0x7f070116 is eight above that.
         */
        public static final int mtrl_dialog_background = 0x7f07010e;
        public static final int mtrl_dropdown_arrow = 0x7f07010f;
        public static final int mtrl_ic_arrow_drop_down = 0x7f070110;
        public static final int mtrl_ic_arrow_drop_up = 0x7f070111;
        public static final int mtrl_ic_cancel = 0x7f070112;
        public static final int mtrl_ic_error = 0x7f070113;
        public static final int mtrl_popupmenu_background = 0x7f070114;
        public static final int mtrl_popupmenu_background_dark = 0x7f070115;
        public static final int mtrl_tabs_default_indicator = 0x7f070116;
        public static final int navigation_empty_icon = 0x7f070117;
        /**
         * The notification_ entries take the eleven consecutive values 0x7f070118 through
         * 0x7f070122, since 0x122 minus 0x118 is 10 and the count includes both ends.
         * notify_panel_notification_icon_bg, which sorts after them, takes the next value,
         * 0x7f070123.
         */
        public static final int notification_action_background = 0x7f070118;
        public static final int notification_bg = 0x7f070119;
        public static final int notification_bg_low = 0x7f07011a;
        public static final int notification_bg_low_normal = 0x7f07011b;
        public static final int notification_bg_low_pressed = 0x7f07011c;
        public static final int notification_bg_normal = 0x7f07011d;
        public static final int notification_bg_normal_pressed = 0x7f07011e;
        public static final int notification_icon_background = 0x7f07011f;
        public static final int notification_template_icon_bg = 0x7f070120;
        public static final int notification_template_icon_low_bg = 0x7f070121;
        public static final int notification_tile_bg = 0x7f070122;
        public static final int notify_panel_notification_icon_bg = 0x7f070123;
        /**
         * The final three fields break the run again with 0x7f070128, 0x7f07012b and 0x7f07012c.
         * tooltip_frame_light at 0x7f07012c is the highest value, so every field in the class lies
         * between 0x7f070050 and 0x7f07012c inclusive.
         */
        public static final int test_custom_background = 0x7f070128;
        public static final int tooltip_frame_dark = 0x7f07012b;
        public static final int tooltip_frame_light = 0x7f07012c;
    }
