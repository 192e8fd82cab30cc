package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Answer to a log upload. The app reads nothing from it; it only logs it.
 */
public class LogPostResult implements Serializable {
}
