package com.obdenia.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotliteModelTest {

    @Test
    public void parcelKeepsNameAndNestedList() {
        SpotliteModel inner = new SpotliteModel();
        inner.setGameName("Chess");
        SpotliteModel outer = new SpotliteModel();
        outer.setGameName("Top");
        outer.combinedSpotliteGameList.add(inner);
        Parcel p = Parcel.obtain();
        outer.writeToParcel(p, 0);
        p.setDataPosition(0);
        SpotliteModel back = SpotliteModel.CREATOR.createFromParcel(p);
        p.recycle();
        assertEquals("Top", back.getGameName());
        assertEquals(1, back.combinedSpotliteGameList.size());
        assertEquals("Chess", back.combinedSpotliteGameList.get(0).getGameName());
        assertEquals(0, back.combinedSpotliteGameList.get(0).combinedSpotliteGameList.size());
    }
}
