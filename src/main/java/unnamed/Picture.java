/*
 * Paints a widget from either an Image or a frame of a shared Sprite, always clipped to the widget
 * bounds. Image pictures can carry a faded pixel copy built by setAlpha, which paint uses in place
 * of the image. Sprite pictures apply their frame and transform to the sprite at each paint. When
 * the widget size differs from the frame size, the sprite is tiled across the visible area.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Picture
extends Widget2
{
  public Image image;
  public Sprite sprite;
  public int frame;
  public int transform;
  /**
   * Set to the last percent passed to setAlpha; paint does not read it.
   */
  public int alpha;
  /**
   * Set only by setAlpha. When present, paint draws these pixels instead of image.
   */
  public int[] pixels;
  
  public Picture(Image image)
  {
    alpha = 100;
    
    this.image = image;
    width = image.getWidth();
    height = image.getHeight();
  }
  
  public Picture(Sprite sprite)
  {
    // Uses frame 0 and no transform, with the size taken from the sprite's current frame.
    this(sprite, 0, 0, sprite.getWidth(), sprite.getHeight());
  }
  
  public Picture(Sprite sprite, int frame, int transform)
  {
    alpha = 100;
    
    this.sprite = sprite;
    this.sprite.setFrame(frame);
    this.sprite.setTransform(transform);
    
    this.frame = frame;
    this.transform = transform;
    
    width = sprite.getWidth();
    height = sprite.getHeight();
  }
  
  /**
   * Unlike the three-argument constructor, this one leaves the sprite's own frame and transform
   * untouched and takes the given size as is.
   */
  public Picture(Sprite sprite, int frame, int transform, int width, int height)
  {
    alpha = 100;
    
    this.sprite = sprite;
    this.frame = frame;
    this.transform = transform;
    
    this.width = width;
    this.height = height;
  }
  
  public final void setFrame(int frame)
  {
    this.frame = frame;
    invalidate();
  }
  
  public final void setFrameAndTransform(int frame, int transform)
  {
    this.frame = frame;
    this.transform = transform;
    invalidate();
  }
  
  public final void refreshSprite(int transform, boolean remeasure)
  {
    // With remeasure, the given transform and the stored frame are applied to the sprite, and the
    // widget takes that frame's size; otherwise only the stored transform changes.
    if (remeasure)
    {
      invalidate();
      sprite.setFrame(frame);
      sprite.setTransform(transform);
      width = sprite.getWidth();
      height = sprite.getHeight();
    }
    this.transform = transform;
    invalidate();
  }
  
  public final int frameCount()
  {
    // An image-backed picture counts as one frame, so hasNextFrame is then false.
    return sprite != null ? sprite.getRawFrameCount() : 1;
  }
  
  public final boolean hasNextFrame()
  {
    if (frame < frameCount() - 1) {
      return true;
    }
    return false;
  }
  
  public final void setWidth(int value)
  {
    // invalidate runs with both the old and the new size.
    invalidate();
    width = value;
    invalidate();
  }
  
  public final void setHeight(int value)
  {
    invalidate();
    height = value;
    invalidate();
  }
  
  public final int spriteWidth()
  {
    return sprite.getWidth();
  }
  
  public final void paint(Graphics g)
  {
    int cx = g.getClipX();
    int cy = g.getClipY();
    int cw = g.getClipWidth();
    int ch = g.getClipHeight();
    
    g.clipRect(posX, posY, width, height);
    if (image != null)
    {
      if (pixels == null) {
        g.drawImage(image, posX, posY, 0);
      } else {
        g.drawRGB(pixels, 0, width, posX, posY, width, height, true);
      }
    }
    else if (sprite != null)
    {
      // The sprite may be shared, so frame and transform are set again before each paint.
      sprite.setFrame(frame);
      sprite.setTransform(transform);
      int dw = sprite.getWidth();
      int dh = sprite.getHeight();
      if ((dw == width) && (dh == height))
      {
        sprite.setPosition(posX, posY);
        sprite.paint(g);
      }
      else
      {
        // Tile the sprite over the visible part of the widget
        int startX = posX + (g.getClipX() - posX) / dw * dw;
        // clipRect already cut the clip to the widget, so the offset is never negative. Tiling
        // starts at the grid cell holding the clip origin: with posX 10, clip x 45 and tile width
        // 16, the start is 10 + 32 = 42.
        int startY = posY + (g.getClipY() - posY) / dh * dh;
        
        int endX = g.getClipX() + g.getClipWidth();
        int endY = g.getClipY() + g.getClipHeight();
        for (int y = startY; y < endY; y += dh) {
          for (int x = startX; x < endX; x += dw)
          {
            sprite.setPosition(x, y);
            sprite.paint(g);
          }
        }
        g.setClip(cx, cy, cw, ch);
        return;
      }
    }
    g.setClip(cx, cy, cw, ch);
  }
  
  public final void setAlpha(int percent)
  {
    if (pixels == null) {
      pixels = new int[width * height];
    }
    // Reads from image on every call, so repeated calls scale the original alpha instead of
    // compounding; the method needs an image-backed picture.
    image.getRGB(pixels, 0, width, 0, 0, width, height);
    
    // 6553600 is 100 in 16.16 fixed point
    int f = Engine.fixedDivide(percent << 16, 6553600);
    for (int i = pixels.length - 1; i >= 0; i--)
    {
      int color = pixels[i];
      // Scales each alpha by percent/100: an alpha of 255 at 50 percent comes to about 127.
      int a = Engine.fixedMultiply(f, ((color >> 24 & 0xFF) << 16));
      a >>= 16;
      
      // Red, green and blue are kept as they are, and only the alpha byte is replaced.
      pixels[i] = (a << 24 | (color & 0xFF0000) >> 16 << 16 | (color & 0xFF00) >> 8 << 8 | color & 0xFF);
    }
    alpha = percent;
    invalidate();
  }
  
  public final boolean isOpaqueAt(int x, int y)
  {
    try
    {
      int[] pixel = new int[1];
      // Coordinates are relative to the image. Any alpha above 0 counts as opaque, and any
      // exception, such as coordinates outside the image, returns false.
      image.getRGB(pixel, 0, width, x, y, 1, 1);
      
      int a = pixel[0] >> 24 & 0xFF;
      if (a > 0) {
        return true;
      }
    }
    catch (Exception ex) {}
    return false;
  }
  
  public final void release()
  {
    super.release();
    image = null;
    sprite = null;
    pixels = null;
  }
}
