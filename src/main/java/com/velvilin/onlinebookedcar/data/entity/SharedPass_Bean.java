/*
 * Holds a result with two String fields; result stays null unless set.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 含有乘客端列表的混合实体封装类
 */
public class SharedPass_Bean extends BaseResult {


  public SharedPass result;

  public class SharedPass {
    public String allTotall;
    public String orderOver;
  }
}
