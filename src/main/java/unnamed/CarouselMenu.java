/*
 * Shows a vertical list of icon-and-label rows with a highlight cursor and two scroll arrows, and
 * remembers the chosen row in Engine.cache under "menu.<menuId>.index". Rows are added with
 * addItem, placed on screen by attach, and then positioned by layout, which ends by calling
 * selectItem. selectItem moves the cursor, swaps label fonts, scrolls every row to keep the cursor
 * inside the menu bounds, saves the index and updates the arrows. Selection changes through
 * selectPrevious and selectNext, and through handleCommand when a row's own alternate command
 * comes back as type 16. layout, fitHeight, selectItem and activate all read items.elementAt, so
 * the menu needs at least one row before any of them runs.
 */
package unnamed;

import java.util.Vector;

public final class CarouselMenu
extends Widget2
{
  /**
   * Part of the cache key, so menus with different ids keep separate saved selections.
   */
  public byte menuId;
  /**
   * Each element is an Object[2] holding the icon at index 0 and the label at index 1, in the
   * order the rows were added.
   */
  public Vector items;
  /**
   * May be restored from the cache with a value past the current row count; selectItem clamps it
   * to the last row before using it.
   */
  public int selectedIndex;
  /**
   * Centred on the selected row's icon by selectItem, and it moves along with any scrolling.
   */
  public AnimatedSprite cursor;
  /**
   * Given the menu's own position and size in layout.
   */
  public Bounds background;
  /**
   * Placed just above the menu in layout, and shown only while a row above the selection exists.
   */
  public AnimatedSprite prevArrow;
  /**
   * Placed just below the menu in layout, and shown only while a row below the selection exists.
   */
  public AnimatedSprite nextArrow;
  
  public CarouselMenu(byte id)
  {
    menuId = id;
    
    posX = 0;
    posY = 0;
    width = Engine.screenWidth;
    height = Engine.screenHeight;
    
    // Restores the selection saved by selectItem; when nothing is cached the index stays 0.
    Byte index = (Byte)Engine.cache.get(new StringBuffer().append("menu.").append(menuId).append(".index").toString());
    if (index != null)
    {
      selectedIndex = index.byteValue();
    }
    
    items = new Vector(10);
    
    cursor = new AnimatedSprite(Engine.getSprite(Engine.menuIconHlImage), 0);
    
    background = new Bounds();
    
    prevArrow = new AnimatedSprite(Engine.getSprite(Engine.scrollButtonsSprite), 0, 5);
    nextArrow = new AnimatedSprite(Engine.getSprite(Engine.scrollButtonsSprite), 0, 7);
    
    prevArrow.setMoveMode((byte)3);
    nextArrow.setMoveMode((byte)4);
    
    prevArrow.altCommand = new Command((short)3);
    nextArrow.altCommand = new Command((short)4);
    
    prevArrow.extraCommand = new Command((short)10);
    nextArrow.extraCommand = new Command((short)11);
  }
  
  public final void addItem(TextLabel label, AnimatedSprite icon, Command cmd)
  {
    // The shared cmd is stored on both widgets, so choosing either the icon or the label gives the
    // same action; with a null cmd both keep their existing commands.
    Object[] item = new Object[2];
    if (cmd != null)
    {
      label.command = cmd;
      icon.command = cmd;
    }
    item[0] = icon;
    item[1] = label;
    items.addElement(item);
    
    label.anchor = 20;
    
    // Wraps a type-16 command that names this widget, together with the menu; handleCommand
    // matches that widget back to its row.
    icon.altCommand = new Command((short)43, new Object[] { this, new Command((short)16, icon) });
    label.altCommand = new Command((short)43, new Object[] { this, new Command((short)16, label) });
  }
  
  public final void setVisible(boolean value)
  {
    super.setVisible(value);
    cursor.setVisible(value);
    for (int i = 0; i < items.size(); i++)
    {
      Object[] item = (Object[])items.elementAt(i);
      AnimatedSprite icon = (AnimatedSprite)item[0];
      TextLabel label = (TextLabel)item[1];
      icon.setVisible(value);
      label.setVisible(value);
    }
    background.setVisible(value);
    // When the menu is shown, each arrow appears only if there is something to scroll to in its
    // direction; when hidden, both are hidden.
    if (value)
    {
      prevArrow.setVisible(selectedIndex > 0);
      nextArrow.setVisible(selectedIndex < items.size() - 1);
    }
    else
    {
      prevArrow.setVisible(value);
      nextArrow.setVisible(value);
    }
  }
  
  /**
   * Registers the background first, then the cursor, then each row's icon and label, then the
   * arrows. The cursor and rows get this menu as owner; the background and arrows do not.
   */
  public final void attach()
  {
    Engine.screenManager.add(background);
    Engine.screenManager.add(cursor);
    cursor.owner = this;
    for (int i = 0; i < items.size(); i++)
    {
      Object[] item = (Object[])items.elementAt(i);
      AnimatedSprite icon = (AnimatedSprite)item[0];
      TextLabel label = (TextLabel)item[1];
      Engine.screenManager.add(icon);
      Engine.screenManager.add(label);
      icon.owner = this;
      label.owner = this;
    }
    Engine.screenManager.add(prevArrow);
    Engine.screenManager.add(nextArrow);
  }
  
  public final void detach()
  {
    Engine.screenManager.remove(background);
    Engine.screenManager.remove(cursor);
    for (int i = 0; i < items.size(); i++)
    {
      Object[] item = (Object[])items.elementAt(i);
      AnimatedSprite icon = (AnimatedSprite)item[0];
      TextLabel label = (TextLabel)item[1];
      Engine.screenManager.remove(icon);
      Engine.screenManager.remove(label);
    }
    Engine.screenManager.remove(prevArrow);
    Engine.screenManager.remove(nextArrow);
  }
  
  /**
   * Selects row index and scrolls the list only as far as needed to keep the cursor inside the
   * menu bounds. The old row's label goes back to Engine.fontBitmap, and the new row's label gets
   * Engine.font2Bitmap.
   */
  private void selectItem(int index)
  {
    // Both indexes are clamped to the last row, so a stale cached index or a too-large argument
    // lands on the final row. There is no lower clamp.
    if (selectedIndex > items.size() - 1) {
      selectedIndex = (items.size() - 1);
    }
    if (index > items.size() - 1) {
      index = items.size() - 1;
    }
    Object[] item = (Object[])items.elementAt(selectedIndex);
    Object[] selItem = (Object[])items.elementAt(index);
    
    TextLabel label = (TextLabel)item[1];
    label.setFontId(Engine.fontBitmap);
    
    TextLabel selLabel = (TextLabel)selItem[1];
    selLabel.setFontId(Engine.font2Bitmap);
    
    AnimatedSprite selIcon = (AnimatedSprite)selItem[0];
    
    // Centres the cursor on the icon. For example, an icon at y 50 and 32 high with a cursor 40
    // high gives a cursor y of 50 + 16 - 20 = 46.
    cursor.setPosition(selIcon.posX + selIcon.width / 2 - cursor.width / 2, selIcon.posY + selIcon.height / 2 - cursor.height / 2);
    
    int top = cursor.posY;
    int bottom = cursor.posY + cursor.height;
    int viewBottom = posY + height;
    // Scroll all items so that the cursor stays inside the visible area
    if (bottom > viewBottom)
    {
      // If the cursor bottom is at 130 and the menu bottom at 120, every row moves up 10; the
      // cursor is then centred again on the moved icon.
      int offset = bottom - viewBottom;
      for (int i = 0; i < items.size(); i++)
      {
        Object[] entry = (Object[])items.elementAt(i);
        AnimatedSprite icon = (AnimatedSprite)entry[0];
        TextLabel itemLabel = (TextLabel)entry[1];
        icon.move(0, -offset);
        itemLabel.move(0, -offset);
      }
      selIcon = (AnimatedSprite)selItem[0];
      cursor.setPosition(selIcon.posX + selIcon.width / 2 - cursor.width / 2, selIcon.posY + selIcon.height / 2 - cursor.height / 2);
    }
    else if (top < posY)
    {
      // Mirrors the downward case: rows move down by the amount the cursor top sits above the menu
      // top.
      int offset = posY - top;
      for (int i = 0; i < items.size(); i++)
      {
        Object[] entry = (Object[])items.elementAt(i);
        AnimatedSprite icon = (AnimatedSprite)entry[0];
        TextLabel itemLabel = (TextLabel)entry[1];
        icon.move(0, offset);
        itemLabel.move(0, offset);
      }
      selIcon = (AnimatedSprite)selItem[0];
      cursor.setPosition(selIcon.posX + selIcon.width / 2 - cursor.width / 2, selIcon.posY + selIcon.height / 2 - cursor.height / 2);
    }
    selectedIndex = index;
    
    // Saved under the same key the constructor reads, so the selection survives rebuilding the
    // menu.
    Engine.cache.put(new StringBuffer().append("menu.").append(menuId).append(".index").toString(), new Byte((byte)selectedIndex));
    prevArrow.setVisible((visible) && (selectedIndex > 0));
    nextArrow.setVisible((visible) && (selectedIndex < items.size() - 1));
  }
  
  /**
   * Shrinks the menu to its content height and never grows it. Content height runs from the top of
   * the first row to the bottom of the last, plus cursor.width minus the first icon's height,
   * which is the border from layout taken twice. Example: 100 of rows, a cursor 40 wide and an
   * icon 32 high give 108; a height of 150 becomes 108 and layout runs again.
   */
  public final void fitHeight()
  {
    layout();
    
    Object[] firstItem = (Object[])items.elementAt(0);
    Object[] lastItem = (Object[])items.elementAt(items.size() - 1);
    
    AnimatedSprite firstIcon = (AnimatedSprite)firstItem[0];
    TextLabel firstLabel = (TextLabel)firstItem[1];
    AnimatedSprite lastIcon = (AnimatedSprite)lastItem[0];
    TextLabel lastLabel = (TextLabel)lastItem[1];
    
    int h = Math.max(lastIcon.posY + lastIcon.height, lastLabel.posY + lastLabel.height) - Math.min(firstIcon.posY, firstLabel.posY);
    
    h = h + cursor.width - firstIcon.height;
    if (h < height)
    {
      invalidate();
      height = h;
      revalidate();
      layout();
    }
  }
  
  public final void layout()
  {
    Object[] firstItem = (Object[])items.elementAt(0);
    AnimatedSprite firstIcon = (AnimatedSprite)firstItem[0];
    // The margin lets a cursor larger than an icon fit around it. A cursor 40 wide and a first
    // icon 32 high give a border of 4 on the left and top and between rows.
    int border = (cursor.width - firstIcon.height) / 2;
    int x = posX + border;
    int y = posY + border;
    
    // Labels begin 2 pixels right of a column as wide as the cursor, and their width fills the
    // rest of the menu.
    int labelOffset = posX + cursor.width + 2;
    int labelWidth = width - (cursor.width + 2);
    for (int i = 0; i < items.size(); i++)
    {
      Object[] item = (Object[])items.elementAt(i);
      TextLabel label = (TextLabel)item[1];
      label.setWidth(labelWidth);
    }
    for (int i = 0; i < items.size(); i++)
    {
      Object[] item = (Object[])items.elementAt(i);
      AnimatedSprite icon = (AnimatedSprite)item[0];
      TextLabel label = (TextLabel)item[1];
      int itemHeight;
      // The taller of icon and label sets the row height, and the shorter one is centred
      // vertically against it.
      if (icon.height >= label.height)
      {
        icon.setPosition(x, y);
        label.setPosition(labelOffset, y + icon.height / 2 - label.height / 2);
        itemHeight = icon.height;
      }
      else
      {
        icon.setPosition(x, y + label.height / 2 - icon.height / 2);
        label.setPosition(labelOffset, y);
        itemHeight = label.height;
      }
      y += itemHeight + border;
    }
    
    background.setPosition(posX, posY);
    background.setWidth(width);
    background.setHeight(height);
    
    // Both arrows are centred horizontally. They sit outside the menu bounds, one arrow height
    // above the top and directly below the bottom.
    prevArrow.setPosition(posX + width / 2 - prevArrow.width / 2, posY - prevArrow.height);
    
    nextArrow.setPosition(prevArrow.posX, posY + height);
    
    // Layout resets every row from posY, so the selection and scroll must be applied again here.
    selectItem(selectedIndex);
  }
  
  public final void selectPrevious()
  {
    // Does nothing at the first row; selectNext likewise does nothing at the last row.
    if (selectedIndex > 0) {
      selectItem(selectedIndex - 1);
    }
  }
  
  public final void selectNext()
  {
    if (selectedIndex < items.size() - 1) {
      selectItem(selectedIndex + 1);
    }
  }
  
  public final void fire()
  {
    activate();
  }
  
  public final void activate()
  {
    // Activates the selected row's icon. The label is not activated, since it carries the same
    // command.
    Object[] item = (Object[])items.elementAt(selectedIndex);
    AnimatedSprite icon = (AnimatedSprite)item[0];
    icon.activate();
  }
  
  public final void handleCommand(Command command)
  {
    switch (command.type)
    {
    // Finds the row whose icon or label is the widget carried in the command, selects that row and
    // activates its icon. Any other command type is ignored.
    case 16: 
      Widget2 w = (Widget2)command.data;
      for (int i = 0; i < items.size(); i++)
      {
        Object[] item = (Object[])items.elementAt(i);
        if ((w == item[0]) || (w == item[1]))
        {
          selectItem(i);
          
          Widget2 icon = (Widget2)item[0];
          icon.activate();
          return;
        }
      }
      break;
    }
  }
  
  public final void release()
  {
    // After this, every method that walks items would throw, so it only makes sense once the menu
    // is detached.
    items = null;
  }
}
