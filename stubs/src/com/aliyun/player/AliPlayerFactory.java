// Plain stand-in for the Aliyun player's AliPlayerFactory (the player SDK is not available here).
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer(context);
    }
}
