/*
 * An empty FileProvider subclass that inherits all FileProvider behaviour unchanged.
 */
package com.velvilin.onlinebookedcar.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
