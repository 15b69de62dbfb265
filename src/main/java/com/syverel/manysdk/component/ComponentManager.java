/*
 * Holds the one shared registry of SDK components and hands app and activity lifecycle calls on to
 * them. Components reach the list only through registerComponent. Each call also fills the auth,
 * share, pay or ads slot for every interface the component implements. onCreate(Application) first
 * loads the classes named in the manifest meta-data and then calls onCreate on each registered
 * component. onCreate(Activity) and onBackPressed are the only other calls passed on; the
 * remaining lifecycle methods do nothing.
 */
package com.syverel.manysdk.component;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.syverel.manysdk.utils.LogUtils;
import com.syverel.manysdk.utils.ResUtils;
import com.syverel.manysdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ComponentManager {
    /**
     * Created by getInstance on its first call and reused after that.
     */
    private static ComponentManager _instance = null;
    /**
     * Keeps registration order, and that is the order in which onCreate reaches components.
     * Registering one object twice puts it here twice, so it gets each onCreate twice.
     */
    private List<IComponent> _registerComponents = new ArrayList<>();
    /**
     * Each slot holds the latest registered component of its kind. An earlier one stays in the
     * list and still gets onCreate calls.
     */
    private IComponentAuth _authComponent;
    private IComponentShare _shareComponent;
    private IComponentPay _payComponent;
    private IComponentAds _adsComponent;

    /**
     * Creates the instance on first use, so there is no separate setup step.
     */
    public static ComponentManager getInstance() {
        if (_instance == null) {
            _instance = new ComponentManager();
        }
        return _instance;
    }

    /**
     * The checks are independent, so one component that implements, for example, both
     * IComponentAuth and IComponentPay fills both slots. IComponentStatistics has no slot, so such
     * a component is only reached through the list.
     */
    public void registerComponent(IComponent component) {
        _registerComponents.add(component);
        if (component instanceof IComponentAuth) {
            _authComponent = (IComponentAuth) component;
        }
        if (component instanceof IComponentShare) {
            _shareComponent = (IComponentShare) component;
        }
        if (component instanceof IComponentPay) {
            _payComponent = (IComponentPay) component;
        }
        if (component instanceof IComponentAds) {
            _adsComponent = (IComponentAds) component;
        }
    }

    public IComponentAuth getAuthComponent() {
        return _authComponent;
    }

    public IComponentShare getShareComponent() {
        return _shareComponent;
    }

    public IComponentPay getPayComponent() {
        return _payComponent;
    }

    public IComponentAds getAdsComponent() {
        return _adsComponent;
    }

    public void onCreate(Application application) {
        Bundle metaData = ResUtils.getApplicationMetaData(application);
        if (metaData != null) {
            Set<String> keys = metaData.keySet();
            // Load the component classes named in the application meta-data
            for (String key : keys) {
                // Only the key prefix is checked, so any number of keys starting with
                // MANYSDK_COMPONENT can name classes. Entries whose value is null or empty are
                // skipped.
                if (key.startsWith("MANYSDK_COMPONENT")) {
                    String className = metaData.getString(key);
                    if (!Utils.isNullOrEmpty(className)) {
                        LogUtils.d(className);
                        try {
                            // Loads and initializes the class, which runs its static initializers.
                            // Nothing here creates an instance, so a named class is only added to
                            // the list if it registers itself. A missing class is printed and
                            // skipped, and the loop goes on.
                            Class.forName(className);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Runs after all classes are loaded, so components registered during loading also get this
        // call.
        for (IComponent component : _registerComponents) {
            component.onCreate(application);
        }
    }

    public void onCreate(Activity activity) {
        for (IComponent component : _registerComponents) {
            component.onCreate(activity);
        }
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onNewIntent(Intent intent) {

    }

    /**
     * Only the ads slot gets the back press, when an ads component is registered; the other
     * registered components are not told.
     */
    public void onBackPressed() {
        if (_adsComponent != null) {
            _adsComponent.onBackPressed();
        }
    }
}
