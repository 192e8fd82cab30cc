/*
 * Adds a nested SharedDriver holder of five String values, carried in result, on top of whatever
 * BaseResult provides, matching the response shape in the sample comment.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 上班前司机模块
 */
public class SharedDriverBean extends BaseResult {

    /**      * result : {"allTotall":2.99,"orderOver":347,"overTotall":345,"noTotall":0,"waitATotall":2.99}
     */


    public SharedDriver result;

    /**
     * A non-static inner class, so each SharedDriver instance is tied to an enclosing
     * SharedDriverBean.
     */
    public class SharedDriver {
        /**
         * allTotall : 2.99
         * orderOver : 347
         * overTotall : 345
         * noTotall : 0
         * waitATotall : 2.99
         */
        public String allTotall;
        /**
         * Every value is kept as a String, so callers must parse figures such as 2.99 themselves.
         */
        public String orderOver;
        public String overTotall;
        public String noTotall;
        public String waitATotall;
    }
}
