/*
 * Captures the generic type ArrayList<ApkUrl> for Gson, which reads it from this subclass's
 * declared superclass.
 */
package app.brarevik;

import com.google.gson.reflect.TypeToken;
import com.obdenia.fragments.OfflineGamesFragment;
import com.obdenia.models.ApkUrl;

import java.util.ArrayList;

public class ApkListTypeToken extends TypeToken<ArrayList<ApkUrl>>{

    public ApkListTypeToken(OfflineGamesFragment offlineGamesFragment) {
        super();
    }
}
