/*
 * A statistics component that records one EventInfo for an activity. ComponentManager keeps no
 * dedicated slot for this kind.
 */
package com.syverel.manysdk.component;

import android.app.Activity;

import com.syverel.manysdk.model.EventInfo;

public interface IComponentStatistics extends IComponent {
    void statistics(Activity activity, EventInfo eventInfo);
}
