/*
 * Extends BaseResult with a result that holds a list of ItemBean rows, each a date and goCar
 * string, plus a total string. The fields have getters only, and toString prints the whole chain.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

public class OnlineData extends BaseResult {

    ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "OnlineData{" +
                "result=" + result +
                '}';
    }

    /**
     * ResultBean and ItemBean are inner, not static, classes, so each instance keeps a reference
     * to an enclosing OnlineData and needs one to be created.
     */
    public class ResultBean {

        @Override
        public String toString() {
            return "ResultBean{" +
                    "list=" + list +
                    ", total='" + total + '\'' +
                    '}';
        }

        List<ItemBean> list;
        String total;

        public List<ItemBean> getList() {
            return list;
        }

        public String getTotal() {
            return total;
        }
    }

    public class ItemBean {

        String date;
        String goCar;

        public String getDate() {
            return date;
        }

        public String getGoCar() {
            return goCar;
        }

        @Override
        public String toString() {
            return "ItemBean{" +
                    "date='" + date + '\'' +
                    ", goCar='" + goCar + '\'' +
                    '}';
        }
    }

}
