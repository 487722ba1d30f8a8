package com.teltetix.likeview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ksg_curve_duration = 2130969288;
        public static final int ksg_default_image = 2130969289;
        public static final int ksg_enter_duration = 2130969290;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int KsgLikeView_ksg_curve_duration = 0;
        public static final int KsgLikeView_ksg_default_image = 1;
        public static final int KsgLikeView_ksg_enter_duration = 2;
        public static final int[] KsgLikeView = {2130969288, 2130969289, 2130969290};

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820669;

        private string() {
        }
    }

    public static final class drawable {
        public static final int default_favor = 2131231055;

        private drawable() {
        }
    }
}
