/*
 * Serializable type with no fields or methods, so its instances carry no data.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class UserReceiveInfoMode implements Serializable {
}
