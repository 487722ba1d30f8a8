/*
 * Declares a serializable type with no fields or methods of its own.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class CardVolumeInfoMode implements Serializable {
}
