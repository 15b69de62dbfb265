/*
 * Sends tracked events to the server one at a time, in the order they were added. customEvent
 * appends to a list and starts sending if nothing is in flight. Each request's success or failure
 * callback sends the next event, so an event whose request fails is dropped, not retried.
 */
package com.syverel.manysdk.statistics;

import com.syverel.manysdk.listener.RequestListener;
import com.syverel.manysdk.model.ErrorInfo;
import com.syverel.manysdk.model.EventInfo;
import com.syverel.manysdk.request.RequestAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Statistics {
    
    private static Statistics _instance;
    
    private boolean _queued = false;
    private List<EventInfo> _eventInfoList = new ArrayList<>();
    private RequestListener _requestListener = new RequestListener() {
        @Override
        public void onFailure(ErrorInfo errorInfo) {
            queueEvent();
        }
        
        @Override
        public void onSuccess(Map<String, Object> mapResult) {
            queueEvent();
        }
    };
    
    public static Statistics getInstance() {
        if (_instance == null) {
            _instance = new Statistics();
        }
        return _instance;
    }
    
    private Statistics() {
    }
    
    public void customEvent(final EventInfo eventInfo) {
        _eventInfoList.add(eventInfo);
        if (!_queued) {
            queueEvent();
        }
    }
    
    private void queueEvent() {
        if (_eventInfoList.size() > 0) {
            // Set before trackEvent, so events added meanwhile only join the list; once the list
            // empties it falls back to false and the next customEvent starts the chain again.
            _queued = true;
            
            EventInfo eventInfo = _eventInfoList.remove(0);
            RequestAPI.getInstance().trackEvent(eventInfo, _requestListener);
        }
        else {
            _queued = false;
        }
    }
}
