/*
 * Response for adding a bank card, carrying the card record in result on top of the shared status
 * fields.
 */
package com.velvilin.onlinebookedcar.data.entity;

public class AddCardInfo extends BaseResult {
    public Body result;

    /**
     * Only checks that a body with a card number arrived; statusCode is not consulted here, and
     * isSuccess covers that.
     */
    public boolean isResultSuccess() {
        return null != result && null != result.driver_bankCard;
    }

    public class Body
    {
        public String bank_outlets;
        public String add_time;

        public String bank_name;
        public String driver_id;
        public String driver_bankCard;
        public String driver_name;

    }
}
