// Stand-in for RuneLite's NPC: what the host knows of one NPC in a frame, its spot being the bottom centre of its hull.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

public class NPC
{
	private final int index;
	private final int id;
	private final String name;
	private final Shape convexHull;
	private final int logicalHeight;

	public NPC(int index, int id, String name, Shape convexHull, int logicalHeight)
	{
		this.index = index;
		this.id = id;
		this.name = name;
		this.convexHull = convexHull;
		this.logicalHeight = logicalHeight;
	}

	public int getIndex()
	{
		return index;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Shape getConvexHull()
	{
		return convexHull;
	}

	public int getLogicalHeight()
	{
		return logicalHeight;
	}

	// Where the text, centred on the NPC's spot, stands zOffset pixels above it.
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset)
	{
		if (convexHull == null)
		{
			return null;
		}
		Rectangle bounds = convexHull.getBounds();
		int textWidth = graphics.getFontMetrics().stringWidth(text);
		return new Point(bounds.x + (bounds.width - textWidth) / 2, bounds.y + bounds.height - zOffset);
	}
}
