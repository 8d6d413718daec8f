package rs.lock.screen.verify;

/**
 *  automatically generated assignments for the resources in this package.
 */
public final class R {

    // non instantiable
    private R() {}

    public static final class color {

        public static int black = 2130837506;
        public static int purple_200 = 2130837511;
        public static int purple_500 = 2130837512;
        public static int purple_700 = 2130837513;
        public static int teal_200 = 2130837514;
        public static int teal_700 = 2130837515;
        public static int white = 2130837518;

        // non instantiable
        private color() {}
    }

    public static final class drawable {

        public static int baseline_camera_alt_24 = 2130968577;
        public static int baseline_portable_wifi_off_24 = 2130968578;
        public static int ic_launcher_background = 2130968584;
        public static int ic_launcher_foreground = 2130968585;
        public static int select_wifi = 2130968599;

        // non instantiable
        private drawable() {}
    }

    public static final class mipmap {

        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;

        // non instantiable
        private mipmap() {}
    }

    public static final class string {

        public static int app_name = 2131361793;
        public static int camera_setting_flash_light_on = 2131361806;
        public static int incorrect_uuid_message = 2131361848;
        public static int serial_number = 2131361868;

        // non instantiable
        private string() {}
    }

    public static final class style {

        public static int Theme_RSLockScreenVerify = 2131427336;

        // non instantiable
        private style() {}
    }

    public static final class xml {

        public static int backup_rules = 2131558400;
        public static int data_extraction_rules = 2131558401;

        // non instantiable
        private xml() {}
    }
}
