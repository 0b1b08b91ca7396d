package usa.volumebooster.headphonebooster.soundmaximizer;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int[] TypefacedTextView = {
            0x7f010003
        };

        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int TypefacedTextView_typeface = 0;
    }

	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0000;
		public static final int AppTheme = 0x7f0b0001;
		public static final int CustomAlertDialog = 0x7f0b0002;
		public static final int Theme_IAPTheme = 0x7f0b0003;
		public static final int boost_value = 0x7f0b0004;
		public static final int button_label = 0x7f0b0005;
		public static final int button_settings = 0x7f0b0006;
		public static final int ic_launcher = 0x7f0b0007;
		public static final int popup_heading = 0x7f0b0008;
		public static final int popup_layout = 0x7f0b0009;
		public static final int popup_text = 0x7f0b000a;
		public static final int primaryButton = 0x7f0b000b;
		public static final int secondaryButton = 0x7f0b000c;
		public static final int text = 0x7f0b000d;
	}

	public static final class string {
		public static final int another_cool_app_btn = 0x7f0a0000;
		public static final int app_name = 0x7f0a0001;
		public static final int backgroundTxt = 0x7f0a0002;
		public static final int boostBtn = 0x7f0a0003;
		public static final int common_google_play_services_unknown_issue = 0x7f0a0004;
		public static final int easy_volume_booster_rating = 0x7f0a0005;
		public static final int for_maximum_results = 0x7f0a0006;
		public static final int for_maximum_results_2_colors = 0x7f0a0007;
		public static final int ga_trackingId = 0x7f0a0008;
		public static final int got_it = 0x7f0a0009;
		public static final int i_love_it_button = 0x7f0a000a;
		public static final int logoTxt = 0x7f0a000b;
		public static final int maybe_later_button = 0x7f0a000c;
		public static final int menu_Alarm = 0x7f0a000d;
		public static final int menu_Media = 0x7f0a000e;
		public static final int menu_Notification = 0x7f0a000f;
		public static final int menu_Ring = 0x7f0a0010;
		public static final int menu_System = 0x7f0a0011;
		public static final int needs_work_button = 0x7f0a0012;
		public static final int no_external_audio_device_was_detected = 0x7f0a0013;
		public static final int otherwise_the_effect = 0x7f0a0014;
		public static final int rating_dialog_text = 0x7f0a0015;
		public static final int s1 = 0x7f0a0016;
		public static final int s2 = 0x7f0a0017;
		public static final int s3 = 0x7f0a0018;
		public static final int s4 = 0x7f0a0019;
		public static final int s5 = 0x7f0a001a;
		public static final int s6 = 0x7f0a001b;
		public static final int s7 = 0x7f0a001c;
		public static final int stop_it = 0x7f0a001d;
	}
	
	public static final class menu {
		public static final int main = 0x7f090000;
	}

	public static final class layout {
		public static final int activity_main = 0x7f080000;
		public static final int app_of_the_day = 0x7f080001;
		public static final int popup_dialog = 0x7f080002;
		public static final int rate_dialog = 0x7f080003;
		public static final int splash_layout = 0x7f080004;
	}
	
	public static final class integer {
		public static final int google_play_services_version = 0x7f070000;
	}
	
	public static final class id {
		public static final int another_cool_app_btn = 0x7f060000;
		public static final int appImageView = 0x7f060001;
		public static final int appTextView = 0x7f060002;
		public static final int boostImageView = 0x7f060003;
		public static final int boostSeekBar = 0x7f060004;
		public static final int boostTextView = 0x7f060005;
		public static final int cancelBtn = 0x7f060006;
		public static final int categoryTextView = 0x7f060007;
		public static final int descriptionTextView = 0x7f060008;
		public static final int downloadBtn = 0x7f060009;
		public static final int gotItButton = 0x7f06000a;
		public static final int i_love_it = 0x7f06000b;
		public static final int iconImageView = 0x7f06000c;
		public static final int imageView6 = 0x7f06000d;
		public static final int imageViewIcon = 0x7f06000e;
		public static final int infoTextView = 0x7f06000f;
		public static final int loadingTextView = 0x7f060010;
		public static final int logoTextView = 0x7f060011;
		public static final int maybe_later = 0x7f060012;
		public static final int menu_Alarm = 0x7f060013;
		public static final int menu_Media = 0x7f060014;
		public static final int menu_Ring = 0x7f060015;
		public static final int muteImageView = 0x7f060016;
		public static final int noDeviceTextView = 0x7f060017;
		public static final int normalImageView = 0x7f060018;
		public static final int playImageView = 0x7f060019;
		public static final int potentiometerView = 0x7f06001a;
		public static final int screenImageView = 0x7f06001b;
		public static final int stopItButton = 0x7f06001c;
		public static final int textView1 = 0x7f06001d;
		public static final int textView2 = 0x7f06001e;
		public static final int volTextView = 0x7f06001f;
	}

	public static final class drawable {
		public static final int bgr = 0x7f050000;
		public static final int boost_off = 0x7f050001;
		public static final int boost_on = 0x7f050002;
		public static final int border_black = 0x7f050003;
		public static final int border_ui = 0x7f050004;
		public static final int dialog_bcg = 0x7f050005;
		public static final int ic_launcher = 0x7f050006;
		public static final int icon = 0x7f050007;
		public static final int mute_off = 0x7f050008;
		public static final int mute_on = 0x7f050009;
		public static final int normal_off = 0x7f05000a;
		public static final int normal_on = 0x7f05000b;
		public static final int notify_boost = 0x7f05000c;
		public static final int notify_mute = 0x7f05000d;
		public static final int notify_normal = 0x7f05000e;
		public static final int off = 0x7f05000f;
		public static final int on = 0x7f050010;
		public static final int play = 0x7f050011;
		public static final int pointer = 0x7f050012;
		public static final int potentiometer = 0x7f050013;
		public static final int primary_btn = 0x7f050014;
		public static final int screen = 0x7f050015;
		public static final int secondary_btn = 0x7f050016;
		public static final int slider = 0x7f050017;
		public static final int styled_progress = 0x7f050018;
		public static final int thumb = 0x7f050019;
		public static final int watch_boost = 0x7f05001a;
		public static final int watch_mute = 0x7f05001b;
		public static final int watch_normal = 0x7f05001c;
		public static final int watch_off = 0x7f05001d;
		public static final int watch_on = 0x7f05001e;
		public static final int white_rect = 0x7f05001f;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;
		public static final int border_height = 0x7f040002;
		public static final int popup_rounded_corners = 0x7f040003;
		public static final int popup_spacing = 0x7f040004;
		public static final int popup_text = 0x7f040005;
		public static final int spacing = 0x7f040006;
		public static final int spacing_2 = 0x7f040007;
	}

	public static final class color {
		public static final int popup_background = 0x7f030000;
		public static final int popup_background_alpha = 0x7f030001;
		public static final int popup_text = 0x7f030002;
		public static final int primary_color = 0x7f030003;
		public static final int primary_dropshadow = 0x7f030004;
		public static final int screen_1 = 0x7f030005;
		public static final int screen_2 = 0x7f030006;
		public static final int screen_3 = 0x7f030007;
		public static final int screen_4 = 0x7f030008;
		public static final int secondary_button = 0x7f030009;
		public static final int secondary_color = 0x7f03000a;
		public static final int secondary_dropshadow = 0x7f03000b;
		public static final int text = 0x7f03000c;
		public static final int text_color = 0x7f03000d;
		public static final int text_screen = 0x7f03000e;
		public static final int third_color = 0x7f03000f;
	}

	public static final class bool {
		public static final int ga_autoActivityTracking = 0x7f020000;
		public static final int ga_reportUncaughtExceptions = 0x7f020001;
	}

    public static final class attr {
        public static final int adSize = 0x7f010000;
        public static final int adSizes = 0x7f010001;
        public static final int adUnitId = 0x7f010002;
        public static final int typeface = 0x7f010003;
    }
	
}
