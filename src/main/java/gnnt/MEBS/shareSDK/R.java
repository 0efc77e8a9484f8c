package gnnt.MEBS.shareSDK;

public final class R {
    public static final class style {
        public static final int Animation = 2131558402;
        public static final int NoFrameDialog = 2131558571;
        public static final int ShareWindowStyle = 2131558602;
    }

    public static final class string {
        public static final int GnntShareSDK_ShareSDKActivity_java_0 = 2131492889;
        public static final int GnntShareSDK_ShareSDKActivity_java_1 = 2131492890;
        public static final int GnntShareSDK_ShareSDKActivity_java_2 = 2131492891;
        public static final int GnntShareSDK_ShareSDKActivity_java_3 = 2131492892;
        public static final int GnntShareSDK_ShareSDKActivity_java_4 = 2131492893;
        public static final int GnntShareSDK_ShareSDKUtil_java_0 = 2131492894;
        public static final int GnntShareSDK_ShareSDKUtil_java_1 = 2131492895;
        public static final int GnntShareSDK_ShareSDKUtil_java_2 = 2131492896;
        public static final int app_name = 2131493810;
        public static final int share_cancel = 2131495078;
        public static final int share_default_title = 2131495080;
        public static final int share_error = 2131495081;
        public static final int share_name_qq = 2131495087;
        public static final int share_name_qzone = 2131495088;
        public static final int share_name_sina_weibo = 2131495089;
        public static final int share_name_weixin_session = 2131495090;
        public static final int share_name_weixin_timeline = 2131495091;
        public static final int share_url_code = 2131495101;
        public static final int share_url_copy = 2131495102;
    }

    public static final class layout {
        public static final int item_share = 2131362051;
        public static final int share_layout = 2131362124;
    }

    public static final class id {
        public static final int btn_cancel = 2131230873;
        public static final int grid_platform = 2131231107;
        public static final int img_logo = 2131231187;
        public static final int tv_platform_name = 2131232248;
        public static final int tv_title = 2131232348;
        public static final int view_null = 2131232434;
    }

    public static final class drawable {
        public static final int btn_corner = 2131165308;
        public static final int btn_cornor_normal = 2131165309;
        public static final int btn_cornor_pressed = 2131165310;
        public static final int ic_launcher = 2131165548;
        public static final int selector_item = 2131165696;
        public static final int shadow = 2131165700;
        public static final int ssdk_oks_classic_code = 2131165704;
        public static final int ssdk_oks_classic_copy = 2131165705;
        public static final int ssdk_oks_classic_qq = 2131165706;
        public static final int ssdk_oks_classic_qzone = 2131165707;
        public static final int ssdk_oks_classic_sinaweibo = 2131165708;
        public static final int ssdk_oks_classic_wechat = 2131165709;
        public static final int ssdk_oks_classic_wechatmoments = 2131165710;
    }

    public static final class color {
        public static final int light_gray = 2131034246;
    }

    public static final class anim {
        public static final int fade_in = 2130771980;
        public static final int fade_out = 2130771981;
        public static final int slide_in_bottom = 2130771984;
        public static final int slide_out_bottom = 2130771987;
    }
}
