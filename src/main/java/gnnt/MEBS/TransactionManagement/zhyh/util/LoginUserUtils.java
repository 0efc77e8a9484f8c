/*
 * Keeps the list of logged-in trade users and the tag of the last user in the private
 * SharedPreferences file "LoginUserList", with the users stored as a JSON array. Both reads are
 * one-shot: loadUserMap and getLastUserTag blank the stored value after reading it, so each load
 * or get sees only what the latest save or set wrote. Writes use apply, which updates the
 * in-memory preferences at once and saves to disk in the background.
 */
package gnnt.MEBS.TransactionManagement.zhyh.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gnnt.MEBS.TransactionManagement.zhyh.VO.TradeMangerExtVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginUserUtils {
    private static final String NAMESPACE = "LoginUserList";
    private static final String KEY_USER_MAP = "UserMap";
    private static final String KEY_LAST_USER_TAG = "LastUserTag";

    /**
     * 保存登入用户
     * @param context
     * @param userMap
     */
    public static void saveUserMap(Context context, Map<String, TradeMangerExtVO> userMap){
        // Only the map's values are stored; the keys are rebuilt on load from each user's trade
        // tag, and a null map saves an empty JSON array.
        List<TradeMangerExtVO> userList = new ArrayList<>();
        if (userMap != null){
            userList.addAll(userMap.values());
        }
        Gson gson = new Gson();
        String json = gson.toJson(userList);
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(KEY_USER_MAP, json).apply();
    }


    /**
     * 读取已登入用户
     * @param context
     * @param userMap
     */
    public static void loadUserMap(Context context, Map<String, TradeMangerExtVO> userMap) {
        if (userMap != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
            // A missing entry reads as "", which Gson parses to null, so nothing is added.
            String json = sharedPreferences.getString(KEY_USER_MAP, "");
            Gson gson = new Gson();
            try {
                List<TradeMangerExtVO> userList = gson.fromJson(json, new TypeToken<List<TradeMangerExtVO>>(){}.getType());
                if (userList != null){
                    for (TradeMangerExtVO user : userList){
                        // Duplicate tags keep the later user; a user whose trade VO is null
                        // throws, the catch swallows it, and users put before it stay in the map.
                        userMap.put(user.getTradeVO().getTradeUniqueTag(), user);
                    }
                }
            } catch (Exception e) {
            }
            // The entry is blanked even after a failed parse, so a saved list can be loaded only
            // once; a null map skips both the read and the clearing.
            sharedPreferences.edit().putString(KEY_USER_MAP, "").apply();
        }
    }


    public static void setLastUserTag(Context context, String lastUserTag){
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(KEY_LAST_USER_TAG, lastUserTag).apply();
    }

    public static String getLastUserTag(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE);
        String lastUserTag = sharedPreferences.getString(KEY_LAST_USER_TAG, "");
        // The tag is blanked right after reading, so a second call returns "" until setLastUserTag
        // runs again.
        sharedPreferences.edit().putString(KEY_LAST_USER_TAG, "").apply();

        return lastUserTag;
    }
}
