/*
 * Empty Serializable type with no fields, carrying no data.
 */
package com.briviria.live.modle.response;

import java.io.Serializable;

public class ReplyKingAttentionMode implements Serializable {
}
