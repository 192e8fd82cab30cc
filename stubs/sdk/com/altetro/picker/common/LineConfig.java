// Stand-in for the android-pickers LineConfig (com.altetro.picker.common, not served): the divider types a WheelView takes.
package com.altetro.picker.common;

public class LineConfig {

    public enum DividerType {
        FILL, WRAP
    }
}
