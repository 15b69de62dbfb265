package com.unity3d.player;

/**
 * Stand-in for the Unity engine's player (the engine is not rebuilt): UnitySendMessage prints the
 * receiving GameObject, its method and the message, which is what the game's scripts would get.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unlike Unity, no script method is called; the message is only printed.
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
