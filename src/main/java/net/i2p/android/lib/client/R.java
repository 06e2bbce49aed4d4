package net.i2p.android.lib.client;

public final class R {
    public static final class string {

        /**
         * Strings for app name
         */
        public static final int app_name = 2131689544;

        /**
         * Resource constant for install i2p-android
         */
        public static final int install_i2p_android = 2131689634;

        /**
         * Market uri of i2p-android
         */
        public static final int market_i2p_android = 2131689648;

        /**
         * Resource constant for no
         */
        public static final int no = 2131689678;

        /**
         * Resource constant for start i2p-android
         */
        public static final int start_i2p_android = 2131689736;

        /**
         * Tell the user that we can start i2p-android
         */
        public static final int would_you_like_to_start_i2p_android = 2131689779;

        /**
         * Resource constant for yes
         */
        public static final int yes = 2131689780;

        /**
         * Tell the user that they must have i2p-android
         */
        public static final int you_must_have_i2p_android = 2131689781;
    }
}
