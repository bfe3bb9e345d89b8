package com.obdenia.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brarevik.ApkListTypeToken;
import app.brarevik.OfflineGamesListener;
import app.brarevik.UnknownSourcesDialogListener;
import app.gamelist.BannerAdapter;
import app.gamelist.GameAdapter;

import com.google.gson.Gson;
import com.obdenia.models.ApkUrl;
import com.obdenia.models.DataBean;
import com.obdenia.store.R;

import ss.com.bannerslider.Slider;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The screen for having no connection: the bundled offline games as banners and a list; a tap
 * launches the game, or installs it.
 */
public class OfflineGamesFragment extends Fragment {
    public static final int UNKNOWN_SOURCES_REQUEST = 11000;
    public static OfflineGamesFragment instance;

    public Activity activity;
    public List<DataBean> games;
    /**
     * The game whose install waits for the unknown-sources setting.
     */
    public DataBean pendingGame;

    public static List<DataBean> offlineGames() {
        return Arrays.asList(
                new DataBean("Puzzle", "Fit the falling blocks together.", "", false, "", "com.obdenia.games.blockpuzzle",
                        "4.5", "Block Puzzle", "1.0", R.drawable.offline_game1_banner, R.drawable.offline_game1_icon),
                new DataBean("Arcade", "Dodge the asteroids for as long as you can.", "", false, "", "com.obdenia.games.spacerunner",
                        "4.2", "Space Runner", "1.2", R.drawable.offline_game2_banner, R.drawable.offline_game2_icon),
                new DataBean("Racing", "Race through the city streets.", "", false, "", "com.obdenia.games.streetracer",
                        "4.0", "Street Racer", "2.0", R.drawable.offline_game3_banner, R.drawable.offline_game3_icon));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_games, container, false);
        activity = getActivity();
        games = offlineGames();
        RecyclerView list = view.findViewById(R.id.offline_games_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new GameAdapter(activity, games));
        Slider slider = view.findViewById(R.id.banner_slider);
        slider.setOnSlideClickListener(new OfflineGamesListener(this));
        slider.setAdapter(new BannerAdapter(games));
        return view;
    }

    /**
     * Launches the installed game; else asks for installs from unknown sources where they are not
     * allowed; else downloads the game's APK.
     */
    public void launchOrInstall(DataBean game) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(game.getPkg());
        if (launch != null) {
            startActivity(launch);
        } else if (!activity.getPackageManager().canRequestPackageInstalls()) {
            pendingGame = game;
            new AlertDialog.Builder(activity)
                    .setTitle(game.getTitle())
                    .setMessage("To install this game, allow installs from this app in Settings.")
                    .setPositiveButton("Settings", new UnknownSourcesDialogListener(this))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            download(game);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UNKNOWN_SOURCES_REQUEST && pendingGame != null) {
            DataBean game = pendingGame;
            pendingGame = null;
            launchOrInstall(game);
        }
    }

    public void download(DataBean game) {
        String url = apkUrlOf(game.getTitle());
        if (url == null) {
            Toast.makeText(activity, "No download for " + game.getTitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(game.getTitle());
        request.setDescription("Downloading game...");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, game.getPkg() + ".apk");
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * The APK URL of a game by name, from the bundled list; null when it has none.
     */
    public String apkUrlOf(String gameName) {
        ArrayList<ApkUrl> apks;
        try (Reader reader = new InputStreamReader(activity.getAssets().open("offline_game_apks.json"))) {
            apks = new Gson().fromJson(reader, new ApkListTypeToken(this).getType());
        } catch (IOException e) {
            return null;
        }
        for (ApkUrl apk : apks) {
            if (apk.getGameName().equals(gameName)) {
                return apk.getApkUrl();
            }
        }
        return null;
    }
}
