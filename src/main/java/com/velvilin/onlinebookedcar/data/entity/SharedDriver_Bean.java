/*
 * Holds a result of five String fields; with no isResultSuccess here, callers must check result
 * for null themselves.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 含有驾驶员列表的混合实体封装类
 */
public class SharedDriver_Bean extends BaseResult {
  public SharedDriver result;

  public class SharedDriver {
    public String allTotall;
    public String noTotall;
    public String waitATotall;
    public String overTotall;
    public String orderOver;
  }
}
