package com.bravitix.israelrussiannews;

public final class R {

    public static final class color {
        public static int background_info = 2131034143;
        public static int black = 2131034146;
        public static int colorAccent = 2131034163;
        public static int colorPrimary = 2131034164;
        public static int colorPrimaryDark = 2131034165;
        public static int corona_title = 2131034177;
        public static int main_background = 2131034658;
        public static int navy_title = 2131034878;
        public static int publisher = 2131034890;
        public static int text_link_color = 2131034903;
        public static int white = 2131034906;

        private color() {
        }
    }

    public static final class drawable {
        public static int background_splash = 2131165307;
        public static int eu_flag = 2131165340;
        public static int gb_flag = 2131165341;
        public static int launcher = 2131165356;
        public static int outline_contact_support_24 = 2131165428;
        public static int outline_info_white_24 = 2131165429;
        public static int outline_light_mode_24 = 2131165430;
        public static int outline_mode_night_24 = 2131165431;
        public static int outline_notifications_active_white_24 = 2131165432;
        public static int outline_notifications_off_white_24 = 2131165433;
        public static int rus_flag = 2131165434;
        public static int usa_flag = 2131165438;

        private drawable() {
        }
    }

    public static final class id {
        public static int aTitle = 2131230734;
        public static int action_contacts = 2131230780;
        public static int action_info = 2131230785;
        public static int action_nigth_day = 2131230791;
        public static int action_notification = 2131230792;
        public static int action_share = 2131230793;
        public static int adView = 2131230797;
        public static int articel_imageview = 2131230811;
        public static int articlDateTextView = 2131230812;
        public static int articleWebView = 2131230813;
        public static int article_description = 2131230814;
        public static int article_title = 2131230815;
        public static int cintainer = 2131230855;
        public static int cityTextView = 2131230857;
        public static int drawerLayout = 2131230909;
        public static int euroTextView = 2131230924;
        public static int info = 2131230970;
        public static int loadingLayout = 2131230989;
        public static int mainContainer = 2131230991;
        public static int minmaxTextView = 2131231021;
        public static int navigation = 2131231053;
        public static int noInternetLayout = 2131231064;
        public static int poundTextView = 2131231108;
        public static int publisher = 2131231112;
        public static int rate_button = 2131231114;
        public static int ratingBar = 2131231115;
        public static int recycler_view = 2131231118;
        public static int rubTextView = 2131231127;
        public static int shareButton = 2131231151;
        public static int subTitle = 2131231188;
        public static int swipeTorefresh = 2131231192;
        public static int temperatureTextView = 2131231207;
        public static int textView = 2131231215;
        public static int title = 2131231230;
        public static int usdTextView = 2131231245;
        public static int version = 2131231247;
        public static int weatherImageView = 2131231257;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_web_view = 2131427357;
        public static int article_recyclerview_item = 2131427359;
        public static int contacts_dialog_layout = 2131427362;
        public static int currency_recyclerview_item = 2131427363;
        public static int info_activity = 2131427380;
        public static int info_dialog_layout = 2131427381;
        public static int rate_us_dialog_layout = 2131427448;
        public static int weather_recyclerview_item = 2131427453;

        private layout() {
        }
    }

    private R() {
    }

    public static final class menu {
        public static int main_menu = 2131558400;
        public static int web_menu = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int launcher = 2131623936;

        private mipmap() {
        }
    }

    public static final class string {
        public static int action_contacts = 2131820571;
        public static int action_info = 2131820572;
        public static int action_night = 2131820573;
        public static int action_notification = 2131820574;
        public static int ad_section_title = 2131820575;
        public static int admobs_banner = 2131820576;
        public static int app_name = 2131820578;
        public static int contacts_title = 2131820608;
        public static int covered = 2131820610;
        public static int covid_19 = 2131820611;
        public static int day_mode = 2131820612;
        public static int dead = 2131820613;
        public static int default_web_client_id = 2131820614;
        public static int firebase_database_url = 2131820623;
        public static int gcm_defaultSenderId = 2131820624;
        public static int google_api_key = 2131820625;
        public static int google_app_id = 2131820626;
        public static int google_crash_reporting_api_key = 2131820627;
        public static int google_storage_bucket = 2131820628;
        public static int info_data = 2131820631;
        public static int info_subtitle = 2131820632;
        public static int info_title = 2131820633;
        public static int maybe_later = 2131820673;
        public static int mode = 2131820674;
        public static int night_mode = 2131820740;
        public static int no_internet = 2131820741;
        public static int notification_off = 2131820742;
        public static int notification_off_toast = 2131820743;
        public static int notification_on = 2131820744;
        public static int notification_on_toast = 2131820745;
        public static int ok = 2131820756;
        public static int project_id = 2131820762;
        public static int publisher_name = 2131820763;
        public static int rate_app_title = 2131820764;
        public static int rate_button = 2131820765;
        public static int rate_us_sub_title = 2131820766;
        public static int recovered = 2131820767;
        public static int share = 2131820779;
        public static int share_link = 2131820780;
        public static int weather_key = 2131820785;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;

        private style() {
        }
    }
}
