// Stands in for the exchange trade server's sessions: state "sessions" maps each issued session
// id to its trader id.
package stubs.exchange;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.ThreadLocalRandom;

public class Sessions {

    /** A new positive session id for the user (user_login answers it as RETCODE). */
    public static long open(JsonObject state, String userId) {
        long id = ThreadLocalRandom.current().nextLong(1000000000L, 9000000000000000000L);
        state.getAsJsonObject("sessions").addProperty(String.valueOf(id), userId);
        return id;
    }

    /** Null when the session was issued to the user (any user when userId is null), else -101. */
    public static Reply check(JsonObject state, String userId, String sessionId) {
        JsonElement owner = sessionId == null ? null : state.getAsJsonObject("sessions").get(sessionId.trim());
        if (owner == null || (userId != null && !userId.equals(owner.getAsString()))) {
            return Reply.error(-101, "会话已失效，请重新登录");
        }
        return null;
    }
}
