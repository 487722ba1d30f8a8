/*
 * Declares no fields or methods, so it carries no data.
 */
package com.briviria.live.modle;

public class GameBean {
}
