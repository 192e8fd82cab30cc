/*
 * Extends BaseResult with a Body whose single int success is read through getSuccess. The two
 * toString methods nest, so printing the outer object prints the Body too.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 日志上传结果
 */

public class LogUploadResult extends BaseResult {

    public Body result;
    public class Body{
        int success;

        public int getSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "success=" + success +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation turns a null result into result=null instead of throwing.
        return "LogUploadResult{" +
                "result=" + result +
                '}';
    }
}
