// Stand-in for AppLovin's ad presenter.
package com.applovin.impl;

public class r2 {}
