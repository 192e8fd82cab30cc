/*
 * Holds recommendation text; isResultSuccess checks only that result is non-null, not its three
 * strings.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 推荐配置信息返回实体封装类
 */
public class Recommend_Config extends BaseResult {

  public Recommend result;

  public boolean isResultSuccess() {
    return result != null;
  }

  public class Recommend {
    public String bigTitle;//大标题
    public String smallTitle;//小标题
    public String content;//内容
  }
}
