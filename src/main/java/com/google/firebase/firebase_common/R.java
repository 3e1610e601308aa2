package com.google.firebase.firebase_common;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 2130968945;
        public static final int fontProviderAuthority = 2130968947;
        public static final int fontProviderCerts = 2130968948;
        public static final int fontProviderFetchStrategy = 2130968949;
        public static final int fontProviderFetchTimeout = 2130968950;
        public static final int fontProviderPackage = 2130968951;
        public static final int fontProviderQuery = 2130968952;
        public static final int fontStyle = 2130968953;
        public static final int fontWeight = 2130968955;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2131099848;
        public static final int notification_icon_bg_color = 2131099849;
        public static final int notification_material_background_media_default_color =
                2131099850;
        public static final int primary_text_default_material_dark = 2131099879;
        public static final int ripple_material_light = 2131100239;
        public static final int secondary_text_default_material_dark = 2131100240;
        public static final int secondary_text_default_material_light = 2131100241;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131165335;
        public static final int compat_button_inset_vertical_material = 2131165336;
        public static final int compat_button_padding_horizontal_material = 2131165337;
        public static final int compat_button_padding_vertical_material = 2131165338;
        public static final int compat_control_corner_material = 2131165339;
        public static final int notification_action_icon_size = 2131165495;
        public static final int notification_action_text_size = 2131165496;
        public static final int notification_big_circle_margin = 2131165497;
        public static final int notification_content_margin_start = 2131165498;
        public static final int notification_large_icon_height = 2131165499;
        public static final int notification_large_icon_width = 2131165500;
        public static final int notification_main_column_padding_top = 2131165501;
        public static final int notification_media_narrow_margin = 2131165502;
        public static final int notification_right_icon_size = 2131165503;
        public static final int notification_right_side_padding_top = 2131165504;
        public static final int notification_small_icon_background_padding = 2131165505;
        public static final int notification_small_icon_size_as_large = 2131165506;
        public static final int notification_subtext_size = 2131165507;
        public static final int notification_top_pad = 2131165509;
        public static final int notification_top_pad_large_text = 2131165510;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 2131231068;
        public static final int notification_bg = 2131231070;
        public static final int notification_bg_low = 2131231071;
        public static final int notification_bg_low_normal = 2131231072;
        public static final int notification_bg_low_pressed = 2131231073;
        public static final int notification_bg_normal = 2131231074;
        public static final int notification_bg_normal_pressed = 2131231075;
        public static final int notification_icon_background = 2131231076;
        public static final int notification_template_icon_bg = 2131231077;
        public static final int notification_template_icon_low_bg = 2131231078;
        public static final int notification_tile_bg = 2131231079;
        public static final int notify_panel_notification_icon_bg = 2131231080;
    }

    public static final class id {
        private id() {}

        public static final int action0 = 2131361805;
        public static final int action_container = 2131361816;
        public static final int action_divider = 2131361818;
        public static final int action_image = 2131361820;
        public static final int action_text = 2131361831;
        public static final int actions = 2131361833;
        public static final int async = 2131361863;
        public static final int blocking = 2131361894;
        public static final int cancel_action = 2131361942;
        public static final int chronometer = 2131361973;
        public static final int end_padder = 2131362109;
        public static final int forever = 2131362212;
        public static final int icon = 2131362250;
        public static final int icon_group = 2131362257;
        public static final int info = 2131362286;
        public static final int italic = 2131362303;
        public static final int line1 = 2131362336;
        public static final int line3 = 2131362337;
        public static final int media_actions = 2131362407;
        public static final int normal = 2131362466;
        public static final int notification_background = 2131362470;
        public static final int notification_main_column = 2131362471;
        public static final int notification_main_column_container = 2131362472;
        public static final int right_icon = 2131362652;
        public static final int right_side = 2131362653;
        public static final int status_bar_latest_event_content = 2131362781;
        public static final int text = 2131362825;
        public static final int text2 = 2131362826;
        public static final int time = 2131362841;
        public static final int title = 2131362843;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 2131427332;
        public static final int google_play_services_version = 2131427337;
        public static final int status_bar_notification_info_maxnum = 2131427347;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 2131558556;
        public static final int notification_action_tombstone = 2131558557;
        public static final int notification_media_action = 2131558558;
        public static final int notification_media_cancel_action = 2131558559;
        public static final int notification_template_big_media = 2131558560;
        public static final int notification_template_big_media_custom = 2131558561;
        public static final int notification_template_big_media_narrow = 2131558562;
        public static final int notification_template_big_media_narrow_custom = 2131558563;
        public static final int notification_template_custom_big = 2131558564;
        public static final int notification_template_icon_group = 2131558565;
        public static final int notification_template_lines_media = 2131558566;
        public static final int notification_template_media = 2131558567;
        public static final int notification_template_media_custom = 2131558568;
        public static final int notification_template_part_chronometer = 2131558569;
        public static final int notification_template_part_time = 2131558570;
    }

    public static final class string {
        private string() {}

        public static final int common_google_play_services_unknown_issue = 2131820697;
        public static final int status_bar_notification_info_overflow = 2131820853;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 2131886446;
        public static final int TextAppearance_Compat_Notification_Info = 2131886447;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131886448;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131886449;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886450;
        public static final int TextAppearance_Compat_Notification_Media = 2131886451;
        public static final int TextAppearance_Compat_Notification_Time = 2131886452;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131886453;
        public static final int TextAppearance_Compat_Notification_Title = 2131886454;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131886455;
        public static final int Widget_Compat_NotificationActionContainer = 2131886630;
        public static final int Widget_Compat_NotificationActionText = 2131886631;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = {
                2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130968945,
                2130968953, 2130968954, 2130968955, 2130969393
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
    }
}
