/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.briviria.live.modle;

import java.io.Serializable;

public class ReplyTaskResultMode implements Serializable {
}
