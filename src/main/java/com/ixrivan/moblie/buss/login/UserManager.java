/*
 * Holds the app-wide login state in one eagerly created instance: a login flag, the current User
 * and the fetched profile. The flag is backed by the token saved under KEY_TOKEN, so a session
 * survives restarts, and setLogin(false) clears that token and resets the user.
 */
package com.ixrivan.moblie.buss.login;

import com.ixrivan.moblie.buss.login.model.User;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.utils.SPUtil;
import com.ixrivan.moblie.utils.StringUtil;

public class UserManager {


    private boolean isLogin;

    private User user;

    private static UserManager instance=new UserManager();


    private PersonInfoModel personInfoModel;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }


    /**
     * When the flag is false but a non-empty token is stored, this builds a User holding only that
     * token and marks the session logged in; with an empty token it stays false. The uid and
     * profile are not restored this way.
     */
    public boolean isLogin() {
        if (!isLogin){
            String token= SPUtil.getString("KEY_TOKEN", "");
            if (!StringUtil.isEmpty(token)){
                User user=new User();
                user.setToken(token);
                UserManager.getInstance().setUser(user);
                UserManager.getInstance().setLogin(true);
            }
        }
        return isLogin;
    }

    public void setLogin(boolean login) {
        // Logging out clears the stored token first, so a later isLogin() cannot restore the
        // session; the user is replaced by an empty User, not null, and the profile is dropped.
        if (!login){
            SPUtil.putString("KEY_TOKEN","");
            setUser(new User());
            setPersonInfoModel(null);
        }
        isLogin = login;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }


    public PersonInfoModel getPersonInfoModel() {
        return personInfoModel;
    }

    public void setPersonInfoModel(PersonInfoModel personInfoModel) {
        this.personInfoModel = personInfoModel;
    }
}
