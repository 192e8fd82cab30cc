package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * The reasons offered for changing an intercity order. The app reads nothing from it.
 */
public class ChangeReasonModel implements Serializable {
}
