// Stand-in for RuneLite's OverlayLayer.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ALWAYS_ON_TOP
}
