package com.selrador.mdm.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.selrador.mdm.core.room.KeyMapEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.log.MdmDataUtils;
import app.storage2.MdmUtils;

/** Rules of the stored state, through the app's own readers and writers on the Room database the start opens. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** A setting is one row per key, the last write wins, and it reads back in the type of the default. */
    @Test
    public void settingsReadBackInTheDefaultsType() {
        MdmUtils.putPreference("otaAutoCheckUpdate", true);
        MdmUtils.putPreference("otaAutoCheckUpdate", false);
        assertEquals(false, MdmUtils.getPreference("otaAutoCheckUpdate", true));

        MdmUtils.putPreference("uploadInterval", "3.7");
        assertEquals(3, MdmUtils.getPreference("uploadInterval", 10));
        MdmUtils.putPreference("uploadInterval", "soon");
        assertEquals(10, MdmUtils.getPreference("uploadInterval", 10));

        MdmUtils.deletePreference("uploadInterval");
        assertEquals("none", MdmUtils.getPreference("uploadInterval", "none"));
    }

    /** A key map is found by its own code or by the code it is remapped to, and survives a parcel. */
    @Test
    public void keyMapMatchesOriginalOrRemappedCode() {
        KeyMapEntity map = new KeyMapEntity(131, "F1", null, null, 132, "F2", null, null, null, 0, null);
        MdmDataUtils.saveKeyMap(map);
        assertTrue(MdmDataUtils.hasKeyMapForCode(131));
        assertTrue(MdmDataUtils.hasKeyMapForCode(132));
        assertFalse(MdmDataUtils.hasKeyMapForCode(133));

        Parcel parcel = Parcel.obtain();
        map.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(map, KeyMapEntity.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
