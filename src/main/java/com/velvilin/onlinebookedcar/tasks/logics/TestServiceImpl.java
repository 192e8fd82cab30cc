/*
 * Binds TestApi to BaseApiService, passing the base URL and interface class straight to the
 * superclass with no added behaviour.
 */
package com.velvilin.onlinebookedcar.tasks.logics;

import com.velvilin.onlinebookedcar.netframe.api.TestApi;
import com.x.m.r.api.BaseApiService;

public class TestServiceImpl extends
		BaseApiService<TestApi> {
	public TestServiceImpl(String baseUrl, Class<TestApi> serviceClass) {
		super(baseUrl, serviceClass);
	}

}
