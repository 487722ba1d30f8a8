/*
 * Adds no members; a distinct type that carries GameTimeEvent's timing fields.
 */
package com.briviria.live.modle.gamepush;

public class GameUnopenedEvent extends GameTimeEvent {
}
