package ralrino.projectl1.mm.mxqsg;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int pay_font_size_16 = 0x7f040005;
		public static final int pay_layout_margin_15 = 0x7f040002;
		public static final int pay_layout_margin_20 = 0x7f040003;
		public static final int pay_layout_margin_5 = 0x7f040000;
		public static final int pay_layout_margin_56 = 0x7f040004;
		public static final int pay_layout_margin_7 = 0x7f040001;
		public static final int pay_view_progressBar = 0x7f040006;
	}

	public static final class drawable {
		public static final int data = 0x7f020000;
		public static final int ic_launcher = 0x7f020001;
		public static final int pay_load_bg = 0x7f020002;
		public static final int pay_progressbar_color = 0x7f020003;
		public static final int umeng_common_gradient_green = 0x7f020004;
		public static final int umeng_common_gradient_orange = 0x7f020005;
		public static final int umeng_common_gradient_red = 0x7f020006;
	}

	public static final class id {
		public static final int button1 = 0x7f070000;
		public static final int progressBar = 0x7f070001;
		public static final int loading_text = 0x7f070002;
		public static final int umeng_common_progress_text = 0x7f070003;
		public static final int umeng_common_notification_controller = 0x7f070004;
		public static final int umeng_common_rich_notification_continue = 0x7f070005;
		public static final int umeng_common_rich_notification_cancel = 0x7f070006;
		public static final int umeng_common_notification = 0x7f070007;
		public static final int umeng_common_progress_bar = 0x7f070009;
		public static final int umeng_common_title = 0x7f070008;
	}

	public static final class layout {
		public static final int activity_midlet = 0x7f030000;
		public static final int pay_progressbar_view = 0x7f030001;
		public static final int umeng_common_download_notification = 0x7f030002;
	}

	public static final class string {
		public static final int app_name = 0x7f050013;
		public static final int cacel = 0x7f05000b;
		public static final int dialog_loading = 0x7f050012;
		public static final int get_tn_fail = 0x7f05000c;
		public static final int input_tn_title = 0x7f050009;
		public static final int ok = 0x7f05000a;
		public static final int pay_cancel = 0x7f05000f;
		public static final int pay_fail = 0x7f05000e;
		public static final int pay_result_close = 0x7f050011;
		public static final int pay_result_title = 0x7f050010;
		public static final int pay_success = 0x7f05000d;
		public static final int str_dialog_loading = 0x7f050007;
		public static final int str_dialog_title = 0x7f050005;
		public static final int str_dialog_undata = 0x7f050008;
		public static final int str_dialog_unnet = 0x7f050006;
		public static final int str_log = 0x7f050000;
		public static final int str_pay_failure = 0x7f050004;
		public static final int str_pay_loading = 0x7f050001;
		public static final int str_pay_paying = 0x7f050002;
		public static final int str_pay_success = 0x7f050003;
		public static final int umeng_common_action_cancel = 0x7f050018;
		public static final int umeng_common_action_continue = 0x7f050017;
		public static final int umeng_common_action_info_exist = 0x7f050014;
		public static final int umeng_common_action_pause = 0x7f050016;
		public static final int umeng_common_download_failed = 0x7f05001d;
		public static final int umeng_common_download_finish = 0x7f05001e;
		public static final int umeng_common_download_notification_prefix = 0x7f050019;
		public static final int umeng_common_info_interrupt = 0x7f050015;
		public static final int umeng_common_network_break_alert = 0x7f05001c;
		public static final int umeng_common_patch_finish = 0x7f05001f;
		public static final int umeng_common_start_download_notification = 0x7f05001a;
		public static final int umeng_common_start_patch_notification = 0x7f05001b;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f060000;
		public static final int AppTheme = 0x7f060001;
		public static final int GdxTheme = 0x7f060002;
	}

}
