package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * The destination a driver has set. The app reads nothing from it.
 */
public class Destination implements Serializable {
}
