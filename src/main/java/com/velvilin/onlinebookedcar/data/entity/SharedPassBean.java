/*
 * Same layout as the driver variant, but its SharedPass inner class carries only allTotall and
 * orderOver, both as Strings, in result on top of BaseResult.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 上班前乘客模块数据
 */
public class SharedPassBean extends BaseResult {


    /**     * result : {"allTotall":2.99,"orderOver":347}
     */

    public SharedPass result;

    public class SharedPass {
        /**
         * allTotall : 2.99
         * orderOver : 347
         */


        public String allTotall;
        public String orderOver;
    }
}
