/*
 * Empty Serializable type with no fields or methods, so instances carry no data of their own.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class Plan implements Serializable {
}
