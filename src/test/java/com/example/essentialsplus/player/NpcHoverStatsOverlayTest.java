/*
 * Checks NpcHoverStatsOverlay through a hand-filled Client and a line function that records every
 * NPC it is asked about. Each test places NPCs and the mouse with hover, then renders onto a black
 * canvas and reads back the bounds and colours of whatever was drawn. Together the tests pin down
 * when lines are drawn, which NPC is picked, how often lines are fetched, and where the box may
 * sit.
 */
package com.example.essentialsplus.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.example.essentialsplus.player.NpcHoverStatsOverlay.Line;
import com.example.essentialsplus.player.NpcHoverStatsOverlay.Tone;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Point;
import org.junit.Test;

public class NpcHoverStatsOverlayTest
{
	/**
	 * Spans x 300–340 and y 200–280, so hover puts the mouse at (320, 240).
	 */
	private static final Rectangle HULL = new Rectangle(300, 200, 40, 80);
	private final Client client = new Client();
	/**
	 * One entry per call of the line function, so tests can count lookups and see which NPC was
	 * chosen.
	 */
	private final List<NPC> asked = new ArrayList<>();
	/**
	 * Filled by render with every distinct non-black colour in the last frame.
	 */
	private final Set<Integer> colours = new HashSet<>();
	/**
	 * Both are read through the lambdas on every call, so a test can change them between renders.
	 */
	private boolean enabled = true;
	private List<Line> lines = Arrays.asList(
		new Line("Goblin", Tone.ACCENT), new Line("Combat level 2", Tone.TEXT), new Line("Hitpoints 5", Tone.MUTED));
	private final NpcHoverStatsOverlay overlay = new NpcHoverStatsOverlay(client, () -> enabled, npc ->
	{
		asked.add(npc);
		return lines;
	});

	public NpcHoverStatsOverlayTest()
	{
		client.gameState = GameState.LOGGED_IN;
		client.canvasWidth = 765;
		client.canvasHeight = 503;
	}

	// Adds an NPC and puts the mouse on the middle of its hull's visible part.
	private NPC hover(int index, Rectangle hull)
	{
		NPC npc = new NPC(index, 3029, "Goblin", hull, 80);
		client.npcs.add(npc);
		// Clipping to the canvas keeps the mouse on screen for hulls that hang off it: (-40, 200,
		// 50, 80) becomes (0, 200, 10, 80), giving the mouse (5, 240).
		Rectangle seen = hull.intersection(new Rectangle(765, 503));
		client.mouseCanvasPosition = new Point((int) seen.getCenterX(), (int) seen.getCenterY());
		return npc;
	}

	// Renders one frame on a black canvas; returns the bounds of what was drawn, or null.
	private Rectangle render()
	{
		BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		overlay.render(graphics);
		graphics.dispose();
		Rectangle drawn = null;
		colours.clear();
		for (int y = 0; y < 503; y++)
		{
			for (int x = 0; x < 765; x++)
			{
				// The mask drops alpha; since the canvas starts black, any non-zero pixel counts
				// as drawn.
				int rgb = image.getRGB(x, y) & 0xFFFFFF;
				if (rgb != 0)
				{
					colours.add(rgb);
					drawn = drawn == null ? new Rectangle(x, y, 1, 1) : drawn.union(new Rectangle(x, y, 1, 1));
				}
			}
		}
		return drawn;
	}

	@Test
	public void drawsTheHoveredNpcsLinesAboveItInTheirTones()
	{
		NPC goblin = hover(1, HULL);
		Rectangle box = render();
		assertEquals(Collections.singletonList(goblin), asked);
		// The box's bottom must lie above the hull's top at 200 but no more than 80 pixels above
		// it.
		assertTrue(box.y + box.height > 120 && box.y + box.height <= 200);
		// The box must span x = 320, the hull's centre.
		assertTrue(box.x < 320 && box.x + box.width > 320);
		assertTrue(colours.containsAll(Arrays.asList(0xFFAA33, 0xF0E2C6, 0xB9AA90)));
	}

	@Test
	public void drawsAndAsksNothingWhenOffLoggedOutOrNothingHovered()
	{
		hover(1, HULL);
		enabled = false;
		assertNull(render());
		enabled = true;
		client.gameState = GameState.LOGIN_SCREEN;
		assertNull(render());
		client.gameState = GameState.LOGGED_IN;
		client.mouseCanvasPosition = new Point(10, 10);
		assertNull(render());
		// The line function is never called in any of the three cases.
		assertTrue(asked.isEmpty());
	}

	@Test
	public void drawsNothingForEmptyOrBlankLines()
	{
		lines = Collections.emptyList();
		hover(1, HULL);
		assertNull(render());
		lines = Arrays.asList(new Line(null, Tone.TEXT), new Line("", Tone.MUTED));
		hover(2, HULL);
		assertNull(render());
	}

	@Test
	public void laterNpcWinsWhereHullsOverlapAndNamelessOnesArePassedOver()
	{
		NPC goblin = hover(1, HULL);
		NPC guard = hover(2, new Rectangle(310, 210, 40, 80));
		render();
		assertSame(guard, asked.get(0));
		// The nameless copy keeps the Guard's hull, and the mouse at (330, 250) also lies inside
		// the Goblin's hull.
		client.npcs.set(1, new NPC(2, 3010, null, guard.getConvexHull(), 80));
		render();
		assertSame(goblin, asked.get(1));
	}

	@Test
	public void asksAgainForANewNpcAndAfter250MillisecondsOnly() throws InterruptedException
	{
		hover(1, HULL);
		render();
		render();
		assertEquals(1, asked.size());
		// The second NPC shares HULL and comes later, so it is picked and counts as a new NPC.
		hover(2, HULL);
		render();
		assertEquals(2, asked.size());
		// Waiting 260 ms passes the 250 ms limit, so the same NPC is asked again.
		Thread.sleep(260);
		render();
		assertEquals(3, asked.size());
	}

	@Test
	public void keepsTheBoxInsideTheCanvas()
	{
		// The margins expected from the canvas edge differ per side: 6 left, 12 right, 4 top and 4
		// bottom.
		hover(1, new Rectangle(-40, 200, 50, 80));
		assertEquals(6, render().x);
		hover(2, new Rectangle(755, 200, 50, 80));
		assertEquals(765 - 12, (int) render().getMaxX());
		hover(3, new Rectangle(300, -100, 40, 120));
		assertEquals(4, render().y);
		hover(4, new Rectangle(300, 400, 40, 400));
		assertEquals(503 - 4, (int) render().getMaxY());
	}
}
