/*
 * Holds a payment-code result; success means only that result is non-null, and the fee values stay
 * as Strings.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 免费用车处理，查询二维码时实体封装类
 */
public class PayModel_Bean extends BaseResult {
    public Body result;

    public boolean isResultSuccess() {
        return result != null;
    }

  public class Body {
    public String code_img_url; //微信二维码图片地址
    public String appid;        //微信公众号
    public String mch_id;        //微信商户
    public String total_fee;// 订单支付金额
    public String coupon;// 优惠券金额
    public String real_fee;// 实付金额


    /**
     * Shows appid, code_img_url and mch_id but none of the fee fields.
     */
    @Override
    public String toString() {
      return "Body{" +
              " appid='" + appid + '\'' +
              ", code_img_url='" + code_img_url + '\'' +
              ", mch_id='" + mch_id + '\'' +
              '}';
    }
  }
}
