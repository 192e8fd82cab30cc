package com.velvilin.onlinebookedcar.carmanager.data;

/**
 * The colour of the score report's header, by the report's state.
 */
public class CstTopTitleInfo {

    public enum ColorStatus {
        NONE(0xFF2FA8F4), NORMAL(0xFF2FA8F4), WARN(0xFFFFBA00), ERROR(0xFFF45B4B), NODATA(0xFFA0A0A0);

        private final int color;

        ColorStatus(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
