// Stand-in for RuneLite's FontManager: a plain logical font in place of the game's own.
package net.runelite.client.ui;

import java.awt.Font;

public final class FontManager
{
	public static Font getRunescapeSmallFont()
	{
		return new Font(Font.DIALOG, Font.PLAIN, 12);
	}
}
