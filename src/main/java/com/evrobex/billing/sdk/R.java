package com.evrobex.billing.sdk;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int install_dialog_activity = 2130968644;
        public static final int loading_dialog_install = 2130968645;
        public static final int wallet_install_dialog = 2130968646;

        private layout() {
        }
    }

    public static final class id {
        public static final int dialog_wallet_install_button_cancel = 2131493062;
        public static final int dialog_wallet_install_button_download = 2131493063;
        public static final int dialog_wallet_install_image_graphic = 2131493064;
        public static final int dialog_wallet_install_image_icon = 2131493065;
        public static final int dialog_wallet_install_text_message = 2131493066;
        public static final int loading_dialog_install = 2130968645;
        public static final int progressBar = 2131493068;

        private id() {
        }
    }

    public static final class string {
        public static final int app_wallet_install = 2131099768;
        public static final int app_wallet_install_wallet_from_ads = 2131099769;
        public static final int app_wallet_install_wallet_from_iab = 2131099770;
        public static final int app_wallet_skip = 2131099771;
        public static final int app_wallet_wallet_missing = 2131099772;

        private string() {
        }
    }

    public static final class bool {
        public static final int dialog_wallet_install_has_image = 2131361797;

        private bool() {
        }
    }

    public static final class color {
        public static final int btn_end_gradient_color = 2131427468;
        public static final int btn_start_gradient_color = 2131427469;
        public static final int dialog_wallet_install_download_button_text_color = 2131427470;
        public static final int transparent = 2131427471;
        public static final int white = 2131427472;

        private color() {
        }
    }

    public static final class drawable {
        public static final int background_card = 2130837760;
        public static final int dialog_wallet_install_download_button_background = 2130837761;
        public static final int dialog_wallet_install_empty_image = 2130837762;
        public static final int dialog_wallet_install_graphic = 2130837763;
        public static final int dialog_wallet_install_icon = 2130837764;
        public static final int dialog_wallet_install_parent_background = 2130837765;
        public static final int dialog_wallet_install_shape_color_normal = 2130837766;
        public static final int dialog_wallet_install_shape_color_pressed = 2130837767;
        public static final int gradient_progress = 2130837768;

        private drawable() {
        }
    }
}
