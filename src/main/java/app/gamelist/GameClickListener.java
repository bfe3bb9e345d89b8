package app.gamelist;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.obdenia.fragments.OfflineGamesFragment;
import com.obdenia.models.DataBean;

public class GameClickListener implements View.OnClickListener{

    public final GameAdapter adapter;
    public final int position;

    public GameClickListener(GameAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A stale position past the end of a shrunk list gives no item, and the click is skipped.
        DataBean item = position < adapter.items.size() ? adapter.items.get(position) : null;
        String json = new Gson().toJson(item);
        Log.d("Games"," Individual item Clicked: " + json);
        // Only a non-null item within the current list reaches the fragment; relies on
        // OfflineGamesFragment.instance being set.
        if (position <= adapter.items.size() -1 && (item != null)){
            OfflineGamesFragment.instance.launchOrInstall(item);
        }
    }
}
