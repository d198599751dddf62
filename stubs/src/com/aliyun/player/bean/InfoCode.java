// Plain stand-in for the Aliyun player's InfoCode (the player SDK is not available here).
package com.aliyun.player.bean;

/** The kinds of info event; the stand-in player reports only the current position. */
public enum InfoCode {
    CurrentPosition
}
