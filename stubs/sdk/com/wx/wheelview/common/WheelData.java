// Stand-in for WheelData of com.wx.wheelview (JCenter only, not served): one wheel row's id and name.
package com.wx.wheelview.common;

public class WheelData {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
