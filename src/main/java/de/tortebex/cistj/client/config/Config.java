/*
 * Static MidnightConfig entries in the General category. The HUD, worker and tick handler read
 * enabled; only the tick handler reads updateWhenFalling.
 */
package de.tortebex.cistj.client.config;

import eu.midnightdust.lib.config.MidnightConfig;

public class Config extends MidnightConfig {

    public final static String general = "General";

    @Entry(category = general) public static boolean enabled = true;
    @Entry(category = general) public static boolean updateWhenFalling = false;
}
