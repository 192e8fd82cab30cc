package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * Answer of several plain actions (register, bind a card, mark or delete messages). The app
 * reads nothing from it; a non-null result means success.
 */
public class RegistResult implements Serializable {
}
