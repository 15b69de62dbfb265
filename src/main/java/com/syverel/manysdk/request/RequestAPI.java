/*
 * Wraps each account, payment, verification and event call in a fresh request object and turns its
 * generic map result into typed listener callbacks. Name login, guest login, third-party login,
 * registration and both bind calls share one success path. On that path the code builds a UserInfo
 * from the data map, makes it DataManager's current user, stores it with update, and then notifies
 * the listener if one was given. Logout only reports the outcome and does not touch DataManager.
 * The remaining calls hand the caller's RequestListener straight through, so their results arrive
 * as raw maps.
 */
package com.syverel.manysdk.request;

import android.util.Log;

import com.syverel.manysdk.common.DataManager;
import com.syverel.manysdk.listener.BindListener;
import com.syverel.manysdk.listener.LoginListener;
import com.syverel.manysdk.listener.LogoutListener;
import com.syverel.manysdk.listener.RegisterListener;
import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.EventInfo;
import com.syverel.manysdk.model.PayInfo;
import com.syverel.manysdk.model.UserInfo;

import java.util.Map;

/**
 * Single entry point that routes each call to a request object of its area and copies login
 * results into DataManager.
 */
public class RequestAPI {
	
	private static RequestAPI _instance = null;
	
	/**
	 * Lazy singleton without synchronization. Each call gets a request object of its own, so an
	 * answer reaches the listener of the call that asked for it, even when calls overlap.
	 */
	public static RequestAPI getInstance(){
		if (_instance==null){
			_instance = new RequestAPI();
		}
		return _instance;
	}

	
	/**
	 * Private, so the only way to get an instance is getInstance.
	 */
	private RequestAPI(){
		
	}

	/**
	 * A stored user whose timestamp, in seconds, is still later than the current time is reused:
	 * the listener gets it and the method returns without a network request.
	 */
	public void loginUser(String userName, String password, final LoginListener loginListener){

        // A null or empty result skips the cache loop, and the call goes straight to the network
        // request below.
        UserInfo[] users = DataManager.getInstance().query();
        if (users!=null&&users.length!=0){
            // If two stored entries share a name and the first has expired, the loop keeps going,
            // so a later unexpired entry can still be reused.
            for (UserInfo u : users){
                // Compares the names' contents, not their references.
                if (userName.equals(u.userName)){
                   // Example: a timestamp of 5000 and a clock of 4999500 ms give 4999 s, and 5000
                   // > 4999, so the user is reused. At 5000000 ms both values are 5000, so the
                   // check fails and a network login follows.
                   if (u.timestamp>System.currentTimeMillis()/1000){

                       // Making this the current user means later RequestUser and RequestPay calls
                       // send its openToken in their Authorization header.
                       DataManager.getInstance().userInfo = u;
                       if (loginListener!=null){
                           loginListener.onLoginSuccess(u);
                       }
                       return;
                   }

                }
            }


        }


		// Reached when no stored user has this name, or when every matching entry has expired.
		new RequestUser().loginUser(userName, password, new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                UserInfo userInfo = new UserInfo();
                userInfo.loadMap(result);

                // The current user is set before the listener runs, so any request started from
                // inside onLoginSuccess already carries the new token.
                DataManager.getInstance().userInfo = userInfo;


                Log.i("infotest02",userInfo.toString());
                DataManager.getInstance().update(userInfo);
                Log.i("infotest02",DataManager.getInstance().userInfo.toString());

                Log.i("xyz-userinfo",""+userInfo.timestamp);
				if (loginListener!=null){
					loginListener.onLoginSuccess(userInfo);
				}

			}

			@Override
			public void onFailure(ErrorInfo error) {
				// On failure the current user and the stored entries stay as they were.
				if (loginListener!=null){
					loginListener.onLoginFailure(error);
				}
			}
		});
	}
	
	/**
	 * No cache check here: every guest login goes to the network.
	 */
	public void loginGuest(String deviceID, final LoginListener loginListener){
		new RequestUser().loginGuest(deviceID, new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                UserInfo userInfo = new UserInfo();
                userInfo.loadMap(result);

                DataManager.getInstance().userInfo = userInfo;
                DataManager.getInstance().update(userInfo);
                if (loginListener!=null){
                    loginListener.onLoginSuccess(userInfo);
                }

			}

			@Override
			public void onFailure(ErrorInfo error) {
                if (loginListener!=null){
                    loginListener.onLoginFailure(error);
                }
			}
		});
	}
	
	/**
	 * loginChannel is the caller's third-party channel and goes to RequestUser unchanged.
	 */
	public void loginThird(String uid, String token, int loginChannel, final LoginListener loginListener){
		new RequestUser().loginThird(uid, token, loginChannel, new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                UserInfo userInfo = new UserInfo();
                userInfo.loadMap(result);

                DataManager.getInstance().userInfo  = userInfo;
                DataManager.getInstance().update(userInfo);
                if (loginListener!=null){
                    loginListener.onLoginSuccess(userInfo);
                }

			}

			@Override
			public void onFailure(ErrorInfo error) {
                if (loginListener!=null){
                    loginListener.onLoginFailure(error);
                }
			}
		});
	}
	
	/**
	 * After a successful logout DataManager.userInfo is still set, so later requests keep sending
	 * that user's token.
	 */
	public void logout(final LogoutListener logoutListener){
		new RequestUser().logout(new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                if (logoutListener!=null){
                    logoutListener.onLogoutSuccess();
                }

			}

			@Override
			public void onFailure(ErrorInfo error) {
                if (logoutListener!=null){
                    logoutListener.onLogoutFailure(error);
                }


			}
		});
	}
	
	public void registerUser(String userName, String password, String verifcode, final RegisterListener registerListener){
		new RequestUser().registerUser(userName, password, verifcode, new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                // The new user is stored with or without a listener.
                UserInfo userInfo = new UserInfo();
                userInfo.loadMap(result);

                DataManager.getInstance().userInfo = userInfo;
                DataManager.getInstance().update(userInfo);
                if (registerListener!=null){
                    registerListener.onRegisterSuccess(userInfo);
                }

			}

			@Override
			public void onFailure(ErrorInfo error) {
                if (registerListener!=null){
                    registerListener.onRegisterFailure(error);
                }
			}
		});
	}

	public void sendVerify(String username, final RequestListener requestListener){
		new RequestVerify().sendVerify(username,requestListener);
	}

	/**
	 * RequestPay adds the app ID and the current user's bearer token, so createOrder should follow
	 * a login.
	 */
	public void createOrder(PayInfo payInfo,final RequestListener requestListener){
		new RequestPay().createOrder(payInfo,requestListener);
	}
	
	public void changePassword(String userName, String newPassword, String verifcode, final RequestListener requestListener){
		new RequestUser().changePassword(userName, newPassword, verifcode, requestListener);
	}
	
	/**
	 * RequestUser leaves out any argument that is null or empty.
	 */
	public void changeUserInfo(String nickName, String sex, String avatar, final RequestListener requestListener){
		new RequestUser().changeUserInfo(nickName, sex, avatar, requestListener);
	}

    /**
     * RequestEvent sends only the app ID header, so events can be tracked before any login.
     */
    public void trackEvent(EventInfo eventInfo,final RequestListener requestListener){
        new RequestEvent().trackEvent(eventInfo,requestListener);
    }
	
	public void bind(String userName, String password, String verifcode, BindListener bindListener){
		// The bound user replaces the session and the stored entry, as a login does, and the
		// outcome goes to the listener.
		new RequestUser().bind(userName, password, verifcode, bindRequestListener(bindListener));
	}
	
	public void bindThird(String uid, String token, int loginChannel, BindListener bindListener){
		new RequestUser().bindThird(uid, token, loginChannel, bindRequestListener(bindListener));
	}

	/**
	 * Each bind call gets its own adapter holding its own bindListener, so overlapping binds
	 * report to the right caller.
	 */
	private RequestListener bindRequestListener(final BindListener bindListener){
		return new RequestListener() {
			@Override
			public void onSuccess(Map<String, Object> result) {
                UserInfo userInfo = new UserInfo();
                userInfo.loadMap(result);

                DataManager.getInstance().userInfo = userInfo;
                DataManager.getInstance().update(userInfo);
                if (bindListener!=null){
                    bindListener.onBindSuccess(userInfo);
                }
			}

			@Override
			public void onFailure(ErrorInfo error) {
                if (bindListener!=null){
                    bindListener.onBindFailure(error);
                }
			}
		};
	}
}
