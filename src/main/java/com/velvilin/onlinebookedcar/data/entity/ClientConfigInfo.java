/*
 * Response wrapper whose result holds a ClientConfig; isResultSuccess only checks that result is
 * non-null.
 */
package com.velvilin.onlinebookedcar.data.entity;

/**
 * 
 * 客户端系统配置信息
 * 
 */
public class ClientConfigInfo extends BaseResult{

	public Body result;
	
	public boolean isResultSuccess(){
		return result!=null;
	}
	
	
	public class Body{
		
		/**
		 * 配置信息
		 */
		public ClientConfig data;
	}
	
}
