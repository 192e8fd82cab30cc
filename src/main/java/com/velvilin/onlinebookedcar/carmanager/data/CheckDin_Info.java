/*
 * Holds three integer numbers, obdfirm_no, firm_no and din_no, with plain getters and setters;
 * being Serializable, it can be passed around whole.
 */
package com.velvilin.onlinebookedcar.carmanager.data;

import java.io.Serializable;

public class CheckDin_Info implements Serializable{

    private int obdfirm_no;
    private int firm_no;
    private int din_no;

    public int getObdfirm_no() {
        return obdfirm_no;
    }

    public void setObdfirm_no(int obdfirm_no) {
        this.obdfirm_no = obdfirm_no;
    }

    public int getFirm_no() {
        return firm_no;
    }

    public void setFirm_no(int firm_no) {
        this.firm_no = firm_no;
    }

    public int getDin_no() {
        return din_no;
    }

    public void setDin_no(int din_no) {
        this.din_no = din_no;
    }

    /**
     * Prints all three numbers on one line, which makes the object readable in logs; fields that
     * were never set print as 0.
     */
    @Override
    public String toString() {
        return "CheckDin_Info{" +
                "obdfirm_no=" + obdfirm_no +
                ", firm_no=" + firm_no +
                ", din_no=" + din_no +
                '}';
    }
}
