/*
 * Checks two helpers against fixed expectations: attribution source codes map to names, and
 * HashMapCache stores, replaces and removes entries.
 */
package com.star.novelhive

import attribution.AttributionSourceNames

import cache.HashMapCache

import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class AttributionAndCacheTest : AppTest() {
    @Test
    fun sourceCodesAreNamedAndUnknownOnesReported() {
        assertEquals(listOf("Pasteboard", "ua_ip", "fb_delay_deeplink", "fb_deeplink", "google_ad_attribution", "fb_ad_attribution"),
                (1..6).map(AttributionSourceNames::getSourceName))
        // Known codes must not have logged anything under Diagnostics. Code 7 must then give
        // unknown, exactly one Diagnostics entry and an app-tag message ending in unknown.
        assertTrue(ShadowLog.getLogsForTag("Diagnostics").isEmpty())
        assertEquals("unknown", AttributionSourceNames.getSourceName(7))
        assertEquals(1, ShadowLog.getLogsForTag("Diagnostics").size)
        assertTrue(ShadowLog.getLogsForTag("NovelHive").any { it.msg.endsWith("unknown") })
    }

    @Test
    fun hashMapCachePutsReplacesAndRemoves() {
        val cache = HashMapCache<String>(2)
        // A null key is expected to be stored like any other key, and a second put on the same key
        // replaces its value.
        cache.put(null, "a")
        cache.put("key", "b")
        cache.put("key", "c")
        assertEquals(mapOf(null to "a", "key" to "c"), cache.store)
        assertEquals("c", cache.remove("key"))
        // Removing a key that is already gone must give null.
        assertNull(cache.remove("key"))
        assertEquals(mapOf(null to "a"), cache.store)
    }
}
