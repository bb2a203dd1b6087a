// Stand-in for Unity's player: the host that receives the plug-in's messages.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        // Only prints; Unity instead calls the named GameObject's method.
        System.out.println(object + "." + method + "(" + message + ")");
    }
}
