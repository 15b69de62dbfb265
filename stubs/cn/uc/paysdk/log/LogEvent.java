package cn.uc.paysdk.log;

/**
 * Stand-in for the UC pay SDK's log event: what happened (code, status, message, detail), where
 * (class, network), when (log time), how long it took (ms) and for which game.
 */
public class LogEvent {
    private final int _code;
    private final String _status;
    private final String _msg;
    private final String _detail;
    private final String _className;
    private final String _network;
    private final String _logTime;
    private final long _duration;
    private String _gameId;

    public LogEvent(int code, String status, String msg, String detail, String className,
                    String network, String logTime, long duration, String gameId) {
        _code = code;
        _status = status;
        _msg = msg;
        _detail = detail;
        _className = className;
        _network = network;
        _logTime = logTime;
        _duration = duration;
        _gameId = gameId;
    }

    public int getCode() {
        return _code;
    }

    public String getStatus() {
        return _status;
    }

    public String getMsg() {
        return _msg;
    }

    public String getDetail() {
        return _detail;
    }

    public String getClassName() {
        return _className;
    }

    public String getNetwork() {
        return _network;
    }

    public String getLogTime() {
        return _logTime;
    }

    public long getDuration() {
        return _duration;
    }

    public String getGameId() {
        return _gameId;
    }

    public void setGameId(String gameId) {
        _gameId = gameId;
    }
}
