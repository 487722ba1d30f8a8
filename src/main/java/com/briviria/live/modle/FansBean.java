/*
 * Declares a serializable type with no members of its own.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class FansBean implements Serializable {
}
