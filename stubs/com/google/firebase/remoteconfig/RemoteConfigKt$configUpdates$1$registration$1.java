// Stand-in for the configUpdates flow's listener: each update goes into the flow's channel.
package com.google.firebase.remoteconfig;

import updates.UpdateChannel;

public final class RemoteConfigKt$configUpdates$1$registration$1 {
    public static void a(UpdateChannel channel, ConfigUpdate update) {
        channel.updates.add(update);
    }
}
