// Stand-in for RuneLite's GameState: the states a host reports to the overlay.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN,
	LOGGED_IN
}
