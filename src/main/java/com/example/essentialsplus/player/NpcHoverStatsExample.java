/*
 * Renders one frame of the NPC hover overlay to a PNG, taking the output path and mouse position
 * from the command line. main fills a Client by hand with a logged-in state, a 765 by 503 canvas
 * and four NPCs, and builds the overlay with an always-on toggle and a line function giving name,
 * ID and index. It then paints a background and each hull's outline before the overlay draws on
 * top.
 */
package com.example.essentialsplus.player;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Point;

// Plays the host for one frame: NpcHoverStatsExample OUT.png MOUSE_X MOUSE_Y
public final class NpcHoverStatsExample
{
	public static void main(String[] args) throws IOException
	{
		final Client client = new Client();
		client.gameState = GameState.LOGGED_IN;
		client.canvasWidth = 765;
		client.canvasHeight = 503;
		// args[1] and args[2] are mouse x and y; fewer than three arguments throw
		// ArrayIndexOutOfBoundsException.
		client.mouseCanvasPosition = new Point(Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		// Goblin and Guard hulls overlap in x 230–250, y 270–340; index 3 has no name.
		client.npcs.addAll(Arrays.asList(
			new NPC(0, 3029, "Goblin", new Rectangle(200, 250, 50, 90), 90),
			new NPC(1, 3010, "Guard", new Rectangle(230, 270, 50, 100), 100),
			new NPC(2, 1338, "Seagull", new Rectangle(725, 10, 30, 30), 30),
			new NPC(3, 0, null, new Rectangle(450, 260, 40, 90), 90)));
		NpcHoverStatsOverlay overlay = new NpcHoverStatsOverlay(client, () -> true, npc -> Arrays.asList(
			new NpcHoverStatsOverlay.Line(npc.getName(), NpcHoverStatsOverlay.Tone.ACCENT),
			new NpcHoverStatsOverlay.Line("ID " + npc.getId(), NpcHoverStatsOverlay.Tone.TEXT),
			new NpcHoverStatsOverlay.Line("Index " + npc.getIndex(), NpcHoverStatsOverlay.Tone.MUTED)));

		BufferedImage image = new BufferedImage(client.canvasWidth, client.canvasHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(0x3A4A2A));
		graphics.fillRect(0, 0, client.canvasWidth, client.canvasHeight);
		graphics.setColor(Color.CYAN);
		for (NPC npc : client.npcs)
		{
			graphics.draw(npc.getConvexHull());
		}
		overlay.render(graphics);
		graphics.dispose();
		ImageIO.write(image, "png", new File(args[0]));
	}
}
