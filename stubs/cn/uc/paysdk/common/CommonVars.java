package cn.uc.paysdk.common;

/**
 * Stand-in for the UC pay SDK's shared settings, as far as its log code reads them: the
 * integration mode (1 writes the game id into each log entry) and the game id.
 */
public class CommonVars {
    public static int INTEGRATION_MODE = 0;
    public static String GAME_ID = "";
}
