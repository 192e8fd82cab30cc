/*
 * Holds a list of BankBean entries, each carrying only a sub-branch name.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The branch outlets of one bank.
 */
public class BankDicResult implements Serializable {

    private List<BankBean> bank;

    public List<BankBean> getBank() {
        return bank;
    }

    public void setBank(List<BankBean> bank) {
        this.bank = bank;
    }

    /**
     * This type shares its simple name with BankListResult.BankBean but is a separate class, so an
     * import must name the right one.
     */
    public static class BankBean implements Serializable {
        private String sub_branch_name;

        public String getSub_branch_name() {
            return sub_branch_name;
        }

        public void setSub_branch_name(String sub_branch_name) {
            this.sub_branch_name = sub_branch_name;
        }
    }
}
