package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Answer to an SMS code request. The app reads nothing from it; a non-null result means the
 * code was sent.
 */
public class Codes implements Serializable {
}
