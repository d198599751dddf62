// Plain stand-in for the Aliyun player's ErrorInfo (the player SDK is not available here).
package com.aliyun.player.bean;

/**
 * What an error listener receives; the stand-in player reports only an unplayable source, so it
 * carries nothing.
 */
public class ErrorInfo {
}
