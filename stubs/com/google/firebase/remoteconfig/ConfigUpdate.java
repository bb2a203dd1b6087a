// Stand-in for Remote Config's ConfigUpdate notice.
package com.google.firebase.remoteconfig;

public abstract class ConfigUpdate {
}
