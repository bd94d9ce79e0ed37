/*
 * Builds a glow image from the opaque shape of a source image and paints it inside the widget
 * bounds. The constructor pads the image by a radius on each side, then marks opaque pixels with
 * the radius value. It spreads those values outward, one lower per pixel, until they stop
 * changing, and maps each value through an alpha ramp to a single colour. The source colours
 * themselves are not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GlowPicture
  extends Widget2
{
  public Image glow;
  
  public GlowPicture(Image image)
  {
    // Radius is the integer part of the shorter screen side scaled by the fixed-point factor 4096;
    // a radius of 0 gives a glow that is fully transparent.
    int f = Engine.fixedMultiply(4096, Math.min(Engine.screenWidth, Engine.screenHeight) << 16);
    
    int radius = f >> 16;
    
    int sourceWidth = image.getWidth();
    int sourceHeight = image.getHeight();
    
    int newWidth = sourceWidth + radius * 2;
    int newHeight = sourceHeight + radius * 2;
    
    width = newWidth;
    height = newHeight;
    
    int[] pixels = new int[newWidth * newHeight];
    // Copies the source image into the middle of the padded buffer, at offset radius both across
    // and down.
    image.getRGB(pixels, radius + radius * newWidth, newWidth, 0, 0, sourceWidth, sourceHeight);
    
    // Alpha ramp indexed by distance value
    int[] falloff = new int[radius + 1];
    falloff[0] = 0;
    for (int i = 1; i < falloff.length; i++)
    {
      int fall = Engine.fixedDivide(i << 16, radius << 16);
      fall = Engine.fixedMultiply(fall, 16711680) >> 16;
      
      // Alpha rises with distance value i from falloff[1] up to falloff[radius], over fixed red
      // and green channels of 0xFF and a blue channel of 0; falloff[0] stays fully transparent.
      falloff[i] = (fall << 24 | 0xFF << 16 | 0xFF << 8 | 0x0);
    }
    for (int i = pixels.length - 1; i >= 0; i--)
    {
      int color = pixels[i];
      int a = color >> 24 & 0xFF;
      // Every pixel becomes either radius, where the source is not fully transparent, or 0
      // elsewhere.
      pixels[i] = (a > 0 ? radius : 0);
    }
    // Spread values outwards, decreasing by one per pixel, until stable
    boolean flag = false;
    while (!flag)
    {
      flag = true;
      // The outermost rows and columns are never updated, so they keep their initial values.
      for (int x = newWidth - 2; x > 0; x--) {
        for (int y = newHeight - 2; y > 0; y--)
        {
          int index = x + y * newWidth;
          
          int left = pixels[(index - 1)];
          int right = pixels[(index + 1)];
          int top = pixels[(index - newWidth)];
          int bottom = pixels[(index + newWidth)];
          
          int neighbor = Math.max(Math.max(left, right), Math.max(top, bottom)) - 1;
          
          int value = pixels[index];
          // Seed pixels equal to radius are never overwritten. Values spread only while still
          // positive: with radius 3, neighbours become 2 and then 1, and the spread stops there.
          if ((value != radius) && (neighbor > 0) && (neighbor > value))
          {
            pixels[index] = neighbor;
            flag = false;
          }
        }
      }
    }
    for (int i = pixels.length - 1; i >= 0; i--) {
      // Every value lies between 0 and radius, so it always indexes the falloff table.
      pixels[i] = falloff[pixels[i]];
    }
    glow = Image.createRGBImage(pixels, newWidth, newHeight, true);
  }
  
  public final void paint(Graphics g)
  {
    int cx = g.getClipX();
    int cy = g.getClipY();
    int cw = g.getClipWidth();
    int ch = g.getClipHeight();
    
    g.clipRect(posX, posY, width, height);
    
    g.drawImage(glow, posX, posY, 0);
    
    g.setClip(cx, cy, cw, ch);
  }
  
  public final void release()
  {
    super.release();
    glow = null;
  }
}
