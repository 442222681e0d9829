// Stand-in for RuneLite's Overlay: the host calls render each frame; the layout settings are taken, not laid out.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
	public abstract Dimension render(Graphics2D graphics);

	protected void setPosition(OverlayPosition position)
	{
	}

	protected void setLayer(OverlayLayer layer)
	{
	}

	protected void setPriority(float priority)
	{
	}

	protected void setMovable(boolean movable)
	{
	}

	protected void setResettable(boolean resettable)
	{
	}
}
