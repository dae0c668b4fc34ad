/*
 * Keeps the last login time for each user name in one shared map. Both methods lock on the
 * instance, so login code and readers on other threads see a consistent map.
 */
package hik.business.os.HikcentralMobile.core.user;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录时间：推送的消息早于本次登录时丢弃。
 */
public class UserInfoManager {

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final Map<String, Long> mLoginTimes = new HashMap<>();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setLoginTime(String user, long time) {
        // A later login by the same user replaces the earlier time.
        mLoginTimes.put(user, time);
    }

    /**
     * 该用户的登录时间，未登录为0
     */
    public synchronized long getLoginTime(String user) {
        Long time = mLoginTimes.get(user);
        return time == null ? 0 : time;
    }
}
