/*
 * Draws a rounded tooltip of text lines above the named NPC whose convex hull holds the mouse, on
 * each frame while the overlay is enabled and the player is logged in. render finds the hovered
 * NPC, asks the supplied function for its lines, and caches them by NPC index and id, fetching
 * again when the target changes or 250 ms pass. Losing the target, disabling, or logging out
 * clears the cache through reset. The box is kept inside the canvas, and the graphics font and
 * color are restored after drawing. Callers build Line values from text and a Tone that picks a
 * palette color.
 */
package com.example.essentialsplus.player;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.Point;
import net.runelite.client.ui.FontManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;

public final class NpcHoverStatsOverlay extends Overlay
{
	private static final Color BACKGROUND = new Color(0xE8211B15, true);
	private static final Color BORDER = new Color(0xA98142);
	private static final Color TEXT = new Color(0xF0E2C6);
	private static final Color MUTED = new Color(0xB9AA90);
	private static final Color ACCENT = new Color(0xFFAA33);
	/**
	 * Minimum age of the cached lines before the provider is called again for the same NPC.
	 */
	private static final long REFRESH_INTERVAL_MILLIS = 250L;

	private final Client client;
	private final BooleanSupplier enabled;
	private final Function<NPC, List<Line>> linesProvider;

	/**
	 * A value of -1 means no cached target; reset puts both keys back to it.
	 */
	private int hoveredNpcIndex = -1;
	private int hoveredNpcId = -1;
	private long linesUpdatedAt;
	private List<Line> cachedLines = Collections.emptyList();

	public NpcHoverStatsOverlay(
		Client client,
		BooleanSupplier enabled,
		Function<NPC, List<Line>> linesProvider)
	{
		this.client = client;
		this.enabled = enabled;
		this.linesProvider = linesProvider;
		setPosition(OverlayPosition.DYNAMIC);
		setLayer(OverlayLayer.ALWAYS_ON_TOP);
		setPriority(1f);
		setMovable(false);
		setResettable(false);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (!enabled.getAsBoolean() || client.getGameState() != GameState.LOGGED_IN)
		{
			reset();
			return null;
		}

		NPC npc = hoveredNpc();
		if (npc == null)
		{
			reset();
			return null;
		}

		long now = System.currentTimeMillis();
		// Comparing both index and id forces a fresh fetch when a different NPC is hovered, even
		// if it reuses the same slot.
		if (npc.getIndex() != hoveredNpcIndex
			|| npc.getId() != hoveredNpcId
			|| now - linesUpdatedAt >= REFRESH_INTERVAL_MILLIS)
		{
			hoveredNpcIndex = npc.getIndex();
			hoveredNpcId = npc.getId();
			cachedLines = linesProvider.apply(npc);
			linesUpdatedAt = now;
		}
		List<Line> lines = cachedLines;
		// The provider may return null or an empty list; nothing is drawn, and that result stays
		// cached until the next refresh.
		if (lines == null || lines.isEmpty())
		{
			return null;
		}

		Font oldFont = graphics.getFont();
		Color oldColor = graphics.getColor();
		graphics.setFont(FontManager.getRunescapeSmallFont());
		try
		{
			FontMetrics metrics = graphics.getFontMetrics();
			int width = 0;
			for (Line line : lines)
			{
				if (line != null)
				{
					width = Math.max(width, metrics.stringWidth(line.text));
				}
			}
			if (width == 0)
			{
				return null;
			}
			int lineHeight = metrics.getHeight() + 1;
			// Example: with a font height of 12, lineHeight is 13, so three lines give 12 + 2 * 13
			// + 8 = 46 pixels.
			int height = metrics.getHeight() + ((lines.size() - 1) * lineHeight) + 8;
			Point point = npc.getCanvasTextLocation(
				graphics,
				lines.get(0).text,
				npc.getLogicalHeight() + 26 + ((lines.size() - 1) * lineHeight));
			if (point == null)
			{
				return null;
			}

			int canvasWidth = client.getCanvasWidth();
			int canvasHeight = client.getCanvasHeight();
			// Keeps the padded box inside the canvas. Example: canvas 800 and width 100 cap x at
			// 682, so the box's right edge lands at 788.
			int x = Math.max(12, Math.min(point.getX(), canvasWidth - (width + 12) - 6));
			int baseline = point.getY();
			int top = baseline - ((lines.size() - 1) * lineHeight) - metrics.getAscent() - 4;
			// First the box is pushed down to a 4-pixel top margin, then pulled up to the bottom
			// margin, so the bottom check wins when the box is taller than the canvas.
			if (top < 4)
			{
				baseline += 4 - top;
			}
			int bottom = baseline + metrics.getDescent() + 4;
			if (bottom > canvasHeight - 4)
			{
				baseline -= bottom - (canvasHeight - 4);
			}
			int rectTop = baseline - ((lines.size() - 1) * lineHeight) - metrics.getAscent() - 4;
			int rectLeft = x - 6;

			graphics.setColor(BACKGROUND);
			graphics.fillRoundRect(rectLeft, rectTop, width + 12, height, 7, 7);
			graphics.setColor(BORDER);
			// The border is one pixel smaller than the fill so that it stays inside the filled
			// area.
			graphics.drawRoundRect(rectLeft, rectTop, width + 11, height - 1, 7, 7);

			int y = baseline - ((lines.size() - 1) * lineHeight);
			for (int index = 0; index < lines.size(); index++)
			{
				Line line = lines.get(index);
				// A null line is skipped but still keeps its row, so the following lines stay in
				// place.
				if (line == null)
				{
					continue;
				}
				graphics.setColor(line.color);
				graphics.drawString(line.text, x, y + (index * lineHeight));
			}
		}
		finally
		{
			graphics.setFont(oldFont);
			graphics.setColor(oldColor);
		}
		return null;
	}

	private NPC hoveredNpc()
	{
		Point mouse = client.getMouseCanvasPosition();
		if (mouse == null || client.getNpcs() == null)
		{
			return null;
		}
		List<NPC> npcs = client.getNpcs();
		// The list is walked from its end, so when hulls overlap, the NPC later in the list is
		// chosen.
		for (int index = npcs.size() - 1; index >= 0; index--)
		{
			NPC npc = npcs.get(index);
			if (npc == null || npc.getName() == null)
			{
				continue;
			}
			Shape convexHull = npc.getConvexHull();
			if (convexHull != null && convexHull.contains(mouse.getX(), mouse.getY()))
			{
				return npc;
			}
		}
		return null;
	}

	private void reset()
	{
		hoveredNpcIndex = -1;
		hoveredNpcId = -1;
		linesUpdatedAt = 0L;
		cachedLines = Collections.emptyList();
	}

	public enum Tone
	{
		TEXT(NpcHoverStatsOverlay.TEXT),
		MUTED(NpcHoverStatsOverlay.MUTED),
		ACCENT(NpcHoverStatsOverlay.ACCENT);

		private final Color color;

		Tone(Color color)
		{
			this.color = color;
		}
	}

	public static final class Line
	{
		private final String text;
		private final Color color;

		public Line(String text, Tone tone)
		{
			// A null text becomes empty so that width measurement and drawing can still use it;
			// the tone must not be null.
			this.text = text == null ? "" : text;
			this.color = tone.color;
		}
	}
}
