/*
 * Holds the picker options: single or multiple selection, the selection cap and whether a camera
 * entry is shown. The defaults are single mode, 9 and camera shown.
 */
package com.altetro.zy.picture;

/**
 * 图片/视频选择配置
 */

public class PickerConfig {
    /**
     * Picker模式
     */
    enum Mode {
        /**
         * 单选模式
         */
        SINGLE_IMG,
        /**
         * 多选模式
         */
        MULTIPLE_IMG
    }

    private Mode mode = Mode.SINGLE_IMG;
    private int maxCount = 9;
    private boolean showCamera = true;

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isSingleMode() {
        return mode == Mode.SINGLE_IMG;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * No range check is made here, so any int, including zero or a negative, is stored as given.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }
}
