package com.fenlalor.tv;

public final class R {
    private R() {}

    public static final class drawable {
        public static int alertdialogroun = 2131165303;

        private drawable() {}
    }

    public static final class id {
        public static int btnSearch = 2131230818;
        public static int device_list_view = 2131230861;
        public static int end = 2131230884;
        public static int image = 2131230926;
        public static int left_Textview = 2131230939;
        public static int name = 2131231007;
        public static int play = 2131231038;
        public static int progress_bar = 2131231042;
        public static int recipe_list_detail = 2131231047;
        public static int recipe_list_subtitle = 2131231048;
        public static int recipe_list_text_layout = 2131231049;
        public static int recipe_list_title = 2131231050;
        public static int right_Textview = 2131231056;
        public static int seekBar = 2131231096;
        public static int title = 2131231165;
        public static int title_layout = 2131231167;

        private id() {}
    }

    public static final class layout {
        public static int activity_control_acticy = 2131427356;
        public static int activity_screen = 2131427357;
        public static int devicelistcell = 2131427376;

        private layout() {}
    }

    public static final class mipmap {
        public static int bf = 2131558400;
        public static int end = 2131558401;
        public static int i = 2131558402;
        public static int set = 2131558404;
        public static int swi = 2131558405;
        public static int tv = 2131558406;
        public static int wifi = 2131558407;
        public static int zt = 2131558408;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;

        private string() {}
    }

    public static final class style {
        public static int AppBaseTheme = 2131755017;

        private style() {}
    }

    public static final class xml {
        public static int file_provider = 2131886080;
        public static int network_config = 2131886082;

        private xml() {}
    }
}
