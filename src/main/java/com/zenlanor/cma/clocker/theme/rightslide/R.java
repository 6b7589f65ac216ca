package com.zenlanor.cma.clocker.theme.rightslide;

public final class R {
    public static final class attr {

        public attr() {
        }
    }

    public static final class bool {

        public static final int support_sound = 0x7f070000;
        public static final int support_wallpaper = 0x7f070001;

        public bool() {
        }
    }

    public static final class dimen {

        public static final int more_msg_labelWidth = 0x7f040007;
        public static final int ringlock_notify_landmargin = 0x7f040008;
        public static final int ringlock_notify_topmargin = 0x7f040009;
        public static final int time_weather_digital_height = 0x7f040001;
        public static final int time_weather_digital_width = 0x7f040000;
        public static final int time_weather_link_width = 0x7f040002;
        public static final int time_weather_margin_top_cartoon = 0x7f040004;
        public static final int time_weather_margin_top_date = 0x7f040005;
        public static final int time_weather_margin_top_digital = 0x7f040003;
        public static final int time_weather_margin_top_weather = 0x7f040006;

        public dimen() {
        }
    }

    public static final class drawable {

        public static final int bg_rightslide = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
        public static final int icon_call = 0x7f020002;
        public static final int icon_missed_call = 0x7f020003;
        public static final int icon_missed_sms = 0x7f020004;
        public static final int icon_msgcount = 0x7f020005;
        public static final int icon_sms = 0x7f020006;
        public static final int rect_missed_bg = 0x7f020007;
        public static final int rect_missed_hint_bg = 0x7f020008;
        public static final int time_num_am = 0x7f020009;
        public static final int time_num_eight = 0x7f02000a;
        public static final int time_num_five = 0x7f02000b;
        public static final int time_num_four = 0x7f02000c;
        public static final int time_num_link = 0x7f02000d;
        public static final int time_num_nine = 0x7f02000e;
        public static final int time_num_one = 0x7f02000f;
        public static final int time_num_pm = 0x7f020010;
        public static final int time_num_seven = 0x7f020011;
        public static final int time_num_six = 0x7f020012;
        public static final int time_num_three = 0x7f020013;
        public static final int time_num_two = 0x7f020014;
        public static final int time_num_zero = 0x7f020015;
        public static final int timeweather_time_0 = 0x7f020016;
        public static final int timeweather_time_1 = 0x7f020017;
        public static final int timeweather_time_2 = 0x7f020018;
        public static final int timeweather_time_3 = 0x7f020019;
        public static final int timeweather_time_4 = 0x7f02001a;
        public static final int timeweather_time_5 = 0x7f02001b;
        public static final int timeweather_time_6 = 0x7f02001c;
        public static final int timeweather_time_7 = 0x7f02001d;
        public static final int timeweather_time_8 = 0x7f02001e;
        public static final int timeweather_time_9 = 0x7f02001f;
        public static final int timeweather_time_am = 0x7f020020;
        public static final int timeweather_time_maohao = 0x7f020021;
        public static final int timeweather_time_pm = 0x7f020022;
        public static final int wallpaper0 = 0x7f020023;
        public static final int wallpaper1 = 0x7f020024;
        public static final int wallpaper2 = 0x7f020025;
        public static final int wallpaper3 = 0x7f020026;

        public drawable() {
        }
    }

    public static final class id {

        public static final int ampm_top = 0x7f080012;
        public static final int battery_label = 0x7f080005;
        public static final int call_label = 0x7f080003;
        public static final int cityname = 0x7f080020;
        public static final int container = 0x7f080001;
        public static final int cover_view = 0x7f080000;
        public static final int date = 0x7f080013;
        public static final int first_bottom = 0x7f08000a;
        public static final int first_top = 0x7f080009;
        public static final int fourth_bottom = 0x7f080011;
        public static final int fourth_top = 0x7f080010;
        public static final int locker_weather = 0x7f080002;
        public static final int lockios_slide_bg_light = 0x7f080006;
        public static final int lockios_space_view = 0x7f080007;
        public static final int second_bottom = 0x7f08000c;
        public static final int second_top = 0x7f08000b;
        public static final int sms_label = 0x7f080004;
        public static final int temperature = 0x7f08001f;
        public static final int third_bottom = 0x7f08000f;
        public static final int third_top = 0x7f08000e;
        public static final int time = 0x7f080008;
        public static final int time_date = 0x7f08001d;
        public static final int time_first = 0x7f080017;
        public static final int time_fourth = 0x7f08001b;
        public static final int time_maohao = 0x7f080019;
        public static final int time_second = 0x7f080018;
        public static final int time_third = 0x7f08001a;
        public static final int timelayer_maohao = 0x7f08000d;
        public static final int timeview = 0x7f080015;
        public static final int timeview_cartoon = 0x7f080016;
        public static final int timeview_text = 0x7f08001c;
        public static final int timeweather_front_time_ampm = 0x7f080022;
        public static final int timeweather_front_time_ampm_cartoon = 0x7f080023;
        public static final int weather = 0x7f080021;
        public static final int week = 0x7f080014;
        public static final int widget_missed_content = 0x7f080027;
        public static final int widget_missed_count = 0x7f080026;
        public static final int widget_missed_hint = 0x7f080028;
        public static final int widget_missed_icon = 0x7f080025;
        public static final int widget_missed_layout = 0x7f080024;
        public static final int xingqi = 0x7f08001e;

        public id() {
        }
    }

    public static final class layout {

        public static final int main = 0x7f030000;
        public static final int time_layer = 0x7f030001;
        public static final int timeweather_content = 0x7f030002;
        public static final int widget_missed_info = 0x7f030003;

        public layout() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f050000;
        public static final int charge_full_string = 0x7f050002;
        public static final int charge_string = 0x7f050001;
        public static final int charge_values = 0x7f050008;
        public static final int friday = 0x7f05000d;
        public static final int lock_app_not_exists = 0x7f050003;
        public static final int lock_open_app_faild = 0x7f050004;
        public static final int missed_call_content = 0x7f050005;
        public static final int missed_hint_text = 0x7f050007;
        public static final int missed_sms_content = 0x7f050006;
        public static final int monday = 0x7f050009;
        public static final int saturday = 0x7f05000e;
        public static final int sunday = 0x7f05000f;
        public static final int thursday = 0x7f05000c;
        public static final int time_date_description = 0x7f05001e;
        public static final int time_month_eight = 0x7f050019;
        public static final int time_month_eleven = 0x7f05001c;
        public static final int time_month_five = 0x7f050016;
        public static final int time_month_four = 0x7f050015;
        public static final int time_month_nine = 0x7f05001a;
        public static final int time_month_one = 0x7f050012;
        public static final int time_month_seven = 0x7f050018;
        public static final int time_month_six = 0x7f050017;
        public static final int time_month_ten = 0x7f05001b;
        public static final int time_month_three = 0x7f050014;
        public static final int time_month_twelve = 0x7f05001d;
        public static final int time_month_two = 0x7f050013;
        public static final int time_week_friday = 0x7f050023;
        public static final int time_week_monday = 0x7f05001f;
        public static final int time_week_saturday = 0x7f050024;
        public static final int time_week_sunday = 0x7f050025;
        public static final int time_week_thursday = 0x7f050022;
        public static final int time_week_tuesday = 0x7f050020;
        public static final int time_week_wednesday = 0x7f050021;
        public static final int timeweather_date_show = 0x7f050010;
        public static final int timeweather_time_show = 0x7f050011;
        public static final int tuesday = 0x7f05000a;
        public static final int wednesday = 0x7f05000b;

        public string() {
        }
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;

        public style() {
        }
    }


    public R() {
    }
}
