/*
 * Declares no fields or methods; it only marks a Serializable type.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class PlanMessageInfoBean implements Serializable {
}
