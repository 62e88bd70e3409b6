/*
 * Groups fixed integer identifiers into nested holder classes by kind: id, layout, string, color
 * and style. Each holder is final with a private constructor, so code only reads its static
 * fields.
 */
package com.huawei.hms.baselegacyapi;

public final class Resources {

    /**
     * Nothing is meant to construct this class; it only acts as a namespace for the holders.
     */
    private Resources() {
        // Prevent instantiation
    }

    public static final class id {
        private id() {
            // Prevent instantiation
        }

        /**
         * Constant initializers make this a compile-time constant, so javac copies the value into
         * referencing classes, which must be recompiled if it changes.
         */
        public static final int enable_service_text = 2131296922;
    }

    public static final class layout {
        private layout() {
            // Prevent instantiation
        }

        public static final int activity_endisable_service = 2131492893;
    }

    public static final class string {
        private string() {
            // Prevent instantiation
        }

        /**
         * Values rise with the names' text order, from hms_apk_not_installed_hints upward.
         */
        public static final int hms_apk_not_installed_hints = 2131821288;
        public static final int hms_bindfaildlg_message = 2131821289;
        public static final int hms_bindfaildlg_title = 2131821290;
        public static final int hms_confirm = 2131821291;
        public static final int hms_is_spoof = 2131821292;
        public static final int hms_spoof_hints = 2131821294;
    }

    public static final class color {
        private color() {
            // Prevent instantiation
        }

        /**
         * Names sort as text, so gray_10 falls between gray_1 and gray_7, matching the value
         * order.
         */
        public static final int emui_color_gray_1 = 2131034294;
        public static final int emui_color_gray_10 = 2131034295;
        public static final int emui_color_gray_7 = 2131034296;
    }

    public static final class style {
        private style() {
            // Prevent instantiation
        }

        public static final int Base_Translucent = 2131886379;
    }
}
