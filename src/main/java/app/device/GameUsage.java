package app.device;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import app.client.util.NetworkUtils;
import app.common.base.core.util.prefs.SharedPrefs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obdenia.models.GameWithUsageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the app knows of the device's games: the installed games with today's usage, and the task
 * that reports them to the app's server.
 */
public final class GameUsage {

    private GameUsage() {
    }

    /**
     * The installed apps whose category is game, each with today's foreground time (ms) and last
     * use ("" when not used today).
     */
    public static List<GameWithUsageModel> gamesWithTodayUsage(Context context) {
        PackageManager pm = context.getPackageManager();
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                midnight.getTimeInMillis(), System.currentTimeMillis());
        Map<String, Long> timeInDay = new HashMap<>();
        Map<String, Long> lastUsed = new HashMap<>();
        for (UsageStats s : stats) {
            String pkg = s.getPackageName();
            timeInDay.put(pkg, timeInDay.getOrDefault(pkg, 0L) + s.getTotalTimeInForeground());
            lastUsed.put(pkg, Math.max(lastUsed.getOrDefault(pkg, 0L), s.getLastTimeUsed()));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<GameWithUsageModel> games = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if (info.category != ApplicationInfo.CATEGORY_GAME) {
                continue;
            }
            Long last = lastUsed.get(info.packageName);
            games.add(new GameWithUsageModel(pm.getApplicationLabel(info).toString(), pm.getApplicationIcon(info),
                    info.packageName, true, last == null ? "" : format.format(new Date(last)),
                    timeInDay.getOrDefault(info.packageName, 0L)));
        }
        return games;
    }

    /**
     * Reports today's gameplay time of the device's games to the app's server.
     */
    public static class StatusTask extends AsyncTask<Void, Void, Integer> {
        public final Context context;

        public StatusTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            JsonArray games = new JsonArray();
            for (GameWithUsageModel game : gamesWithTodayUsage(context)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", game.getName());
                item.addProperty("packages", game.getPackages());
                item.addProperty("lastUsedTime", game.getLastUsedTime());
                item.addProperty("usageDurationInADay", game.getUsageDurationInADay());
                games.add(item);
            }
            JsonObject status = new JsonObject();
            status.addProperty("token", SharedPrefs.getString(context, "fcm_registration_token"));
            status.add("games", games);
            try {
                return NetworkUtils.post("/status", "application/json", status.toString());
            } catch (Exception e) {
                Log.d("Gamelux", "Status report failed: " + e.getMessage());
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer code) {
            Log.d("Gamelux", "Status report answered " + code);
        }
    }
}
