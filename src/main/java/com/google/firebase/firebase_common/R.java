package com.google.firebase.firebase_common;

public final class R {

    public static final class styleable {

        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderPackage, R.attr.fontProviderQuery, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout};

        public static final int[] FontFamilyFont = {R.attr.fontStyle, R.attr.font, R.attr.fontWeight};
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131296398;
        public static final int TextAppearance_Compat_Notification_Info = 2131296399;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131296400;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131296540;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131296541;
        public static final int TextAppearance_Compat_Notification_Media = 2131296401;
        public static final int TextAppearance_Compat_Notification_Time = 2131296402;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131296403;
        public static final int TextAppearance_Compat_Notification_Title = 2131296404;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131296405;
        public static final int Widget_Compat_NotificationActionContainer = 2131296408;
        public static final int Widget_Compat_NotificationActionText = 2131296409;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 2131099692;
        public static final int status_bar_notification_info_overflow = 2131099711;
    }

    public static final class layout {
        public static final int notification_action = 2130968613;
        public static final int notification_action_tombstone = 2130968614;
        public static final int notification_media_action = 2130968615;
        public static final int notification_media_cancel_action = 2130968616;
        public static final int notification_template_big_media = 2130968617;
        public static final int notification_template_big_media_custom = 2130968618;
        public static final int notification_template_big_media_narrow = 2130968619;
        public static final int notification_template_big_media_narrow_custom = 2130968620;
        public static final int notification_template_custom_big = 2130968621;
        public static final int notification_template_icon_group = 2130968622;
        public static final int notification_template_lines_media = 2130968623;
        public static final int notification_template_media = 2130968624;
        public static final int notification_template_media_custom = 2130968625;
        public static final int notification_template_part_chronometer = 2130968626;
        public static final int notification_template_part_time = 2130968627;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131558402;
        public static final int google_play_services_version = 2131558403;
        public static final int status_bar_notification_info_maxnum = 2131558404;
    }

    public static final class id {
        public static final int action0 = 2131493002;
        public static final int action_container = 2131492999;
        public static final int action_divider = 2131493006;
        public static final int action_image = 2131493000;
        public static final int action_text = 2131493001;
        public static final int actions = 2131493015;
        public static final int async = 2131492899;
        public static final int blocking = 2131492900;
        public static final int cancel_action = 2131493003;
        public static final int chronometer = 2131493011;
        public static final int end_padder = 2131493017;
        public static final int forever = 2131492901;
        public static final int icon = 2131492943;
        public static final int icon_group = 2131493016;
        public static final int info = 2131493012;
        public static final int italic = 2131492902;
        public static final int line1 = 2131492870;
        public static final int line3 = 2131492871;
        public static final int media_actions = 2131493005;
        public static final int normal = 2131492881;
        public static final int notification_background = 2131493014;
        public static final int notification_main_column = 2131493008;
        public static final int notification_main_column_container = 2131493007;
        public static final int right_icon = 2131493013;
        public static final int right_side = 2131493009;
        public static final int status_bar_latest_event_content = 2131493004;
        public static final int text = 2131492875;
        public static final int text2 = 2131492876;
        public static final int time = 2131493010;
        public static final int title = 2131492877;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837643;
        public static final int notification_bg = 2130837644;
        public static final int notification_bg_low = 2130837645;
        public static final int notification_bg_low_normal = 2130837646;
        public static final int notification_bg_low_pressed = 2130837647;
        public static final int notification_bg_normal = 2130837648;
        public static final int notification_bg_normal_pressed = 2130837649;
        public static final int notification_icon_background = 2130837650;
        public static final int notification_template_icon_bg = 2130837758;
        public static final int notification_template_icon_low_bg = 2130837759;
        public static final int notification_tile_bg = 2130837651;
        public static final int notify_panel_notification_icon_bg = 2130837652;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131230826;
        public static final int compat_button_inset_vertical_material = 2131230827;
        public static final int compat_button_padding_horizontal_material = 2131230828;
        public static final int compat_button_padding_vertical_material = 2131230829;
        public static final int compat_control_corner_material = 2131230830;
        public static final int notification_action_icon_size = 2131230841;
        public static final int notification_action_text_size = 2131230842;
        public static final int notification_big_circle_margin = 2131230843;
        public static final int notification_content_margin_start = 2131230743;
        public static final int notification_large_icon_height = 2131230844;
        public static final int notification_large_icon_width = 2131230845;
        public static final int notification_main_column_padding_top = 2131230744;
        public static final int notification_media_narrow_margin = 2131230745;
        public static final int notification_right_icon_size = 2131230846;
        public static final int notification_right_side_padding_top = 2131230741;
        public static final int notification_small_icon_background_padding = 2131230847;
        public static final int notification_small_icon_size_as_large = 2131230848;
        public static final int notification_subtext_size = 2131230849;
        public static final int notification_top_pad = 2131230850;
        public static final int notification_top_pad_large_text = 2131230851;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131427328;
        public static final int notification_icon_bg_color = 2131427398;
        public static final int notification_material_background_media_default_color = 2131427399;
        public static final int primary_text_default_material_dark = 2131427404;
        public static final int ripple_material_light = 2131427409;
        public static final int secondary_text_default_material_dark = 2131427410;
        public static final int secondary_text_default_material_light = 2131427411;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131361792;
    }

    public static final class attr {
        public static final int font = 2130772160;
        public static final int fontProviderAuthority = 2130772153;
        public static final int fontProviderCerts = 2130772156;
        public static final int fontProviderFetchStrategy = 2130772157;
        public static final int fontProviderFetchTimeout = 2130772158;
        public static final int fontProviderPackage = 2130772154;
        public static final int fontProviderQuery = 2130772155;
        public static final int fontStyle = 2130772159;
        public static final int fontWeight = 2130772161;
    }
}
