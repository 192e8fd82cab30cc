/*
 * Holds a carpool state and a remaining count as JSON-mapped integers with plain getters and
 * setters.
 */
package com.velvilin.onlinebookedcar.data.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarPoolStatus {
    @Expose
    @SerializedName("carpool_remaining_num")
    private int carpoolRemainingNum;
    @Expose
    @SerializedName("carpool_state")
    private int carpoolState;

    public int getCarpoolRemainingNum() {
            return carpoolRemainingNum;
                }

    public int getCarpoolState() {
            return carpoolState;
                }

    public void setCarpoolRemainingNum(int carpoolRemainingNum) {
            this.carpoolRemainingNum = carpoolRemainingNum;
                }

    public void setCarpoolState(int carpoolState) {
            this.carpoolState = carpoolState;
                }
}
