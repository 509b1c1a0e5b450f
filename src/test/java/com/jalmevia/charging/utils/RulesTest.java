/*
 * Checks how ChargingFragment.getUrlParam pulls a named parameter's value out of a scanned URL's
 * query.
 */
package com.jalmevia.charging.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalmevia.charging.ui.frag.ChargingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void qrUrlGivesCabinetSn() {
        assertEquals("AB12", ChargingFragment.getUrlParam("https://c.example/q?cabinetSN=AB12&v=1", "cabinetSN"));
        // The parameter is found whether it comes first or after another one.
        assertEquals("AB12", ChargingFragment.getUrlParam("https://c.example/q?v=1&cabinetSN=AB12", "cabinetSN"));
        // A present but empty value gives an empty string, not null.
        assertEquals("", ChargingFragment.getUrlParam("https://c.example/q?cabinetSN=", "cabinetSN"));
        // A value containing "-" gives null instead of a cut-down value.
        assertNull(ChargingFragment.getUrlParam("https://c.example/q?cabinetSN=AB-12", "cabinetSN"));
        // A missing parameter gives null.
        assertNull(ChargingFragment.getUrlParam("https://c.example/q?v=1", "cabinetSN"));
    }
}
