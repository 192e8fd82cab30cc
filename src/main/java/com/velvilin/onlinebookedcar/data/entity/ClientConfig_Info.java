/*
 * Holds client configuration; success means only that result is non-null, even when result.data is
 * null.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class ClientConfig_Info extends BaseResult {
    public Body result;

    public boolean isResultSuccess(){
        return result!=null;
    }

    public class Body{
        public ClientConfig data;
    }
}
