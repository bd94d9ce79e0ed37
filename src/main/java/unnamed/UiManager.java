/*
 * Keeps the on-screen widgets in paint order, first to last, along with a list of dirty rectangles
 * waiting to be repainted. Adding, removing or inserting a widget dirties its area. paint merges
 * overlapping rectangles and repaints each enabled widget clipped to each rectangle. Region
 * objects are recycled through a pool. Presses go to the topmost widget that accepts them, and
 * that widget alone gets the release.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class UiManager
{
	public int originX;
	public int originY;
	public int originWidth;
	public int originHeight;
	public Vector widgets;
	public Vector dirtyRegions;
	public Vector regionPool;
	public Widget2 primaryWidget;
	public Widget2 secondaryWidget;
	public Widget2 softKeyLeft;
	public Widget2 softKeyRight;
	public Widget2 upTarget;
	public Widget2 downTarget;
	public Widget2 actionWidget;
	public Widget2 touchedWidget;	// widget that accepted the last press
	public boolean useFixedBounds = false;
	public boolean hasDirty;

	public UiManager()
	{
		widgets 	= new Vector(50);
		dirtyRegions = new Vector(50);
		regionPool = new Vector(50, 10);
	}

	public final void setBounds(final int x, final int y, final int width, final int height)
	{
		originX = x;
		originY = y;
		originWidth = width;
		originHeight = height;
	}

	public final void add(final Widget2 widget)
	{
		// Null and already-listed widgets are ignored, so attach runs once per insertion.
		if (widget != null && !widgets.contains(widget))
		{
			widgets.addElement(widget);
			widget.attach();
			invalidate(widget.x, widget.y, widget.width, widget.height);
		}
	}

	public final void remove(final Widget2 widget)
	{
		if (widget != null && widgets.contains(widget))
		{
			// The area is dirtied before removal so whatever lies beneath gets repainted.
			invalidate(widget.x, widget.y, widget.width, widget.height);
			widgets.removeElement(widget);
			widget.detach();
		}
	}

	public final void insertBefore(final Widget2 where, final Widget2 what)
	{
		// Does nothing when where is absent. Unlike add, it does not check whether what is already
		// listed.
		final int index = widgets.indexOf(where);
		if (index != -1)
		{
			widgets.insertElementAt(what, index);
			what.attach();
			invalidate(what.x, what.y, what.width, what.height);
		}
	}

	public final void refresh(final Widget2 what)
	{
		// Removing and re-adding moves the widget to the end of the list, which is the top of the
		// paint order.
		remove(what);
		add(what);
	}

	public final void clear()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			Widget2 widget = (Widget2)widgets.elementAt(i);
			widget.release();
		}

		widgets.removeAllElements();
		dirtyRegions.removeAllElements();
		// The pool is emptied too, so later regions are newly allocated. The final call dirties
		// the whole managed area.
		regionPool.removeAllElements();
		primaryWidget = secondaryWidget = actionWidget = null;
		softKeyLeft = softKeyRight = null;
		upTarget = downTarget = null;
		touchedWidget = null;
		invalidate(originX, originY, originWidth, originHeight);
	}

	public final void update()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			Widget2 widget = (Widget2)widgets.elementAt(i);
			widget.layout();
		}
	}

	public final void onShow()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			widgets.elementAt(i);
		}
	}

	public final void onHide()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			widgets.elementAt(i);
		}
	}

	public final void tickWidgets()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			Widget2 widget = (Widget2)widgets.elementAt(i);
			widget.tick();
		}
	}

	public final void invalidate(int x, int y, int width, int height)
	{
		if (width <= 0 || height <= 0)
			return;

		// When useFixedBounds is set, every invalidation covers the whole managed area instead of
		// the passed rectangle.
		if (useFixedBounds)
		{
			x 		= originX;
			y 		= originY;
			width 	= originWidth;
			height 	= originHeight;
		}

		Region newR = obtainRegion();
		newR.setBounds(x, y, width, height);
		newR.limitTo(originX, originY, originWidth, originHeight);

		// Scans newest first and merges into the first overlapping region only. Overlaps that this
		// merge creates with other regions are resolved in paint.
		for (int kk = dirtyRegions.size() - 1; kk >= 0; kk--)
		{
			Region oldR = (Region)dirtyRegions.elementAt(kk);
			if (oldR.intersects(newR))
			{
				oldR.mergeWith(newR);
				releaseRegion(newR);
				return;
			}
		}

		dirtyRegions.addElement(newR);
	}

	public final void handlePress(int x, int y)
	{
		// Walks from the end so the topmost widget is tried first. A widget with a parent also
		// needs that parent enabled and containing the point, and the search stops at the first
		// press that returns true.
		for (int i = widgets.size() - 1; i >= 0; i--)
		{
			Widget2 widget = (Widget2)widgets.elementAt(i);
			if (widget.parent == null)
			{
				if (widget.enabled &&
					Region.contains(widget.x, widget.y, widget.width, widget.height, x, y))
				{
					if (widget.press(x, y))
					{
						touchedWidget = widget;
						break;
					}
				}
			}
			else
			{
				if (widget.enabled && widget.parent.enabled &&
					Region.contains(widget.parent.x, widget.parent.y, widget.parent.width, widget.parent.height, x, y) &&
					Region.contains(widget.x, widget.y, widget.width, widget.height, x, y))
				{
					if (widget.press(x, y))
					{
						touchedWidget = widget;
						break;
					}
				}
			}
		}
	}

	public final void handleRelease(int x, int y)
	{
		if (touchedWidget != null)
		{
			touchedWidget.onTouchUp();
			touchedWidget = null;
		}
	}

	public final void paint(final Graphics gc)
	{
		boolean merged = false;

		// merge all intersecting rects
		while (merged == false)
		{
			// Each merge changes the list, so both loops restart until a full pass finds no
			// overlaps.
			merged = true;
			for (int i = 0, sz = dirtyRegions.size(); i < sz; i++)
			{
				Region r1 = (Region)dirtyRegions.elementAt(i);
				for (int k = i + 1; k < sz; k++)
				{
					Region r2 = (Region)dirtyRegions.elementAt(k);
					if (r1.intersects(r2))
					{
						r1.mergeWith(r2);
						dirtyRegions.removeElement(r2);
						releaseRegion(r2);
						merged = false;
						break;
					}
				}
				if (merged == false)
					break;
			}
		}

		// repaint areas of dirty rects
		hasDirty = dirtyRegions.size() != 0;

		for (int i = 0, sz = dirtyRegions.size(); i < sz; i++)
		{
			Region region = (Region)dirtyRegions.elementAt(i);
			for (int k = 0, sy = widgets.size(); k < sy; k++)
			{
				Widget2 widget = (Widget2)widgets.elementAt(k);
				if (widget.enabled)
				{
					// The shared scratch rectangle is reset from the region before each
					// computeBounds call. Its resulting bounds become the clip for that widget's
					// paint.
					Widget2.scratch.setBounds(region.x, region.y, region.width, region.height);
					widget.computeBounds(Widget2.scratch);
					if (Widget2.scratch.width > 0 && Widget2.scratch.height > 0 &&
						region.intersects(Widget2.scratch))
					{
						gc.setClip(Widget2.scratch.x, Widget2.scratch.y, Widget2.scratch.width, Widget2.scratch.height);
						widget.paint(gc);
					}
				}
			}
			// Each region returns to the pool after painting, and the list is then emptied in one
			// call.
			releaseRegion(region);
		}

		dirtyRegions.removeAllElements();
	}

	private Region obtainRegion()
	{
		Region re = null;
		// Takes the last pooled region so the vector needs no shifting, or allocates a new one
		// when the pool is empty.
		if (regionPool.isEmpty())
		{
			re = new Region();
		}
		else
		{
			final int last = regionPool.size() - 1;
			re = (Region)regionPool.elementAt(last);
			regionPool.removeElementAt(last);
		}
		return re;
	}

	private void releaseRegion(Region r)
	{
		regionPool.addElement(r);
	}
}
