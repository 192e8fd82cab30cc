package com.velvilin.onlinebookedcar.data.entity;

import java.io.Serializable;

/**
 * A city of a bank area province. The app reads nothing from it.
 */
public class BankAreaCity implements Serializable {
}
