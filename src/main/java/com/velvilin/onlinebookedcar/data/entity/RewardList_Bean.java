/*
 * Holds a list of Reward entries, each with a name, total and now. isResultSuccess stays true even
 * when that list is null or empty.
 */
package com.velvilin.onlinebookedcar.data.entity;

import java.util.List;

/**
 * 奖励主页面展示的实体封装类
 */
public class RewardList_Bean extends BaseResult {

  public Body result;

  public boolean isResultSuccess() {
    return result != null;
  }

  public class Reward {
    public double total;
    public double now;
    public String name;

  }

  public class Body {
    public List<Reward> list;
  }
}
