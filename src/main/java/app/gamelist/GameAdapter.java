/*
 * Binds a list of games to a RecyclerView. Each row is inflated from game_item, and its icon is
 * loaded by Picasso from a drawable ID, with a placeholder shown while loading and on error. The
 * title and description come from the same item. A GameClickListener on the row container receives
 * the adapter and the bound position, so a tap can launch or install that game.
 */
package app.gamelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.obdenia.R;
import com.obdenia.models.DataBean;

import java.util.List;

public class GameAdapter extends RecyclerView.Adapter {

    public List<DataBean> items ;
    public GameAdapter(Context context,List<DataBean> items){
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while inflating
        // against parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item,parent,false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameViewHolder gameViewHolder = (GameViewHolder)holder;
        int resourceID = items.get(position).getDrawable_icon_link();
        Picasso picasso = Picasso.get();
        // A zero icon ID throws, so every item must carry a drawable before its row binds.
        if (resourceID == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // Picasso request built directly for the drawable resource
        RequestCreator request = picasso.load(resourceID);
        request.placeholder(R.drawable.homefeed_placeholder);
        request.error(R.drawable.homefeed_placeholder);
        request.noFade();
        request.into(gameViewHolder.icon, null);
        // The position is fixed at bind time, so a row that is not rebound after the list changes
        // still points at its old index.
        gameViewHolder.container.setOnClickListener(new GameClickListener(this,position));
        gameViewHolder.title.setText(items.get(position).getTitle());
        gameViewHolder.description.setText(items.get(position).getDes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GameViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public LinearLayout container;
        public TextView title;
        public TextView description;

        public GameViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.game_thumb);
            container = itemView.findViewById(R.id.game_item);
            title = itemView.findViewById(R.id.game_title);
            description = itemView.findViewById(R.id.game_description);
        }
    }
}
