// Stand-in for RuneLite's Client: holds what a frame of the real client reports, set by whoever plays the host.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

public class Client
{
	public GameState gameState = GameState.LOGIN_SCREEN;
	public Point mouseCanvasPosition;
	public List<NPC> npcs = new ArrayList<>();
	public int canvasWidth;
	public int canvasHeight;

	public GameState getGameState()
	{
		return gameState;
	}

	public Point getMouseCanvasPosition()
	{
		return mouseCanvasPosition;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public int getCanvasWidth()
	{
		return canvasWidth;
	}

	public int getCanvasHeight()
	{
		return canvasHeight;
	}
}
